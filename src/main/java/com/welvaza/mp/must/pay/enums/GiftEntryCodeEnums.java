/*
 * Maps gift entry code strings to display labels. toEnum scans values() in order and returns null
 * when nothing matches. toTagName builds on it and returns "" for an unknown code.
 */
package com.welvaza.mp.must.pay.enums;

/**
 * 积分入口枚举值
 */
public enum  GiftEntryCodeEnums {

    OPENDOOR("opendoor","一键开门"),
    OPENAD("openad","页面广告") ,
    OPENBILL("openbill","账单缴费"),
    OPENPARKING("openparking","月卡缴费");

    private final String value;
    private final String tagName;

    GiftEntryCodeEnums(String value, String tagName) {
        this.value = value;
        this.tagName = tagName;
    }

    public static GiftEntryCodeEnums toEnum(String value) {
        for (GiftEntryCodeEnums t : values()) {
            // The constant's value is the receiver of equals, so a null code matches nothing and
            // returns null rather than throwing.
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
        // For example, "openparking" gives OPENPARKING and then "月卡缴费", while "other" gives null
        // and then "".
        GiftEntryCodeEnums payType = GiftEntryCodeEnums.toEnum(value);
        if (payType == null) {
            return "";
        }

        return payType.tagName();
    }
}
