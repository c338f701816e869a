package com.welvaza.mp.activities.welratia.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so every field must stay serializable. The List fields must hold serializable list
 * types at runtime, and eventValue is a boxed Long that may be null.
 */
public class WelraTiaDetailInfo implements Serializable {

    // 活动ID
    public int actId;

    // 活动名称
    public String actName;

    // 开始时间
    public int startTime;

    // 结束时间
    public int endTime;

    // 活动图片地址
    public List<String> actPic;

    // 活动状态
    public String actStatus;

    // 活动类型
    public String actType;

    // 参与对象
    public int actObj;

    // 签到图片格式
    public String signPic;

    // 参与用户
    public List<String> joinList;

    // 点赞用户
    public List<String> praiseList;

    // 是否开启评论
    public String isReview;

    // 当前访问用户是否点赞 Y 点赞，N 未点赞
    public String isLikeed;

    // 活动规则
    public String rulesDesc;

    // 参与人数
    public int joinCount;

    // 点赞人数
    public int praiseCount;

    // 触发事件
    public String triggerEvent;

    // 查询次数
    public Long eventValue;

    // 分享简介
    public String shareDigest;

    // 分享标题
    public String shareTitle;

    // 分享图片
    public String sharePic;

    // 参与对象
    public List<String> joinObj;
}
