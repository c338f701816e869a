/*
 * One topic entry held in TopicInfo.list; ids, counts and text are all strings, and pgcType is the
 * only int field.
 */
package com.welvaza.mp.social.module.ugc.model;

/**
 * 话题信息
 */

public class TopicItemInfo {

    public String id;
    public String objId;
    public String title;
    public String tag;
    public String picture;
    public String label;
    public String browseCount;
    public String communityId;
    public String objType;
    public int pgcType;
    public String banner;
    public String content;
}
