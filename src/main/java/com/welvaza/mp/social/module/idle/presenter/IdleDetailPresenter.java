/*
 * Minimal presenter that only binds IdleBasePresenter as its model. Its protected constructor
 * passes a null view to BasePresenter, so only subclasses or same-package code can create it.
 */
package com.welvaza.mp.social.module.idle.presenter;

import idle.market.presenter.IdleBasePresenter;

import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;
import com.welvaza.mp.social.module.idle.contract.IdleDetailPresenterApi;
public class IdleDetailPresenter extends BasePresenter<IdleBasePresenter, BaseViewWrapper> implements IdleDetailPresenterApi {


    @Override
    protected IdleBasePresenter createModel() {
        return new IdleBasePresenter();
    }

    protected IdleDetailPresenter() {
        super(null);
    }
}
