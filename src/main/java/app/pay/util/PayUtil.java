/*
 * Starts a payment with the client matching the pay method and channel codes, and sets up or tears
 * down those clients. pay2 (and payHs, which reorders its arguments) chooses WeChat, the QMF
 * service, the ICBC service, or a cloud-account activity. Services are looked up through
 * ARouterHelper route paths, and most lookups check the type before use. QMF results come back
 * through a listener that qmfPay registers before sending, and are posted on the default EventBus
 * as a UnionPayResult.
 */
package app.pay.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.core.crash.Logger;
import app.router.ARouterHelper;
import app.result.UnionPayResult;

import com.framework.third.service.pay.app.icbc.ICBCPayApiService;
import com.framework.third.service.pay.app.qmf.QmfPayApiService;
import com.framework.third.service.tencent.wx.bean.WXPayRespInfo;
import com.framework.third.service.tencent.wx.pay.WXPayApiService;
import com.welvaza.baselib.config.AppConfig;
import com.welvaza.baselib.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付工具类
 */
public final class PayUtil {
    /**
     * WeChat is chosen when payMethod contains "WXORI", or when payMethod is empty and channelCode
     * is "WEIXIN". For example, payMethod "" with channel "WEIXIN" pays by WeChat, while payMethod
     * null with any other channel does nothing. Because the tests run in order, a payMethod
     * containing both "WXORI" and "UMSPAY_QMF" goes to WeChat.
     */
    public static void pay2(Activity activity, String extTrade, String channelCode, String payMethod, ICBCPayApiService.ICBCPayResultCallBack icbcPayResult) {
        try {
            if ((!TextUtils.isEmpty(payMethod) && payMethod.contains("WXORI"))
                    || (TextUtils.isEmpty(payMethod) && "WEIXIN".equals(channelCode))) {
                JSONObject jsonObject = new JSONObject(extTrade);
                WXPayRespInfo wxPayRespInfo = new WXPayRespInfo();
                wxPayRespInfo.appId = jsonObject.optString("appid");
                wxPayRespInfo.nonceStr = jsonObject.optString("noncestr");
                wxPayRespInfo.packageValue = jsonObject.optString("package");
                wxPayRespInfo.partnerId = jsonObject.optString("partnerid");
                wxPayRespInfo.prepayId = jsonObject.optString("prepayid");
                wxPayRespInfo.sign = jsonObject.optString("sign");
                wxPayRespInfo.timeStamp = jsonObject.optString("timestamp");
                wxPay(wxPayRespInfo);
            } else if (!TextUtils.isEmpty(payMethod)) {
                // These tests use contains, but "BOHAI" must match the whole payMethod. A
                // payMethod matching none of them starts no payment.
                if (payMethod.contains("UMSPAY_QMF")) {//银联前置：全民付
                    qmfPay(extTrade, channelCode);
                } else if (payMethod.contains("ICBCPAY_APP")) {//工行支付
                    icbcPay(activity, channelCode, extTrade, icbcPayResult);
                } else if ("BOHAI".equals(payMethod)) {//云账户支付
                    startCloudAccountsPay(activity, extTrade);
                }
            }

        } catch (JSONException e) {
            // Only the WeChat branch parses extTrade, so this catch covers malformed WeChat trade
            // JSON, which starts no payment.
            e.printStackTrace();
        }
    }

    /**
     * The H5 pages' pay call (WebH5Activity): payInfo, payCode and payChannel as the page sends them. payCode is the pay
     * method code and payChannel the channel code, so this is pay2 with those two in pay2's order.
     */
    public static void payHs(Activity activity, String extTrade, String payCode, String payChannel, ICBCPayApiService.ICBCPayResultCallBack icbcPayResult) {
        pay2(activity, extTrade, payChannel, payCode, icbcPayResult);
    }

    public static void openWebView(Activity activity, String url) {
        // The page address is passed under the "params_url" extra to whatever activity handles
        // this action.
        Intent intent = new Intent("com.ganglian.uhome.action.WEBVIEW_H5");
        intent.putExtra("params_url", url);
        activity.startActivity(intent);
    }

    /**
     * 全民付销毁支付sdk
     */
    public static void destroyQmfPay() {
        // When the route yields no QmfPayApiService, nothing is destroyed and no error is
        // reported.
        Object obj = ARouterHelper.getInstance().build("/service/qmfpay/app/qmf").navigation();
        if (obj instanceof QmfPayApiService) {
            QmfPayApiService apiService = (QmfPayApiService) obj;
            apiService.destroy();
        }
    }

    /**
     * 工行支付
     * @param channelCode 渠道编码
     * @param extTrade 交易信息
     * @param icbcPayResult ICBCPayResultCallBack
     */
    public static void icbcPay(Activity activity, String channelCode, String extTrade, ICBCPayApiService.ICBCPayResultCallBack icbcPayResult) {
        ICBCPayApiService iCBCPayServiceApi = (ICBCPayApiService) ARouterHelper.getInstance().build("/service/icbcpay/app/icbc").navigation();
        // When the route yields null, the call is skipped silently and the callback is never
        // invoked.
        if (iCBCPayServiceApi != null) {
            iCBCPayServiceApi.sendICBCPay(activity, channelCode, extTrade, icbcPayResult);
        }
    }

    public static JSONObject parseJsonObject(String param) {
        JSONObject str = null;
        try {
            // Any exception while parsing, including malformed text, makes this return null, so
            // callers must check for null.
            str = new JSONObject(param);
        } catch (Exception e) {
        }
        return str;
    }

    public static void wxPay(WXPayRespInfo info) {
        // A null info shows a failure toast. A non-null info with no WXPayApiService behind the
        // route does nothing.
        if (info != null) {
            Object obj = ARouterHelper.getInstance().build("/third_service/wx/tencent/pay").navigation();
            if (obj instanceof WXPayApiService) {
                WXPayApiService apiService = (WXPayApiService) obj;
                apiService.pay(info);
            }
        } else {
            ToastUtil.showToast("支付失败");
        }
    }

    public static void setQmfPayListener(QmfPayApiService.QMFPayResult result) {
        Object obj = ARouterHelper.getInstance().build("/service/qmfpay/app/qmf").navigation();
        if (obj instanceof QmfPayApiService) {
            QmfPayApiService apiService = (QmfPayApiService) obj;
            // A null listener is ignored, so any listener registered earlier stays in place.
            if (result != null) {
                apiService.initQMFListener(result);
            }
        }
    }

    public static void destroyIcbcPay() {
        Object obj = ARouterHelper.getInstance().build("/service/icbcpay/app/icbc").navigation();
        if (obj instanceof ICBCPayApiService) {
            ICBCPayApiService apiService = (ICBCPayApiService) obj;
            apiService.destroy();
        }
    }

    /**
     * 全民付支付
     * @param extTrade 交易信息
     */
    public static void qmfPay(String extTrade, String cardCode) {
        // The listener is registered before sendQMFPay so that the result of this payment reaches
        // it. pay2 passes its channelCode in as cardCode.
        setQmfPayListener(new QmfPayApiService.QMFPayResult() {
            @Override
            public void onPayResult(String resultCode, String resultData) {
                Logger.log("PayUtil", "payResultCode:" + resultCode + ",resultInfo:" + resultData);
                UnionPayResult.PayDetail detail = new UnionPayResult.PayDetail();
                // The QMF result code is put in orderId and the result data in amount, so EventBus
                // subscribers must read them from those fields.
                detail.orderId = resultCode;
                detail.amount = resultData;
                EventBus.getDefault().post(new UnionPayResult(detail));
            }
        });
        Object obj = ARouterHelper.getInstance().build("/service/qmfpay/app/qmf").navigation();
        if (obj instanceof QmfPayApiService) {
            QmfPayApiService apiService = (QmfPayApiService) obj;
            apiService.sendQMFPay(extTrade, cardCode);
        }
    }


    /**
     * 云账户支付
     */
    public static void startCloudAccountsPay(Activity activity, String payUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("payInfo", payUrl);
        // The pay info and the app's base URL travel to the handling activity as extras in the
        // bundle.
        bundle.putString("base_url", AppConfig.baseUrl);
        try {
            Intent intent = new Intent("HADY_CLOUD_ACCOUNTS_PAY");
            intent.putExtras(bundle);
            // The outcome returns to the activity's onActivityResult with request code 222. Any
            // exception here, such as no activity handling the action, is swallowed, and no
            // payment starts.
            activity.startActivityForResult(intent, 222);
        } catch (Exception e) {
        }
    }
}
