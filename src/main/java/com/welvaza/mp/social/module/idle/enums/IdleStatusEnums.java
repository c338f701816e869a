/*
 * Maps the integer status codes 0 to 3 of an idle listing to enum constants with display tags.
 * toEnum scans values() and returns the matching constant or null, and toTagName builds on it:
 * toTagName(2) yields the IDLE_RENT tag, while an unknown code such as 7 yields an empty string.
 */
package com.welvaza.mp.social.module.idle.enums;

/**
 * <p>
 * Describe:闲置状态
 */
public enum IdleStatusEnums {
    DEFAULT(0,"默认"),
    IDLE_UP(1,"闲置中"),
    IDLE_RENT(2,"已出手(出借)"),
    IDLE_DELETE(3,"删除(已归还)")
    ;

    private final int value;
    private final String tagName;

    IdleStatusEnums(int value, String tagName) {
        this.value = value;
        this.tagName = tagName;
    }
    public static IdleStatusEnums toEnum(int value) {
        for (IdleStatusEnums e : IdleStatusEnums.values()) {
            if (e.value() == value) {
                return e;
            }
        }
        return null;
    }

    public static String toTagName(int value) {
        IdleStatusEnums e = IdleStatusEnums.toEnum(value);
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
