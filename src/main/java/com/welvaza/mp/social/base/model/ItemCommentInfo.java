/*
 * Pairs a piece of comment content with a UserInfo.
 */
package com.welvaza.mp.social.base.model;

import com.welvaza.baselib.bean.must.UserInfo;

public class ItemCommentInfo {
    public UserInfo user;
    public String content;
}
