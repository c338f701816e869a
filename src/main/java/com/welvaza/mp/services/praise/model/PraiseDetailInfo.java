/*
 * Flat Serializable record for one praise post. It holds the post's label, content and type,
 * details of the praised person, comment, like and browse counts, the latest comment, an advert
 * status slot and link data. Every field is public and mutable and is read and written directly,
 * with no accessors.
 */
package com.welvaza.mp.services.praise.model;

import app.common.EmptyMarker;

import com.welvaza.baselib.bean.advert.AdvertStatus;

import java.io.Serializable;

public class PraiseDetailInfo implements Serializable {
    /**
     * 标签Id
     */
    public String labelId;
    /**
     * 标签名称
     */
    public String labelName;
    /**
     * 标签颜色
     */
    public int backgroundColorId;

    /**
     * 表扬帖子id
     */
    public int quizId;
    /**
     * 表扬标题
     */
    public String quizTypeDesc;
    /**
     * 类型
     */
    public int quizTypeId;
    /**
     * 表扬内容
     */
    public String quizContent;
    public String quizPic;
    /**
     * 被表扬人姓名
     */
    public String joinUserName;
    /**
     * 被表扬人头像
     */
    public String joinUserIco;
    /**
     * 被表扬人性别
     */
    public String sex;

    /**
     * 被表扬人手机号
     */
    public String tel;

    /**
     * 是否是我的求助
     */
    public boolean isMeHelp;

    /**
     * 评论总数
     */
    public int commentTotal;
    /**
     * 点赞总数
     */
    public int praiseTotal;
    /**
     * Stored as an int flag, unlike the boolean isMeHelp above.
     */
    public int isParise;
    /**
     * pgc类型
     */
    public int pgcType;
    /**
     * 评论头像
     */
    public String lasterAnswerIcon;
    /**
     * 评论内容
     */
    public String lasterAnswerContent;
    /**
     * 广告
     */
    public AdvertStatus txAdListItemInfo;
    public String objType;
    /**
     * obj_id
     */
    public String objId;
    /**
     * 跳转链接URL
     */
    public String linkUrl;
    /**
     * 广播状态
     */
    public int isBroadCast;
    public int isAuth;
    /**
     * 浏览总次数
     */
    public int browseTotal;
    /**
     * 所属小区名
     */
    public String communityName;
    /**
     * Defaults to 2 for any instance built through its constructor, and nothing in this class
     * changes it.
     */
    public int topicContentSize = 2;
    /**
     * 跳转链接标题
     */
    public String linkTitle;

    public EmptyMarker userLevel;
    public String contacts;

    /**
     * createTime and userId are held as Strings, not as numbers.
     */
    public String createTime;
    public String userId;


}
