/*
 * Presenter contract for one topic's detail and its QuizDetailInfo entries. It loads the detail by
 * id and pages the entry list from the first page onward. It also refreshes, adds and removes
 * entries, and requests or posts replies for a quiz id. Getters expose the loaded detail and the
 * ids the screen needs.
 */
package com.welvaza.mp.social.module.topic.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;
import com.welvaza.baselib.bean.social.QuizDetailInfo;
import com.welvaza.mp.social.module.topic.model.TopicDetailInfo;

import java.util.ArrayList;

public interface TopicDetailPresenterApi extends IBasePresenter {
    void addQuiz(QuizDetailInfo reply);

    String getId();

    TopicDetailInfo getDetailInfo();

    void loadDetail(String id);

    ArrayList<QuizDetailInfo> getQuizList();

    void requestReply(String quizId);

    void removeQuiz(QuizDetailInfo quizItem);

    void loadQuizList(String quizId);

    void loadFirstPage();

    void loadNextPage();

    String getObjId();

    String getObjType();

    String getQuizTypeId();

    void refresh();

    void publishReply(String quizId, String content);
}
