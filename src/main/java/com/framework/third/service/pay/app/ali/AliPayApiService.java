/*
 * Provider contract for one payment call that takes an activity and an order string and returns
 * the outcome as a string map.
 */
package com.framework.third.service.pay.app.ali;

import android.app.Activity;

import com.framework.router.facade.template.IProvider;

import java.util.Map;

public interface AliPayApiService extends IProvider {

    /**
     * 支付宝支付
     */
    Map<String, String> payV2(final Activity activity, final String payinfo, boolean isShowPayLoading);
}
