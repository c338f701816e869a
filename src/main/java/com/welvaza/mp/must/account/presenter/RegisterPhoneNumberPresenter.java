/*
 * Drives a phone-number step in two calls. onNext fetches an image captcha through the model,
 * keeps the returned VerifyCodeInfo and shows its decoded picture. checkPhone then sends the phone
 * number, the typed image code and the kept randomToken to bindPhone. A data or empty result tells
 * the view the code was sent and hands it the image code and info. A failure or error shows the
 * message and calls onNext again, so a fresh captcha replaces the used one.
 */
package com.welvaza.mp.must.account.presenter;

import android.graphics.Bitmap;

import app.account.presenter.PhonePresenter;

import app.resource.string.ProgressMessage;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.baselib.mp.account.model.VerifyCodeInfo;
import com.welvaza.baselib.utils.BitmapUtils;
import com.welvaza.mp.must.account.contract.ForgetPasswordViewBase;
import com.welvaza.mp.must.account.contract.RegisterPhoneNumberPresenterApi;

import java.util.HashMap;

public class RegisterPhoneNumberPresenter extends BasePresenter<PhonePresenter, ForgetPasswordViewBase> implements
        RegisterPhoneNumberPresenterApi {

    private String imgCode;
    private VerifyCodeInfo verifyCodeInfo;

    public RegisterPhoneNumberPresenter(ForgetPasswordViewBase view) {
        super(view);
    }

    @Override
    public void onNext() {
        model.loadPhoneVerifyInfo(new TypedResponseCallback<VerifyCodeInfo>() {
            @Override
            public void preProcess(IRequest request, IResponse response) {
                // preProcess ignores the request and response it receives and only notifies the
                // view.
                view.onSmsSent();
            }

            @Override
            public void onDataLoaded(VerifyCodeInfo data) {
                // Stored so checkPhone can read its randomToken; each reload replaces it, so the
                // token matches the picture shown last.
                verifyCodeInfo = data;
                Bitmap bitmap = BitmapUtils.base64ToBitmap(
                        RegisterPhoneNumberPresenter.this.verifyCodeInfo.imgCode);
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
    protected PhonePresenter createModel() {
        return new PhonePresenter();
    }

    @Override
    public void checkPhone(String phoneNumber, String imageCode) {
        this.imgCode = imageCode;
        // If onNext has not yet loaded a captcha, or imageCode is null, no request is made and the
        // view gets no feedback, though imgCode has already been overwritten.
        if (verifyCodeInfo != null && this.imgCode != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("tel", phoneNumber);
            params.put("imgCode", imgCode);
            params.put("randomToken", verifyCodeInfo.randomToken);
            model.bindPhone(params, new TypedResponseCallback() {
                @Override
                public void onDataLoaded(Object data) {
                    view.showMessageRes(ProgressMessage.sended_code);
                    view.onVerifyCodeReceived(imgCode, verifyCodeInfo);
                }

                @Override
                public void onEmpty(String resultDesc) {
                    // An empty result is treated exactly like loaded data.
                    view.showMessageRes(ProgressMessage.sended_code);
                    view.onVerifyCodeReceived(imgCode, verifyCodeInfo);
                }

                // On failure a new image code is requested
                @Override
                public void onFailure(int resultCode, String resultDesc) {
                    view.showToast5(resultDesc);
                    onNext();
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    // Errors are handled the same way as failures.
                    view.showToast5(errorMessage);
                    onNext();
                }
            });
        }
    }
}
