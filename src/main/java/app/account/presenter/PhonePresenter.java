/*
 * Issues two requests through AccountResponseHandler.getInstance() and the inherited
 * processNetAction: IMG_CODE with no payload, answered through a VerifyCodeInfo-typed callback,
 * and REGISTER_CODE carrying the caller's params.
 */
package app.account.presenter;

import java.util.HashMap;

import app.account.response.AccountResponseHandler;
import app.user.auth.UserApi;
import com.welvaza.baselib.base.mvp.RequestManager;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.baselib.mp.account.model.VerifyCodeInfo;

public class PhonePresenter extends RequestManager {
    public void loadPhoneVerifyInfo(TypedResponseCallback<VerifyCodeInfo> callback) {
        processNetAction(AccountResponseHandler.getInstance(),
                UserApi.IMG_CODE, null, callback);
    }

    public void bindPhone(HashMap<String, String> params, TypedResponseCallback callback) {
        // Sends REGISTER_CODE, the same action LoginPresenter2.sendRegisterCode and
        // RecordPresenter.sendRegisterCode use, and passes the params map on unchanged.
        processNetAction(AccountResponseHandler.getInstance(),
                UserApi.REGISTER_CODE, params, callback);
    }
}
