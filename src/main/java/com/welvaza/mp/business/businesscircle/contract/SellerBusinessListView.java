package com.welvaza.mp.business.businesscircle.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;

/**
 * View of the seller list as its presenter calls it; the calls do nothing here, the screen's callback overrides them.
 */
public class SellerBusinessListView extends BusinessCircleContractD {

    public SellerBusinessListView(@NonNull BaseView baseView) {
        super(baseView);
    }

    public void finishRefresh() {
    }

    public void finishLoadMore() {
    }

    public void showContent() {
    }

    public void showEmpty() {
    }
}
