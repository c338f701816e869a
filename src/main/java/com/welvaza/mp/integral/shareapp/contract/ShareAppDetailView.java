/*
 * View wrapper for the share-record detail screen. ShareAppDetailPresenter calls showEmptyState
 * from preProcess, and on loaded data calls showPageInfo then showDetail with the same object. All
 * three hooks have empty bodies here.
 */
package com.welvaza.mp.integral.shareapp.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;
import com.welvaza.mp.integral.shareapp.model.ShareAppDetailInfo;

public class ShareAppDetailView extends BaseViewWrapper {


    public ShareAppDetailView(@NonNull BaseView baseView) {
        super(baseView);
    }

    public void showDetail(ShareAppDetailInfo shareAppDetailInfo) {

    }

    public void showPageInfo(ShareAppDetailInfo shareAppDetailInfo) {

    }

    public void showEmptyState() {

    }
}
