/*
 * Presenter for a registration screen backed by a LoginPresenter2 model. requestSmsCode loads a
 * captcha and keeps its VerifyCodeInfo. submitPhone and checkSmsCode need that info's randomToken
 * and call onCodeFailure without any request while it is missing. submitPhone, verifyImageCode,
 * setPhoneNum and checkSmsCode put the view in a waiting state first, then judge the outcome from
 * the raw response's result code inside preProcess and leave the typed callbacks empty. showTerms
 * builds a password hint from a server description, falling back to a default string.
 */
package com.welvaza.mp.must.account.presenter;

import android.graphics.Bitmap;
import android.text.TextUtils;

import app.account.presenter.LoginPresenter2;

import core.framework.util.crypto.RsaUtils;
import app.resource.string.ProgressMessage;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.baselib.mp.account.model.VerifyCodeInfo;
import com.welvaza.baselib.utils.BitmapUtils;
import com.welvaza.mp.must.account.contract.RegisterPresenterApi;
import com.welvaza.mp.must.account.contract.RegisterView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterPresenter extends BasePresenter<LoginPresenter2, RegisterView> implements
        RegisterPresenterApi {

    private VerifyCodeInfo verifyCodeInfo;

    public RegisterPresenter(RegisterView view) {
        super(view);
    }

    @Override
    protected LoginPresenter2 createModel() {
        return new LoginPresenter2();
    }

    @Override
    public void submitPhone(String code, String phoneNumber) {
        // Guard for the case where requestSmsCode has not succeeded yet; without it
        // verifyCodeInfo.randomToken would throw.
        if (verifyCodeInfo == null) {
            view.onCodeFailure();
            return;
        }
        // Shows the please_wait status; the matching hideLoading call is in preProcess.
        view.setStatus(false, ProgressMessage.please_wait);
        HashMap<String, String> params = new HashMap<>();
        // The first parameter, named code, is sent as tel and the second, phoneNumber, as imgCode,
        // so callers must pass them in that order.
        params.put("tel", code);
        params.put("imgCode", phoneNumber);
        // requestSmsCode must have loaded verifyCodeInfo first. Otherwise no request is made.
        params.put("randomToken", verifyCodeInfo.randomToken);
        model.sendRegisterCode(params, new TypedResponseCallback() {
            @Override
            public void preProcess(IRequest request, IResponse response) {
                view.hideLoading();
                // A result code of 0 counts as success; any other value shows the server's result
                // description and calls onCodeFailure.
                if (response.getResultCode() == 0) {
                    view.showMessageRes(ProgressMessage.sended_code);
                    view.onCodeSuccess();
                } else {
                    view.showToast5(response.getResultDesc());
                    view.onCodeFailure();
                }
            }

            // The typed callbacks stay empty because preProcess already handles every outcome.
            @Override
            public void onFailure(int resultCode, String resultDesc) {

            }

            @Override
            public void onDataLoaded(Object data) {

            }

            @Override
            public void onEmpty(String resultDesc) {

            }

            @Override
            public void onError(int errorCode, String errorMessage) {

            }
        });
    }

    @Override
    public void requestSmsCode() {
        model.loadLoginCodeInfo(new TypedResponseCallback<VerifyCodeInfo>() {
            @Override
            public void onDataLoaded(VerifyCodeInfo data) {
                // Kept for submitPhone and checkSmsCode; each reload replaces it with the newest
                // captcha's token.
                verifyCodeInfo = data;
                Bitmap bitmap = BitmapUtils.base64ToBitmap(verifyCodeInfo.imgCode);
                view.showImageCode(bitmap);
            }

            @Override
            public void onEmpty(String msg) {
                view.showToast5(msg);
            }

            @Override
            public void onFailure(int code, String failMessage) {
                view.showToast5(failMessage);
            }

            @Override
            public void onError(int code, String msg) {
                view.showToast5(msg);
            }
        });
    }

    @Override
    public void verifyImageCode(String phoneNumber, String v) {
        view.setStatus(false, ProgressMessage.loading);
        HashMap<String, String> params = new HashMap<>();
        params.put("tel", phoneNumber);
        // The second argument goes out as smsCode together with tel.
        params.put("smsCode", v);
        model.validateCaptcha(params, new TypedResponseCallback() {
            @Override
            public void preProcess(IRequest request, IResponse response) {
                view.hideLoading();
                // On a non-zero result only the description is shown; the view gets no failure
                // callback.
                if (response.getResultCode() == 0) {
                    view.onVerifySuccess();
                } else {
                    view.showToast5(response.getResultDesc());
                }
            }

            @Override
            public void onFailure(int resultCode, String resultDesc) {

            }

            @Override
            public void onDataLoaded(Object data) {

            }

            @Override
            public void onEmpty(String resultDesc) {

            }

            @Override
            public void onError(int errorCode, String errorMessage) {

            }
        });
    }

    @Override
    public VerifyCodeInfo getVerifyCodeInfo() {
        // Returns null until requestSmsCode has loaded data at least once.
        return verifyCodeInfo;
    }

    @Override
    public void setPhoneNum(String v) {
        // If building the JSON body throws, the exception is only printed and no request is sent.
        try {
            view.setStatus(false, ProgressMessage.please_wait);
            JSONObject jsonObject = new JSONObject();
            String phone = null;
            // RSA public key; the request body carries the encrypted value
            String rsaKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC03KMpYBkJ51nCrWUsMr1E3T5/q8ETu/UbeJnbyjYD4u3F/4iEECLbUxe9k49gQcb4rR2zciI0Oy8R3x1Irndjc81f9w9g2fTqNnsM00siVsqh6VGEV9XBkWOUoyg601WNbR3HiIa3GyLvo79oND0mdFBP0QqQc2h7IMqaR71hEwIDAQAB";
            phone = RsaUtils.encrypt(v, rsaKey);
            jsonObject.put("body", phone);
            // The encrypted value is checked through validatePassword; result code 0 calls
            // onPhoneSubmitted, otherwise the description is shown.
            model.validatePassword(jsonObject, new TypedResponseCallback() {
                @Override
                public void preProcess(IRequest request, IResponse response) {
                    view.hideLoading();
                    if (response.getResultCode() == 0) {
                        view.onPhoneSubmitted();
                    } else {
                        view.showToast5(response.getResultDesc());
                    }
                }

                @Override
                public void onFailure(int resultCode, String resultDesc) {

                }

                @Override
                public void onDataLoaded(Object data) {

                }

                @Override
                public void onEmpty(String resultDesc) {

                }

                @Override
                public void onError(int errorCode, String errorMessage) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showTerms() {
        // Asks the model for password tips and shows the resulting text through showError.
        model.requestPasswordTips(new TypedResponseCallback<String>() {
            @Override
            public void onDataLoaded(String description) {
                showPasswordTips(description);
            }

            // A null or empty description keeps the tips01 text; otherwise the tips02 text is
            // joined directly to it, so tips02 resolving to P and a description D give P followed
            // by D with no separator.
            public void showPasswordTips(String description) {
                String defaultText = view.getActivity().getString(ProgressMessage.password_init_tips01);
                String templateLength = "";
                if (!TextUtils.isEmpty(description)) {
                    templateLength = view.getActivity().getString(ProgressMessage.password_init_tips02);
                    defaultText = templateLength + description;
                }
                view.showError(defaultText);
            }

            @Override
            public void onEmpty(String resultDesc) {
                // Empty, failure and error results all fall back to the tips01 text.
                String errorText = view.getActivity().getString(ProgressMessage.password_init_tips01);
                view.showError(errorText);
            }

            @Override
            public void onFailure(int resultCode, String resultDesc) {
                String errorText = view.getActivity().getString(ProgressMessage.password_init_tips01);
                view.showError(errorText);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                String errorText = view.getActivity().getString(ProgressMessage.password_init_tips01);
                view.showError(errorText);
            }
        });
    }

    @Override
    public void checkSmsCode(String phoneNum, String smsCode) {
        if (verifyCodeInfo == null) {
            view.onCodeFailure();
            return;
        }
        view.setStatus(false, ProgressMessage.please_wait);
        HashMap<String, String> params = new HashMap<>();
        params.put("tel", phoneNum);
        // The smsCode argument is sent under the imgCode key.
        params.put("imgCode", smsCode);
        params.put("randomToken", verifyCodeInfo.randomToken);
        // Carries the same three fields as submitPhone, plus operType, but goes through
        // sendVoiceSms.
        params.put("operType", "register");
        model.sendVoiceSms(params, new TypedResponseCallback() {
            @Override
            public void preProcess(IRequest request, IResponse response) {
                view.hideLoading();
                // Unlike submitPhone, the server description is shown on success as well as on
                // failure.
                view.showToast5(response.getResultDesc());
                if (response.getResultCode() == 0) {
                    view.onCodeSuccess();
                } else {
                    view.onCodeFailure();
                }
            }

            @Override
            public void onFailure(int resultCode, String resultDesc) {

            }

            @Override
            public void onDataLoaded(Object data) {

            }

            @Override
            public void onEmpty(String resultDesc) {

            }

            @Override
            public void onError(int errorCode, String errorMessage) {

            }
        });
    }
}
