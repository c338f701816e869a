package com.welvaza.mp.social.module.ugc.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;

/**
 * View of the recommended comment cards (UgcRecommendCommentsListPresenter). The presenter's calls
 * hand on to the screen hooks: list loaded -> onLoadData, cards shown -> onRefreshData, empty ->
 * onShowEmptyState, failed -> onShowEmptyState + onHideProgress, next page -> onShowLoading.
 */
public class UgcRecommendCommentsListView extends BasicContractView {

    public UgcRecommendCommentsListView(@NonNull BaseView base) {
        super(base);
    }

    public void refreshCommentList() {
        onLoadData();
    }

    public void showContentView() {
        onRefreshData();
    }

    public void showEmptyView() {
        onShowEmptyState();
    }

    public void showErrorView() {
        onShowEmptyState();
        onHideProgress();
    }

    public void showLoadingMore() {
        onShowLoading();
    }

    public void onShowEmptyState() {
    }

    public void onHideProgress() {
    }

    public void onShowLoading() {
    }
}
