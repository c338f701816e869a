/*
 * View wrapper for the share-app entry screen; ShareAppPresenter passes it the parsed
 * ShareEntryInfo and a load-success flag, and both hooks have empty bodies here.
 */
package com.welvaza.mp.integral.shareapp.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;
import com.welvaza.mp.integral.shareapp.model.ShareEntryInfo;

public class ShareAppView extends BaseViewWrapper {


    public ShareAppView(@NonNull BaseView baseView) {
        super(baseView);
    }

    public void showShareInfo(ShareEntryInfo shareShareInfo) {

    }

    public void setLoadSuccess(boolean success) {

    }
}
