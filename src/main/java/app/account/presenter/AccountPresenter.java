/*
 * Groups account requests so a view can start each one with a single call: every method passes
 * AccountResponseHandler.getInstance(), a UserApi action, a payload and the caller's callback to
 * the inherited processNetAction. Payloads are null for IMG_CODE and PROFILE, a JSONObject for the
 * SMS, bind and AUTO_AUTH calls, and a HashMap for QUERY_AUTH_INFO. The class holds no fields and
 * enforces no call order itself.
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

public class AccountPresenter extends RequestManager {
    public void loadImgCode(TypedResponseCallback callback) {
        // Sends IMG_CODE with a null payload. VerifyCodePresenter.loadVerifyCodeInfo and
        // ProfilePresenter.requestVerifyCodeInfo send the same action.
        processNetAction(AccountResponseHandler.getInstance(),
                UserApi.IMG_CODE, null, callback);
    }

    /**
     * The JSONObject is passed through unchanged, so a null json reaches processNetAction as a
     * null payload instead of failing here.
     */
    public void sendSmsByImgCode(JSONObject json, TypedResponseCallback callback) {
        processNetAction(AccountResponseHandler.getInstance(),
                UserApi.SEND_SMS_BY_IMG, json, callback);
    }

    public void validateSms(JSONObject json, TypedResponseCallback callback) {
        processNetAction(AccountResponseHandler.getInstance(),
                UserApi.VALID_SMS, json, callback);
    }

    public void bindWx(JSONObject json, TypedResponseCallback callback) {
        processNetAction(AccountResponseHandler.getInstance(),
                UserApi.WX_BIND, json, callback);
    }

    /**
     * The params map goes out as given with an AuthFlags-typed callback, matching
     * ProfilePresenter.queryAuthInfo, while DevicePresenter.queryAuthInfo takes an untyped
     * ResponseCallback.
     */
    public void queryAuthInfo(HashMap<String, String> params, TypedResponseCallback<AuthFlags> callback) {
        processNetAction(AccountResponseHandler.getInstance(),
                UserApi.QUERY_AUTH_INFO, params, callback);
    }

    /**
     * Typed to UserInfo, with no payload on the request.
     */
    public void loadProfile(TypedResponseCallback<UserInfo> callback) {
        processNetAction(AccountResponseHandler.getInstance(),
                UserApi.PROFILE, null, callback);
    }

    public void automaticAuth(JSONObject json, TypedResponseCallback callback) {
        processNetAction(AccountResponseHandler.getInstance(),
                UserApi.AUTO_AUTH, json, callback);
    }
}
