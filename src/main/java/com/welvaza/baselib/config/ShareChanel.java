package com.welvaza.baselib.config;

/**
 * 分享面板里的渠道/操作项
 */
public enum ShareChanel {
    // 微信好友
    SHARE_CHANEL_WEICHAT,
    // 朋友圈
    SHARE_CHANEL_PYQ,
    // QQ
    SHARE_CHANEL_QQ,
    // 短信
    SHARE_CHANEL_SMS,
    // 小程序
    SHARE_MINI_PROGRAM,
    // 分享到邻里圈
    SHARE_CHANEL_UGC,
    // 编辑
    SHARE_CHANEL_EDIT,
    // 删除
    SHARE_CHANEL_DELETE,
    // 举报
    SHARE_CHANEL_REPORT,
    // 下架
    SHARE_CHANEL_SHELVES,
    // 已售出
    SHARE_CHANEL_SELLOUT,
    // 不感兴趣
    SHARE_CHANEL_UNINTERESTED
}
