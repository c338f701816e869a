package com.welvaza.mp.business.businesscircle.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;

/**
 * Screen side of the seller detail; the screen overrides refresh.
 */
public class SellerDetailViewImpl extends SellerDetailView {

    public SellerDetailViewImpl(@NonNull BaseView baseView) {
        super(baseView);
    }
}
