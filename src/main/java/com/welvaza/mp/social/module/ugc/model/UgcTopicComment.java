package com.welvaza.mp.social.module.ugc.model;

public class UgcTopicComment {
    // 社区Id
    public int communityId;
    // 社区名称
    public String communityName;
    // 头像
    public String image;
    // 评论时间
    public long commentTime;
    // 评论用户
    public String creator;
    // 用户Id
    public int userId;
    // 评论内容
    public String commentContent;
    // 话题ID
    public int objId;
    // 话题类型
    public int objType;
    // 话题标题
    public String objTitle;
    // 推荐ID
    public int recommendId;
    // 图片
    public String recommendImage;
}
