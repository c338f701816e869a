/*
 * Presenter for choosing doors that builds a VisitorPresenter2 as its model. Its protected
 * constructor passes null to the base class in place of a view.
 */
package com.welvaza.mp.services.visitor.presenter;

import app.visitor.request.VisitorPresenter2;

import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;
import com.welvaza.mp.services.visitor.contract.ChooseDoorPresenterApi;

/**
 * 选择门禁 Presenter
 *
 */
public class ChooseDoorPresenter extends BasePresenter<VisitorPresenter2, BaseViewWrapper> implements ChooseDoorPresenterApi{


    @Override
    protected VisitorPresenter2 createModel() {
        return new VisitorPresenter2();
    }

    protected ChooseDoorPresenter() {
        super(null);
    }
}
