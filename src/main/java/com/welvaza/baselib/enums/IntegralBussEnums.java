/*
 * Each constant pairs a code string, returned by value(), with a Chinese display label, returned
 * by tagName(). Both are fixed when the constant is built and never change.
 */
package com.welvaza.baselib.enums;

/**
 * 积分/成长值行为编码：上报积分时作为 code 发送给服务端。
 */
public enum IntegralBussEnums {

    // 登录
    LOGIN("login", "登录"),
    // 签到
    SIGNUP("signUp", "签到"),
    // 完善资料
    UPDATEPRODUCT("updateProduct", "完善资料"),
    // 认证
    AUTH("auth", "认证"),
    // 开门
    OPENDOOR("openDoor", "开门"),
    // 访客通行
    VISITOR("visitor", "访客通行"),
    // 分享
    SHARE("share", "分享"),
    // 浏览
    BROWSE("browse", "浏览"),
    // 点赞
    LIKE("like", "点赞"),
    // 取消点赞
    CANCELLIKE("cancelLike", "取消点赞"),
    // 被点赞
    BELIKE("beLike", "被点赞"),
    // 收藏
    ADDTOFAVORITES("addToFavorites", "收藏"),
    // 取消收藏
    CANCELCOOLECT("cancelCollect", "取消收藏"),
    // 回复
    REPLY("reply", "回复"),
    // 回复被删除
    REPLYISDELETED("replyIsDeleted", "回复被删除"),
    // 帖子被删除
    FORNUMISDELETED("forumIsDeleted", "帖子被删除"),
    // 发布话题
    TOPIC("topic", "发布话题"),
    // 发布求助
    POSTFORHELP("postForHelp", "发布求助"),
    // 发布闲置
    IDLE("idle", "发布闲置"),
    // 画报
    PGC("pgc", "画报"),
    // 参与活动
    PARTICIPATEACTIVITY("participateActivity", "参与活动");

    /**
     * This code string is what goes to the server. The constant names do not match these strings
     * (LOGIN versus "login"), so callers use value() and not name().
     */
    private final String value;

    private final String tagName;

    /**
     * Each constant passes its code first and its label second.
     */
    IntegralBussEnums(String value, String tagName) {
        this.value = value;
        this.tagName = tagName;
    }

    public String tagName() {
        return this.tagName;
    }

    public String value() {
        return this.value;
    }
}
