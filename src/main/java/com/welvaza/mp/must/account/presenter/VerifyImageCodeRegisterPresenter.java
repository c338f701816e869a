/*
 * Presenter with no behaviour of its own: it creates a BlankPresenter as its model and hands a
 * null view to BasePresenter from its protected constructor.
 */
package com.welvaza.mp.must.account.presenter;

import app.account.presenter.BlankPresenter;

import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.mp.must.account.contract.VerifyImageCodeRegisterPresenterApi;

public class VerifyImageCodeRegisterPresenter extends BasePresenter<BlankPresenter, com.welvaza.baselib.base.mvp.BaseViewWrapper> implements
        VerifyImageCodeRegisterPresenterApi {

    @Override
    protected BlankPresenter createModel() {
        return new BlankPresenter();
    }

    protected VerifyImageCodeRegisterPresenter() {
        super(null);
    }

}
