/*
 * Maps house-relation codes to constants with labels: owner codes are in the 1000s and tenant
 * codes in the 2000s, with the code ending in 1 for a member of either. toEnum finds a code by a
 * linear scan and returns null when none matches, and toTagName gives an empty string in that
 * case.
 */
package com.welvaza.mp.options.approve.enums;

public enum HouseRelationEnums {

    /**业主**/
    OWNER(1000, "业主"),
    /**业主成员**/
    OWNER_MEMBER(1001, "业主成员"),
    /**租户**/
    TENANT(2000, "租户"),
    /**租户成员**/
    TENANT_MEMBER(2001, "租户成员");

    /**值**/
    private final int value;

    /**值名称**/
    private final String tagName;

    /**
     * 构造函数
     *
     * @param value  值
     * @param tagName 值名称
     */
    HouseRelationEnums(int value, String tagName) {
        this.value = value;
        this.tagName = tagName;
    }

    /**
     * 根据值获取对象
     *
     * @param value 值
     */
    public static HouseRelationEnums toEnum(int value) {
        for (HouseRelationEnums enums : values()) {
            if (enums.value() == value) {
                return enums;
            }
        }
        // Example: toEnum(1002) or toEnum(0) reaches here and returns null, so toTagName(1002)
        // yields "".
        return null;
    }

    /**
     * 根据值获取值名称
     */
    public static String toTagName(int value) {
        HouseRelationEnums enums = toEnum(value);
        if (enums == null)
            return "";
        return enums.tagName();
    }

    public String tagName() {
        return this.tagName;
    }

    public int value() {
        return this.value;
    }
}
