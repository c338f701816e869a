/*
 * Mirrors the user profile reply field for field and turns it into the SDK's User entity.
 */
package com.branoro.msmartsdk.access.cloud.response;

import com.branoro.msmartsdk.access.entity.User;

/**
 * 用户资料
 */
public class UserInfoResponse {
    public String userId;
    public String nickName;
    public String sex;
    public String age;
    public String address;
    public String telephone;
    public String email;
    public String mobile;
    public String signature;
    public String picUrl;

    /**
     * Eight fields go into the User constructor in the order shown. Signature and picture URL have
     * no constructor slot, so they are set afterwards and null values pass through unchanged.
     */
    public User toUser() {
        User user = new User(userId, nickName, sex, age, address, telephone, email, mobile);
        user.setUserSignature(signature);
        user.setUserPicUrl(picUrl);
        return user;
    }
}
