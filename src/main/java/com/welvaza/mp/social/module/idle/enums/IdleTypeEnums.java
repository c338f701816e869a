/*
 * Maps the integer listing type codes 1 to 4 to enum constants with space-padded display tags;
 * AddIdlePresenter sends value() as the type parameter. toEnum returns null when no constant
 * matches, which toTagName turns into an empty string, so toTagName(4) gives the LEND tag and
 * toTagName(0) gives an empty string.
 */
package com.welvaza.mp.social.module.idle.enums;

/**
 * <p>
 * Describe:闲置物品类型
 */
public enum IdleTypeEnums {
    SMALLBUS(1," 生意 "),
    SECONDE_HAND(2," 二手 "),
    GIFT(3," 赠送 "),
    LEND(4," 租借 ")
    ;

    private final int value;
    private final String tagName;

    IdleTypeEnums(int value, String tagName) {
        this.value = value;
        this.tagName = tagName;
    }
    public static IdleTypeEnums toEnum(int value) {
        for (IdleTypeEnums e : IdleTypeEnums.values()) {
            if (e.value() == value) {
                return e;
            }
        }
        return null;
    }

    public static String toTagName(int value) {
        IdleTypeEnums e = IdleTypeEnums.toEnum(value);
        if(e == null) return "";
        return e.tagName();
    }


    public String tagName() {
        return tagName;
    }

    public int value() {
        return value;
    }
}
