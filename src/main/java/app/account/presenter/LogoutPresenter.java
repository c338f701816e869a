/*
 * Sends two password requests: COMMON_CONFIG with no payload, and VALID_PWD with the caller's JSON
 * as text.
 */
package app.account.presenter;

import org.json.JSONObject;

import app.account.response.PasswordRuleHandler;
import app.user.auth.PasswordApi;
import com.welvaza.baselib.base.mvp.RequestManager;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;

/**
 * Both calls use PasswordRuleHandler.getInstance() with PasswordApi actions.
 */
public class LogoutPresenter extends RequestManager {
    public void requestPasswordTips(TypedResponseCallback callback) {
        processNetAction(PasswordRuleHandler.getInstance(),
                PasswordApi.COMMON_CONFIG, null, callback);
    }

    public void validatePassword(JSONObject json, TypedResponseCallback callback) {
        // As in LoginPresenter2.validatePassword, the JSON is turned into a String first, so a
        // null json fails with NullPointerException before any request.
        processNetAction(PasswordRuleHandler.getInstance(),
                PasswordApi.VALID_PWD, json.toString(), callback);
    }
}
