/*
 * Pairs each business type with an integer code and a display tag; toEnum scans the constants for
 * a matching code, and toTagName wraps it, mapping an unknown code to an empty string.
 */
package com.welvaza.baselib.enums;

/**
 * @func:APP积分 考试 BUSS
 */

public enum BbsBussEnums {

    /**
     * 画报
     */
    PICTORIAL(1,"画报"),
    /**
     * 问题
     */
    QUESTION(2,"问题"),
    /**
     * 评论
     */
    COMMENT(3,"评论"),
    /**
     * 问题答案
     */
    QUEST_ANSWER(4,"问题答案"),
    /**
     * 话题
     */
    ACTIVITY(5,"话题"),
    /**
     * 闲置二手
     */
    IDLE_SECOND(9,"闲置二手"),
    /**
     * 闲置出借
     */
    IDLE_LENT(10,"闲置出借"),
    /**
     * 工单五星评价
     */
    ZAN_ZAN(11,"工单五星评价"),
    /**
     * 赠送
     */
    GIFT(21,"赠送"),
    /**
     * 小生意
     */
    SMALBUS(22, "小生意"),
    /**
     * 活动管理列表
     */
    ACTIVITY_MANAGE(6,"活动管理");
    private final int value;
    private final String tagName;

    /**
     * value：配置项
     */
    BbsBussEnums(int value,String tagName){
        this.value = value;
        this.tagName = tagName;
    }

    /**
     * The codes are not in declaration order (ACTIVITY_MANAGE is 6 but declared last) and they
     * have gaps, so lookup scans every constant instead of indexing; each code is unique, so the
     * first match is the only one.
     */
    public static BbsBussEnums toEnum(int val) {
        BbsBussEnums[] values = values();
        for (BbsBussEnums enums : values) {
            if (enums.value() == val) {
                return enums;
            }
        }
        return null;
    }

    public static String toTagName(int val){
        BbsBussEnums enums = toEnum(val);
        if(enums == null){
            return "";
        }
        return enums.tagName();
    }

    public String tagName(){
        return tagName;
    }

    /**
     * 获取值
     */
    public int value() {
        return value;
    }
}
