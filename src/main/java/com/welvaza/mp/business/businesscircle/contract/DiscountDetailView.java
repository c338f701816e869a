package com.welvaza.mp.business.businesscircle.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;

/**
 * View of the discount detail as its presenter calls it; the calls do nothing here, the screen's callback overrides them.
 */
public class DiscountDetailView extends BusinessCircleContractB {

    public DiscountDetailView(@NonNull BaseView baseView) {
        super(baseView);
    }
}
