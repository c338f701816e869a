package com.welvaza.pay.moudle.bill.enums;

/**
 * 缴费状态枚举
 */

public enum BillPayStatusEnums {
    /**
     * 等待支付状态
     */
    PWT("PWT", "等待支付"),
    /**
     * 支付失败
     */
    PFA("PFA", "支付失败"),
    /**
     * 未缴
     */
    PNO("PNO", "未缴 "),
    /**
     * 等待批扣
     */
    PBL("PBL", "等待批扣"),
    /**
     * 银行托收
     */
    POT("POT", "银行托收"),
    /**
     * 已缴款
     */
    POK("POK", "已缴"),

    /**
     * 未缴款
     */
    NO_PAYMENT("0","未缴清"),

    /**
     * 已缴款
     */
    FINISH_PAYMENT("1","已缴清"),

    /**
     * 部分已缴
     */
    PART_OF_PAYMENT("2","已缴%s");

    /**
     * The three-letter codes and the digit codes "0" to "2" share this enum, and toEnum returns
     * the first match.
     */
    private final String value;
    private final String tagName;

    /**
     * PART_OF_PAYMENT's tagName holds a %s placeholder that must be formatted before display.
     * PNO's tagName ends with a space.
     */
    private BillPayStatusEnums(String value, String tagName) {
        this.value = value;
        this.tagName = tagName;
    }

    /**
     * 将枚举值：{
     "PWT": "等待支付",
     "PFA": "支付失败",
     "PNO": "未缴",
     "PBL": "等待批扣",
     "POT": "银行托收",
     "POK": "已缴",
     } 转化为枚举类型。
     */
    public static BillPayStatusEnums toEnum(String value) {
        // Returns null for unknown or null codes.
        BillPayStatusEnums[] enumsArray = BillPayStatusEnums.values();
        for (BillPayStatusEnums payStatusEnums : enumsArray) {
            if (payStatusEnums.value().equals(value)) {
                return payStatusEnums;
            }
        }
        return null;
    }

    /**
     * 将枚举值：{"PWT": "等待支付","PFA": "支付失败","PNO": "未缴","PBL": "等待批扣","POT": "银行托收","POK": "已缴"}
     * 获取相应的名称
     */
    public static String toTagName(String value) {
        // Unknown codes give "" instead of null.
        BillPayStatusEnums payStatusEnums = toEnum(value);
        if (null == payStatusEnums) {
            return "";
        }
        return payStatusEnums.tagName();
    }

    public String tagName() {
        return tagName;
    }

    public String value() {
        return value;
    }

}
