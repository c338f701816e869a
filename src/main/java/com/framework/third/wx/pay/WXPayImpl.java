/*
 * Starts a WeChat payment from order fields supplied by the caller and relays the payment result
 * back. mApi is built on demand from the WX_APPID_NAME meta-data, and isMeetConditionsForPay
 * blocks every payment when WeChat is not installed. pay copies the order fields into a PayReq and
 * sends it without returning the outcome. setWXPayCallBack feeds WeChat's returned intent to the
 * SDK, which calls onResp, and onResp hands a BaseRespInfo to the stored callback. destroy drops
 * both the handle and the callback, and the next call recreates the handle.
 */
package com.framework.third.wx.pay;

import android.content.Context;
import android.content.Intent;

import com.framework.initializer.AppInitializer;
import com.framework.lib.util.MetaDataUtils;
import com.framework.lib.util.ToastUtil;
import com.framework.router.facade.annotation.Route;
import com.framework.third.service.tencent.wx.bean.BaseRespInfo;
import com.framework.third.service.tencent.wx.bean.WXPayRespInfo;
import com.framework.third.service.tencent.wx.pay.WXPayApiService;
import com.framework.third.service.tencent.wx.pay.WXPayCallBack;
import com.framework.third.wx.share.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * <pre>
 *     desc  : 微信支付实现
 * </pre>
 *
 */
@Route(path = "/third_service/wx/tencent/pay")
public class WXPayImpl implements WXPayApiService,IWXAPIEventHandler {

    private WXPayCallBack mWXPayCallBack;
    private IWXAPI mApi;

    @Override
    public void init(Context context) {

    }

    @Override
    public void initWXPay() {
        String wx_appid = MetaDataUtils.getMetaDataValue("WX_APPID_NAME");
        // This uses the three-argument factory with true as the last argument, while the login
        // service uses the two-argument form.
        mApi = WXAPIFactory.createWXAPI(AppInitializer.getContext(), wx_appid, true);
        mApi.registerApp(wx_appid);
    }

    @Override
    public void destroy() {
        mWXPayCallBack = null;
        mApi = null;
    }

    @Override
    public boolean isMeetConditionsForPay() {
        // Creating the handle on demand lets pay run without calling initWXPay first.
        if (mApi == null) initWXPay();

        if (!mApi.isWXAppInstalled()) {
            // A missing WeChat app shows a toast and returns false, which stops pay before it
            // builds a request.
            ToastUtil.show(AppInitializer.getContext(), R.string.wx_pay_uninstalled);
            return false;
        }
        return true;
    }

    @Override
    public void pay(WXPayRespInfo info) {
        // A null info is ignored with no toast and no callback.
        if (info != null)
            pay(info.appId, info.partnerId, info.prepayId, info.packageValue,
                    info.nonceStr, info.timeStamp, info.sign);
    }

    @Override
    public void pay(String appId, String partnerId, String prepayId, String packageValue, String nonceStr, String timeStamp, String sign) {
        // The method returns nothing when the check fails, so the toast is the only sign that no
        // payment started.
        if (!isMeetConditionsForPay()) return;

        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.packageValue = packageValue;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.sign = sign;
        // The sendReq result is dropped, so callers learn the outcome only through the callback
        // from onResp.
        mApi.sendReq(req);
    }

    //=========================具体实现方法重载=========================

    @Override
    public void setWXPayCallBack(Intent intent, WXPayCallBack callback) {
        mWXPayCallBack = callback;
        // The callback is assigned before handleIntent, so the response the SDK dispatches to
        // onResp reaches it.
        if (mApi == null) initWXPay();
        mApi.handleIntent(intent, this);
    }

    //=========================微信回调监听实现=========================

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (mWXPayCallBack != null) {
            BaseRespInfo info = new BaseRespInfo();
            // Only the error code and message are copied, and constantsType is not set here,
            // unlike in the login and share handlers.
            info.resultCode = baseResp.errCode;
            info.errStr = baseResp.errStr;
            mWXPayCallBack.onWXPayBaseResp(info);
        }
    }
}
