/*
 * Dynamic-page presenter contract; it adds no methods to IBasePresenter.
 */
package com.welvaza.mp.must.home.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;

public interface BaseDynamicPagePresenter extends IBasePresenter {
}
