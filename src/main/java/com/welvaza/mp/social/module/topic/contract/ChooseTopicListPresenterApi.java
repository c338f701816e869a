/*
 * Presenter contract that exposes a list of TalkSquareItemInfo topics and loads them page by page,
 * either by a page number given as a string or as the next page.
 */
package com.welvaza.mp.social.module.topic.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;
import com.welvaza.mp.social.module.topic.model.TalkSquareItemInfo;

import java.util.ArrayList;

public interface ChooseTopicListPresenterApi
        extends IBasePresenter {
    ArrayList<TalkSquareItemInfo> getTopics();

    void loadPage(String pageNo);

    void loadNextPage();
}
