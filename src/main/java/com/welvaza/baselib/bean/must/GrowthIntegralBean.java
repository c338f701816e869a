/*
 * Serializable holder of string fields describing one push message or growth-points event. It has
 * no methods, and any field left unset stays null.
 */
package com.welvaza.baselib.bean.must;

import java.io.Serializable;

/**
 * 推送消息/成长积分事件的数据：推送类型编码、发送者、关联对象等，均为字符串，解析时缺省为 ""。
 */
public class GrowthIntegralBean implements Serializable {

    /** 推送类型 */
    public String type;
    /** 业务编码（推送跳转、红点） */
    public String code;
    public String title;
    public String commonTitle;
    public String content;
    public String url;
    public String dataId;
    public String extraData;
    public String objId;
    public String objectId;
    public String relatedId;
    public String groupId;
    public String serviceId;
    public String sender;
    public String senderId;
    public String sendUserId;
    public String pgcUserId;
    /** 积分行为类型，如 LIKE */
    public String behaviorType;
    /** 认证状态，"1" 为已认证 */
    public String authStatus;
}
