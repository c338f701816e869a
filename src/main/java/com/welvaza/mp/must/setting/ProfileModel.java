/*
 * Network model for three requests. UPDATE_PWD with a JSON body and IMG_CODE with no parameters go
 * through AccountResponseHandler, while PasswordApi.COMMON_CONFIG goes through PasswordRuleHandler
 * with a String-typed callback.
 */
package com.welvaza.mp.must.setting;

import app.account.response.AccountResponseHandler;
import app.account.response.PasswordRuleHandler;
import app.user.auth.PasswordApi;
import app.user.auth.UserApi;

import com.welvaza.baselib.base.mvp.RequestManager;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;

import org.json.JSONObject;

/**
 * Profile request model
 */

public class ProfileModel extends RequestManager {

    /**
     * The JSON object is passed unchanged to processNetAction as the request parameters.
     */
    public void updateProfile(JSONObject onChangePwdInfo, TypedResponseCallback callback) {
        processNetAction(AccountResponseHandler.getInstance(), UserApi.UPDATE_PWD, onChangePwdInfo, callback);
    }

    public void getServerConfig(TypedResponseCallback<String> callback) {
        processNetAction(PasswordRuleHandler.getInstance(), PasswordApi.COMMON_CONFIG, null, callback);
    }

    public void getProfileInfo(TypedResponseCallback callback){
        processNetAction(AccountResponseHandler.getInstance(), UserApi.IMG_CODE, null, callback);
    }
}
