/*
 * Lists message kinds, each with an int code from 0 to 6 and a tag name, looked up by code through
 * toEnum and toTagName.
 */
package com.welvaza.baselib.config;

/**
 * 消息的具体类别
 */

public enum MessageTypeEnum {

    //文本消息（自己的）
    MESSAGETYPE_TEXT_MINE(0, ""),
    //文本消息（朋友的）
    MESSAGETYPE_TEXT_FRIEND(1, ""),
    //租房消息（自己的）
    MESSAGETYPE_RENT_MINE(2, ""),
    //租房消息（朋友的）
    MESSAGETYPE_RENT_FRIEND(3, ""),
    //图片消息（自己的）
    MESSAGETYPE_IMG_MINE(4, ""),
    //到家服务订单消息
    MESSAGETYPE_MSG_HOMESERVICE(5, ""),
    //系统时间标签
    MESSAGETYPE_TIME(6, "");


    private final int value;
    private final String tagName;

    MessageTypeEnum(int value, String tagName) {
        this.value = value;
        this.tagName = tagName;
    }

    /**
     * A linear scan of values(); a code outside 0 to 6 returns null.
     */
    public static MessageTypeEnum toEnum(int value) {
        for (MessageTypeEnum type : values()) {
            if (type.value() == value) {
                return type;
            }
        }
        return null;
    }

    /**
     * Every constant has an empty tag name and unknown codes also give an empty string, so this
     * returns an empty string for any input.
     */
    public static String toTagName(int value) {
        MessageTypeEnum type = toEnum(value);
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
