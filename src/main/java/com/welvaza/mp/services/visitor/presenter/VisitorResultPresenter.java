/*
 * Presenter for the visitor result screen that builds a VisitorListPresenter as its model. Its
 * protected constructor passes null to the base class in place of a view.
 */
package com.welvaza.mp.services.visitor.presenter;

import app.visitor.request.VisitorListPresenter;

import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;
import com.welvaza.mp.services.visitor.contract.VisitorResultPresenterApi;

/**
 * 访客结果 Presenter
 *
 */
public class VisitorResultPresenter extends BasePresenter<VisitorListPresenter, BaseViewWrapper> implements VisitorResultPresenterApi{


    @Override
    protected VisitorListPresenter createModel() {
        return new VisitorListPresenter();
    }

    protected VisitorResultPresenter() {
        super(null);
    }
}
