/*
 * Display operations a presenter can ask of a screen: loading state, progress, messages and status
 * updates, plus the host Activity from ActivityProvider.
 */
package com.welvaza.baselib.base.mvp;

public interface BaseView extends ActivityProvider {


    void showLoading();

    void setProgress(int currentTimes, int totalTimes);

    void showCodeMessage(int responseCode, String data);

    void showToast5(String message);

    void setStatus(boolean add, int count);

    void setStatusMessage(boolean bindSuccess, String message);

    void showMessageRes(int msgRes);

    void showMessage(String message);

    void hideLoading();
}
