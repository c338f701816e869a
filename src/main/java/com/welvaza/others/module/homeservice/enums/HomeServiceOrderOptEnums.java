/*
 * Lists the order actions, each with an integer code and a display label, and maps codes back to
 * actions or labels by scanning all constants.
 */
package com.welvaza.others.module.homeservice.enums;

/***
 * 到家服务订单的操作选项枚举
 *
 */
public enum HomeServiceOrderOptEnums {

    DELETE_ORDER(1, "刪除订单"),
    CONFIRM_ORDER(2, "确认订单"),
    EVALUATE_ORDER(3, "评价"),
    PAY_FOR_ORDER(4, "付款"),
    ONECE_AGAIN_BUY(5, "再次购买"),
    CANCEL_ORDER(6, "取消订单"),
    REFUND_APPLY(7, "申请退款"),
    CONF_FINISH(8, "服务完成");

    private final int value;
    private final String tagName;

    HomeServiceOrderOptEnums(int value, String tagName) {

        this.value = value;
        this.tagName = tagName;
    }

    public int value() {
        return value;
    }

    public String tagName() {
        return tagName;
    }

    // 根据整形获取到枚举
    public static HomeServiceOrderOptEnums toEnum(int value) {

        for (HomeServiceOrderOptEnums optEnum : HomeServiceOrderOptEnums.values()) {
            if (optEnum.value() == value) {
                return optEnum;
            }
        }
        // Unknown codes give null here and an empty label from toTagName; for example toTagName(7)
        // is "申请退款" and toTagName(9) is "".
        return null;
    }

    // 根据整形获取对应的名称
    public static String toTagName(int value) {

        HomeServiceOrderOptEnums optEnum = toEnum(value);
        return optEnum == null ? "" : optEnum.tagName();
    }
}
