/*
 * Holder for one child comment: two UserInfo records and its ChildCommentInfo content.
 */
package com.welvaza.mp.social.module.ugc.model;

import com.welvaza.baselib.bean.must.UserInfo;

/**
 * 子评论
 */

public class ChildComment {

    public UserInfo user;
    public UserInfo reviewUser;
    public ChildCommentInfo comment;
}
