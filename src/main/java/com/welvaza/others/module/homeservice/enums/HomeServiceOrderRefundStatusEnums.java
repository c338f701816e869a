/*
 * Lists the refund states of an order, each with an integer code, a short label and a longer
 * description, and looks them up by code with a linear scan; the lookups return null or an empty
 * string for unknown codes.
 */
package com.welvaza.others.module.homeservice.enums;

/***
 * 到家服务订单的退款状态枚举
 *
 */
public enum HomeServiceOrderRefundStatusEnums {

    /**
     * -1 marks an order with no refund request; its description is empty, so toTagDesc(-1) gives
     * "" just as an unknown code does.
     */
    REFUND_STATUS_NONE(-1, "没有申请过退款", ""),
    /**
     * Codes 0 and 1 share the label "退款中" and differ only in the description.
     */
    REFUND_STATUS_0(0, "退款中", "退款已经申请成功,请耐心等待退款"),
    REFUND_STATUS_1(1, "退款中", "退款受理中,申请通过后将直接退款到支付账户"),
    REFUND_STATUS_2(2, "退款失败", "您的退款已失败,请联系客服"),
    REFUND_STATUS_3(3, "退款成功", "退款已处理,请查看支付账户");

    private final int value;
    private final String tagName;
    private final String tagDesc;

    HomeServiceOrderRefundStatusEnums(int value, String tagName, String tagDesc) {

        this.value = value;
        this.tagName = tagName;
        this.tagDesc = tagDesc;
    }

    public int value() {
        return value;
    }

    public String tagName() {
        return tagName;
    }

    public String tagDesc() {
        return tagDesc;
    }

    // 根据整形获取到枚举
    public static HomeServiceOrderRefundStatusEnums toEnum(int value) {

        for (HomeServiceOrderRefundStatusEnums statusEnum : HomeServiceOrderRefundStatusEnums.values()) {
            if (statusEnum.value() == value) {
                return statusEnum;
            }
        }
        return null;
    }

    // 根据整形获取对应的名称
    public static String toTagName(int value) {

        HomeServiceOrderRefundStatusEnums statusEnum = toEnum(value);
        return statusEnum == null ? "" : statusEnum.tagName();
    }

    // 根据整形获取对应的描述
    public static String toTagDesc(int value) {

        HomeServiceOrderRefundStatusEnums statusEnum = toEnum(value);
        return statusEnum == null ? "" : statusEnum.tagDesc();
    }
}
