/*
 * Presenter for a city list whose model is a FamilyPresenter; it has no members of its own beyond
 * creating that model.
 */
package com.welvaza.mp.must.community.presenter;

import app.device.presenter.FamilyPresenter;

import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.mp.must.community.contract.CityListIPresenter;

public class CityListPresenter extends BasePresenter<FamilyPresenter, com.welvaza.baselib.base.mvp.BaseViewWrapper> implements CityListIPresenter {

    @Override
    protected FamilyPresenter createModel() {
        return new FamilyPresenter();
    }

    /**
     * Passes a null view, and being protected it is only created by subclasses or this package.
     */
    protected CityListPresenter() {
        super(null);
    }

}
