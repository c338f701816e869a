package com.welvaza.mp.activities.welratia.model;

import java.util.List;

/**
 * Description: 活动列表每条信息对象
 */

public class ActListItemInfo {
    // 活动id
    public int actId;
    // 活动名称
    public String actName;
    // 活动图片地址
    public List<String> actPic;
    // 活动状态
    public String actStatus;
    // 活动类型
    public String actType;
    // 结束时间
    public int endTime;
    // 阅读数量
    public int readCount;
    // 参与人数
    public int joinCount;
    // 是否系统推荐
    public String isRecommend;
    // 开始时间
    public int startTime;
}
