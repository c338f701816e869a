/*
 * Presenter for an SMS-code registration step backed by a RecordPresenter model. It keeps a phone
 * number, an image code, a random token and an optional VerifyCodeInfo. setSmsCode, checkCode and
 * submit store the first three fields. resendSmsCode loads a captcha into verifyCodeInfo.
 * onCountdownTick requests a voice SMS and onCountdownFinish a register code, both built from the
 * stored fields. setRequestId validates an SMS code against the stored phone number.
 */
package com.welvaza.mp.must.account.presenter;

import android.graphics.Bitmap;

import app.account.presenter.RecordPresenter;

import app.resource.string.ProgressMessage;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.baselib.mp.account.model.VerifyCodeInfo;
import com.welvaza.baselib.utils.BitmapUtils;
import com.welvaza.mp.must.account.contract.VerifySmsCodeRegisterPresenterApi;
import com.welvaza.mp.must.account.contract.VerifySmsCodeRegisterView;

import java.util.HashMap;

public class VerifySmsCodeRegisterPresenter extends BasePresenter<RecordPresenter, VerifySmsCodeRegisterView> implements
        VerifySmsCodeRegisterPresenterApi {

    /**
     * Set by setSmsCode; read by getPhoneNum and sent as tel by both send methods.
     */
    private String phoneNum;
    /**
     * Set by checkCode; returned by getSmsCode and sent as imgCode.
     */
    private String imgCode;
    /**
     * Set by submit, then overwritten by the captcha's token at the start of each send once
     * verifyCodeInfo is loaded.
     */
    private String randomToken;
    /**
     * Null until resendSmsCode has loaded data at least once.
     */
    private VerifyCodeInfo verifyCodeInfo;

    public VerifySmsCodeRegisterPresenter(VerifySmsCodeRegisterView view) {
        super(view);
    }

    @Override
    protected RecordPresenter createModel() {
        return new RecordPresenter();
    }

    @Override
    public String getSmsCode() {
        return imgCode;
    }

    @Override
    public void setSmsCode(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    @Override
    public void checkCode(String code) {
        this.imgCode = code;
    }

    @Override
    public void setRequestId(String code) {
        view.setStatus(false, ProgressMessage.loading);
        HashMap<String, String> params = new HashMap<>();
        // Reads the phone number stored by setSmsCode; if that was never called, tel goes out as
        // null, which HashMap accepts.
        params.put("tel", getPhoneNum());
        params.put("smsCode", code);
        model.validateCaptcha(params, new TypedResponseCallback() {
            @Override
            public void preProcess(IRequest request, IResponse response) {
                // preProcess only clears the waiting state; loaded data and an empty result both
                // count as success.
                view.hideLoading();
            }

            @Override
            public void onDataLoaded(Object data) {
                view.onSubmitSuccess();
            }

            @Override
            public void onEmpty(String resultDesc) {
                view.onSubmitSuccess();
            }

            @Override
            public void onFailure(int resultCode, String failMessage) {
                view.showToast5(failMessage);
            }

            @Override
            public void onError(int code, String errorMessage) {
                view.showToast5(errorMessage);
            }

        });
    }

    @Override
    public String getPhoneNum() {
        return phoneNum;
    }

    @Override
    public String getRandomToken() {
        return randomToken;
    }

    @Override
    public void submit(String imgCode) {
        this.randomToken = imgCode;
    }

    @Override
    public void onCountdownTick() {
        view.setStatus(false, ProgressMessage.please_wait);
        // A loaded captcha's token overrides the one stored by submit and stays in the field:
        // submit("A") followed by a load with token B sends B, and getRandomToken then returns B.
        if (verifyCodeInfo != null) {
            randomToken = verifyCodeInfo.randomToken;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("tel", phoneNum);
        params.put("imgCode", imgCode);
        params.put("randomToken", randomToken);
        params.put("operType", "register");
        model.sendVoiceSms(params, new TypedResponseCallback() {
            @Override
            public void preProcess(IRequest request, IResponse response) {
                // The server description is shown whatever the outcome.
                view.showToast5(response.getResultDesc());
                view.hideLoading();
            }

            @Override
            public void onDataLoaded(Object data) {
                view.onSmsSent();
            }

            @Override
            public void onEmpty(String resultDesc) {
                view.onSmsSent();
            }

            @Override
            public void onFailure(int resultCode, String failMessage) {
                // Failure and error both call onSubmitFailed and show the message.
                view.onSubmitFailed();
                view.showToast5(failMessage);
            }

            @Override
            public void onError(int code, String errorMessage) {
                view.onSubmitFailed();
                view.showToast5(errorMessage);
            }

        });
    }

    @Override
    public void onCountdownFinish() {
        view.setStatus(false, ProgressMessage.please_wait);
        if (verifyCodeInfo != null) {
            randomToken = verifyCodeInfo.randomToken;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("tel", phoneNum);
        params.put("imgCode", imgCode);
        params.put("randomToken", randomToken);
        // Sends the same fields as onCountdownTick, minus operType, but through sendRegisterCode.
        model.sendRegisterCode(params, new TypedResponseCallback() {
            @Override
            public void preProcess(IRequest request, IResponse response) {
                view.hideLoading();
            }

            @Override
            public void onDataLoaded(Object data) {
                view.showMessageRes(ProgressMessage.sended_code);
                view.onSmsSent();
            }

            @Override
            public void onEmpty(String resultDesc) {
                view.showMessageRes(ProgressMessage.sended_code);
                view.onSmsSent();
            }

            @Override
            public void onFailure(int resultCode, String failMessage) {
                // Failure and error both call onSmsFailed and show the message, in opposite order.
                view.onSmsFailed();
                view.showToast5(failMessage);
            }

            @Override
            public void onError(int code, String errorMessage) {
                view.showToast5(errorMessage);
                view.onSmsFailed();
            }

        });
    }

    @Override
    public void resendSmsCode() {
        // Loads a fresh captcha through loadImgCode.
        model.loadImgCode(new TypedResponseCallback<VerifyCodeInfo>() {
            @Override
            public void preProcess(IRequest request, IResponse response) {
                // onImageCodeFailed is called from preProcess, not from a failure branch.
                view.onImageCodeFailed();
            }

            @Override
            public void onDataLoaded(VerifyCodeInfo data) {
                // Kept so that onCountdownTick and onCountdownFinish send this captcha's
                // randomToken.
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

            // An error result gives the view no feedback.
            @Override
            public void onError(int code, String msg) {

            }
        });
    }
}
