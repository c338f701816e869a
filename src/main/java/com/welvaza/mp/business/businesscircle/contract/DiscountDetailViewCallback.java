package com.welvaza.mp.business.businesscircle.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;

/**
 * Screen side of the discount detail: refresh hands on to onDataChanged.
 */
public class DiscountDetailViewCallback extends DiscountDetailView {

    public DiscountDetailViewCallback(@NonNull BaseView baseView) {
        super(baseView);
    }

    @Override
    public void refresh() {
        onDataChanged();
    }

    /** The presenter holds new data: show it. */
    public void onDataChanged() {
    }
}
