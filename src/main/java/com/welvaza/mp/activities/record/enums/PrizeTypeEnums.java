/*
 * Maps the string prize-type codes "1" to "6" to named constants with display names; toTagName
 * builds on toEnum to turn a raw code straight into that name.
 */
package com.welvaza.mp.activities.record.enums;

public enum  PrizeTypeEnums {
    COST("1","话费"),
    INTEGRAL("2","积分"),
    RECHARGE("3","充值卡"),
    ONLINE("4","线上实物"),
    OFFLINE("5","线下实物"),
    COUPON("6","优惠券");

    private final String tagName;// 名称
    private final String value;

    private PrizeTypeEnums(String value, String tagName){
        this.value = value;
        this.tagName = tagName;
    }


    // 根据value获取枚举
    public static PrizeTypeEnums toEnum(String value) {
        // Linear scan over the constants; a null or unmatched code matches none and falls through
        // to null.
        for (PrizeTypeEnums c : PrizeTypeEnums.values()) {
            if (c.value().equals(value)) {
                return c;
            }
        }
        return null;
    }

    //根据value获取奖品类型名称
    public static String toTagName(String value) {
        PrizeTypeEnums prizeTypeEnums = toEnum(value);
        // An unmatched code such as "7" yields an empty string, not null.
        if (prizeTypeEnums == null){
            return "";
        }
        return prizeTypeEnums.tagName();
    }

    public String tagName() {
        return tagName;
    }


    public String value() {
        return value;
    }
}
