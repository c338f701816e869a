/*
 * Supplies a presenter that is built with a null view, creates a plain BaseApiRequest as its
 * model, and adds no other methods of its own.
 */
package com.welvaza.mp.activities.welratia.presenter;

import app.request.api.BaseApiRequest;

import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;
import com.welvaza.mp.activities.welratia.contract.WelraTiaDetailTempIPresenter;
public class WelraTiaDetailTempPresenter extends BasePresenter<BaseApiRequest, BaseViewWrapper> implements WelraTiaDetailTempIPresenter {

    protected WelraTiaDetailTempPresenter() {
        super(null);
    }

    @Override
    protected BaseApiRequest createModel() {
        return new BaseApiRequest();
    }
}
