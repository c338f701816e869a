/*
 * Groups one year's monthly bills under a year string; the month list is a concrete ArrayList
 * created empty at construction.
 */
package com.welvaza.pay.moudle.bill.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 一年的账单：年份及该年各月账单。
 */
public class BillYearFee implements Serializable {
    public String billCycleYear;
    public ArrayList<BillPrepayArrearMonthV2> billMoonthItem = new ArrayList<>();
}
