package com.welvaza.mp.social.module.ugc.model;

import java.io.Serializable;
import java.util.List;

/**
 * 发布内容信息
 */

public class SendQuizInfo implements Serializable {

    // 基础类型
    public int pgcType;
    // 基础类型对应 UI类型
    public String ugcType;
    // 话题Id
    public String objId;
    // 话题类型
    public String objType;
    // 话题名称
    public String linkTitle;
    // 晒图url
    public String pgcImgUrl;
    // 话题url
    public String linkUrl;
    // 发布内容提示
    public String hint;
    public String quizRangeId;
    /**
     * selectTopic and setLocation send quizTypeId unchanged, so it must be set before those calls.
     */
    public String quizTypeId;
    // 晒图标题
    public String title;
    // 图片集合
    public List<String> imgList;

}
