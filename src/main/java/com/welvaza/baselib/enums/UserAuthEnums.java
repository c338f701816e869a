/*
 * Lists user verification levels, from 0 for unverified to 3 for official, each with a display
 * tag; toEnum and toTagName turn a stored code back into a constant or its tag.
 */
package com.welvaza.baselib.enums;

/**
 * @func: 用户认证类型
 */
public enum UserAuthEnums {

    /**
     * 默认未验证
     */
    AUTH_DEFAULT(0,"未认证"),
    /**
     * 认证用户
     */
    AUTH_USER(1,"认证用户"),
    /**
     * 认证服务者
     */
    AUTH_SERVICE(2,"认证服务者"),
    /**
     * 官方认证
     */
    AUTH_OFFIC(3,"官方认证");
    private final int value;
    private final String tagName;

    UserAuthEnums(int value,String tagName){
        this.value = value;
        this.tagName = tagName;
    }

    public String tagName(){
        return tagName;
    }

    public static UserAuthEnums toEnum(int val) {
        UserAuthEnums[] values = UserAuthEnums.values();
        for(UserAuthEnums authEnums:values){
            if(authEnums.value() == val){
                return authEnums;
            }
        }
        return null;
    }

    /**
     * Returns an empty string, not null, when the code is outside 0 to 3, so the result can be
     * shown directly.
     */
    public static String toTagName( int value){
        UserAuthEnums enums = toEnum(value);
        if(enums == null){
            return "";
        }
        return enums.tagName();
    }


    /**
     * 获取值
     */
    public int value() {
        return value;
    }

}
