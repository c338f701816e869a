package com.welvaza.mp.social.module.pgc.model;

import java.io.Serializable;

/**
 * One entry of "what others are reading" under a pictorial. Counts come as text.
 */
public class PictorialMoreViewItemInfo implements Serializable {
    public String title;
    public String channelName;
    public String likeItTotal;
    public String commentTotal;
    public String pic;
    public String objId;
    public String objType;
    /**
     * Display style (PgcModeEnums value).
     */
    public int styleType;
}
