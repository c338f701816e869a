package com.welvaza.mp.social.module.ugc.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;

/**
 * View of the help type picker (HelpTypePresent). Ask-for-help types -> onLoadData, provide-help
 * types -> onRefreshData, content -> hideEmptyView.
 */
public class HelpTypeView extends SimpleContractView {

    public HelpTypeView(@NonNull BaseView base) {
        super(base);
    }

    public void showAskForHelpTypes() {
        onLoadData();
    }

    public void showProvideHelpTypes() {
        onRefreshData();
    }

    public void showContentView() {
        hideEmptyView();
    }

    public void showToast(String message) {
        showToast5(message);
    }

    public void showEmptyView() {
    }

    public void hideEmptyView() {
    }
}
