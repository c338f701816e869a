package com.welvaza.mp.activities.act.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;

/**
 * Presenter contract for loading and refreshing the My Group list.
 */
public interface MyGroupIPresenter extends IBasePresenter {


    void loadMyGroups();

    void refreshGroups();
}
