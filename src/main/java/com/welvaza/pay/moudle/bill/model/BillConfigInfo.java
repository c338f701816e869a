/*
 * Plain data holder with four public int switches, read as 0 for no and 1 for yes, and no logic or
 * checks on their values.
 */
package com.welvaza.pay.moudle.bill.model;

import java.io.Serializable;

/**
 * 不传纸质账单配置及部分缴费开关（0 否，1 是）。
 */
public class BillConfigInfo implements Serializable {
    public int isSet;
    public int isAccept;
    public int isSupportPartPay;
    public int appPartFeetypePay;
}
