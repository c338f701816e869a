/*
 * Wraps a BaseView in BaseViewWrapper and adds a refresh method with nothing in it, so calling it
 * does nothing.
 */
package com.welvaza.mp.business.businesscircle.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;

public class BusinessCircleContractE extends BaseViewWrapper {

    public BusinessCircleContractE(@NonNull BaseView baseView) {
        super(baseView);
    }

    public void refresh() {
    }
}
