/*
 * Adds no operations to those inherited from IBasePresenter.
 */
package com.welvaza.mp.social.module.idle.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;

public interface IdleDetailPresenterApi extends IBasePresenter {
}
