/*
 * Presenter whose only behavior here is supplying a new SharePresenter as its model. The protected
 * constructor passes a null view, so no view is bound at construction.
 */
package com.welvaza.mp.services.propertystar.persenter;

import app.share.SharePresenter;

import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;
import com.welvaza.mp.services.propertystar.contract.PropertystarIPresenter;

public class PropertystarPresenterImp extends BasePresenter<SharePresenter, BaseViewWrapper> implements PropertystarIPresenter {

    @Override
    protected SharePresenter createModel() {
        return new SharePresenter();
    }

    protected PropertystarPresenterImp() {
        super(null);
    }
}
