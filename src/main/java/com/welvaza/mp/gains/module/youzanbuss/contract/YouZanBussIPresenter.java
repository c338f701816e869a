/*
 * Presenter contract with a single call, loadData, beyond IBasePresenter.
 */
package com.welvaza.mp.gains.module.youzanbuss.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;

public interface YouZanBussIPresenter extends IBasePresenter{
    void loadData();
}
