/*
 * Plain data holder for one payment record; payMethod is an int code with its display name beside
 * it, and every other field, amounts included, is text.
 */
package com.welvaza.pay.moudle.bill.model;

import java.io.Serializable;

/**
 * 一条缴费记录。
 */
public class BillRecordInfo implements Serializable {
    public String paySerialNbr;
    public int payMethod;
    public String payMethodName;
    public String payAmont;
    public String payDate;
    public String transNo;
    public String amount;
    public String payAddress;
}
