/*
 * Drives the phone-verification screen. It decodes a base64 image code into the view, then sends
 * two requests keyed by the cached user's phone number and reports the outcomes through
 * VerifyPhoneNumberView callbacks and toasts. The user is read from UserDataStore at construction
 * and read again lazily while it is null. Each request's callback overrides preProcess to hide
 * loading or re-enable sending, separately from its outcome branches.
 */
package com.welvaza.mp.must.setting;

import android.graphics.Bitmap;

import app.userdata.UserDataStore;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.baselib.mp.account.model.VerifyCodeInfo;
import com.welvaza.baselib.utils.BitmapUtils;

import app.resource.string.ProgressMessage;

import java.util.HashMap;

/**
 * Presenter for {@link VerifyPhoneNumberView}
 */

public class VerifyPhoneNumberPresenter extends BasePresenter<VerifyPhoneNumberModel, VerifyPhoneNumberView> implements
        VerifyPhoneNumberContract.VerifyPhoneNumberPresenterApi {

    /**
     * Cached user. It may be null if the store had no user at construction, so code reads it
     * through getUserInfo.
     */
    private UserInfo userInfo;

    public VerifyPhoneNumberPresenter(VerifyPhoneNumberView view) {
        super(view);
        userInfo = UserDataStore.getInstance().getUser();
    }

    @Override
    protected VerifyPhoneNumberModel createModel() {
        return new VerifyPhoneNumberModel();
    }

    @Override
    public void loadImgCode() {
        model.getVerifyInfo(new TypedResponseCallback<VerifyCodeInfo>() {
            @Override
            public void preProcess(IRequest request, IResponse response) {
                // preProcess re-enables the send control here; none of the outcome branches below
                // touch it.
                view.setSendEnabled(true);
            }

            @Override
            public void onDataLoaded(VerifyCodeInfo data) {
                // data.imgCode holds a base64 string, which is decoded into the bitmap shown as
                // the image code.
                Bitmap bitmap = BitmapUtils.base64ToBitmap(data.imgCode);
                view.showImageCode(bitmap);
                view.showVerifyInfo(data);
            }

            @Override
            public void onError(int code, String errorMsg) {
                view.showToast5(errorMsg);
            }

            @Override
            public void onEmpty(String emptyMsg) {
                view.showToast5(emptyMsg);
            }

            @Override
            public void onFailure(int code, String failureMsg) {
                view.showToast5(failureMsg);
            }
        });
    }

    @Override
    public UserInfo getUserInfo() {
        // Asks the store again on each call until a user is found; it can still return null when
        // the store has none.
        if (userInfo == null) {
            userInfo = UserDataStore.getInstance().getUser();
        }
        return userInfo;
    }

    @Override
    public void verifyPhoneNumber(String newPhoneNumber, String password) {
        // Shows the loading status before the request; this callback's preProcess hides it again.
        view.setStatus(true, ProgressMessage.loading);
        HashMap<String, String> map = new HashMap<>();
        // The request carries the stored phone number, with the first argument sent as imgCode and
        // the second as randomToken.
        map.put("tel", getUserInfo().tel);
        map.put("imgCode", newPhoneNumber);
        map.put("randomToken", password);
        model.sendSms(map, new TypedResponseCallback() {
            @Override
            public void onDataLoaded(Object data) {
                view.onVerifySuccess();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                view.showToast5(errorMsg);
            }

            @Override
            public void preProcess(IRequest request, IResponse response) {
                view.hideLoading();
                view.setSendEnabled(true);
            }

            @Override
            public void onEmpty(String emptyMsg) {
                // An empty response counts as success, the same as onDataLoaded.
                view.onVerifySuccess();
            }

            @Override
            public void onFailure(int code, String failureMsg) {
                // A failure shows a toast, reports onVerifyFailed and calls setLoadingState(true),
                // while onError only shows a toast.
                view.showToast5(failureMsg);
                view.onVerifyFailed();
                view.setLoadingState(true);
            }
        });
    }

    @Override
    public void verifyImgCode(String verifyCode) {
        view.setStatus(true, ProgressMessage.creating);
        HashMap<String, String> map = new HashMap<>();
        // Sends the stored phone number plus the argument as smsCode to the VALIDATE_CAPTCHA
        // request.
        map.put("tel", getUserInfo().tel);
        map.put("smsCode", verifyCode);
        model.verifyImageCode(map, new TypedResponseCallback() {
            @Override
            public void onDataLoaded(Object data) {
                view.onVerifyDone();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                view.showToast5(errorMsg);
            }

            @Override
            public void preProcess(IRequest request, IResponse response) {
                // Calls the base preProcess before hiding loading, which no other callback in this
                // class does.
                super.preProcess(request, response);
                view.hideLoading();
            }

            @Override
            public void onFailure(int code, String failureMsg) {
                view.showToast5(failureMsg);
            }

            @Override
            public void onEmpty(String emptyMsg) {
                // An empty response is treated as done, the same as onDataLoaded.
                view.onVerifyDone();
            }
        });

    }
}
