/*
 * Declares no operations of its own beyond IBasePresenter.
 */
package com.welvaza.mp.services.services.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;

public interface MultiServicesPresenter extends IBasePresenter {

}
