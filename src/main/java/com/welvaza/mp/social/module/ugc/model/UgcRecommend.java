package com.welvaza.mp.social.module.ugc.model;

public class UgcRecommend {

    /**
     * The ids here are ints and the times are longs, unlike the String ids in the other models.
     */
    public String holidayName;
    // 对象类型
    public int type;
    // 标签Id
    public int topicId;
    // 标签关联度数
    public int relevanceNum;
    // 话题名称
    public String topicName;

    // 用户ID
    public int userId;
    // 用户名称
    public String userName;
    // 创建时间
    public long createTime;
    // 上线时间
    public long onlineTime;
    // 状态
    public int status;
}
