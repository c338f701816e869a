package com.welvaza.mp.social.module.pgc.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;

/**
 * View of a PGC channel page. ChannelDetailPresenter reports through the methods of the first
 * group; each hands on to a screen hook of the second group, which does nothing unless the screen
 * overrides it.
 */
public class ChannelDetailView extends BaseViewWrapper {

    public ChannelDetailView(@NonNull BaseView view) {
        super(view);
    }

    /**
     * The channel shows adverts.
     */
    public void onStart() {
        onLoadAdvert();
    }

    /**
     * The channel header arrived.
     */
    public void onFinish() {
        onChannelDetailLoaded();
    }

    /**
     * Page 1 came back.
     */
    public void onFirstPage() {
        onRefreshComplete();
    }

    /**
     * A later page came back (or there is none).
     */
    public void onLoadMore() {
        onLoadMoreComplete();
    }

    /**
     * The recommendation list changed.
     */
    public void onRefresh() {
        onRecommendListLoaded();
    }

    public void showContent() {
        hideEmptyView();
    }

    public void showEmpty() {
        showEmptyView();
    }

    public void hideEmptyView() {
    }

    public void onRefreshComplete() {
    }

    public void onLoadMoreComplete() {
    }

    public void showEmptyView() {
    }

    public void onLoadAdvert() {
    }

    public void onChannelDetailLoaded() {
    }

    public void onRecommendListLoaded() {
    }
}
