/*
 * Presenter for a set-password registration step backed by a LogoutPresenter model. Its three
 * string fields are filled and read through crossed pairs: setPhoneNum fills password, which
 * getConfirmPassword returns; setConfirmPassword fills phoneNum, which getPhoneNum returns; submit
 * fills randomToken, which getPassword returns. checkPassword RSA-encrypts its own argument and
 * sends it to validatePassword. onSuccess fetches password tips with the same text rules as
 * RegisterPresenter.showTerms.
 */
package com.welvaza.mp.must.account.presenter;

import android.text.TextUtils;

import app.account.presenter.LogoutPresenter;

import core.framework.util.crypto.RsaUtils;
import app.resource.string.ProgressMessage;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.mp.must.account.contract.SetPasswordRegisterPresenterApi;
import com.welvaza.mp.must.account.contract.SetPasswordViewBase;

import org.json.JSONException;
import org.json.JSONObject;

public class SetPasswordRegisterPresenter extends BasePresenter<LogoutPresenter, SetPasswordViewBase> implements
        SetPasswordRegisterPresenterApi {

    /**
     * Written only by setPhoneNum and read by getConfirmPassword.
     */
    private String password;
    /**
     * Written only by submit and returned by getPassword.
     */
    private String randomToken;
    /**
     * Written only by setConfirmPassword and returned by getPhoneNum.
     */
    private String phoneNum;

    public SetPasswordRegisterPresenter(SetPasswordViewBase view) {
        super(view);
    }

    @Override
    protected LogoutPresenter createModel() {
        return new LogoutPresenter();
    }

    @Override
    public String getPassword() {
        return randomToken;
    }

    @Override
    public String getPhoneNum() {
        return phoneNum;
    }

    /**
     * Accepts a value but stores nothing.
     */
    @Override
    public void setPassword(String password) {

    }

    @Override
    public void setPhoneNum(String v) {
        this.password = v;
    }

    @Override
    public String getConfirmPassword() {
        return password;
    }

    @Override
    public void checkPassword(String password) {
        try {
            // checkPassword uses its parameter, not the stored password field.
            view.setStatus(false, ProgressMessage.please_wait);
            JSONObject jsonObject = new JSONObject();
            String rsaedPaasword = null;
            // RSA public key; the request body carries the encrypted password
            String rsaKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC03KMpYBkJ51nCrWUsMr1E3T5/q8ETu/UbeJnbyjYD4u3F/4iEECLbUxe9k49gQcb4rR2zciI0Oy8R3x1Irndjc81f9w9g2fTqNnsM00siVsqh6VGEV9XBkWOUoyg601WNbR3HiIa3GyLvo79oND0mdFBP0QqQc2h7IMqaR71hEwIDAQAB";
            rsaedPaasword = RsaUtils.encrypt(password, rsaKey);
            jsonObject.put("body", rsaedPaasword);
            model.validatePassword(jsonObject, new TypedResponseCallback() {

                @Override
                public void preProcess(IRequest request, IResponse response) {
                    // preProcess only clears the waiting state; the outcome comes from the typed
                    // callbacks.
                    view.hideLoading();
                }

                @Override
                public void onDataLoaded(Object data) {
                    view.onSubmitSuccess();
                }

                @Override
                public void onEmpty(String resultDesc) {
                    // Both loaded data and an empty result count as a successful submit.
                    view.onSubmitSuccess();
                }

                @Override
                public void onFailure(int resultCode, String failMessage) {
                    // Failure and error only show a message and leave the view on the current
                    // step.
                    view.showToast5(failMessage);
                }

                @Override
                public void onError(int code, String errorMessage) {
                    view.showToast5(errorMessage);
                }

            });
        } catch (JSONException e) {
            // When put throws, the exception is only printed and no request is sent.
            e.printStackTrace();
        }
    }

    @Override
    public void setConfirmPassword(String password) {
        this.phoneNum = password;
    }

    @Override
    public void submit(String iamgeCode) {
        this.randomToken = iamgeCode;
    }

    @Override
    public void onSuccess() {
        // Despite its name, this method fetches password tips and shows them through showError.
        model.requestPasswordTips(new TypedResponseCallback<String>() {
            @Override
            public void onDataLoaded(String description) {
                showPasswordTips(description);
            }

            public void showPasswordTips(String description) {
                String defaultText = view.getActivity().getString(ProgressMessage.password_init_tips01);
                String templateLength = "";
                // A null or empty description keeps the tips01 text; otherwise the tips02 text is
                // followed directly by the description.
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

}
