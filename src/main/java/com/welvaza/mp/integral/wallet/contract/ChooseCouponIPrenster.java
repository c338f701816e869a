/*
 * Presenter contract that loads coupons with request parameters given as a string-to-string map.
 */
package com.welvaza.mp.integral.wallet.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;

import java.util.Map;

public interface ChooseCouponIPrenster extends IBasePresenter
{
    void loadCoupons(Map<String, String> params);
}
