/*
 * Module codes, each pairing a string value with a display tag name; toEnum finds a constant by
 * its value with a linear, case-sensitive scan, and toTagName turns a value into that constant's
 * tag name.
 */
package com.welvaza.baselib.mp.integralchange;

public enum IntegralModuleCodeEnums {

    // 话题详情
    TOPICDETAIL("topicDetail", "话题详情"),
    // 文章详情
    ARTICLEDETAIL("articleDetail", "文章详情"),
    // 邀请邻居
    INVITENEIGHBOR("inviteNeighbor", "邀请邻居"),
    // 纷享
    ENJOY("enjoy", "纷享"),
    // 活动广场
    ACTIVITYSQUARE("activitySquare", "活动广场"),
    // 主站
    MAINSTATION("mainStation", "主站"),
    // 聊聊广场
    CHATSQUARE("chatSquare", "聊聊广场"),
    // 活动详情
    ACTIVITYDETAIL("activityDetail", "活动详情"),
    // 邻里圈
    NEIGHBORHOODCIRCLE("neighborhoodCircle", "邻里圈");

    private final String value;

    private final String tagName;

    IntegralModuleCodeEnums(String value, String tagName) {
        this.value = value;
        this.tagName = tagName;
    }

    /**
     * Returns null when nothing matches, including for a null argument, because every constant has
     * a non-null value whose equals never matches null.
     */
    public static IntegralModuleCodeEnums toEnum(final String value) {
        for (IntegralModuleCodeEnums operate : IntegralModuleCodeEnums.values()) {
            if (operate.value().equals(value)) {
                return operate;
            }
        }
        return null;
    }

    public static String toTagName(String value) {
        IntegralModuleCodeEnums target = toEnum(value);
        // Maps an unknown value to "" rather than null: toTagName("enjoy") gives ENJOY's tag name,
        // but toTagName("Enjoy") gives "".
        return target == null ? "" : target.tagName();
    }

    public String tagName() {
        return this.tagName;
    }

    public String value() {
        return this.value;
    }
}
