package com.welvaza.mp.social.module.ugc.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;

/**
 * View of the report screen (UGCReportPresenter). Reasons loaded -> onLoadData, report sent ->
 * onRefreshData; a refused report is toasted.
 */
public class UGCReportView extends BasicContractView {

    public UGCReportView(@NonNull BaseView base) {
        super(base);
    }

    public void showReportReasons() {
        onLoadData();
    }

    public void onReportSuccess() {
        onRefreshData();
    }

    public void showReportFailed(String message) {
        showToast5(message);
    }

    public void showToast(String message) {
        showToast5(message);
    }
}
