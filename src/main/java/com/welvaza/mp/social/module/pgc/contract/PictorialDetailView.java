package com.welvaza.mp.social.module.pgc.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;

/**
 * View of the pictorial detail screen. PictorialDetailPresenter reports through the methods of
 * the first group; each hands on to a screen hook of the second group, which does nothing unless
 * the screen overrides it.
 */
public class PictorialDetailView extends BaseViewWrapper {

    public PictorialDetailView(@NonNull BaseView view) {
        super(view);
    }

    public void onDetailLoaded() {
        onDataLoaded();
    }

    public void onDetailEmpty() {
        onEmpty();
    }

    public void onDetailFailed() {
        onEmpty();
    }

    public void refreshPraiseList() {
        onPraiseReady();
    }

    public void refreshCollectState() {
        onCollectStateChanged();
    }

    /**
     * Hot comments changed.
     */
    public void refreshParentComments() {
        onHotCommentsReady();
    }

    /**
     * The comment list changed.
     */
    public void refreshPagedComments() {
        onCommentListReady();
    }

    /**
     * The comment cards changed.
     */
    public void refreshAllComments() {
        onHideRefreshViews();
    }

    public void onCommentListFailed() {
        onHideRefreshViews();
    }

    /**
     * The last card was deleted: the next page is loaded.
     */
    public void onLastCommentRemoved() {
        onLoadMore();
    }

    public void refreshRecommendList() {
        onMoreViewReady();
    }

    public void onRecommendListFailed() {
        onNoComments();
    }

    /**
     * The report reasons arrived: the report dialog opens.
     */
    public void onReportReasonsLoaded() {
        onReplyDialogReady();
    }

    /**
     * A comment was posted (or refused): the input is reset.
     */
    public void onCommentSubmitted() {
        onLoadFinished();
    }

    public void showCountDown(long millis) {
        onBrowseTimeChanged(millis);
    }

    public void onCountDownFinish() {
        onHideBrowseTime();
    }

    public void showToast(String message) {
        showToast5(message);
    }

    public void onBrowseTimeChanged(long millis) {
    }

    public void onLoadFinished() {
    }

    public void onHideBrowseTime() {
    }

    public void onLoadingStarted() {
    }

    public void onNoComments() {
    }

    public void onHideRefreshViews() {
    }

    public void onLoadMore() {
    }

    public void onCommentListReady() {
    }

    public void onHotCommentsReady() {
    }

    public void onDataLoaded() {
    }

    public void onEmpty() {
    }

    public void onPraiseReady() {
    }

    public void onCollectStateChanged() {
    }

    public void onMoreViewReady() {
    }

    public void onReplyDialogReady() {
    }

    public void onReportSuccess() {
    }
}
