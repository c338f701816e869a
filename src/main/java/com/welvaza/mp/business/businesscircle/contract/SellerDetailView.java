package com.welvaza.mp.business.businesscircle.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;

/**
 * View of the seller detail as its presenter calls it; the calls do nothing here, the screen's callback overrides them.
 */
public class SellerDetailView extends BusinessCircleContractE {

    public SellerDetailView(@NonNull BaseView baseView) {
        super(baseView);
    }
}
