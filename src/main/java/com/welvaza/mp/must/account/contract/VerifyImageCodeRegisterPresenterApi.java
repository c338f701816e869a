/*
 * Presenter contract that declares no methods beyond those of IBasePresenter.
 */
package com.welvaza.mp.must.account.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;

public interface VerifyImageCodeRegisterPresenterApi extends IBasePresenter {

}
