/*
 * Serializable bill payment request holding house, bill, discount and customer identifiers;
 * amounts are kept as strings, so any arithmetic needs parsing first.
 */
package com.welvaza.baselib.bean.pay;

import java.io.Serializable;

public class BillPayFeeVoV2 implements Serializable {

    //片区roomid
    public String houseId;

    //账单acctItemIds
    public String acctItemIds;

    //账单金额
    public String billAmount;

    //折扣规则sameId,以逗号隔开
    public String disRuleIdStr;

    //折扣金额
    public String disAmount;

    //应付金额
    public String payAmount;

    //缴费方式
    public String payMethod;

    //客户类型
    public String custType;

    //客户ID
    public String custId;


}
