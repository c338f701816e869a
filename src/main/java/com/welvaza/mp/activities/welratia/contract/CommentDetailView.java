package com.welvaza.mp.activities.welratia.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;

/**
 * View of the reply detail screen. CommentDetailPresenter reports through the methods of the
 * first group; each hands on to the screen hooks of the second group, which do nothing unless the
 * screen overrides them.
 */
public class CommentDetailView extends BaseViewWrapper {

    public CommentDetailView(@NonNull BaseView view) {
        super(view);
    }

    public void finishRefresh() {
        onRefreshFinished();
    }

    public void finishLoadMore() {
        onLoadMoreFinished();
    }

    /**
     * The comment was posted (or refused for sensitive words): the input is reset.
     */
    public void resetCommentInput() {
        onSubmitSuccess();
    }

    public void refreshAnswerList() {
        onAnswersChanged();
    }

    public void showQuizDetail() {
        onQuizDetailLoaded();
    }

    public void refreshQuizPraise() {
        onPraiseChanged();
    }

    public void showToast(String message) {
        showToast5(message);
    }

    public void showMessage(int msgRes) {
        showMessageRes(msgRes);
    }

    public void showLoadingDialog(boolean cancelable, int msgRes) {
        setStatus(cancelable, msgRes);
    }

    public void onRefreshFinished() {
    }

    public void onLoadMoreFinished() {
    }

    public void onSubmitSuccess() {
    }

    public void onAnswersChanged() {
    }

    public void onQuizDetailLoaded() {
    }

    public void onPraiseChanged() {
    }
}
