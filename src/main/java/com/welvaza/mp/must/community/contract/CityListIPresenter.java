/*
 * City-list presenter contract that declares nothing beyond IBasePresenter.
 */
package com.welvaza.mp.must.community.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;

public interface CityListIPresenter extends IBasePresenter {

}
