package com.welvaza.mp.business.businesscircle.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;

/**
 * View of the discount list as its presenter calls it; the calls do nothing here, the screen's callback overrides them.
 */
public class DiscountBusinessListView extends BusinessCircleContractA {

    public DiscountBusinessListView(@NonNull BaseView baseView) {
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
