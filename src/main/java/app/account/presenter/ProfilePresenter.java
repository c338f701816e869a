/*
 * Collects profile and login requests, all routed through AccountResponseHandler.getInstance() via
 * the inherited processNetAction. Several methods send the same action: loadProfile and
 * fetchProfileSummary both send PROFILE with no payload and differ only in callback typing, and
 * uploadProfile and updateProfile both send AUTO_AUTH with the caller's JSON. Payloads are passed
 * on without checks, so a null JSON or map reaches processNetAction as null.
 */
package app.account.presenter;

import java.util.HashMap;

import org.json.JSONObject;

import app.account.response.AccountResponseHandler;
import app.user.auth.UserApi;
import com.welvaza.baselib.base.mvp.RequestManager;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.baselib.bean.must.AuthFlags;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.baselib.mp.account.model.VerifyCodeInfo;

public class ProfilePresenter extends RequestManager {
    /**
     * The raw callback here gets no compile-time result type, unlike the UserInfo-typed callback
     * of fetchProfileSummary.
     */
    public void loadProfile(TypedResponseCallback callback) {
        // The user's profile (a UserInfo), as fetchProfileSummary.
        processNetAction(AccountResponseHandler.getInstance(),
                UserApi.PROFILE, null, callback);
    }

    /**
     * The image code (VerifyCodeInfo: image and random token) that the SMS request must carry.
     */
    public void requestVerifyCodeInfo(TypedResponseCallback<VerifyCodeInfo> callback) {
        processNetAction(AccountResponseHandler.getInstance(),
                UserApi.IMG_CODE, null, callback);
    }

    /**
     * Sends the login SMS code; the JSON carries tel, imgCode and randomToken.
     */
    public void sendSmsCode(JSONObject json, TypedResponseCallback callback) {
        processNetAction(AccountResponseHandler.getInstance(),
                UserApi.SEND_SMS_BY_IMG, json, callback);
    }

    public void login(HashMap<String, String> params, TypedResponseCallback callback) {
        // Sends params under UserApi.LOGIN, the same action DevicePresenter.login uses.
        processNetAction(AccountResponseHandler.getInstance(),
                UserApi.LOGIN, params, callback);
    }

    /**
     * Same VALID_SMS action and JSON payload as AccountPresenter.validateSms.
     */
    public void validateSms(JSONObject json, TypedResponseCallback callback) {
        processNetAction(AccountResponseHandler.getInstance(),
                UserApi.VALID_SMS, json, callback);
    }

    /**
     * Sends WX_LOGIN with the caller's JSON; AccountPresenter.bindWx sends WX_BIND instead.
     */
    public void loginByWxCode(JSONObject json, TypedResponseCallback callback) {
        processNetAction(AccountResponseHandler.getInstance(),
                UserApi.WX_LOGIN, json, callback);
    }

    /**
     * uploadProfile and updateProfile issue the same AUTO_AUTH request as
     * AccountPresenter.automaticAuth and DevicePresenter.automaticAuth, so only the JSON content
     * tells them apart.
     */
    public void uploadProfile(JSONObject json, TypedResponseCallback callback) {
        processNetAction(AccountResponseHandler.getInstance(),
                UserApi.AUTO_AUTH, json, callback);
    }

    public void fetchProfileSummary(TypedResponseCallback<UserInfo> callback) {
        processNetAction(AccountResponseHandler.getInstance(),
                UserApi.PROFILE, null, callback);
    }

    /**
     * AuthFlags-typed callback and HashMap params, matching AccountPresenter.queryAuthInfo.
     */
    public void queryAuthInfo(HashMap<String, String> params, TypedResponseCallback<AuthFlags> callback) {
        processNetAction(AccountResponseHandler.getInstance(),
                UserApi.QUERY_AUTH_INFO, params, callback);
    }

    public void updateProfile(JSONObject json, TypedResponseCallback callback) {
        // Sends the user's tel, community and id under AUTO_AUTH, as uploadProfile.
        processNetAction(AccountResponseHandler.getInstance(),
                UserApi.AUTO_AUTH, json, callback);
    }
}
