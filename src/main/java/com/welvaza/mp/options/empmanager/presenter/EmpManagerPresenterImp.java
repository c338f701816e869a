package com.welvaza.mp.options.empmanager.presenter;

import app.elberel.presenter.ElbeRelListPresenter;

import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.mp.options.empmanager.contract.EmpManagerIPresenter;

/**
 * Presenter for the employee list. Its model is a new ElbeRelListPresenter built by
 * createModel.
 */
public class EmpManagerPresenterImp extends BasePresenter<ElbeRelListPresenter, com.welvaza.baselib.base.mvp.BaseViewWrapper> implements EmpManagerIPresenter {
    @Override
    protected ElbeRelListPresenter createModel() {
        return new ElbeRelListPresenter();
    }

    /**
     * Passes null to BasePresenter, so no view is bound at construction.
     */
    protected EmpManagerPresenterImp() {
        super(null);
    }
}
