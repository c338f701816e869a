/*
 * Holds one page of answer records together with the paging counts that describe it.
 */
package com.welvaza.mp.activities.welratia.model;

import java.util.List;

/**
 * @Description: 回答用户列表
 */

public class AnswerListInfo {

    public int totalPage;
    public int pageNo;
    public int pageSize;
    public List<AnswerInfo> answerInfoList;
}
