/*
 * One invitee row of the share-record list: avatar, name, award, status text, phone and a numeric
 * win status.
 */
package com.welvaza.mp.integral.shareapp.model;

public class ShareRecordInfo {

    public String userpic;
    public String username;
    public String award;
    public String status;
    public String phone;//填写手机号


    public int winStatus;


}
