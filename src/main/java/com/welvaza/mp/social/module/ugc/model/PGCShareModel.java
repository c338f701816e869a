/*
 * Plain field holder for a shared PGC item; every field, praiseCount included, is a String, so
 * callers must parse it before any arithmetic.
 */
package com.welvaza.mp.social.module.ugc.model;

/**
 * PGC分享信息
 */

public class PGCShareModel {

    public String shareId;
    public String objId;
    public String objType;
    public String shareTitle;
    public String shareContent;
    public String sharePicture;
    public String praiseCount;
    public String isPraise;
    public String channelId;
    public String channelName;
    public String time;
    public String communityName;

}
