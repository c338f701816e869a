/*
 * Plain fields: numeric id, feedback text, replies as a list of strings, status code as a string,
 * and date as a string.
 */
package com.welvaza.baselib.mp.suggest.model;

import java.util.List;

/**
 * 功能描述：意见反馈实体
 *
 */

public class SuggestInfo {

    public int id;

    public String content;

    /**
     * 审核后，回复内容
     */
    public List<String> replyContents;

    /**
     * type  显示状态[0审核中;1审核通过;2审核失败;3违规审核]
     */
    public String type;

    public String date;

}
