/*
 * Lists advert placement types, each with an int code and a display name, with lookups by code
 * through toEnum and toTagName.
 */
package com.welvaza.baselib.config;

/**
 * 控件静态广告所属的类型
 */
public enum AdvertTypeEnums {
    /**
     * Codes are not contiguous: 6, 9, 10 and 16 to 20 have no constant, so toEnum(6) returns null
     * and toTagName(6) returns an empty string.
     */
    FIRST_PAGE(1, "首页"),
    ETC_DOOR(2, "电子门禁"),
    YELLOW_PAGE(3, "便民黄页"),
    OPTIMIZATION(4, "优选"),
    APP_START(5, "启动页广告"),
    IDLE_SECOND(7, "闲置2手广告"),
    IDLE_LEND(8, "闲置租借广告"),
    PICTORIAL_LIST(11, "画报列表"),
    PICTORIAL_DETAIL(12, "画报详情"),
    BILL_DIS_DETAIL(13, "账单优惠详情"),
    HOME_SERVICE(14, " 到家服务广告"),
    TALK_LIST_ADVERT(15, "话题广告"),
    ACT_SIGN(21, "签到活动广告"),
    RECOMMEND(22, "精品推荐"),
    HOUSE(23, "房屋租赁");

    private final int value;
    private final String tagName;

    AdvertTypeEnums(int value, String tagName) {
        this.value = value;
        this.tagName = tagName;
    }

    public static AdvertTypeEnums toEnum(int value) {
        for (AdvertTypeEnums type : values()) {
            if (type.value() == value) {
                return type;
            }
        }
        return null;
    }

    /**
     * Unknown codes give an empty string rather than null, so the result can be shown without a
     * null check.
     */
    public static String toTagName(int value) {
        AdvertTypeEnums type = toEnum(value);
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
