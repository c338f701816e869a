/*
 * Model for VerifyPhoneNumberPresenter that sends three requests through AccountResponseHandler.
 * getVerifyInfo sends IMG_CODE with no parameters, verifyImageCode sends VALIDATE_CAPTCHA and
 * sendSms sends RESET_CODE, the last two with the presenter's map.
 */
package com.welvaza.mp.must.setting;

import app.account.response.AccountResponseHandler;
import app.user.auth.UserApi;

import com.welvaza.baselib.base.mvp.RequestManager;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;

import java.util.HashMap;

/**
 * Model for {@link VerifyPhoneNumberPresenter}
 */

public class VerifyPhoneNumberModel extends RequestManager {

    public void getVerifyInfo(TypedResponseCallback callback) {
        processNetAction(AccountResponseHandler.getInstance(), UserApi.IMG_CODE, null, callback);
    }

    /**
     * The presenter fills this map with the tel and smsCode keys.
     */
    public void verifyImageCode(HashMap<String, String> map, TypedResponseCallback callback) {
        processNetAction(AccountResponseHandler.getInstance(), UserApi.VALIDATE_CAPTCHA, map, callback);
    }

    /**
     * The presenter fills this map with the tel, imgCode and randomToken keys.
     */
    public void sendSms(HashMap<String, String> map, TypedResponseCallback callback) {
        processNetAction(AccountResponseHandler.getInstance(), UserApi.RESET_CODE, map, callback);
    }
}
