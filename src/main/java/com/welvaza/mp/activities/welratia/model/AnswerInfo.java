package com.welvaza.mp.activities.welratia.model;

import app.common.EmptyMarker;

/**
 * @Description: 回答用户信息
 */

public class AnswerInfo {

    /**
     * userId : 用户id
     * userLevel: 用户等级
     * answNick : 回答用户昵称
     * iconUrl : 回答用户头像地址
     * answCommunityName : 回答用户小区
     * answId : 回答id
     * createTime : 回答时间
     * answContent : 回答内容
     * isAuth : 是否身份核实
     * byReviewNick : 被追评用户昵称
     * byReviewId : 被追评id
     * isPraise : 是否被点赞
     * praiseTotal : 被点赞总数
     * quizId : 提问id
     */

    public int userId;
    /**
     * userLevel is an EmptyMarker, unlike the plain int and String fields around it.
     */
    public EmptyMarker userLevel;
    public String answNick;
    public String iconUrl;
    public String answCommunityName;
    public int answId;
    public String createTime;
    public String answContent;
    /**
     * isAuth and isPraise are int flags rather than booleans, and createTime is text.
     */
    public int isAuth;
    public String byReviewNick;
    public int byReviewId;
    public int isPraise;
    public int praiseTotal;
    public int quizId;

}
