package com.welvaza.mp.social.module.pgc.model;

import java.io.Serializable;

/**
 * A shared PGC article as the post detail shows it (model of PGCShareModelInfo). Unlike
 * ugc.model.PGCShareModel, isPraise and praiseCount are numbers here: UgcResponseParser reads them
 * with optInt and the detail screen passes them to its praise view.
 */
public class PGCShareModel implements Serializable {
    public String shareId;
    public String objId;
    public String objType;
    public String shareTitle;
    public String shareContent;
    public String sharePicture;
    public int praiseCount;
    /**
     * Above 0 when the current user praised the share.
     */
    public int isPraise;
    public String channelId;
    public String channelName;
    /**
     * Seconds since the epoch, as text.
     */
    public String time;
    public String communityName;
}
