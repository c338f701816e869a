/*
 * Builds an ICBC payment request from a JSON string, sends it, and relays results to a callback
 * supplied by the caller. sendICBCPay picks a Base64 field by pay type, decodes it into a
 * parameter map, fills a UnionPayReq and passes it to a_2 or b_2. Results that arrive through
 * onResp or onErr are wrapped in ICBCPayResultData and delivered through onDealResult to the one
 * stored callback. setPayCallBack installs that callback and destroy clears it.
 */
package com.framework.third.payapp.icbc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.framework.router.facade.annotation.Route;
import com.framework.third.service.pay.app.icbc.ICBCPayApiService;
import com.framework.third.service.pay.app.icbc.ICBCPayResultData;
import com.icbc.paysdk.a_2;
import com.icbc.paysdk.b_2;
import com.icbc.paysdk.c_2;
import com.icbc.paysdk.model.PayResp;
import com.icbc.paysdk.model.ReqErr;
import com.icbc.paysdk.model.UnionPayReq;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

@Route(path = "/service/icbcpay/app/icbc")
public class ICBCAppPayImpl implements ICBCPayApiService, c_2 {

    private static final String ALIPAY = "ALIPAY";
    private static final String ICBCEPAY = "ICBCEPAY";
    private static final String TAG = "ICBCAppPayImpl";

    /**
     * Shared by setPayCallBack, onDealResult and destroy. While it is non-null, sendICBCPay does
     * not replace it, so the first callback stays registered until destroy.
     */
    private ICBCPayResultCallBack mIcbcPayResultCallBack;

    @Override
    public void init(Context context) {

    }

    @Override
    public void destroy() {
        mIcbcPayResultCallBack = null;
    }

    /**
     * Drops the result without notice when no callback is registered, for example after destroy.
     */
    public void onDealResult(ICBCPayResultData resultData) {
        if (mIcbcPayResultCallBack != null) {
            mIcbcPayResultCallBack.icbcPayResult(resultData);
        }
    }

    @Override
    public void onErr(ReqErr reqErr) {
        Log.i("paySDK", "onErr() ...... ");
        Log.i(TAG, "支付错误：" + reqErr.getErrorType());

        // Error results carry only the error type, in both type and tranMsg. tranCode and orderNo
        // are left unset.
        ICBCPayResultData resultData = new ICBCPayResultData();
        resultData.type = reqErr.getErrorType();
        resultData.tranMsg = "支付错误：" + reqErr.getErrorType();
        onDealResult(resultData);
    }

    @Override
    public void onResp(PayResp payResp) {
        Log.i("paySDK", "onResp() ...... ");
        String tranCode = payResp.getTranCode();
        String tranMsg = payResp.getTranMsg();
        String orderNo = payResp.getOrderNo();

        ICBCPayResultData resultData = new ICBCPayResultData();
        resultData.tranCode = tranCode;
        resultData.tranMsg = tranMsg;
        resultData.orderNo = orderNo;

        Log.i(TAG, "交易码：" + tranCode + "\n交易信息：" + tranMsg + "\n订单号：" + orderNo);
        onDealResult(resultData);
    }

    @Override
    public void sendICBCPay(Activity activity, String payType, String ok, final ICBCPayResultCallBack icbcPayResultCallBack) {

        try {

            // Registering also passes the activity's intent and this instance to b_2, so this
            // happens once per stored callback rather than on every request.
            if (mIcbcPayResultCallBack == null)
                setPayCallBack(activity.getIntent(), icbcPayResultCallBack);

            JSONObject jsonObject = new JSONObject(ok);

            String data;
            // Substring match: any payType containing ICBCEPAY reads androidstr, and every other
            // type reads busistr. An empty or missing field skips the whole request without
            // notice.
            if (payType.contains(ICBCEPAY)) {
                data = jsonObject.optString("androidstr");
            } else {
                data = jsonObject.optString("busistr");
            }
            String msgId = jsonObject.optString("msg_id");
            if (!TextUtils.isEmpty(data)) {
                Map<String, String> paramMap = new HashMap<>();
                // The payload is Base64-decoded, then split on '&' into key=value pairs, and each
                // key and value is URL-decoded on its own.
                data = new String(Base64.decode(data.getBytes(), Base64.DEFAULT));
                String[] paytypestr = data.split("&");

                if (paytypestr.length > 0) {
                    for (int i = 0; i < paytypestr.length; i++) {
                        // split only at the first '=' so values with '=' (e.g. base64 padding) stay whole
                        String[] textstr = paytypestr[i].split("=", 2);
                        // Pairs with no '=' are dropped. For example, decoded
                        // "app_id=10&sign=ab%3D&flag" yields app_id→"10" and sign→"ab=", with no
                        // entry for flag.
                        if (textstr.length > 1) {
                            paramMap.put(URLDecoder.decode(textstr[0]), URLDecoder.decode(textstr[1]));
                        }
                    }
                }

                UnionPayReq unionPayReq = new UnionPayReq();
                // Keys absent from the payload leave the matching request field null. msgId comes
                // from the outer JSON, not from the encoded payload.
                unionPayReq.setAppId(paramMap.get("app_id"));
                unionPayReq.setMsgId(msgId);//流水号
                unionPayReq.setFormat(paramMap.get("format"));
                unionPayReq.setCharset(paramMap.get("charset"));
                unionPayReq.setSignType(paramMap.get("sign_type"));
                unionPayReq.setSign(paramMap.get("sign"));
                unionPayReq.setTimestamp(paramMap.get("timestamp"));
                unionPayReq.setBizContent(paramMap.get("biz_content"));
                unionPayReq.setCa(paramMap.get("ca"));

                // ALIPAY must match exactly and gets a callback that forwards the raw response
                // string to the caller's onResp. ICBCEPAY variants go to b_2 with no per-call
                // callback. A payType that matches neither builds the request but never sends it.
                if (ALIPAY.equals(payType))
                    a_2.a().a(activity, unionPayReq, new a_2.d_2() {
                        @Override
                        public void onResp(final String response) {
                            if (icbcPayResultCallBack != null)
                                icbcPayResultCallBack.onResp(response);
                        }
                    });
                else if (payType.contains(ICBCEPAY))
                    b_2.a().a(activity, unionPayReq);
            }

        } catch (Exception e) {
            // Malformed JSON, bad Base64 or a null activity or payType end here with only a stack
            // trace, and the callback is not told.
            e.printStackTrace();
        }
    }

    @Override
    public void setPayCallBack(Intent intent, ICBCPayResultCallBack icbcPayResultCallBack) {
        mIcbcPayResultCallBack = icbcPayResultCallBack;
        b_2.a().a(intent, this);
    }
}
