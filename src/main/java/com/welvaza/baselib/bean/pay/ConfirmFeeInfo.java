/*
 * Serializable strings describing a fee to confirm: card type, expiry, cycle length, pay method,
 * fee and rule.
 */
package com.welvaza.baselib.bean.pay;

import java.io.Serializable;

public class ConfirmFeeInfo implements Serializable {
    public String cardtype;
    public String newExpDate;
    public String cycleLength;
    public String payMethod;
    public String paymentFee;
    // 停车支付标识
    public String parkingPayField;

    public String ruleId;
}
