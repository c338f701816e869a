/*
 * Runs WeChat login by sending an OAuth SendAuth request and relaying the SDK's answer to a
 * registered callback. mApi is built on demand from the manifest app id by whichever method first
 * needs it, and destroy clears both fields so the next call starts fresh. loginWeChat checks that
 * WeChat is installed before it sends anything. WeChat's returned intent must then go through
 * setWXLoginCallBack, which lets onResp turn the SDK response into a BaseRespInfo for the
 * callback.
 */
package com.framework.third.wx.login;

import android.content.Context;
import android.content.Intent;

import com.framework.initializer.AppInitializer;
import com.framework.lib.util.MetaDataUtils;
import com.framework.lib.util.ToastUtil;
import com.framework.router.facade.annotation.Route;
import com.framework.third.service.tencent.wx.bean.BaseRespInfo;
import com.framework.third.service.tencent.wx.login.WXLoginApiService;
import com.framework.third.service.tencent.wx.login.WXLoginCallBack;
import com.framework.third.wx.share.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * <pre>
 *     desc  : 微信登录实现
 * </pre>
 *
 */
@Route(path = "/third_service/wx/tencent/login")
public class WXLoginImpl implements WXLoginApiService, IWXAPIEventHandler {

    private WXLoginCallBack mLoginCallBack;
    /**
     * Null until initWXLogin runs or a method creates it on demand, and null again after destroy.
     */
    private IWXAPI mApi;

    @Override
    public void init(Context context) {

    }

    @Override
    public void initWXLogin() {
        // The app id comes from the manifest meta-data key WX_APPID_NAME, and the same value both
        // creates the handle and registers the app.
        String wx_appid = MetaDataUtils.getMetaDataValue("WX_APPID_NAME");
        mApi = WXAPIFactory.createWXAPI(AppInitializer.getContext(), wx_appid);
        mApi.registerApp(wx_appid);
    }

    @Override
    public void destroy() {
        mLoginCallBack = null;
        mApi = null;
    }

    @Override
    public boolean isMeetConditionsForLogin() {
        // Creating the handle here lets this be called without calling initWXLogin first.
        if (mApi == null) initWXLogin();

        if (!mApi.isWXAppInstalled()) {
            // When WeChat is missing, the user gets a toast and false is returned, so loginWeChat
            // sends no request.
            ToastUtil.show(AppInitializer.getContext(), R.string.wx_login_not_installed);
            return false;
        }
        return true;
    }

    @Override
    public boolean loginWeChat(String scope, String state) {
        if (!isMeetConditionsForLogin()) return false;

        SendAuth.Req req = new SendAuth.Req();
        req.scope = scope;
        req.state = state;
        // This is only the result of sending the request; the login result itself arrives later
        // through onResp.
        return mApi.sendReq(req);
    }

    //=========================具体实现方法重载=========================

    @Override
    public void setWXLoginCallBack(Intent intent, WXLoginCallBack callback) {
        mLoginCallBack = callback;
        // The callback is stored before handleIntent so that onResp, which the SDK dispatches to
        // this handler, can find it.
        if (mApi == null) initWXLogin();
        mApi.handleIntent(intent, this);
    }

    //=========================微信回调监听实现=========================

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (mLoginCallBack != null) {
            BaseRespInfo info = new BaseRespInfo();
            info.resultCode = baseResp.errCode;
            info.errStr = baseResp.errStr;
            info.constantsType = baseResp.getType();

            // Only auth responses carry state and code, so other response types leave those two
            // fields unset.
            if (baseResp instanceof SendAuth.Resp) {
                info.state = ((SendAuth.Resp) baseResp).state;
                info.stateCode = ((SendAuth.Resp) baseResp).code;
            }
            mLoginCallBack.onWXLoginBaseResp(info);
        }
    }
}
