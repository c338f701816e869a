package com.welvaza.mp.activities.act.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;

/**
 * Presenter contract for the activity list; the value passed is used as the status filter.
 */
public interface ActListIPresenter extends IBasePresenter {

    void loadActivities(String value);
}
