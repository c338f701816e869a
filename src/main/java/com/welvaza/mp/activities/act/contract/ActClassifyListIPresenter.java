package com.welvaza.mp.activities.act.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;

/**
 * Presenter contract for the classified activity list; it declares nothing beyond IBasePresenter.
 */
public interface ActClassifyListIPresenter extends IBasePresenter {


}
