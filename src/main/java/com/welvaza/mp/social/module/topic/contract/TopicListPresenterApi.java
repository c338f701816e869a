/*
 * Presenter contract that exposes the loaded topics and loads them by page number or as the next
 * page, and also offers a full reload.
 */
package com.welvaza.mp.social.module.topic.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;
import com.welvaza.mp.social.module.topic.model.TalkSquareItemInfo;

import java.util.ArrayList;

public interface TopicListPresenterApi
        extends IBasePresenter {
    ArrayList<TalkSquareItemInfo> getTopics();

    void loadPage(String pageNo);

    void loadNextPage();

    void reload();
}
