/*
 * Plain data holder whose five fields, including the maximum and minimum unpaid cycle bounds, are
 * all kept as strings and never parsed here.
 */
package com.welvaza.pay.moudle.bill.model;

import java.io.Serializable;

/**
 * 可预缴的费用类型及其可选账期范围。
 */
public class BillFeeItemTypeInfo implements Serializable {
    public String feeItemTypeId;
    public String feeItemTypeName;
    public String maxUnpayCycle;
    public String minUnpayCycle;
    public String ruleInstId;
}
