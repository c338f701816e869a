/*
 * Names the kinds of user-created content by integer code and display tag; toEnum finds a constant
 * by code, and toTagName builds on it so callers get either a tag string or an empty one for an
 * unknown code.
 */
package com.welvaza.baselib.enums;

/**
 * @func:APP 互动玩乐 创建调用接口
 */
public enum UGCTypeEnums {
        /**
         * 转发PGC
         */
        PGCSHARE(1,"转发PGC"),
        /**
         * 求助、聊一聊
         */
        HELP(2,"求助、聊一聊"),
        /**
         * 集市
         */
        IDLE(3,"集市"),
        /**
         * 话题
         */
        TOPIC(5,"话题"),
        /**
         * 收藏
         */
        COLLECTION(6,"收藏PGC");
        private final int value;
        private final String tagName;

        /**
         * value：配置项
         */
        UGCTypeEnums(int value,String tagName){
            this.value = value;
            this.tagName = tagName;
        }

        /**
         * The codes skip 4, so a value of 4 falls through the scan and returns null; callers of
         * toEnum must handle that, whereas toTagName turns it into "".
         */
        public static UGCTypeEnums toEnum(int val) {
            UGCTypeEnums[] values = values();
            for (UGCTypeEnums enums : values) {
                if (enums.value() == val) {
                    return enums;
                }
            }
            return null;
        }

        public static String toTagName(int val){
            UGCTypeEnums enums = toEnum(val);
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
