package com.welvaza.mp.business.businesscircle.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;

/**
 * Screen side of the seller list: the hooks of {@link DiscountBusinessListViewCallback}, which the fragment overrides.
 */
public class SellerBusinessListViewCallback extends SellerBusinessListView {

    public SellerBusinessListViewCallback(@NonNull BaseView baseView) {
        super(baseView);
    }
}
