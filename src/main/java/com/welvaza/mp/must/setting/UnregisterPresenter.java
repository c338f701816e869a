/*
 * Drives unregistering through SettingRequestModel in a fixed order. loadImgCode stores the image
 * code's token; sendSmsCode or requestForgetPwdCode then send that token with the typed image code
 * and the user's number. confirmUnregister sends the number with the received code. Replies to the
 * code requests and to the confirmation share Reply, which closes the loading dialog each request
 * opened through setStatus, and the callbacks skip the view once it is null.
 */
package com.welvaza.mp.must.setting;

import android.graphics.Bitmap;

import app.localstore.CommonDataStore;
import app.resource.string.ProgressMessage;
import app.userdata.UserDataStore;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.DataResponseCallback;
import com.welvaza.baselib.mp.account.model.VerifyCodeInfo;
import com.welvaza.baselib.utils.BitmapUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter of the unregister-account screen. The image code's token goes with each SMS or
 * voice code request; a sent code starts the countdown (onOptionFailed), a refused request loads
 * a new image code (onOptionSuccess), and a confirmed unregister ends at the login page
 * (onOptionDone).
 */
public class UnregisterPresenter extends BasePresenter<SettingRequestModel, SettingOptionView>
        implements UnregisterContract.UnregisterPresenterApi {

    /**
     * Token of the last image code shown. It is null until loadImgCode gets data, and it is sent
     * unchanged with each SMS or voice code request.
     */
    private String randomToken;

    public UnregisterPresenter(SettingOptionView view) {
        super(view);
    }

    @Override
    protected SettingRequestModel createModel() {
        return new SettingRequestModel();
    }

    private String tel() {
        // Read from the stored user on every request, so the current number is used.
        return UserDataStore.getInstance().getUser().tel;
    }

    @Override
    public void loadImgCode() {
        model.getVerifyCode(new DataResponseCallback<VerifyCodeInfo>() {
            @Override
            public void preProcess(IRequest request, IResponse response) {
                // The base preProcess runs first; setOptionLoading(true) is then called if the
                // screen still exists.
                super.preProcess(request, response);
                if (view != null) {
                    view.setOptionLoading(true);
                }
            }

            @Override
            public void onDataLoaded(VerifyCodeInfo result, String resultDesc) {
                // An answer without data leaves both the token and the shown image unchanged.
                if (view == null || result == null) {
                    return;
                }
                randomToken = result.randomToken;
                // imgCode arrives as Base64 text and is decoded into the bitmap that is shown.
                Bitmap bitmap = BitmapUtils.base64ToBitmap(result.imgCode);
                view.showOptionImage(bitmap);
            }

            @Override
            public void onFailure(int resultCode, String resultDesc) {
                if (view != null) {
                    view.showToast5(resultDesc);
                }
            }

            @Override
            public void onError(int actionId, String resultDesc) {
                if (view != null) {
                    view.showToast5(resultDesc);
                }
            }
        });
    }

    @Override
    public void sendSmsCode(String imageCode) {
        try {
            JSONObject json = new JSONObject();
            json.put("tel", tel());
            json.put("imgCode", imageCode);
            // The token is null here if no image code has loaded yet.
            json.put("randomToken", randomToken);
            // The loading dialog opened here is closed by Reply.preProcess when the answer comes.
            view.setStatus(false, ProgressMessage.please_wait);
            model.submitVerification(json, new CodeSentCallback());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestForgetPwdCode(String imageCode) {
        // The voice code request sends the same three fields as sendSmsCode, but as a map instead
        // of JSON.
        HashMap<String, String> map = new HashMap<>();
        map.put("tel", tel());
        map.put("imgCode", imageCode);
        map.put("randomToken", randomToken);
        view.setStatus(false, ProgressMessage.please_wait);
        model.sendVerifyCode(map, new CodeSentCallback());
    }

    @Override
    public void confirmUnregister(String phoneCode) {
        try {
            JSONObject json = new JSONObject();
            json.put("tel", tel());
            json.put("smsCode", phoneCode);
            view.setStatus(false, ProgressMessage.please_wait);
            model.submitAccountInfo(json, new Reply() {
                @Override
                public void onDataLoaded(Object result, String resultDesc) {
                    if (view == null) {
                        return;
                    }
                    // The account is gone: no automatic login with it next time.
                    CommonDataStore.getInstance().setNeedAutoLogin(false);
                    view.onOptionDone();
                }

                @Override
                public void onFailure(int resultCode, String resultDesc) {
                    // Besides showing the text, the result code is passed to showErrorCode.
                    if (view != null) {
                        view.showToast5(resultDesc);
                        view.showErrorCode(resultCode);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reply to a request sent behind the loading dialog: the dialog closes, an error shows the
     * server's text.
     */
    private abstract class Reply extends DataResponseCallback {
        @Override
        public void preProcess(IRequest request, IResponse response) {
            // Keeps the base handling, then closes the dialog that setStatus opened for this
            // request.
            super.preProcess(request, response);
            if (view != null) {
                view.hideLoading();
            }
        }

        /**
         * An error only shows the text. Unlike the subclasses' onFailure, it neither loads a new
         * image code nor passes on an error code.
         */
        @Override
        public void onError(int actionId, String resultDesc) {
            if (view != null) {
                view.showToast5(resultDesc);
            }
        }
    }

    /**
     * Reply to an SMS or voice code request.
     */
    private class CodeSentCallback extends Reply {
        @Override
        public void onDataLoaded(Object result, String resultDesc) {
            if (view != null) {
                view.showMessageRes(ProgressMessage.sended_code);
                view.onOptionFailed();
            }
        }

        @Override
        public void onFailure(int resultCode, String resultDesc) {
            if (view != null) {
                view.showToast5(resultDesc);
                // A refused request shows the server's text and then calls onOptionSuccess, so the
                // user gets a fresh image code before trying again.
                view.onOptionSuccess();
            }
        }
    }
}
