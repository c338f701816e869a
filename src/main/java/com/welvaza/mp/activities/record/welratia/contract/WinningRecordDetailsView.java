/*
 * View wrapper driven by WinningRecordDetailsPresenter; its showDetails receives the fetched
 * record but has an empty body, so nothing is drawn unless a subclass overrides it.
 */
package com.welvaza.mp.activities.record.welratia.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;
import com.welvaza.baselib.mp.account.model.WinningRecordDetailsInfo;

public class WinningRecordDetailsView extends BaseViewWrapper {

    public WinningRecordDetailsView(@NonNull BaseView view) {
        super(view);
    }

    public void showDetails(WinningRecordDetailsInfo detailInfo) {

    }
}
