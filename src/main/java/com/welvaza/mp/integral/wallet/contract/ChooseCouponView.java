/*
 * Wraps a BaseView for the coupon-choosing screen. ChooseCouPonPresenter passes the loaded coupon
 * list to showCoupons, and an empty result reaches showEmptyView by way of onViewDestroy.
 */
package com.welvaza.mp.integral.wallet.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;
import com.welvaza.baselib.mp.assets.CouponInfo;

import java.util.ArrayList;

public class ChooseCouponView extends BaseViewWrapper {
    public ChooseCouponView(@NonNull BaseView view) {
        super(view);
    }

    public void showCoupons(ArrayList< CouponInfo> couponInfos) {
    };

    /** The presenter reports "nothing to show" through onViewDestroy. */
    @Override
    public void onViewDestroy() {
        showEmptyView();
    }

    public void showEmptyView() {
    }
}
