/*
 * Maps the numeric string codes of order reason categories (cancel, unsatisfied comment, refund)
 * to a tag name and a Chinese description. toEnum finds a constant by its code, and the two static
 * lookups build on it, turning an unknown code into an empty string instead of null.
 */
package com.welvaza.others.module.homeservice.enums;

public enum OrderReasonCodeEnums {

    /**
     * 取消原因
     */
    CANCEL_REASON_CODE("6", "CANCEL_REASON_CODE", "订单取消原因"),

    /**
     * 评论不满意
     */
    COMMENT_REASON_CODE("3", "COMMENT_REASON_CODE", "订单评论不满意"),
    /**
     * 订单退款原因
     */
    RETURN_ORDER_CODE("7", "RETURN_ORDER_CODE", "订单退款原因");

    private final String value;
    private final String tagDesc;
    private final String tagName;

    /**
     * Arguments run value, tagName, tagDesc, so in each constant the second string is the name and
     * the third the description.
     */
    private OrderReasonCodeEnums(String value, String tagName, String tagDesc) {
        this.value = value;
        this.tagName = tagName;
        this.tagDesc = tagDesc;
    }

    /**
     * Linear scan over all constants that returns null when nothing matches, including a null
     * code, because equals on a real value is false for null; e.g. "7" gives RETURN_ORDER_CODE and
     * "5" gives null.
     */
    public static OrderReasonCodeEnums toEnum(String code) {
        OrderReasonCodeEnums type = null;
        for (OrderReasonCodeEnums e : OrderReasonCodeEnums.values()) {
            if (e.value().equals(code)) {
                type = e;
                break;
            }
        }
        return type;
    }

    /**
     * @param code
     * @description 根据code返回订单原因描述
     */
    public static String toTagDesc(String code) {
        OrderReasonCodeEnums orderReasonCodeEnums = OrderReasonCodeEnums.toEnum(code);
        if (orderReasonCodeEnums == null) return "";
        return orderReasonCodeEnums.tagDesc();
    }

    /**
     * @param code
     * @description 根据code 返回TAGName
     */
    public static String toTagName(String code) {
        OrderReasonCodeEnums orderReasonCodeEnums = OrderReasonCodeEnums.toEnum(code);
        if (orderReasonCodeEnums == null) return "";
        return orderReasonCodeEnums.tagName();
    }


    public String tagDesc() {
        return tagDesc;
    }

    public String tagName() {
        return tagName;
    }

    public String value() {
        return value;
    }


}
