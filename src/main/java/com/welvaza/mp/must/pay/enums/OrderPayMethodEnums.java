/*
 * Maps pay-method code strings to display labels. Lookup runs through values() and returns null on
 * no match. toTagName turns that null into "".
 */
package com.welvaza.mp.must.pay.enums;

public enum  OrderPayMethodEnums {
    BILL_PAY("MERGE", "账单合并"),
    WETCHAT_PAY("WXORI_APP_WEIXIN", "微信支付"),
    ALIPAY_PAY("WXORI_APP_ALIPAY", "支付宝支付");

    private final String value;
    private final String tagName;

    OrderPayMethodEnums(String value, String tagName) {
        this.value = value;
        this.tagName = tagName;
    }

    public static OrderPayMethodEnums toEnum(String value) {
        for (OrderPayMethodEnums t : values()) {
            // A null argument never equals a constant's value, so toEnum(null) returns null
            // without an exception.
            if (t.value().equals(value)) {
                return t;
            }
        }

        return null;
    }

    public String tagName() {
        return tagName;
    }
    public String value() {
        return value;
    }

    /**
     * 返回标签字符串
     * @param value
     * @return
     */
    public static String toTagName(String value) {
        // For example, "MERGE" resolves to BILL_PAY and yields "账单合并", while an unknown code
        // yields "".
        OrderPayMethodEnums payType = OrderPayMethodEnums.toEnum(value);
        if (payType == null) {
            return "";
        }

        return payType.tagName();
    }
}
