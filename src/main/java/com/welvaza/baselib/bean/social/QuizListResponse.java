/*
 * One page of quizzes together with the total count and the page index.
 */
package com.welvaza.baselib.bean.social;

import java.util.List;

public class QuizListResponse {

    public int totalCount;

    public int pageIndex;

    public List<QuizDetailInfo> quizList;
}
