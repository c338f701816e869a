/*
 * View wrapper driven by WinningRecordPresenter: request done, load error and an empty reply
 * (arriving via onViewDestroy) reach the empty hooks onLoadFinished, onLoadFailed and onNoData,
 * which the screen overrides.
 */
package com.welvaza.mp.activities.record.welratia.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;
import com.welvaza.baselib.mp.account.model.WinningRecordInfo;

import java.util.ArrayList;

public class WinningRecordView extends BaseViewWrapper {

    public WinningRecordView(@NonNull BaseView view) {
        super(view);
    }


    public void showRequestDone() {
        onLoadFinished();
    }

    /**
     * Gets each loaded page; its body is empty, so rows show only if a subclass overrides it.
     */
    public void showRecords(ArrayList<WinningRecordInfo> list) {

    }

    public void showLoadError() {
        onLoadFailed();
    }

    /**
     * WinningRecordPresenter reports an empty reply through this hook.
     */
    @Override
    public void onViewDestroy() {
        onNoData();
    }

    // Screen hooks, empty unless the screen overrides them.

    public void onLoadFinished() {
    }

    public void onLoadFailed() {
    }

    public void onNoData() {
    }
}
