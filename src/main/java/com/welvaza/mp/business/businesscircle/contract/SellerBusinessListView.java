package com.welvaza.mp.business.businesscircle.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;

/**
 * View of the seller list as its presenter calls it: the same calls and screen hooks as the discount list's.
 */
public class SellerBusinessListView extends DiscountBusinessListViewCallback {

    public SellerBusinessListView(@NonNull BaseView baseView) {
        super(baseView);
    }
}
