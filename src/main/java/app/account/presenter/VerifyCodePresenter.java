/*
 * Gathers code-verification and password-reset requests. requestVerifyCode and
 * requestVerifyCodeInfo both end in a single COMMON_CONFIG request, because the second only
 * delegates to the first. loadVerifyCodeInfo fetches the image code. submitVerifyCode,
 * sendVerifyCode and confirmVerifyCode forward their params maps under VOICE_SMS, RESET_CODE and
 * RESET_PWD.
 */
package app.account.presenter;

import java.util.HashMap;

import app.account.response.AccountResponseHandler;
import app.account.response.PasswordRuleHandler;
import app.user.auth.PasswordApi;
import app.user.auth.UserApi;
import com.welvaza.baselib.base.mvp.RequestManager;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.baselib.mp.account.model.VerifyCodeInfo;

/**
 * Two handlers are used here. COMMON_CONFIG goes through PasswordRuleHandler.getInstance(),
 * and the rest go through AccountResponseHandler.
 */
public class VerifyCodePresenter extends RequestManager {
    public void requestVerifyCode(TypedResponseCallback callback) {
        processNetAction(PasswordRuleHandler.getInstance(),
                PasswordApi.COMMON_CONFIG, null, callback);
    }

    /**
     * The password rule tips (COMMON_CONFIG), as requestVerifyCode.
     */
    public void requestVerifyCodeInfo(TypedResponseCallback callback) {
        // Delegation keeps both entry points on one request, so a change to requestVerifyCode
        // reaches both.
        requestVerifyCode(callback);
    }

    public void loadVerifyCodeInfo(TypedResponseCallback<VerifyCodeInfo> callback) {
        processNetAction(AccountResponseHandler.getInstance(),
                UserApi.IMG_CODE, null, callback);
    }

    public void submitVerifyCode(HashMap<String, String> params, TypedResponseCallback callback) {
        // Sends VOICE_SMS, the same action as the sendVoiceSms methods in LoginPresenter2 and
        // RecordPresenter, and passes the params map on unchanged.
        processNetAction(AccountResponseHandler.getInstance(),
                UserApi.VOICE_SMS, params, callback);
    }

    public void sendVerifyCode(HashMap<String, String> params, TypedResponseCallback callback) {
        // Sends the reset SMS code (RESET_CODE). confirmVerifyCode below sends the new password
        // under RESET_PWD.
        processNetAction(AccountResponseHandler.getInstance(),
                UserApi.RESET_CODE, params, callback);
    }
    /**
     * This class keeps no state linking this call to sendVerifyCode, so any order the two requests
     * need is left to the caller.
     */
    public void confirmVerifyCode(HashMap<String, String> params, TypedResponseCallback callback) {
        processNetAction(AccountResponseHandler.getInstance(),
                UserApi.RESET_PWD, params, callback);
    }
}
