/*
 * Maps the role code strings "1000", "1001", "2000" and "2001" to the four resident roles (owner,
 * owner member, renter, renter member), each with its display label.
 */
package com.welvaza.view.options.elberel.bchenum;

public enum RentTypeEnum {

    HOUSE_OWNER("1000", "业主"),
    HOUSE_OWNER_MEMBER("1001", "业主成员"),
    HOUSE_RENT("2000", "租户"),
    HOUSE_RENT_MEMBER("2001", "租户成员");

    private final String value;
    private final String tagName;

    RentTypeEnum(String value, String tagName) {
        this.value = value;
        this.tagName = tagName;
    }

    /**
     * 获得枚举类型
     */

    public static RentTypeEnum toEnum(String value) {
        // Matches on the role code. Returns null when nothing matches, and value must not be
        // null.
        RentTypeEnum[] vs = RentTypeEnum.values();
        // Linear scan over the four constants comparing role codes; the first match wins.
        for (RentTypeEnum rte : vs) {
            if (value.equals(rte.value())) {
                return rte;
            }
        }
        return null;
    }

    /**
     * Turns a role code into its label, for example "2001" gives 租户成员, while an unknown code such
     * as "3000" gives "". A null code still fails inside toEnum.
     */
    public static String toTagName(String value) {
        RentTypeEnum rte = toEnum(value);
        if (rte == null) {
            return "";
        }
        return rte.tagName();
    }

    public String tagName() {
        return tagName;
    }


    public String value() {
        return value;
    }
}
