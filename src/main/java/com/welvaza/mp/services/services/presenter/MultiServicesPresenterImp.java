/*
 * Presenter whose only behavior here is supplying a new GuestPresenter as its model. The protected
 * constructor passes a null view, so no view is bound at construction.
 */
package com.welvaza.mp.services.services.presenter;

import app.guest.GuestPresenter;

import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;
import com.welvaza.mp.services.services.contract.MultiServicesPresenter;

public class MultiServicesPresenterImp extends BasePresenter<GuestPresenter, BaseViewWrapper> implements MultiServicesPresenter {
    @Override
    protected GuestPresenter createModel() {
        return new GuestPresenter();
    }

    protected MultiServicesPresenterImp() {
        super(null);
    }
}
