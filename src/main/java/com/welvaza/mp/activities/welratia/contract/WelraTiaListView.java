package com.welvaza.mp.activities.welratia.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;
import com.welvaza.mp.activities.welratia.model.ActListInfo;

/**
 * View of the estate activity list. WelraTiaListPresenter ends every load that brings no page
 * through onLoadFinished / showEmptyState, which hand on to the screen hook stopRefresh.
 */
public class WelraTiaListView extends BaseViewWrapper {

    public WelraTiaListView(@NonNull BaseView view) {
        super(view);
    }

    public void onLoadFinished() {
        stopRefresh();
    }

    public void showEmptyState() {
        stopRefresh();
    }

    public void showToast(String message) {
        showToast5(message);
    }

    public void showActivityList(ActListInfo obj) {
    }

    public void stopRefresh() {
    }
}
