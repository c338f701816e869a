/*
 * Maps each configurable app activity type to a string key and a display tag; toEnum finds a
 * constant by key, and toTagName turns a key straight into its tag.
 */
package com.welvaza.baselib.enums;

/**
 * @func:APP配置活动
 */
public enum ActiveTypeEnums {
    /**
     * 一键开门活动
     */
    OPEN_DOOR_ACT("opendoor","一键开门"),
    /**
     * 自助洗车活动
     */
    FLASH_BOX_ACT("flashbox","自助洗车");

    /**
     * Scans the constants in order and compares keys with equals on the constant's own value, so a
     * null or unknown key matches nothing and returns null.
     */
    public static ActiveTypeEnums toEnum(String value) {
        ActiveTypeEnums[] values = values();
        for (ActiveTypeEnums enums : values) {
            if (enums.value().equals(value)) {
                return enums;
            }
        }
        return null;
    }

    public static String toTagName(String value){
        ActiveTypeEnums enums = toEnum(value);
        if(enums == null){
            return "";
        }
        return enums.tagName();
    }

    public String tagName(){
        return tagName;
    }

    private final String value;
    private final String tagName;

    /**
     * value：配置项
     */
    ActiveTypeEnums(String value,String tagName){
        this.value = value;
        this.tagName = tagName;
    }

    public String value() {
        return value;
    }
}
