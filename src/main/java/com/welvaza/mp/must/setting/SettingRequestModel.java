/*
 * Network model whose four methods each send one UserApi request through AccountResponseHandler to
 * a DataResponseCallback. IMG_CODE takes no parameters, ADD_LOG_OFF and SEND_SMS take a JSON body,
 * and VOICE_SMS takes a string map.
 */
package com.welvaza.mp.must.setting;

import app.account.response.AccountResponseHandler;
import app.user.auth.UserApi;

import com.welvaza.baselib.base.mvp.DataResponseCallback;
import com.welvaza.baselib.base.mvp.RequestManager;
import com.welvaza.baselib.mp.account.model.VerifyCodeInfo;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Setting request model
 */

public class SettingRequestModel extends RequestManager {

    /**
     * This is the only method whose callback is typed, here to VerifyCodeInfo; the other three
     * take a raw DataResponseCallback.
     */
    public void getVerifyCode(DataResponseCallback<VerifyCodeInfo> callback) {
        processNetAction(AccountResponseHandler.getInstance(), UserApi.IMG_CODE, null, callback);
    }

    public void submitAccountInfo(JSONObject json, DataResponseCallback callback) {
        processNetAction(AccountResponseHandler.getInstance(), UserApi.ADD_LOG_OFF, json, callback);
    }

    public void submitVerification(JSONObject json, DataResponseCallback callback) {
        processNetAction(AccountResponseHandler.getInstance(), UserApi.SEND_SMS, json, callback);
    }

    public void sendVerifyCode(HashMap<String, String> map, DataResponseCallback callback) {
        processNetAction(AccountResponseHandler.getInstance(), UserApi.VOICE_SMS, map, callback);
    }
}
