/*
 * Decorator that forwards each BaseView call to the wrapped view, so presenters can hold one typed
 * wrapper while screens supply the real implementation. Subclasses add screen-specific hooks. The
 * lifecycle hooks, showEmptyView and notifyDataChanged do nothing unless overridden.
 */
package com.welvaza.baselib.base.mvp;

import android.app.Activity;

import androidx.annotation.NonNull;

public abstract class BaseViewWrapper implements BaseView {

    @NonNull
    private BaseView view;

    public BaseViewWrapper(@NonNull BaseView view) {
        this.view = view;
    }

    public void onViewCreated() {

    }

    public void onViewResume() {

    }

    public void onViewPause() {

    }

    public void onViewDestroy() {

    }

    @Override
    public void showLoading() {
        view.showLoading();
    }

    /** Shows the loading dialog with the text of msgResId. */
    public void showLoading(boolean cancelable, int msgResId) {
        // Resolves msgResId against the host Activity and passes the text to the wrapped view's
        // showMessage. When getActivity returns null it falls back to showLoading, so the id is
        // never resolved without a context.
        Activity activity = getActivity();
        if (activity != null) {
            view.showMessage(activity.getString(msgResId));
        } else {
            view.showLoading();
        }
    }

    @Override
    public void showMessage(String message) {
        view.showMessage(message);
    }

    @Override
    public void hideLoading() {
        view.hideLoading();
    }

    @Override
    public Activity getActivity() {
        return view.getActivity();
    }

    @Override
    public void setStatus(boolean add, int count) {
        view.setStatus(add, count);
    }

    @Override
    public void showMessageRes(int msgRes) {
        view.showMessageRes(msgRes);
    }

    @Override
    public void setStatusMessage(boolean success, String message) {
        view.setStatusMessage(success, message);
    }

    @Override
    public void showToast5(String message) {
        view.showToast5(message);
    }

    @Override
    public void showCodeMessage(int responseCode, String data) {
        view.showCodeMessage(responseCode, data);
    }

    @Override
    public void setProgress(int currentTimes, int totalTimes) {
        view.setProgress(currentTimes, totalTimes);
    }

    /** 同 showToast5 */
    public void showToast(String message) {
        view.showToast5(message);
    }

    /** Screens that show an empty state override this; nothing by default. */
    public void showEmptyView() {
    }

    /** Screens whose list shows the presenter's data override this; nothing by default. */
    public void notifyDataChanged() {
    }
}
