/*
 * Handles responses for LoginApi, the class getHandlerClass names, and reacts only to a successful
 * ACTION_LOGIN response. In that case it builds an h object from the three values in the "data"
 * object of the response body and stores it as the response's result data.
 */
package app.login.sdk;

import app.api.login.LoginApi;
import app.core.http.BaseRequest;
import app.core.http.BaseRequest2;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.BaseApiRequestHandler;
import com.youzan.androidsdk.h;

import org.json.JSONObject;

/**
 * Turns the Youzan login response into the SDK login token.
 */
public class LoginResponseHandler extends BaseApiRequestHandler {

    /**
     * Returns the shared instance that BaseRequest.getInstance keeps for this class.
     */
    public static LoginResponseHandler getInstance() {
        return BaseRequest.getInstance(LoginResponseHandler.class);
    }

    @Override
    protected Class<? extends BaseRequest2> getHandlerClass() {
        return LoginApi.class;
    }

    @Override
    protected void onResponseSuccess(IRequest request, IResponse response) {
        if (request.getActionId() == LoginApi.ACTION_LOGIN) {
            if (response.getResultCode() == 0) {
                JSONObject object = (JSONObject) response.getNetOriginalData();
                // If the body is null or has no "data" key, the result data is left as it was.
                if (object != null && object.has("data")) {
                    JSONObject obj = object.optJSONObject("data");
                    h loginToken = new h();
                    // A missing key is passed on as an empty string. accessToken, cookieKey and
                    // cookieValue go to a, b and c in that order.
                    loginToken.a(obj.optString("accessToken", ""));
                    loginToken.b(obj.optString("cookieKey", ""));
                    loginToken.c(obj.optString("cookieValue", ""));
                    response.setResultData(loginToken);
                }
            }
        }
    }
}
