package com.welvaza.mp.social.module.ugc.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;

/**
 * View of the recommended theme pager (UgcRecommendThemePresenter). The presenter's calls hand
 * on to the screen hooks: content (the themes were just added) -> onUpdateAdapter, next page ->
 * onRefreshData, list changed -> onLoadData + onUpdateDate, empty or failed -> onShowEmptyState.
 * The adapter is set again before the pager is shown: ViewPager throws when its adapter's count
 * changed unannounced.
 */
public class UgcRecommendThemeView extends BasicContractView {

    public UgcRecommendThemeView(@NonNull BaseView base) {
        super(base);
    }

    public void showContentView() {
        onUpdateAdapter();
    }

    public void loadMoreThemes() {
        onRefreshData();
    }

    public void refreshThemeList() {
        onLoadData();
        onUpdateDate();
    }

    public void showEmptyView() {
        onShowEmptyState();
    }

    public void showErrorView() {
        onShowEmptyState();
    }

    public void showToast(String message) {
        showToast5(message);
    }

    public void showLoadingDialog(boolean cancelable, int msgRes) {
        setStatus(cancelable, msgRes);
    }

    public void onUpdateAdapter() {
    }

    public void onShowEmptyState() {
    }

    public void onUpdateDate() {
    }
}
