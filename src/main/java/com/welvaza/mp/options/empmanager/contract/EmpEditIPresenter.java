/*
 * Employee-edit presenter contract that declares nothing beyond IBasePresenter.
 */
package com.welvaza.mp.options.empmanager.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;

public interface EmpEditIPresenter extends IBasePresenter {
}
