/*
 * Maps the string codes "1" and "2" to the female and male constants and their tags; lookups
 * compare the codes as strings with equals, not as numbers.
 */
package com.welvaza.baselib.enums;

/**
 * @func: 用户性别类型
 */
public enum UserSexEnums {

    /**
     * :1女  2男
     */

    SEX_WOMAN("1","女"),
    SEX_MAN("2","男");

    private final String value;

    private final String tagName;

    UserSexEnums(String value,String tagName){
        this.value = value;
        this.tagName = tagName;
    }

    public String tagName(){
        return tagName;
    }

    /**
     * Calls equals on each constant's own value, so a null argument simply matches nothing and
     * returns null; toTagName then gives "".
     */
    public static UserSexEnums toEnum(String val) {
        UserSexEnums[] values = UserSexEnums.values();
        for(UserSexEnums authEnums:values){
            if(authEnums.value().equals(val)){
                return authEnums;
            }
        }
        return null;
    }

    public static String toTagName(String value){
        UserSexEnums enums = toEnum(value);
        if(enums == null){
            return "";
        }
        return enums.tagName();
    }


    /**
     * 获取值
     */
    public String value() {
        return value;
    }

}
