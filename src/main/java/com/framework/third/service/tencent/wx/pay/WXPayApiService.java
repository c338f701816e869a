/*
 * Declares a provider contract for payment: setup, then pay either with seven separate order
 * fields or with a single WXPayRespInfo object, plus a readiness check, registration of a result
 * callback tied to an Intent, and teardown.
 */
package com.framework.third.service.tencent.wx.pay;

import android.content.Intent;

import com.framework.router.facade.template.IProvider;
import com.framework.third.service.tencent.wx.bean.WXPayRespInfo;

public interface WXPayApiService extends IProvider {

    /** 初始化 */
    void initWXPay();

    /** 支付 */
    void pay(String appId, String partnerId, String prepayId, String nonceStr, String timeStamp, String sign, String packageValue);

    /** 支付 */
    void pay(WXPayRespInfo payRespInfo);

    /** 是否满足支付的条件 */
    boolean isMeetConditionsForPay();

    /** 微信支付结果回调设置 */
    void setWXPayCallBack(Intent intent, WXPayCallBack callBack);

    /** 销毁 */
    void destroy();

}
