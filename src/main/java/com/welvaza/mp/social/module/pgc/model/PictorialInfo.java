package com.welvaza.mp.social.module.pgc.model;

import java.io.Serializable;

/**
 * A pictorial (PGC article) as PictorialResponseHandler reads it from the list and detail replies.
 */
public class PictorialInfo implements Serializable {
    public int pictorialId;
    public String pictorialTitle;
    public String pictorialDesc;
    public String pictorialContent;
    public String pictorialUrl;
    /**
     * Display style (PgcModeEnums value); 0 means none.
     */
    public int pictorialStyle;
    public String type;
    public int quizTypeId;
    public String quizTypeTitle;
    public String isRecommend;
    public int isPraise;
    public int isCollect;
    public int praiseTotal;
    public int likeItTotal;
    public int browseTotal;
    public int commentTotal;
    public String newPictorialPic;
    /**
     * Comma-separated picture paths.
     */
    public String img;
    public String url;
    public String createTime;
    public String author;
    public String source;
    public String linkMode;
    public String linkModules;
    public String linkDetail;
    /**
     * Label (PgcLabEnums value as text) and its text.
     */
    public String lab;
    public String labDesc;
    public String isShade;
    public String status;
    public String lineTime;
    public String activityStatus;
    public String prizeContent;
    public String channelIcon;
    public String channelId;
    public String channelName;
    /**
     * 1 when a third-party advert goes into the list.
     */
    public int advIdent;
}
