/*
 * Provider contract for a payment flow: sendICBCPay starts it, setPayCallBack hands a returned
 * Intent back in, and destroy ends it. Both calls take the nested callback, which receives either
 * a string or an ICBCPayResultData.
 */
package com.framework.third.service.pay.app.icbc;

import android.app.Activity;
import android.content.Intent;

import com.framework.router.facade.template.IProvider;

public interface ICBCPayApiService extends IProvider {

    void sendICBCPay(Activity activity, String orderNo, String payInfo, ICBCPayResultCallBack payResultCallBack);

    void setPayCallBack(Intent data, ICBCPayResultCallBack payResultCallBack);

    void destroy();

    interface ICBCPayResultCallBack {

        void onResp(String tn);

        void icbcPayResult(ICBCPayResultData resultData);
    }

}
