package com.welvaza.mp.options.empmanager.presenter;

import app.elberel.presenter.ElbeRelPresenter;

import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.mp.options.empmanager.contract.EmpEditIPresenter;

/**
 * Presenter for editing an employee. Its model is a new ElbeRelPresenter built by createModel.
 */
public class EmpEditPresenterImp extends BasePresenter<ElbeRelPresenter,com.welvaza.baselib.base.mvp.BaseViewWrapper> implements EmpEditIPresenter{



    @Override
    protected ElbeRelPresenter createModel() {
        return new ElbeRelPresenter();
    }

    /**
     * Passes null to BasePresenter, so no view is bound at construction.
     */
    protected EmpEditPresenterImp() {
        super(null);
    }

}
