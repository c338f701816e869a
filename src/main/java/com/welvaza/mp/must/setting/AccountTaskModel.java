/*
 * Network model with one method that sends the UserApi.LOGOUT request through
 * AccountResponseHandler with no parameters and passes the result to the caller's callback.
 */
package com.welvaza.mp.must.setting;

import app.account.response.AccountResponseHandler;
import app.core.http.ResponseCallback;
import app.user.auth.UserApi;

import com.welvaza.baselib.base.mvp.RequestManager;

/**
 * Model class for Account task
 */

public class AccountTaskModel extends RequestManager {

    public void fetchAccountSettings(ResponseCallback callback) {
        processNetAction(AccountResponseHandler.getInstance(), UserApi.LOGOUT, null, callback);
    }
}
