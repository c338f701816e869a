package com.welvaza.mp.activities.act.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;

/**
 * Presenter contract for loading the other-groups list; no refresh is declared.
 */
public interface OtherGroupIPresenter extends IBasePresenter {

    void loadOtherGroups();
}
