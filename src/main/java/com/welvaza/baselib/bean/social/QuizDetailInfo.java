/*
 * Serializable model of one quiz or topic entry: content, poster or link, author, labels, counters
 * for browses, praises and comments, and an attached advert status.
 */
package com.welvaza.baselib.bean.social;

import app.common.EmptyMarker;
import com.welvaza.baselib.bean.advert.AdvertStatus;

import java.io.Serializable;

public class QuizDetailInfo implements Serializable {

    public int quizId;
    public int pgcType;
    public String objId;
    public String objType;
    /**
     * 海报或者连接
     */
    public String quizPic;

    public String quizContent;

    public String sex;

    public String linkTitle;

    public String linkUrl;

    public String userId;

    /**
     * Java serialization of a QuizDetailInfo also writes this field and txAdListItemInfo, so their
     * types must be Serializable or writeObject throws NotSerializableException.
     */
    public EmptyMarker userLevel;

    public int quizTypeId;

    public String quizTypeDesc;

    /**
     * 附近邻居说/最新活动（0:邻居说；1:附近活动；2:相关话题）
     */
    public int isBroadCast;
    /**
     * 1:是UGC的话题，0:不是UGC话题
     */
    public int isAuth;

    public QuizDetailInfo() {

    }

    public String tel;
    //用户图标Url
    public String joinUserIco;

    public String joinUserName;

    public String contacts;
    //话题相关的标签
    public String labelId;

    public String labelName;

    public String communityName;

    public String lasterAnswerIcon;

    public String lasterAnswerContent;

    public String createTime;

    /**
     * Counters are plain ints that default to 0 when not set.
     */
    public int browseTotal;

    public int praiseTotal;

    public int commentTotal;

    public int isParise;

    public int backgroundColorId;

    public boolean isMeHelp;

    public AdvertStatus txAdListItemInfo;

}
