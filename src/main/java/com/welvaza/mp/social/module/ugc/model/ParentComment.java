/*
 * Pairs a parent comment's UserInfo with its ParentCommentInfo content.
 */
package com.welvaza.mp.social.module.ugc.model;

import com.welvaza.baselib.bean.must.UserInfo;

/**
 * 父评论
 */

public class ParentComment {

    public UserInfo user;
    public ParentCommentInfo comment;
}
