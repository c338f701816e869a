/*
 * Presenter for the store screen that builds an AppPresenter as its model and, through its
 * protected constructor, hands the base presenter a null view wrapper.
 */
package com.welvaza.mp.business.store.presenter;

import app.presenter.AppPresenter;

import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;
import com.welvaza.mp.business.store.contract.StorePresenter;

public class StorePresenterImp extends BasePresenter<AppPresenter,BaseViewWrapper> implements StorePresenter {
    @Override
    protected AppPresenter createModel() {
        return new AppPresenter();
    }

    protected StorePresenterImp() {
        super(null);
    }
}
