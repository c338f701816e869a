/*
 * Holds a bill's account, discount and payable totals as text, with two lists: one entry per
 * billing cycle and one per house's discount rules. Both lists are created empty at construction.
 */
package com.welvaza.pay.moudle.bill.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 欠费（或预缴）账单：合计金额、优惠及各账期明细。
 */
public class BillPrepayArrearDetailV2 implements Serializable {
    public String acctAmount;
    public String disAmount;
    public String payAmount;
    public String ruleName;
    public String ruleId;
    public List<BillPrepayArrearMonthV2> mBillPrepayArrearMonthV2List = new ArrayList<>();
    public List<BillDisInfoV2> mBillDisInfoV2List = new ArrayList<>();
}
