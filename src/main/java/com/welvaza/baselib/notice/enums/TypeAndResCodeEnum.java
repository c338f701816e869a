/*
 * Maps the type code carried by a push message to its broadcast tag string, where each constant
 * pairs a code with either one tag or a comma-separated list of tags. A code is either numeric
 * like "100700" or a name like "signUp". toEnum finds a constant by an exact, case-sensitive match
 * on its code, scanning constants in declaration order. toTagName builds on toEnum and turns a
 * miss into an empty string. Neither method splits the tag list, so callers receive the whole
 * comma-joined string.
 */
package com.welvaza.baselib.notice.enums;

import android.text.TextUtils;

/**
 * Description ：推送消息类型定义   tagname : 广播标识
 */

public enum TypeAndResCodeEnum {

    //工单聊天
    NOTICE_PROPERTY_SERVICE("100700", "RES_PROPERTY_SERVICE,RES_PROPERTY_PUBLIC_SERVICE,RES_MESSAGE"),

    /**
     * Most constants carry only RES_MESSAGE; entries with more tags join them with commas and no
     * spaces, and toTagName returns that spelling exactly as written here.
     */
    NOTICE_PGC_COMMENT_PRAISE("101900", "RES_MESSAGE"),

    NOTICE_BBS_EXAMINE("102000", "RES_MESSAGE"),

    NOTICE_TOPIC_COMMENT_PRAISE("102200", "RES_MESSAGE"),

    NOTICE_GROUP_PURCHASE("101300", "RES_MESSAGE"),

    NOTICE_BILL("101000", "RES_FEE_ARREARS,RES_PROPERTY_PUBLIC_SERVICE,RES_MESSAGE"),

    NOTICE_CHAT("101800", "RES_MESSAGE"),

    NOTICE_OLD_ACT_JOIN("100200", "RES_MESSAGE"),

    //闲置二手 交换
    NOTICE_MARKET_EXCHANGE("100330", "RES_MESSAGE"),
    //闲置二手 借用
    NOTICE_MARKET_LEND("100340", "RES_MESSAGE"),
    //转赠
    NOTICE_MARKET_GIFT("100331", "RES_MESSAGE"),
    //闲置二手 小红包
    NOTICE_MARKET_SMALL_BUS("100341", "RES_MESSAGE"),

    NOTICE_CARPOOL("100400", "RES_MESSAGE"),

    NOTICE_CARPOOL_CHAT("100410", "RES_MESSAGE"),

    NOTICE_LOTTERY("101600", "RES_MESSAGE"),

    /**
     * Codes are not ordered by value, so a new entry can go anywhere before the last constant;
     * position matters only if two codes collide.
     */
    NOTICE_TOPIC_WINNING_NOTICE("200000", "RES_MESSAGE"),

    NOTICE_USER_FEEDBACK_REPLY("500000", "RES_MESSAGE"),

    //闲置二手 买
    NOTICE_MARKET_CHAT_ONE("100320", "RES_MESSAGE"),
    //闲置二手 卖
    NOTICE_MARKET_CHAT_TWO("100310", "RES_MESSAGE"),
    //中奖记录
    NOTICE_WINNING_RECORD("50002", "RES_MESSAGE"),
    //线上活动审核
    NOTICE_LINE_ACT_AUDIT("50003", "RES_MESSAGE"),
    //活动通知
    NOTICE_ACT_NOTICE("50004", "RES_MESSAGE"),
    //删除中奖记录
    NOTICE_DELETE_WINNING_RECORD("50005", "RES_MESSAGE"),
    //积分增减
    NOTICE_INCREASE_OR_DECREASE_INTEGRAL("300004", "RES_MESSAGE"),

    /**
     * Unlike most entries, this one lists RES_PROPERTY_SERVICE alone, without RES_MESSAGE.
     */
    NOTICE_SERVICE_OPEN("100777", "RES_PROPERTY_SERVICE"),

    //团购订单通知
    NOTICE_GROUP_ORDER("101500", "RES_GROUP_ORDER"),
    //家政服务通知
    NOTICE_HOME_SERVICE_ORDER("100888", "RES_HOME_SERVICE,RES_MESSAGE"),

    //报名
    NOTICE_SIGN_UP("signUp", "RES_MESSAGE"),
    //升级
    NOTICE_UPGRADE("upgrade", "RES_MESSAGE"),
    //降级
    NOTICE_DOWNGRADE("downgrade", "RES_MESSAGE"),
    //兑换记录
    NOTICE_EXCHANGE_RECORD("exChangeRecord", "RES_MESSAGE"),
    //审核不通过
    NOTICE_AUDIT_FAIL("auditFail", "RES_MESSAGE"),
    //登录通知
    NOTICE_LOGIN("login", "RES_MESSAGE"),
    //认证通知
    NOTICE_AUTH("auth", "RES_MESSAGE"),
    //租赁审核
    NOTICE_NEW_RENT("C_LEASE_EXAMINE", "RES_MESSAGE"),
    //完善信息
    NOTICE_COMPLETE_INFORMATION("completeInformation", "RES_MESSAGE"),
    //修改售卖商品
    NOTICE_UPDATE_PRODUCT("updateProduct", "RES_MESSAGE"),
    //求助
    NOTICE_POST_FOR_HELP("postForHelp", "RES_MESSAGE"),
    //话题
    NOTICE_POST_FOR_TOPIC("topic", "RES_MESSAGE"),
    //闲置
    NOTICE_POST_FOR_IDLE("idle", "RES_MESSAGE"),
    //拼车
    NOTICE_POST_FOR_CARPOOLING("postForCarpooling", "RES_MESSAGE"),
    //邻里动态的回复
    NOTICE_REPLY_PGC("reply", "RES_MESSAGE"),
    //邻里动态的点赞
    NOTICE_LIKE("like", "RES_MESSAGE"),
    //邻里动态的被点赞
    NOTICE_BE_LIKE("beLike", "RES_MESSAGE"),
    //添加收藏
    NOTICE_ADD_TO_FAVORITES("addToFavorites", "RES_MESSAGE"),
    //访问个人主页
    NOTICE_ACCESS_TO_PERSONAL("accessToPersonal", "RES_MESSAGE"),
    //个人信息
    NOTICE_PERSONAL_INFORMATION("personalInfarmation", "RES_MESSAGE"),
    //被分享
    NOTICE_SHARE("share", "RES_MESSAGE"),
    //动态被删除
    NOTICE_FORUM_IS_DELETED("fornumIsDeleted", "RES_MESSAGE"),
    //回复被删除
    NOTICE_REPLY_IS_DELETED("replyIsDeleted", "RES_MESSAGE"),
    //评价卖家
    NOTICE_COMMEND_SELLER("commendSeller", "RES_MESSAGE"),
    //评论服务
    NOTICE_COMMENT_SERVICE("commentService", "RES_MESSAGE"),
    //一键开门
    NOTICE_OPEN_DOOR("openDoor", "RES_MESSAGE"),
    //缴费通知
    NOTICE_PAY_MANAGEMENT_FEE("payManagementFee", "RES_MESSAGE"),
    //报修
    NOTICE_REPAIR("repair", "RES_MESSAGE"),
    //调查问卷
    NOTICE_QUESTIONNAIRE_INVESTIGATION("questionNaire", "RES_MESSAGE"),
    //访客
    NOTICE_VISITOR("visitor", "RES_MESSAGE"),
    //购买商品
    NOTICE_PURCHASE_PRODUCT("purchanceProduct", "RES_MESSAGE"),
    //服务售卖
    NOTICE_SALE_SERVICE("saleService", "RES_MESSAGE"),
    //官方动态
    NOTICE_PGC("pgc", "RES_MESSAGE"),
    //取消点赞
    NOTICE_CANCEL_LIKE("cancelLike", "RES_MESSAGE"),
    //取消收藏
    NOTICE_CANCEL_COLLECT("cancelCollect", "RES_MESSAGE"),
    //赠送的礼品
    NOTICE_SHARE_GIFT("shareGift", "RES_MESSAGE"),
    //邀请好友成功
    NOTICE_INVITATION_SUCCESS("invitationSuccess", "RES_MESSAGE"),
    //被邀请成功
    NOTICE_QUILT_INVITATION_SUCCESS("quiltInvitationSuccess", "RES_MESSAGE"),
    //删除赠送的礼品
    NOTICE_DEL_SHARE_GIFT("delShareGift", "RES_MESSAGE"),

    /**
     * Codes mix naming styles (camelCase, snake_case, upper-case prefixes) and must be passed
     * exactly as written, since matching ignores neither case nor separators.
     */
    NOTICE_OPERATOR_ORDINARY("operatorOrdinary", "RES_MESSAGE"),
    //分享领券
    NOTICE_PUSH_SHARING_COURTESY("push_sharing_courtesy", "RES_INVITING_NEIGHBORS"),
    //C_PUSH_NOTICE_PRIZE_ACTIVITY
    NOTICE_C_PUSH_NOTICE_PRIZE_ACTIVITY("C_PUSH_NOTICE_PRIZE_ACTIVITY", "RES_MESSAGE"),
    //C_PUSH_NOTICE_PRIZE_TOPIC
    NOTICE_C_PUSH_NOTICE_PRIZE_TOPIC("C_PUSH_NOTICE_PRIZE_TOPIC", "RES_MESSAGE"),
    //C_PUSH_NOTICE_INTEGRAL
    NOTICE_C_PUSH_NOTICE_INTEGRAL("C_PUSH_NOTICE_INTEGRAL", "RES_MESSAGE"),
    //C_PUSH_SILENT_ON
    NOTICE_C_PUSH_SILENT_ON("C_PUSH_SILENT_ON", "RES_MESSAGE"),
    //C_PUSH_SILENT_OFF
    NOTICE_C_PUSH_SILENT_OFF("C_PUSH_SILENT_OFF", "RES_MESSAGE"),
    //C_PUSH_PGC_DELETE
    NOTICE_C_PUSH_PGC_DELETE("C_PUSH_PGC_DELETE", "RES_MESSAGE"),
    //C_PUSH_TOPIC
    NOTICE_C_PUSH_PGC_TOPIC("C_PUSH_TOPIC", "RES_MESSAGE"),
    //C_PUSH_INTEGRAL
    NOTICE_C_PUSH_INTEGRAL("C_PUSH_INTEGRAL", "RES_MESSAGE"),
    //C_PUSH_PGC
    NOTICE_C_PUSH_PGC("C_PUSH_PGC", "RES_MESSAGE"),

    /**
     * This constant and the others through NOTICE_RADIOREVIEW, plus the B_PUSH card and car
     * entries below, share the same two-tag list.
     */
    NOTICE_NEW_TYPE("100100", "RES_PROPERTY_PUBLIC_SERVICE,RES_MESSAGE"),

    NOTICE_EXPRESS_RECEIVE_TYPE("100500", "RES_PROPERTY_PUBLIC_SERVICE,RES_MESSAGE"),
    NOTICE_EXPRESS_SEND_TYPE("100600", "RES_PROPERTY_PUBLIC_SERVICE,RES_MESSAGE"),
    NOTICE_C_PUSH_TYPE_WJ("C_PUSH_TYPE_WJ", "RES_PROPERTY_PUBLIC_SERVICE,RES_MESSAGE"),
    /**
     * The code is the single character "1"; because matching uses equals, "01" or " 1" would not
     * find this constant.
     */
    NOTICE_AUTH_PASS("1", "RES_PROPERTY_PUBLIC_SERVICE,RES_MESSAGE"),
    NOTICE_C_PUSH_AUTH_NO("C_PUSH_AUTH_NO", "RES_PROPERTY_PUBLIC_SERVICE,RES_MESSAGE"),
    NOTICE_RADIOREVIEW("300000", "RES_PROPERTY_PUBLIC_SERVICE,RES_MESSAGE"),

    //C_PUSH_NOTICE_NEIGHBORHOODMORE
    NOTICE_NEIGHBORHOODMORE("C_PUSH_NOTICE_NEIGHBORHOODMORE", "RES_MESSAGE"),
    //C_PUSH_YOUZAN  有赞
    NOTICE_YOUZAN("C_PUSH_YOUZAN", "RES_MESSAGE"),
    //C_PUSH_INVITE_NEIGHBOR  邀请邻居
    NOTICE_INVITE_NEIGHBOR("C_PUSH_INVITE_NEIGHBOR", "RES_MESSAGE"),
    //C_PUSH_CUSTOM  自定义
    NOTICE_CUSTOM("C_PUSH_CUSTOM", "RES_MESSAGE"),
    //邻里资讯
    NEIGHBORHOOD_NEWS("C_NEIGHBORHOOD_NEWS", "RES_NEIGHBOR"),
    //B_PUSH_TYPE_CARD_ACTIVE_REMIND
    PUSH_TYPE_CARD_ACTIVE_REMIND("B_PUSH_TYPE_CARD_ACTIVE_REMIND", "RES_PROPERTY_PUBLIC_SERVICE,RES_MESSAGE"),
    //B_PUSH_TYPE_CARD_EXPIRE_REMIND
    PUSH_TYPE_CARD_EXPIRE_REMIND("B_PUSH_TYPE_CARD_EXPIRE_REMIND", "RES_PROPERTY_PUBLIC_SERVICE,RES_MESSAGE"),
    //B_PUSH_TYPE_CHARING_ADD_CAR  添加车辆
    PUSH_TYPE_CHARING_ADD_CAR("B_PUSH_TYPE_CHARING_ADD_CAR", "RES_PROPERTY_PUBLIC_SERVICE,RES_MESSAGE"),
    //SEGI_OPEN_NOTICE
    SEGI_OPEN_NOTICE("SEGI_OPEN_NOTICE", "RES_MESSAGE"),

    NOTICE_C_PUSH_OWNER_AUTH("C_PUSH_OWNER_AUTH","RES_MESSAGE"),

    NOTICE_C_PUSH_LEASE_EXPIRES("C_PUSH_LEASE_EXPIRES","RES_MESSAGE"),

    /**
     * Last constant, so it ends with a semicolon. Codes must stay unique across all constants,
     * because toEnum returns the first match and a later duplicate would never be found.
     */
    C_PUSH_TYPE_TASK("C_PUSH_TYPE_TASK","RES_MESSAGE");


    /**
     * Code compared by toEnum; every code shown here is a non-empty string.
     */
    private final String value;
    /**
     * Holds either a single tag or several joined by commas, for example three for NOTICE_BILL.
     */
    private final String tagName; //广播标识

    TypeAndResCodeEnum(String value, String tagName) {
        this.value = value;
        this.tagName = tagName;
    }

    public String tagName() {
        return tagName;
    }

    public String value() {
        return value;
    }

    /**
     * Returns the first constant, in declaration order, whose code equals type. A null type or an
     * unknown code yields null, because equals never matches them.
     */
    public static TypeAndResCodeEnum toEnum(String type){
        for (TypeAndResCodeEnum argumentsEnum : values()) {
            // Skips constants with a null or empty code, so such a constant could never be
            // returned, not even for an empty type.
            if (!TextUtils.isEmpty(argumentsEnum.value())) {
                if (argumentsEnum.value().equals(type)) {
                    return argumentsEnum;
                }
            }
        }
        // Returns null rather than a default constant, so callers must check before calling
        // tagName().
        return null;
    }

    /**
     * Example: "101000" gives RES_FEE_ARREARS,RES_PROPERTY_PUBLIC_SERVICE,RES_MESSAGE, "signUp"
     * gives RES_MESSAGE, and an unknown code such as "999" gives an empty string.
     */
    public static String toTagName(String type){
        TypeAndResCodeEnum enumm = toEnum(type);
        if(enumm == null){
            // Returns an empty string instead of null, so callers can use the result without a
            // null check.
            return "";
        }
        return enumm.tagName();
    }

}
