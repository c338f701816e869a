package com.welvaza.mp.activities.welratia.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;

/**
 * View of the "my uploads" list. MineUploadPresenter calls showUploadList when a page has
 * arrived, which hands on to the screen hook onListLoaded.
 */
public class MineUploadView extends BaseViewWrapper {

    public MineUploadView(@NonNull BaseView view) {
        super(view);
    }

    public void showUploadList() {
        onListLoaded();
    }

    public void showToast(String message) {
        showToast5(message);
    }

    public void onListLoaded() {
    }

    public void showEmpty() {
    }
}
