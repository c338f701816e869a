package com.welvaza.mp.activities.welratia.contract;

import android.os.Bundle;

import com.welvaza.baselib.base.mvp.IBasePresenter;

/**
 * Presenter contract of the estate activity list.
 */
public interface WelraTiaListIPresenter extends IBasePresenter {

    /**
     * Whether the list pages on (recommended list only).
     */
    boolean hasMoreData();

    /**
     * Loads page pageNo; bundle carries the filters "is_recommend" and "is_mine".
     */
    void openActivityList(String pageNo, Bundle bundle);
}
