/*
 * Holds one page of comments: its paging totals, a comment count and a list of ParentComment.
 */
package com.welvaza.mp.social.base.model;

import com.welvaza.mp.social.module.ugc.model.ParentComment;

import java.util.List;

public class CommentInfo {
    public int totalSize;
    public int totalPage;
    public int pageSize;
    public int pageNo;
    public int commentCount;
    public List<ParentComment> commentList;
}
