/*
 * Holds a user's profile as strings: address, ID, nickname, signature, sex, age, phone numbers,
 * email and picture URL. The one rule it keeps is that userID is never null: the field starts as
 * "", and the setter and both argument constructors map null to "". Callers can therefore use
 * getUserID() without a null check, while every other field may be null.
 */
package com.branoro.msmartsdk.access.entity;

import java.io.Serializable;

/**
 * 用户实体
 */
public class User implements Serializable {
    private String userAddress;         //用户地址
    private String userID = "";         //用户id
    private String userNickName;        //用户昵称
    private String userSignature;     //用户签名
    private String userSex;             //用户性别
    /**
     * Stored as text, so no numeric range is enforced.
     */
    private String userAge;             //用户年龄
    private String userTelephone;       //用户电话
    private String userEmail;           //用户邮箱
    private String userMobile;          //用户手机号
    private String userPicUrl;            //用户头像

    public String getUserAddress() {
        return userAddress;
    }

    public String getUserAge() {
        return userAge;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getUserID() {
        return userID;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public String getUserPicUrl() {
        return userPicUrl;
    }

    public String getUserSex() {
        return userSex;
    }

    public String getUserSignature() {
        return userSignature;
    }

    public String getUserTelephone() {
        return userTelephone;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public void setUserAge(String userAge) {
        this.userAge = userAge;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public void setUserID(String userID) {
        // setUserID(null) stores "", so getUserID().isEmpty() then returns true.
        this.userID = userID == null ? "" : userID;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public void setUserPicUrl(String userPicUrl) {
        this.userPicUrl = userPicUrl;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    public void setUserSignature(String userSignature) {
        this.userSignature = userSignature;
    }

    public void setUserTelephone(String userTelephone) {
        this.userTelephone = userTelephone;
    }

    @Override
    public String toString() {
        // The signature is printed under the label userName, and userPicUrl is not printed.
        return "User{" +
                "userAddress='" + userAddress + '\'' +
                ", userID='" + userID + '\'' +
                ", userNickName='" + userNickName + '\'' +
                ", userName='" + userSignature + '\'' +
                ", userSex='" + userSex + '\'' +
                ", userAge='" + userAge + '\'' +
                ", userTelephone='" + userTelephone + '\'' +
                ", userEmail='" + userEmail + '\'' +
                ", userMobile='" + userMobile + '\'' +
                '}';
    }

    /**
     * Only userID has a default, ""; every other field starts null.
     */
    public User() {}

    public User(String userID) {
        this.userID = userID == null ? "" : userID;
    }

    /**
     * Leaves userSignature and userPicUrl null; the parameter order differs from the field order,
     * with nickname, sex and age before address.
     */
    public User(String userID, String userNickName, String userSex, String userAge, String userAddress, String userTelephone, String userEmail, String userMobile) {
        this.userID = userID == null ? "" : userID;
        this.userNickName = userNickName;
        this.userSex = userSex;
        this.userAge = userAge;
        this.userAddress = userAddress;
        this.userTelephone = userTelephone;
        this.userEmail = userEmail;
        this.userMobile = userMobile;
    }

}
