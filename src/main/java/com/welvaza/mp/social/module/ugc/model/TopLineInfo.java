/*
 * One headline entry: tag, title, picture, target objId and objType, and an int operationType.
 */
package com.welvaza.mp.social.module.ugc.model;

/**
 * 话题头条信息
 */

public class TopLineInfo {

    public String tag;
    public String title;
    public String picture;
    public String objId;
    public String objType;
    public int operationType;
}
