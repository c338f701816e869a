/*
 * Drives a forgot-password flow for a phone-number view. It first fetches a captcha image and
 * token, then submits the phone with the typed image code so an SMS code is sent, and finally
 * posts the SMS code with an RSA-encrypted new password. The VerifyCodeInfo captured by
 * requestSmsCode supplies the randomToken that verifyImageCode, submitAccount and resetPassword
 * each read, so requestSmsCode has to succeed before any of them runs. Each request goes through
 * the model held in BIZ and reports back through callbacks that act on the view, and in
 * resetPassword on the stored user.
 */
package com.welvaza.mp.must.account.presenter;

import android.graphics.Bitmap;
import android.text.TextUtils;

import core.framework.util.crypto.RsaUtils;
import app.resource.string.ProgressMessage;
import app.account.presenter.VerifyCodePresenter;
import app.userdata.UserDataStore;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.baselib.mp.account.model.VerifyCodeInfo;
import com.welvaza.baselib.utils.BitmapUtils;
import com.welvaza.mp.must.account.contract.BindPhoneNumViewBase;
import com.welvaza.mp.must.account.contract.ForgetPasswordPresenterApi;

import java.util.HashMap;

public class ForgetPasswordPresenter extends BasePresenter<VerifyCodePresenter, BindPhoneNumViewBase>
        implements ForgetPasswordPresenterApi{
    /**
     * Copies the inherited model when the instance is built; every request in this class goes
     * through this reference.
     */
    private final VerifyCodePresenter BIZ = model;


    /**
     * Set only by requestSmsCode's success callback and null until then; its randomToken ties each
     * later submission to the captcha that was shown.
     */
    private VerifyCodeInfo verifyCodeInfo;

    public ForgetPasswordPresenter(BindPhoneNumViewBase view) {
        super(view);
    }

    /**
     * 重新设置密码
     */
    @Override
    public void resetPassword(final String phone, String smsCode , String psword) {
        // Puts the view into its busy state with the creating message; preProcess hides the
        // loading indicator once a response arrives.
        view.setStatus(false, ProgressMessage.creating);
        HashMap<String, String> params = new HashMap();
        params.put("tel", phone);
        params.put("smsCode", smsCode);
        // The plain password is RSA-encrypted with the embedded public key, so only ciphertext is
        // placed under the password key of the request.
        String password = RsaUtils.encrypt(psword,"MIGfMA0GCSeHRQu5JXRKRZZHF2NQLVZMfPVQrNT78SJtWMnH07hPfJQxEb4J4T3/d8IVz/MidPiittTC4b5Z/0kMZKAjEro9z16bPym5aP4eqmA8Qm2H1t2Wcvqel33f0h2n1aQbQrpB58bdEfuo1LIJO8BGsKYFrog461SZrC2ImSl0VhVbs57cTN0bdCAB3MmLf3o3DCreH47tDtKKFYLC");
        params.put("password", password);
        // getVerifyCodeInfo returns null until requestSmsCode has succeeded, and reading
        // randomToken from it then throws NullPointerException.
        params.put("randomToken", getVerifyCodeInfo().randomToken );
        BIZ.confirmVerifyCode(params, new TypedResponseCallback() {
            @Override
            public void preProcess(IRequest request, IResponse response) {
                // Toasts the server's result description and hides loading for the response, ahead
                // of the outcome-specific callbacks.
                view.showToast5(response.getResultDesc());
                view.hideLoading();
            }

            @Override
            public void onDataLoaded(Object data) {

                // On success the stored user is updated: the cached password is blanked and the
                // phone set to the one just reset, then saved back before the view is notified
                // through onBindFailed.
                UserInfo userData = UserDataStore.getInstance().getUser();
                userData.password = "";
                userData.userTel = phone;
                UserDataStore.getInstance().saveUser(userData);

                view.onBindFailed();


            }

            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onFailure(int i, String s) {

            }

            @Override
            public void onEmpty(String s) {
                // An empty payload is handled exactly like onDataLoaded, so a reset that returns
                // no body still updates the stored user and notifies the view.
                UserInfo userData = UserDataStore.getInstance().getUser();
                userData.password = "";
                userData.userTel = phone;
                UserDataStore.getInstance().saveUser(userData);

                view.onBindFailed();
            }
        });
    }

    /**
     * 加载密码设置提示
     */
    @Override
    public void requestImageCode() {
        BIZ.requestVerifyCodeInfo(new TypedResponseCallback() {
            @Override
            public void onDataLoaded(Object data) {
                // The loaded data is cast to String and used as the server-side detail appended to
                // the tip.
                showPasswordTips((String) data);
            }

            public void showPasswordTips(String errorMsg) {

                // Starts from the first tip text; a non-empty errorMsg switches to the second tip
                // text with errorMsg appended, e.g. "x" yields the tips02 text followed by x.
                String message = view.getActivity().getString(ProgressMessage.password_init_tips01);
                if(!TextUtils.isEmpty(errorMsg)){
                    message = view.getActivity().getString(ProgressMessage.password_init_tips02) + errorMsg;
                }
                view.showError(message);
            }

            @Override
            public void onError(int i, String s) {
                // Errors, failures and empty responses all show only the generic first tip.
                String message = view.getActivity().getString(ProgressMessage.password_init_tips01);
                view.showError(message);
            }
            @Override
            public void onFailure(int i, String s) {
                String message = view.getActivity().getString(ProgressMessage.password_init_tips01);
                view.showError(message);
            }

            @Override
            public void onEmpty(String s) {
                String message = view.getActivity().getString(ProgressMessage.password_init_tips01);
                view.showError(message);
            }
        });
    }

    /**
     * 获取图形验证码
     */
    @Override
    public void requestSmsCode() {
        BIZ.loadVerifyCodeInfo(new TypedResponseCallback<VerifyCodeInfo>() {
            @Override
            public void onDataLoaded(VerifyCodeInfo data) {
                // Stores the token-bearing captcha info on the outer presenter, where the later
                // submission methods read it.
                ForgetPasswordPresenter.this.verifyCodeInfo = data;
                // The image arrives base64-encoded and is decoded into a Bitmap for display.
                Bitmap bitmap = BitmapUtils.base64ToBitmap(verifyCodeInfo.imgCode);
                view.showImageCode(bitmap);
            }


            @Override
            public void onError(int i, String s) {
                view.showToast5(s);
            }

            @Override
            public void preProcess(IRequest request, IResponse response) {
                // Re-enables the send control once a response arrives, so a failed captcha load
                // does not leave it disabled.
                view.setSendEnabled(true);
            }

            @Override
            public void onFailure(int i, String s) {
                view.showToast5(s);
            }

            @Override
            public void onEmpty(String s) {
                view.showToast5(s);
            }
        });
    }

    /**
     * 检测验证码
     * @param phone 手机号码
     * @param imgCode 验证码
     */
    @Override
    public void verifyImageCode(String phone, String imgCode) {
        view.setStatus(false, ProgressMessage.loading);
        HashMap<String, String> params = new HashMap();
        params.put("tel", phone);
        params.put("imgCode", imgCode);
        params.put("randomToken", getVerifyCodeInfo().randomToken);
        // operType marks this image-code check as part of the forgot-password operation.
        params.put("operType", "forgetPwd");
        BIZ.submitVerifyCode(params, new TypedResponseCallback() {
            @Override
            public void preProcess(IRequest request, IResponse response) {
                view.showToast5(response.getResultDesc());
                view.hideLoading();
            }

            @Override
            public void onDataLoaded(Object data) {
                view.onSmsSent();
            }

            @Override
            public void onError(int i, String s) {
                // Error and failure both route the view to onLoginSuccess, while success and an
                // empty body route it to onSmsSent.
                view.onLoginSuccess();
            }

            @Override
            public void onFailure(int i, String s) {
                view.onLoginSuccess();
            }

            @Override
            public void onEmpty(String s) {
                view.onSmsSent();
            }
        });
    }


    @Override
    public VerifyCodeInfo getVerifyCodeInfo(){
        return verifyCodeInfo;
    }

    /**
     * 发送验证码
     * @param phone 手机号码
     * @param imgCode 验证码
     */
    @Override
    public void submitAccount(String phone, String imgCode) {
        view.setStatus(false, ProgressMessage.loading);

        HashMap<String, String> params = new HashMap();
        params.put("tel", phone);
        params.put("imgCode", imgCode);
        // Same token precondition as resetPassword: the captcha must have been loaded first.
        params.put("randomToken", getVerifyCodeInfo().randomToken);
        BIZ.sendVerifyCode(params, new TypedResponseCallback() {
            @Override
            public void preProcess(IRequest request, IResponse response) {
                view.hideLoading();
            }

            @Override
            public void onDataLoaded(Object data) {
                // Success and an empty body both show the sent-code message and advance the view
                // with onSmsSent; errors and failures toast the message and call onLoginSuccess.
                view.showMessageRes(ProgressMessage.sended_code);
                view.onSmsSent();

            }

            @Override
            public void onError(int i, String s) {
                view.showToast5(s);
                view.onLoginSuccess();
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                view.showToast5(errorMsg);
                view.onLoginSuccess();
            }

            @Override
            public void onEmpty(String s) {
                view.showMessageRes(ProgressMessage.sended_code);

                view.onSmsSent();
            }
        });
    }

    @Override
    protected VerifyCodePresenter createModel() {
        // Supplies the model for BasePresenter; BIZ copies it at construction.
        return new VerifyCodePresenter();
    }
}
