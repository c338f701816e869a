/*
 * Gives each interaction kind (praise, browse, collect) an integer code and a tag; toTagName
 * resolves a code through toEnum and returns an empty string when nothing matches.
 */
package com.welvaza.baselib.enums;

/**
 * @func:APP积分-互动玩乐-点赞浏览收藏
 */

public enum BbsOperationEnums {
    /**
     * 点赞
     */
    PRAISE(1,"点赞"),
    /**
     * 浏览
     */
    BROWSE(2,"浏览"),
    /**
     * 收藏
     */
    COLLECT(3,"收藏");
    private final int value;
    private final String tagName;

    /**
     * value：配置项
     */
    BbsOperationEnums(int value, String tagName){
        this.value = value;
        this.tagName = tagName;
    }

    public static BbsOperationEnums toEnum(int val) {
        BbsOperationEnums[] values = values();
        for (BbsOperationEnums enums : values) {
            if (enums.value() == val) {
                return enums;
            }
        }
        return null;
    }

    /**
     * Example: toTagName(2) returns the browse tag, while toTagName(4) finds no constant, so
     * toEnum returns null and this method yields "".
     */
    public static String toTagName(int val){
        BbsOperationEnums enums = toEnum(val);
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
