/*
 * Text fields of a child comment; every value, time included, is a String.
 */
package com.welvaza.mp.social.module.ugc.model;

/**
 * 子评论内容
 */

public class ChildCommentInfo {

    public String id;
    public String content;
    public String time;
    public String byReviewId;
}
