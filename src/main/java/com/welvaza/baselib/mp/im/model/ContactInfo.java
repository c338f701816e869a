/*
 * Serializable contact record kept in private fields behind plain getters and setters, with no
 * validation or derived values; the nested ContactType constants name the integer codes stored in
 * type.
 */
package com.welvaza.baselib.mp.im.model;

import java.io.Serializable;

public class ContactInfo implements Serializable {

    /**
     * Declared explicitly so Java serialization does not derive the ID from the class structure;
     * changing it makes instances serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = 8565391600440730015L;

    private String contactID;

    /** 头像地址 */
    private String avatarUrl;

    /** 描述 */
    private String description;

    /** 首字母 */
    private String firstAlpha;

    /**
     * Held as a plain String like updateTime; no format is parsed or checked anywhere in this
     * class.
     */
    private String localUpdateTime;

    private String nickname;

    /** 手机号码 */
    private String phoneNumber;

    /** 类型: 1:物业 2:业主 3:租户 4:商家 5:其他 */
    private int type;

    /** 更新时间 */
    private String updateTime;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getContactID() {
        return contactID;
    }

    public String getDescription() {
        return description;
    }

    public String getFirstAlpha() {
        return firstAlpha;
    }

    public String getLocalUpdateTime() {
        return localUpdateTime;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public int getType() {
        return type;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setContactID(String contactID) {
        this.contactID = contactID;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFirstAlpha(String firstAlpha) {
        this.firstAlpha = firstAlpha;
    }

    public void setLocalUpdateTime(String localUpdateTime) {
        this.localUpdateTime = localUpdateTime;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * Accepts any int; nothing limits it to the ContactType codes.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Named values for the type field, matching the codes listed on it, 1 through 5.
     */
    public interface ContactType {
        /** 物业 */
        int PROPERTY_MANAGE = 1;

        /** 业主 */
        int OWNER = 2;

        /** 租户 */
        int TENANT = 3;

        /** 商家 */
        int MERCHANT = 4;

        /** 其他 */
        int OTHER = 5;
    }
}
