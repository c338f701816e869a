/*
 * Lists the advert indicator shapes, each with an int code and a display name; toEnum maps a code
 * back to its constant and toTagName to its name.
 */
package com.welvaza.baselib.config;

/**
 * 广告指示条类型
 */
public enum AdvertIndicatorTypeEnums {
    CIRCLE(1, "圆点"),
    ROUND_RECTANGLE(2, "圆角矩形");

    private final int value;
    private final String tagName;

    AdvertIndicatorTypeEnums(int value, String tagName) {
        this.value = value;
        this.tagName = tagName;
    }

    /**
     * A linear scan over values(); a code not listed, such as 0 or 3, returns null, which
     * toTagName turns into an empty string.
     */
    public static AdvertIndicatorTypeEnums toEnum(int value) {
        for (AdvertIndicatorTypeEnums type : values()) {
            if (type.value() == value) {
                return type;
            }
        }
        return null;
    }

    public static String toTagName(int value) {
        AdvertIndicatorTypeEnums type = toEnum(value);
        if (type == null) {
            return "";
        } else {
            return type.tagName();
        }
    }

    public String tagName() {
        return tagName;
    }

    public int value() {
        return value;
    }

}
