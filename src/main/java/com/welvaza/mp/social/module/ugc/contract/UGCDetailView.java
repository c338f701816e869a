package com.welvaza.mp.social.module.ugc.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;

/**
 * View of a post's detail page. UGCDetailPresenter reports through the methods of the first group;
 * each hands on to a screen hook of the second group, which does nothing unless the screen
 * overrides it.
 */
public class UGCDetailView extends BaseViewWrapper {

    public UGCDetailView(@NonNull BaseView view) {
        super(view);
    }

    public void finishPage() {
        onCloseRequested();
    }

    public void onContentDeleted() {
        onDeleteSuccess();
    }

    /**
     * Comment page 1 arrived.
     */
    public void onRefreshFinished() {
        onLoadMoreFinished();
    }

    public void refreshComments() {
        onCommentsChanged();
    }

    public void showCommentList() {
        hideEmptyView();
    }

    public void showEmptyComments() {
        showEmptyView();
    }

    public void showIdleDetail() {
        onIdleLoaded();
    }

    public void showPgcShareDetail() {
        onPgcShareLoaded();
    }

    public void showQuizDetail() {
        onTopicLoaded();
    }

    public void updatePraise(int isPraise, int praiseCount) {
        onPraiseChanged(isPraise, praiseCount);
    }

    public void showToast(String message) {
        showToast5(message);
    }

    public void showToastRes(int msgRes) {
        showMessageRes(msgRes);
    }

    public void onLoadMoreFinished() {
    }

    public void onNoMoreData() {
    }

    public void showEmptyView() {
    }

    public void hideEmptyView() {
    }

    public void onCloseRequested() {
    }

    public void onDeleteSuccess() {
    }

    /**
     * The idle item's status was changed.
     */
    public void onStatusChanged() {
    }

    public void onCommentSent() {
    }

    public void onCommentsChanged() {
    }

    public void onIdleLoaded() {
    }

    public void onPraiseChanged(int isPraise, int praiseCount) {
    }

    public void onPgcShareLoaded() {
    }

    public void onTopicLoaded() {
    }
}
