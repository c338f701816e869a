package com.welvaza.baselib.config;

/**
 * Links the server's apiCode ("1" to "21", each unique) to an ad unit id. adIdValue is not unique:
 * AD_ID_PGC_RECOMMEND shares AD_ID_SHARE's, and 19 and 20 share one. Look up by apiCode, never by
 * adIdValue.
 */
public enum TxAdvertConfig {
    AD_ID_SHARE("1", "<AD_UNIT_ID_1>"), // 分享有礼 banner
    AD_ID_FREQUENTLY_DOOR("2", "<AD_UNIT_ID_2>"), // 常用门禁
    AD_ID_DOOR_LIST("3", "<AD_UNIT_ID_3>"), // 门禁列表 浮层
    AD_ID_PGC_DETAIL("4", "<AD_UNIT_ID_4>"), // pgc详情 底部
    AD_ID_PGC_RECOMMEND("5", "<AD_UNIT_ID_1>"), // pgc推荐 底部
    AD_ID_PGC_COMMENT("6", "<AD_UNIT_ID_5>"), // pgc评论 底部
    AD_ID_TOPIC_WORDS_JOIN("7", "<AD_UNIT_ID_6>"), // 话题加入 浮层
    AD_ID_UGC_LIST_COMMENT("8", "<AD_UNIT_ID_7>"), // ugc列表评论 浮层
    AD_ID_UGC_DETAIL_COMMENT("9", "<AD_UNIT_ID_8>"), // ugc详情评论 浮层
    AD_ID_ACT_COMMENT_LIST_COMMENT("10", "<AD_UNIT_ID_9>"), // 活动列表评论 浮层
    AD_ID_ACT_COMMENT_DETAIL_COMMENT("11", "<AD_UNIT_ID_10>"), // 活动评论 浮层
    AD_ID_CHANNEL_DETAIL("12","<AD_UNIT_ID_11>"),//频道详情banner
    AD_ID_START_POP("13", "<AD_UNIT_ID_12>"), // 开机页
    AD_ID_UGC_LIST("14", "<AD_UNIT_ID_13>"), // ugc列表底部
    AD_ID_UGC_PUBLISH("15", "<AD_UNIT_ID_14>"), // ugc发布页
    AD_ID_ACT_DETAIL("16", "<AD_UNIT_ID_15>"), // 活动详情页
    AD_ID_IMAGE_TOPIC("17", "<AD_UNIT_ID_16>"), // 图文话题1小图
    AD_ID_MESSAGE_CENTER("18", "<AD_UNIT_ID_17>"), // 消息中心
    AD_ID_MESSAGE_RECOMMENDATION("19", "<AD_UNIT_ID_18>"), // 消息推荐
    AD_ID_MESSAGE_ACT("20", "<AD_UNIT_ID_18>"), // 消息活动
    AD_ID_ACT_WELFARE("21", "<AD_UNIT_ID_19>"), // 活动福利
    ;

    String apiCode;//code取值沿用服务端的定义方式
    String adIdValue; // 腾讯广告id

    TxAdvertConfig(String apiCode, String adIdValue) {
        this.apiCode = apiCode;
        this.adIdValue = adIdValue;
    }

    public String getAdIdValue() {
        return adIdValue;
    }

    public String getApiCode() {
        return apiCode;
    }

}
