package com.welvaza.mp.social.module.ugc.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;

/**
 * View of a user's home page. PersonalHomePagePresenter reports through the methods of the first
 * group; each hands on to a screen hook of the second group, which does nothing unless the screen
 * overrides it.
 */
public class PersonalHomePageView extends BaseViewWrapper {

    public PersonalHomePageView(@NonNull BaseView view) {
        super(view);
    }

    public void finishRefresh() {
        onLoadMoreComplete();
    }

    public void finishLoadMore() {
        onLoadMoreComplete();
    }

    public void showContentView() {
        hideEmptyView();
    }

    /**
     * The post list could not be loaded.
     */
    public void showErrorView() {
        showListLoadFailed();
    }

    /**
     * No network: the whole page shows the failure.
     */
    public void showNetworkError() {
        showPageLoadFailed();
    }

    /**
     * The user could not be loaded: the page closes.
     */
    public void showUserInfoError() {
        finishPage();
    }

    public void refreshUgcList() {
        refreshList();
    }

    /**
     * Another user's page.
     */
    public void showUserInfo() {
        showUserInfoReadOnly();
    }

    /**
     * The current user's own page.
     */
    public void showMyUserInfo() {
        showUserInfoEditable();
    }

    public void showToast(String message) {
        showToast5(message);
    }

    public void hideEmptyView() {
    }

    public void onLoadMoreComplete() {
    }

    public void onNoMoreData() {
    }

    public void showEmptyView() {
    }

    public void finishPage() {
    }

    public void showListLoadFailed() {
    }

    public void showPageLoadFailed() {
    }

    public void refreshList() {
    }

    public void showUserInfoReadOnly() {
    }

    public void showUserInfoEditable() {
    }
}
