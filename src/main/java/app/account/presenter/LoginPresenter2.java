/*
 * Groups login-screen requests and splits them between two handlers: PasswordApi actions go
 * through PasswordRuleHandler.getInstance() and UserApi actions through
 * AccountResponseHandler.getInstance(). Each method hands its action, payload and callback to the
 * inherited processNetAction. requestPasswordTips only delegates to requestLogin, so both send
 * COMMON_CONFIG.
 */
package app.account.presenter;

import java.util.HashMap;

import org.json.JSONObject;

import app.account.response.AccountResponseHandler;
import app.account.response.PasswordRuleHandler;
import app.user.auth.PasswordApi;
import app.user.auth.UserApi;
import com.welvaza.baselib.base.mvp.RequestManager;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.baselib.mp.account.model.VerifyCodeInfo;

public class LoginPresenter2 extends RequestManager {
    public void requestLogin(TypedResponseCallback callback) {
        // COMMON_CONFIG goes through PasswordRuleHandler.getInstance() rather than the
        // AccountResponseHandler singleton.
        processNetAction(PasswordRuleHandler.getInstance(),
                PasswordApi.COMMON_CONFIG, null, callback);
    }

    /**
     * The password rule tips (COMMON_CONFIG), as requestLogin.
     */
    public void requestPasswordTips(TypedResponseCallback<String> callback) {
        // Because this delegates, an override of requestLogin also changes what this method sends;
        // the String-typed callback is handed to requestLogin's raw parameter.
        requestLogin(callback);
    }

    public void loadLoginCodeInfo(TypedResponseCallback<VerifyCodeInfo> callback) {
        processNetAction(AccountResponseHandler.getInstance(),
                UserApi.IMG_CODE, null, callback);
    }

    public void validateCaptcha(HashMap<String, String> params, TypedResponseCallback callback) {
        processNetAction(AccountResponseHandler.getInstance(),
                UserApi.VALIDATE_CAPTCHA, params, callback);
    }

    public void validatePassword(JSONObject json, TypedResponseCallback callback) {
        // json.toString() turns the object into its JSON text before sending, so the payload is a
        // String, unlike the JSONObject payloads of the UserApi calls; a null json throws
        // NullPointerException here and no request is made.
        processNetAction(PasswordRuleHandler.getInstance(),
                PasswordApi.VALID_PWD, json.toString(), callback);
    }

    public void sendVoiceSms(HashMap<String, String> params, TypedResponseCallback callback) {
        processNetAction(AccountResponseHandler.getInstance(),
                UserApi.VOICE_SMS, params, callback);
    }

    /**
     * Same REGISTER_CODE action that PhonePresenter.bindPhone and RecordPresenter.sendRegisterCode
     * send.
     */
    public void sendRegisterCode(HashMap<String, String> params, TypedResponseCallback callback) {
        processNetAction(AccountResponseHandler.getInstance(),
                UserApi.REGISTER_CODE, params, callback);
    }
}
