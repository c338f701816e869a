/*
 * Marker presenter contract: it declares nothing beyond IBasePresenter.
 */
package com.welvaza.mp.business.store.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;

public interface StorePresenter extends IBasePresenter{
}
