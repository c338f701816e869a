/*
 * Serializable body of one UGC post, referenced by UGCItemInfo and PersonalUgcInfo. Most values,
 * prices and counts included, are strings; isBroadCast, pgcType and praiseCount are ints that
 * default to zero, and picture stays null until set.
 */
package com.welvaza.mp.social.module.ugc.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 社区UGC内容
 */

public class UGCModelInfo implements Serializable {

    public String classId;
    public String className;
    public String id;
    public String isChange;
    public String cName;
    public String price;
    public String title;
    public String content;
    public String tel;
    /**
     * Boxed Long, so it is null when never set and unboxing it into a long then throws
     * NullPointerException.
     */
    public Long time;
    public ArrayList<String> picture;
    public String rent;
    public String salePrice;
    public String browseCount;
    public String commentCount;
    public String operationType;
    public String marketStatus;
    public String marketType;
    public String communityName;
    public String channelId;
    public String channelName;

    public String labelId;
    public String labelName;
    public String contacts;
    public int isBroadCast;
    public String objId;
    public String objType;
    public String shareTitle;
    public String shareContent;
    public String sharePicture;

    public String communityId;
    public String desposit;
    public String markerPrice;
    public int pgcType;
    public String isShare;
    public String isPraise;
    public int praiseCount;
    // 分享ID
    public String shareId;
    public String unitName;
}
