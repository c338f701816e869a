/*
 * Describes one billing cycle: its paid, discount, cycle and unpaid amounts and pay state as text,
 * the cycle also split into year and month strings, a selection flag, and the cycle's fee items.
 * The year and month fields are set independently of billingCycle, and the fee item list is
 * created empty.
 */
package com.welvaza.pay.moudle.bill.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 一个账期（月）的账单及其费用明细。billingCycle 为 yyyyMM。
 */
public class BillPrepayArrearMonthV2 implements Serializable {
    public String cyclePayState;
    public String accctPaidAmount;
    public String acctDisAmount;
    public String cycleAmount;
    public String billingCycle;
    public String billingStr;
    public String billingCycleYear;
    public String billingCycleMonth;
    public String acctUnAmount;
    public String payFlag;
    /** 是否选中缴费（页面状态，不来自接口；默认全选：页面的“全选”从选中开始） */
    public boolean isChecked = true;
    public List<BillFeeItemV2> mFeeItems = new ArrayList<>();
}
