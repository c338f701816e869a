/*
 * Holds one fee line of a bill as received text: periods, fee and late-fee amounts, paid amounts,
 * tax and pay states are stored as strings, and nothing here parses or checks them. The only
 * non-text field is the page-side selection flag.
 */
package com.welvaza.pay.moudle.bill.model;

import java.io.Serializable;

/**
 * 账单中的一条费用明细。金额均为文本。
 */
public class BillFeeItemV2 implements Serializable {
    public String acctBeginTime;
    public String acctEndTime;
    public String acctItemStr;
    public String fee;
    public String feeItemTypeId;
    public String feeItemTypeName;
    public String lfree;
    public String paidFee;
    public String paidLfree;
    public String payLimitId;
    public String payLimitName;
    public String taxFee;
    public String taxRate;
    public String billPayState;
    public String lfreePayState;
    public String totalFee;
    /** 是否选中缴费（页面状态，不来自接口；默认全选：页面的“全选”从选中开始） */
    public boolean isChecked = true;
}
