package com.welvaza.mp.activities.welratia.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;
import com.welvaza.baselib.bean.common.DateParts;
import com.welvaza.baselib.bean.social.QuizDetailInfo;
import com.welvaza.mp.activities.welratia.model.AnswerInfo;

import java.util.ArrayList;

/**
 * Presenter contract of the reply detail screen: the quiz, its answers (paged) and the praise toggles.
 */
public interface CommentDetailPresenterApi extends IBasePresenter {

    void replyTo(String quizId);

    void submitComment(String answContent);

    /**
     * Toggles the praise on the quiz.
     */
    void loadComments();

    /**
     * Toggles the praise on the selected answer.
     */
    void refreshComments();

    /**
     * Loads the quiz detail.
     */
    void loadMore();

    /**
     * Loads one page of answers.
     */
    void likeComment(String pageNo);

    void praiseQuiz();

    QuizDetailInfo getQuizDetail();

    /**
     * Paging info: year = current page, month = total pages.
     */
    DateParts getAuthor();

    ArrayList<AnswerInfo> getAnswers();

    /**
     * Last praise action on the quiz: 0 none, 1 praise, 2 cancel.
     */
    int getAnswerCount();

    void addAnswer(AnswerInfo answer);

    void submitReply(String objId, String objName, String nickName, String userId);
}
