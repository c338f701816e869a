package com.welvaza.mp.activities.act.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;
import com.welvaza.mp.activities.act.model.ActivityInfo;

/**
 * Presenter contract for the activity detail screen: loading, joining, quitting and refreshing one
 * activity by its service id.
 */
public interface ActDetailIPresenter extends IBasePresenter {

    void loadMembers(final int serviceId);

    void loadActivity(final int serviceId);

    void joinActivity(final String personNum);

    ActivityInfo getActivityInfo();

    void quitActivity();

    void refresh();

    void fetchActivity(int serviceId);
}
