package com.welvaza.mp.social.module.topic.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;

/**
 * View of the topic detail screen. TopicDetailPresenter reports through the methods of the first
 * group; each hands on to a screen hook of the second group, which does nothing unless the screen
 * overrides it.
 */
public class TopicDetailView extends BaseViewWrapper {

    public TopicDetailView(@NonNull BaseView view) {
        super(view);
    }

    /**
     * The topic was loaded: the list is set up, then its replies are loaded.
     */
    public void showTopicDetail() {
        onListReady();
        onDetailLoaded();
    }

    public void showTopicAdvert() {
        onAdvertsReady();
    }

    /**
     * A reply was posted (or refused): the input closes and the replies are loaded again.
     */
    public void resetInput() {
        onDetailLoaded();
    }

    public void showContent() {
        onPageLoaded();
    }

    public void showEmpty() {
        onPageEmpty();
    }

    public void notifyDataChanged() {
        onDataChanged();
    }

    public void showRefreshComplete() {
        onRefreshComplete();
    }

    public void showLoadMoreComplete() {
        onLoadMoreComplete();
    }

    public void onPageLoaded() {
    }

    public void onRefreshComplete() {
    }

    public void onLoadMoreComplete() {
    }

    public void onPageEmpty() {
    }

    public void onDetailLoaded() {
    }

    public void onAdvertsReady() {
    }

    public void onListReady() {
    }

    public void onDataChanged() {
    }
}
