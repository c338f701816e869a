/*
 * Changes the login number through ConfigModel. loadImgCode puts the image and its VerifyCodeInfo
 * on the view, and sendSmsCode takes the token as an argument instead of storing it.
 * changePhoneNumber then sends the old number, the new number and the SMS code. Replies go through
 * ScreenCallback, and the two requests sent behind setStatus close their loading dialog when the
 * answer comes.
 */
package com.welvaza.mp.must.setting;

import app.localstore.CommonDataStore;
import app.resource.string.ProgressMessage;
import app.userdata.UserDataStore;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.baselib.mp.account.model.VerifyCodeInfo;
import com.welvaza.baselib.utils.BitmapUtils;

import java.util.HashMap;

/**
 * Presenter of the change-phone-number screen. The SMS code goes to the new number (with the
 * image code and its token); a sent code starts the countdown (onPhoneVerified), a refused one
 * re-enables sending and loads a new image code (onPhoneDone). A changed number ends the sign-in
 * (onPhoneFailed opens the login page).
 */
public class UpdatePhoneNumberPresenter extends BasePresenter<ConfigModel, PhoneVerifyView> implements
        UpdatePhoneNumberContract.UpdatePhoneNumberPresenterApi {

    /**
     * Captured when the presenter is built; getUserInfo reads the store again while it is null.
     */
    private UserInfo userInfo;

    public UpdatePhoneNumberPresenter(PhoneVerifyView view) {
        super(view);
        userInfo = UserDataStore.getInstance().getUser();
    }

    @Override
    protected ConfigModel createModel() {
        return new ConfigModel();
    }

    @Override
    public UserInfo getUserInfo() {
        if (userInfo == null) {
            userInfo = UserDataStore.getInstance().getUser();
        }
        return userInfo;
    }

    @Override
    public void loadImgCode() {
        model.getConfig(new ScreenCallback<VerifyCodeInfo>(() -> view, false) {
            @Override
            public void preProcess(IRequest request, IResponse response) {
                // Replaces ScreenCallback.preProcess: each image answer re-enables sending and
                // leaves the loading dialog alone.
                if (view != null) {
                    view.setSendEnabled(true);
                }
            }

            @Override
            protected void done(VerifyCodeInfo data) {
                if (view != null && data != null) {
                    view.showPhoneImage(BitmapUtils.base64ToBitmap(data.imgCode));
                    view.showVerifyInfo(data);
                }
            }

            @Override
            public void onEmpty(String resultDesc) {
                refused(resultDesc);
            }
        });
    }

    @Override
    public void sendSmsCode(String randomToken, String imgCode, String newPhoneNumber) {
        HashMap<String, String> map = new HashMap<>();
        // Here tel is the new number, so the code goes to the number being switched to.
        map.put("tel", newPhoneNumber);
        map.put("imgCode", imgCode);
        map.put("randomToken", randomToken);
        view.setStatus(false, ProgressMessage.please_wait);
        model.getImageCode(map, new ScreenCallback<String>(() -> view, true) {
            @Override
            protected void done(String data) {
                codeSent();
            }

            @Override
            protected void refused(String resultDesc) {
                codeRefused(resultDesc);
            }
        });
    }

    private void codeSent() {
        if (view != null) {
            view.showMessageRes(ProgressMessage.sended_code);
            view.onPhoneVerified();
        }
    }

    private void codeRefused(String msg) {
        if (view != null) {
            view.showToast5(msg);
            view.setPhoneLoading(false);
            view.onPhoneDone();
        }
    }

    @Override
    public void changePhoneNumber(String newPhoneNumber, String smsCode) {
        HashMap<String, String> map = new HashMap<>();
        // oldTel comes from the user captured at construction, or from a fresh read of the store
        // if that was null.
        map.put("oldTel", getUserInfo().tel);
        map.put("tel", newPhoneNumber);
        map.put("smsCode", smsCode);
        view.setStatus(false, ProgressMessage.please_wait);
        // A refusal or an error keeps ScreenCallback's default and only shows the server's text.
        model.sendSmsCode(map, new ScreenCallback<Object>(() -> view, true) {
            @Override
            protected void done(Object data) {
                changed();
            }
        });
    }

    /**
     * The account now signs in with the new number: no automatic login with the old one.
     */
    private void changed() {
        if (view == null) {
            return;
        }
        CommonDataStore.getInstance().setNeedAutoLogin(false);
        view.onPhoneFailed();
    }
}
