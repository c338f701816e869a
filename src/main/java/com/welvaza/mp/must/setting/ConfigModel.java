/*
 * Network model with three methods, each sending one account request through
 * AccountResponseHandler to the caller's callback: IMG_CODE with no parameters, and CHANGE_TEL and
 * REGISTER_CODE with the caller's map as parameters.
 */
package com.welvaza.mp.must.setting;

import app.account.response.AccountResponseHandler;
import app.user.auth.UserApi;

import com.welvaza.baselib.base.mvp.RequestManager;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;

import java.util.HashMap;

/**
 * Config request model
 */

public class ConfigModel extends RequestManager {

    public void getConfig(TypedResponseCallback callback) {
        processNetAction(AccountResponseHandler.getInstance(), UserApi.IMG_CODE, null, callback);
    }

    /**
     * The map goes to processNetAction as given; this class adds no keys of its own.
     */
    public void sendSmsCode(HashMap<String, String> map, TypedResponseCallback callback) {
        processNetAction(AccountResponseHandler.getInstance(), UserApi.CHANGE_TEL, map, callback);
    }

    public void getImageCode(HashMap<String, String> map, TypedResponseCallback<String> callback) {
        processNetAction(AccountResponseHandler.getInstance(), UserApi.REGISTER_CODE, map, callback);
    }
}
