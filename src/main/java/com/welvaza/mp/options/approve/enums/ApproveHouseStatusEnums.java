/*
 * Maps the integer house-verification status codes 0 to 4 to constants with display labels. toEnum
 * scans values() in order and returns null for an unknown code. toTagName builds on it and turns
 * that null into an empty string, so a label lookup never returns null.
 */
package com.welvaza.mp.options.approve.enums;

public enum ApproveHouseStatusEnums {

    /**未申请**/
    NO_APPLY(0, "未申请认证"),
    /**审核中**/
    APPLYING(1, "审核中"),
    /**审核失败**/
    APPLY_FAIL(2, "审核失败"),
    /**房屋迁出**/
    MOVE_OUT(3, "房屋迁出"),
    /**审核成功**/
    APPLY_SUCCESS(4, "审核成功");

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
    ApproveHouseStatusEnums(int value, String tagName) {
        this.value = value;
        this.tagName = tagName;
    }

    /**
     * 根据值获取对象
     *
     * @param value 值
     */
    public static ApproveHouseStatusEnums toEnum(int value) {
        for (ApproveHouseStatusEnums enums : values()) {
            if (enums.value() == value) {
                return enums;
            }
        }
        // Example: toEnum(5) matches none of the five constants and ends here with null, and
        // toTagName(5) then gives "".
        return null;
    }

    /**
     * 根据值获取值名称
     */
    public static String toTagName(int value) {
        ApproveHouseStatusEnums enums = toEnum(value);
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
