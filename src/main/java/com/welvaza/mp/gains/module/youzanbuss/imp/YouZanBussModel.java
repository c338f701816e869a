/*
 * Request manager whose one request sends LoginApi.ACTION_LOGIN through LoginResponseHandler's
 * shared instance, passing the caller's params and callback straight on to processNetAction.
 */
package com.welvaza.mp.gains.module.youzanbuss.imp;

import app.api.login.LoginApi;
import app.login.sdk.LoginResponseHandler;

import com.welvaza.baselib.base.mvp.RequestManager;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;

import java.util.Map;

public class YouZanBussModel extends RequestManager {
    public void requestData(Map<String, String> params, TypedResponseCallback callback) {
        processNetAction(LoginResponseHandler.getInstance(), LoginApi.ACTION_LOGIN,params,callback);
    }
}
