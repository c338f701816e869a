/*
 * Payment business categories, each with a fixed numeric code in steps of 1000; for example
 * ORDERS.getValue() gives 2000, which does not depend on the constant's position.
 */
package com.welvaza.baselib.mp.pay.enums;

public enum PayForModels {
    /**
     * 物业账单或小区缴费
     */
    BILLS(1000),
    /**
     * 物业报修缴费
     */
    ORDERS(2000),
    /**
     * 云停车月卡续期
     */
    MOONCARD(3000),
    /**
     * 物业生活服务
     */
    SERVICEORDER(4000),
    /**
     * 快递柜支付
     */
    FLSHBOX(5000),
    /**
     * 物联卡支付
     */
    QCH(6000);

    private final int value;

    PayForModels(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
