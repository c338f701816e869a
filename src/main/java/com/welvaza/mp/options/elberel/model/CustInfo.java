/*
 * Serializable customer record for verification, binding and auth requests. submitCustBinding
 * sends changePhone when it is non-empty and custTel otherwise. submitAuth sends changePhone
 * alone.
 */
package com.welvaza.mp.options.elberel.model;

import java.io.Serializable;

public class CustInfo implements Serializable {

    public String custId;
    public String custTel;
    public String custName;
    public String communityId;
    public String houseId;
    public String custCard;
    public String custGender;
    public String smsCode;
    public String relId;
    public String communityName;
    public String houseName;
    public String custType;
    public String startTime;
    public String endTime;

    public String nickName;
    public String changePhone;

    public String name;
}
