/*
 * Presenter contract that declares nothing beyond what IBasePresenter already declares.
 */
package com.welvaza.mp.activities.welratia.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;

public interface WelraTiaDetailTempIPresenter extends IBasePresenter {
}
