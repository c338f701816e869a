/*
 * Bundles four account-code requests through AccountResponseHandler.getInstance(). REGISTER_CODE,
 * VOICE_SMS and VALIDATE_CAPTCHA carry a params map, and IMG_CODE carries none. Each method is a
 * single call to the inherited processNetAction, and no state is kept between calls.
 */
package app.account.presenter;

import java.util.HashMap;

import app.account.response.AccountResponseHandler;
import app.user.auth.UserApi;
import com.welvaza.baselib.base.mvp.RequestManager;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;

public class RecordPresenter extends RequestManager {
    public void sendRegisterCode(HashMap<String, String> params, TypedResponseCallback callback) {
        processNetAction(AccountResponseHandler.getInstance(),
                UserApi.REGISTER_CODE, params, callback);
    }

    /**
     * The callback is raw here, while LoginPresenter2 and PhonePresenter type the IMG_CODE
     * callback as VerifyCodeInfo.
     */
    public void loadImgCode(TypedResponseCallback callback) {
        processNetAction(AccountResponseHandler.getInstance(),
                UserApi.IMG_CODE, null, callback);
    }

    /**
     * Same VOICE_SMS action as LoginPresenter2.sendVoiceSms and
     * VerifyCodePresenter.submitVerifyCode.
     */
    public void sendVoiceSms(HashMap<String, String> params, TypedResponseCallback callback) {
        processNetAction(AccountResponseHandler.getInstance(),
                UserApi.VOICE_SMS, params, callback);
    }

    public void validateCaptcha(HashMap<String, String> params, TypedResponseCallback callback) {
        // Params are sent under VALIDATE_CAPTCHA, as in LoginPresenter2.validateCaptcha.
        processNetAction(AccountResponseHandler.getInstance(),
                UserApi.VALIDATE_CAPTCHA, params, callback);
    }
}
