/*
 * Maps the string codes "1" and "2" for the two prepay entry routes to constants and to their
 * display names; toTagName goes through toEnum and turns an unknown code into an empty string.
 */
package com.welvaza.pay.moudle.bill.enums;

/**
 * 账单来源进入方式
 */

public enum BillEntryEnums {
    /**
     * 预缴列表
     */
    BILL_PREPAY_ENTRY("1", "预缴-选择缴费项目进入"),
    /**
     * 预缴规则
     */
    BILL_RULE("2", "预缴-优惠活动进入");

    private final String value;
    private final String tagName;

    private BillEntryEnums(String value, String tagName) {
        this.value = value;
        this.tagName = tagName;
    }

    /**
     * 将枚举值：{"1" : "预缴列表", "2" : "预缴规则"} 转化为枚举类型
     */
    public static BillEntryEnums toEnum(String value) {
        BillEntryEnums[] enumsArray = BillEntryEnums.values();
        for (BillEntryEnums billEntryEnums : enumsArray) {
            // The constant's code sits on the left of equals, so a null argument matches nothing
            // and toEnum returns null instead of throwing.
            if (billEntryEnums.value().equals(value)) {
                return billEntryEnums;
            }
        }
        return null;
    }

    /**
     * 将枚举值：{"1" : "预缴列表", "2" : "预缴规则"} 获取相应的名称
     */
    public static String toTagName(String value) {
        BillEntryEnums billEntryEnums = toEnum(value);
        if (null == billEntryEnums) {
            return "";
        }
        return billEntryEnums.tagName();
    }

    public String tagName() {
        return tagName;
    }

    public String value() {
        return value;
    }

}
