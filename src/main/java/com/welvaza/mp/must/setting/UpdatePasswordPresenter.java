/*
 * Changes the password through ProfileModel and handles the replies with ScreenCallback.
 * showPasswordInitTips fetches the rule text for the hint. loadImgCode stores the image code whose
 * token updatePassword later sends, and updatePassword encrypts both passwords with the fixed
 * public key before sending them. Only the password reply closes the loading dialog; the tip and
 * image replies leave it alone.
 */
package com.welvaza.mp.must.setting;

import android.text.TextUtils;

import app.localstore.CommonDataStore;
import app.resource.string.ProgressMessage;
import app.userdata.UserDataStore;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.mp.account.model.VerifyCodeInfo;
import com.welvaza.baselib.utils.BitmapUtils;

import core.framework.util.crypto.RsaUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter of the change-password screen. Both passwords travel RSA-encrypted with the image
 * code and its token. A changed password ends the sign-in (onImageFailed opens the login page);
 * a refused change loads a new image code (onImageVerified).
 */
public class UpdatePasswordPresenter extends BasePresenter<ProfileModel, ImageCodeView> implements
        UpdatePasswordContract.UpdatePasswordPresenterApi {

    // RSA public key; the request body carries the encrypted passwords
    private static final String RSA_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC03KMpYBkJ51nCrWUsMr1E3T5/q8ETu/UbeJnbyjYD4u3F/4iEECLbUxe9k49gQcb4rR2zciI0Oy8R3x1Irndjc81f9w9g2fTqNnsM00siVsqh6VGEV9XBkWOUoyg601WNbR3HiIa3GyLvo79oND0mdFBP0QqQc2h7IMqaR71hEwIDAQAB";

    /**
     * The last image code data. It is null until loadImgCode gets data; while it is null,
     * updatePassword sends an empty token.
     */
    private VerifyCodeInfo verifyCodeInfo;

    public UpdatePasswordPresenter(ImageCodeView view) {
        super(view);
    }

    @Override
    protected ProfileModel createModel() {
        return new ProfileModel();
    }

    @Override
    public void showPasswordInitTips() {
        // A refusal or an error falls back to the plain tip instead of a toast. An empty answer
        // arrives as done(null) and gives the same plain tip.
        model.getServerConfig(new ScreenCallback<String>(() -> view, false) {
            @Override
            protected void done(String description) {
                showTips(description);
            }

            @Override
            protected void refused(String resultDesc) {
                showTips(null);
            }
        });
    }

    /**
     * tips02 followed by the server's rule, or tips01 alone when there is none.
     */
    private void showTips(String description) {
        if (view == null) {
            return;
        }
        String text = view.getActivity().getString(ProgressMessage.password_init_tips01);
        // Example: a description "X" gives the tips02 text followed by X; a null or empty
        // description keeps tips01.
        if (!TextUtils.isEmpty(description)) {
            text = view.getActivity().getString(ProgressMessage.password_init_tips02) + description;
        }
        view.showImageError(text);
    }

    @Override
    public void loadImgCode() {
        model.getProfileInfo(new ScreenCallback<VerifyCodeInfo>(() -> view, false) {
            @Override
            public void preProcess(IRequest request, IResponse response) {
                if (view != null) {
                    view.setImageLoading(true);
                }
            }

            @Override
            protected void done(VerifyCodeInfo data) {
                // Stored even when null; the image is redrawn only for non-null data.
                verifyCodeInfo = data;
                if (view != null && data != null) {
                    view.showImageCode(BitmapUtils.base64ToBitmap(data.imgCode));
                }
            }

            @Override
            public void onEmpty(String resultDesc) {
                refused(resultDesc);
            }
        });
    }

    @Override
    public void updatePassword(String newPassword, String oldPassword, String imgCode) {
        try {
            JSONObject json = new JSONObject();
            json.put("tel", UserDataStore.getInstance().getUser().tel);
            json.put("oldPassword", RsaUtils.encrypt(oldPassword, RSA_PUBLIC_KEY));
            json.put("newPassword", RsaUtils.encrypt(newPassword, RSA_PUBLIC_KEY));
            json.put("imgCode", imgCode);
            // Example: without a loaded image code, the token is sent as an empty string.
            json.put("randomToken", verifyCodeInfo != null ? verifyCodeInfo.randomToken : "");
            view.setStatus(false, ProgressMessage.please_wait);
            // hidesLoading true closes the dialog from setStatus above once the answer arrives.
            model.updateProfile(json, new ScreenCallback<Object>(() -> view, true) {
                @Override
                protected void done(Object data) {
                    passwordChanged();
                }

                @Override
                public void onFailure(int resultCode, String resultDesc) {
                    // A refusal shows the server's text and then asks for a new image code; an
                    // error (onError) only shows the text.
                    refused(resultDesc);
                    if (view != null) {
                        view.onImageVerified();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The old password no longer signs in: no automatic login, and the user signs in anew.
     */
    private void passwordChanged() {
        if (view == null) {
            return;
        }
        CommonDataStore.getInstance().setNeedAutoLogin(false);
        view.onImageFailed();
    }
}
