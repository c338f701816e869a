package com.welvaza.mp.activities.welratia.model;

/**
 * @Description: 我晒过的  ------- item
 */

public class MineUploadInfo {

    /** 小区id */
    public int communityId;
    /** 小区名称 */
    public String communityName;
    /** 提问id */
    public int quizId;
    /**
     * status and isShow are int codes rather than booleans. status is 0, 1 or 2.
     */
    public int objId;
    /**
     * 提问内容
     */
    public String quizContent;
    /**
     * 提问图片,使用中间逗号连接
     */
    public String quizPic;

    /**
     * 提问时间
     */
    public String createDate;

    /**
     * 状态 0=待审核/1=通过/2=拒绝
     */
    public int status;

    /**
     * 是否显示
     */
    public int isShow;
}
