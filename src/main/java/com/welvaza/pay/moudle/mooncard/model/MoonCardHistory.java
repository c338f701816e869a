/*
 * Plain data holder for one payment: car number, total price and payment time, all as text.
 */
package com.welvaza.pay.moudle.mooncard.model;

import java.io.Serializable;

/**
 * 一条月卡缴费记录。
 */
public class MoonCardHistory implements Serializable {
    public String carNumber;
    public String totalPrice;
    public String payDateTime;
}
