/*
 * Maps task code strings to client action names: toEnum finds a constant by a linear scan over
 * values(), and toTagName uses it to return that constant's action name, or "" when no code
 * matches.
 */
package com.welvaza.mp.activities.welratia.enums;

/**任务枚举定义
 */

public enum TaskCodeEnum {
    TOPIC_DETAIL("topicDetail", "com.ganglian.uhome.action.TOPIC_DETAIL"), // 话题跳转
    NEIGHBORHOOD_CIRCLE("neighborhoodCircle", "com.ganglian.uhome.action.MAIN"), // 邻里圈页面跳转
    ARTICLE_DETAIL("articleDetail", "com.ganglian.uhome.action.PICTORIAL_DETAIL"), // 文章跳转
    INVITE_NEIGHBOR("inviteNeighbor", "com.ganglian.uhome.action.SHARE_APP_MAIN"), // H5页面，分享
    SURVEY_DETAIL("surveyDetail", "com.ganglian.uhome.action.WEBVIEW_H5"), // H5页面跳转
    PROFILE_PAGE("profilePage", "com.ganglian.uhome.action.PROFILE"),  // 个人资料页面跳转
    ENJOY("enjoy", "com.ganglian.uhome.action.MAIN"),  // 邻里圈页面跳转
    CHAT_SQUARE("chatSquare", "com.ganglian.uhome.action.TALK_LIST"), // 聊吧跳转
    ACTIVITY_SQUARE("activitySquare", "com.ganglian.uhome.action.ACT_MANAGE_LIST"), // 活动中心列表页跳转
    MAIN_STATION("mainStation", "com.ganglian.uhome.action.CHANNEL_DETAIL"), // H5页面，总站页面跳转
    ACTIVITY_DETAIL("activityDetail", "com.ganglian.uhome.action.ACT_MANAGE_DETAIL_TEMP"); // 活动详情页跳转


    private final String tagName;

    private final String value;

    /**
     * Takes the code first and the action name second, the reverse of the order the fields are
     * declared in.
     */
    TaskCodeEnum(String value, String tagName) {
        this.tagName = tagName;
        this.value = value;
    }

    /**
     * 根据值获取枚举
     */
    public static TaskCodeEnum toEnum(String value) {
        // An unknown or null code matches no constant, so the loop ends and null is returned.
        for (TaskCodeEnum tce : TaskCodeEnum.values()) {
            if (tce.value().equals(value)) {
                return tce;
            }
        }
        return null;
    }

    public static String toTagName(String value) {
        TaskCodeEnum tce = toEnum(value);
        // For example "enjoy" yields the MAIN action, which NEIGHBORHOOD_CIRCLE shares, while an
        // unknown code yields "" instead of null.
        if (tce == null)
            return "";
        return tce.tagName();
    }

    public String tagName() {
        return this.tagName;
    }

    public String value() {
        return this.value;
    }


}
