/*
 * Loads coupons through an IntegralAssetsPresenter model made by createModel and routes the
 * outcome to ChooseCouponView. A result list goes to showCoupons, and failures and errors show
 * their message as a toast. An empty result calls onViewDestroy, which that view turns into its
 * empty state.
 */
package com.welvaza.mp.integral.wallet.presenter;

import app.integral.presenter.IntegralAssetsPresenter;

import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.baselib.mp.assets.CouponInfo;
import com.welvaza.mp.integral.wallet.contract.ChooseCouponIPrenster;
import com.welvaza.mp.integral.wallet.contract.ChooseCouponView;

import java.util.ArrayList;
import java.util.Map;

public class ChooseCouPonPresenter extends BasePresenter<IntegralAssetsPresenter, ChooseCouponView>
        implements ChooseCouponIPrenster{
    public ChooseCouPonPresenter(ChooseCouponView baseView) {
        super(baseView);
    }


    @Override
    public void loadCoupons(Map<String, String> parms) {
        // The caller's parameter map is forwarded unchanged; this presenter adds no keys.
        this.model.loadAssets(parms, new TypedResponseCallback() {
            @Override
            public void onDataLoaded(Object data) {
                // The payload is cast to a coupon list, so the model must deliver an ArrayList for
                // this callback.
                ArrayList<CouponInfo> mCouponInfos = (ArrayList<CouponInfo>) data;
                view.showCoupons(mCouponInfos);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                view.showToast5(errorMsg);
            }

            @Override
            public void onError(int resultCode, String errorMsg) {
                view.showToast5(errorMsg);
            }

            @Override
            public void onEmpty(String desc) {
                view.onViewDestroy();
            }
        });
    }

    @Override
    protected IntegralAssetsPresenter createModel() {
        return new IntegralAssetsPresenter();
    }
}
