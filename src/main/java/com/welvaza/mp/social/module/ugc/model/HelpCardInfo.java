/*
 * Serializable help card data; AddQuizViewPresenter.publishQuiz fills every field except quizId,
 * which setQuizId fills later.
 */
package com.welvaza.mp.social.module.ugc.model;

import java.io.Serializable;

/**
 * 求助卡片信息
 */

public class HelpCardInfo implements Serializable {

    public String quizId;
    public String imgUrl;
    public String labelName;
    public String content;
    public String contactName;
    public String contact;
}
