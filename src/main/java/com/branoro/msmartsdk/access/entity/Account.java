/*
 * Holds account credentials as four strings, mobile, ID, email and password, with getters, setters
 * and a toString that lists all four.
 */
package com.branoro.msmartsdk.access.entity;

import java.io.Serializable;

/**
 * 用户账户实体
 */
public class Account implements Serializable {
    private String userMobile;                  //用户手机号
    private String userID;                      //用户id
    private String userEmail;                   //用户邮箱
    private String userPassword;                //用户密码

    public String getUserEmail() {
        return userEmail;
    }

    public String getUserID() {
        return userID;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    @Override
    public String toString() {
        return "Account{" +
                "userEmail='" + userEmail + '\'' +
                ", userID=" + userID +
                ", userMobile='" + userMobile + '\'' +
                ", userPassword='" + userPassword + '\'' +
                '}';
    }

    /**
     * Leaves every field null.
     */
    public Account() {}

    /**
     * Parameters run ID, email, mobile, password, which differs from the field order, so
     * positional calls must follow this signature.
     */
    public Account(String userID, String userEmail, String userMobile, String userPassword) {
        this.userID = userID;
        this.userEmail = userEmail;
        this.userMobile = userMobile;
        this.userPassword = userPassword;
    }
}
