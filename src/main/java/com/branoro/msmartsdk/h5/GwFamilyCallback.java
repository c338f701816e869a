/*
 * Second step of login. When the gateway list arrives, it requests each family's device list, then
 * records the account on the activity, saves the logged-in state, reports code 0, starts push
 * messaging and signals the activity's handler. On error it clears the login flag and reports the
 * error code and message.
 */
package com.branoro.msmartsdk.h5;

import app.cloud.GatewayClient;

import com.branoro.msmartsdk.b2blibs.common.ErrorInfo;
import com.branoro.msmartsdk.b2blibs.gateway.GWFamilyBean;
import com.branoro.msmartsdk.common.utils.LogUtils;

import java.util.List;

class GwFamilyCallback implements GatewayClient.GatewayListCallback {

    final LoginCallback login;

    GwFamilyCallback(LoginCallback loginCallback) {
        login = loginCallback;
    }

    @Override
    public void onGatewaysLoaded(List<GWFamilyBean> gwFamilyBeanList) {
        for (GWFamilyBean familyBean : gwFamilyBeanList) {
            LogUtils.log("gwFamilyBean " + familyBean.getFamily().getId());
            // These requests are sent and not awaited, so success is reported before any device
            // list comes back.
            GatewayClient.getInstance().getDeviceList(familyBean.getFamily().getId(), new EmptyDeviceListCallback(this));
        }
        login.activity.mAccount = login.account;
        login.activity.mPassword = login.password;
        login.activity.saveLoginState(true);
        login.activity.sendCallbackWithCode(login.commandId, 0);
        PushMessageManager.getInstance().start();
        login.activity.handler.sendEmptyMessage(1);
    }

    @Override
    public void onError3(ErrorInfo errorInfo) {
        login.activity.mLogin = false;
        login.activity.sendCallback(login.commandId, errorInfo.getErrorCode(), errorInfo.getMessage());
    }
}
