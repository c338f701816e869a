/*
 * Holds a monthly-card renewal estimate as text: payable, discount and original fees, number of
 * months, charge rate, fee ids, and the old and new expiry dates.
 */
package com.welvaza.pay.moudle.mooncard.model;

import java.io.Serializable;

/**
 * 月卡续费试算结果。
 */
public class CalculateFeeInfo implements Serializable {
    public String paymentFee;
    public String disFee;
    public String originalPaymentFee;
    public String payMonths;
    public String acctItemTypeId;
    public String chargeRate;
    public String newExpDate;
    public String oldExpDate;
    public String feeItemTypeId;
    public String parkingPayField;
}
