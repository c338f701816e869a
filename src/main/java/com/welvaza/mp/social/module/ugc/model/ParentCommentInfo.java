/*
 * Content of a parent comment, with its ChildComment replies nested in childComment; praiseCount
 * is an int while isOpen and isPraise are strings.
 */
package com.welvaza.mp.social.module.ugc.model;

import java.util.ArrayList;

/**
 * 父评论内容
 */

public class ParentCommentInfo {

    public String id;
    public String content;
    public String time;
    public String isOpen;
    public String communityName;
    public int praiseCount;
    public String isPraise;
    public String objId;
    public String objType;
    public ArrayList<ChildComment> childComment;
}
