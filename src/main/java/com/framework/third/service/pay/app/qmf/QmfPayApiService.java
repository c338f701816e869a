/*
 * Provider contract: set listeners, start a payment with a trade number and order info, then
 * destroy. The outcome arrives through onPayResult as a code string and an info string.
 */
package com.framework.third.service.pay.app.qmf;

import android.content.Intent;

import com.framework.router.facade.template.IProvider;

public interface QmfPayApiService extends IProvider {

    void initWXListener(Intent intent);

    void initQMFListener(QMFPayResult qmfpayResult);

    void sendQMFPay(String out_trade_no, String orderInfo);

    void destroy();

    interface QMFPayResult {
        void onPayResult(String resultCode, String resultInfo);
    }

}
