/*
 * First step of login. On success it asks the gateway client for the gateway list and passes
 * itself to GwFamilyCallback, so the account, password and command id reach the final success
 * step. On failure it forwards the SDK error to the activity for the same command id.
 */
package com.branoro.msmartsdk.h5;

import android.util.Log;

import app.cloud.GatewayClient;

import com.branoro.msmartsdk.openapi.common.MSmartCallback;
import com.branoro.msmartsdk.openapi.common.MSmartErrorMessage;

class LoginCallback implements MSmartCallback {

    final int commandId;
    final H5Activity activity;
    final String password;
    final String account;

    LoginCallback(H5Activity activity, String account, String password, int commandId) {
        this.activity = activity;
        this.account = account;
        this.password = password;
        this.commandId = commandId;
    }

    @Override
    public void onComplete() {
        Log.i(this.activity.logTag, "login onComplete");
        GatewayClient.getInstance().loadGatewayList(new GwFamilyCallback(this));
    }

    @Override
    public void onError(MSmartErrorMessage mSmartErrorMessage) {
        Log.i(this.activity.logTag, "login onError:" + mSmartErrorMessage);
        this.activity.sendErrorCallback(commandId, mSmartErrorMessage);
    }
}
