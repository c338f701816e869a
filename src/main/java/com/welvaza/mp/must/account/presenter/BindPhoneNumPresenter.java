/*
 * Binds an openId to a phone number through the AccountPresenter model, handling most outcomes
 * inside each callback's preProcess. The caller first stores the openId with setOpenId and loads
 * an image code with refreshImageCode. It then asks for an SMS with requestSmsCode and finishes
 * with verifySmsCode. A verified SMS starts a chain in which each step runs only from the previous
 * step's callback: bindOpenId (bindWx), loginAfterBind (loadProfile), bindCurrentUser
 * (automaticAuth), then checkCommunityBinding (queryAuthInfo). The openId and the latest
 * VerifyCodeInfo are the only state kept between calls.
 */
package com.welvaza.mp.must.account.presenter;

import android.graphics.Bitmap;
import android.text.TextUtils;

import app.localstore.CommonDataStore;
import app.userdata.UserDataStore;
import app.account.presenter.AccountPresenter;

import app.resource.string.ProgressMessage;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.baselib.bean.must.AuthFlags;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.baselib.mp.account.model.VerifyCodeInfo;
import com.welvaza.baselib.utils.BitmapUtils;
import com.welvaza.mp.must.account.contract.BindPhoneNumPresenterApi;
import com.welvaza.mp.must.account.contract.BindPhoneNumView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定手机号业务相关
 */
public class BindPhoneNumPresenter extends BasePresenter<AccountPresenter, BindPhoneNumView> implements BindPhoneNumPresenterApi {
    // 用于保存验证码信息
    private VerifyCodeInfo verifyCodeInfo;
    /**
     * Sent to bindWx together with the verified tel; when it is null or empty, bindOpenId sends
     * nothing and shows bind_fail instead.
     */
    private String openId;

    public BindPhoneNumPresenter(BindPhoneNumView view) {
        super(view);
    }

    /**
     * Sends the stored user's userTel, communityId and userId to automaticAuth, then moves on to
     * checkCommunityBinding from preProcess; the other callbacks are empty, so no separate error
     * is shown at this step.
     */
    private void bindCurrentUser() {
        // Returns before any request when view is null, because the later steps call into the
        // view.
        if (view == null) return;

        try {
            UserInfo user = UserDataStore.getInstance().getUser();
            JSONObject data = new JSONObject();
            data.put("userTel", user.userTel);
            data.put("communityId", user.communityId);
            data.put("userId", user.userId);
            model.automaticAuth(data, new TypedResponseCallback() {
                @Override
                public void preProcess(IRequest request, IResponse response) {
                    super.preProcess(request, response);
                    checkCommunityBinding();
                }

                @Override
                public void onError(int resultCode, String resultDesc) {

                }

                @Override
                public void onDataLoaded(Object o) {

                }

                @Override
                public void onEmpty(String desc) {

                }

                @Override
                public void onFailure(int resultCode, String resultDesc) {

                }
            });
        } catch (JSONException e) {
            // JSONObject.put throws a checked JSONException; here it is only printed and the chain
            // stops without a request.
            e.printStackTrace();
        }
    }

    /**
     * Queries the authorization flags for the stored user's communityId and reacts in preProcess,
     * hiding the loading state before branching on the result code.
     */
    private void checkCommunityBinding() {
        view.setStatus(true, ProgressMessage.loading);
        final HashMap<String, String> map = new HashMap<>();
        UserInfo user = UserDataStore.getInstance().getUser();
        map.put("communityId", user.communityId);
        model.queryAuthInfo(map, new TypedResponseCallback<AuthFlags>() {
            @Override
            public void preProcess(IRequest request, IResponse response) {
                super.preProcess(request, response);
                view.hideLoading();
                // Example: result code 0 sets the login-success flag in CommonDataStore to true
                // and then calls view.onBindFailed; any other code, such as 5, shows
                // login_fail_tip and leaves the flag unchanged.
                if (response.getResultCode() == 0) {
                    CommonDataStore.getInstance().setLoginSuccess(true);
                    view.onBindFailed();
                } else {
                    view.showMessageRes(ProgressMessage.login_fail_tip);
                }
            }

            @Override
            public void onError(int resultCode, String resultDesc) {

            }

            @Override
            public void onDataLoaded(AuthFlags authFlags) {

            }

            @Override
            public void onEmpty(String desc) {

            }

            @Override
            public void onFailure(int resultCode, String resultDesc) {

            }
        });
    }

    /**
     * Loads the profile once bindWx has succeeded. preProcess only hides loading and reports a
     * non-zero code; the chain continues to bindCurrentUser only from onDataLoaded, so it stops if
     * no UserInfo is delivered.
     */
    private void loginAfterBind() {
        view.setStatus(true, ProgressMessage.loading);
        model.loadProfile(new TypedResponseCallback<UserInfo>() {
            @Override
            public void preProcess(IRequest request, IResponse response) {
                view.hideLoading();
                if (response.getResultCode() != 0) {
                    // An empty or null resultDesc falls back to a fixed login-failed text so the
                    // toast is never blank.
                    String msg = TextUtils.isEmpty(response.getResultDesc()) ? "登录失败" : response.getResultDesc();
                    view.showToast5(msg);
                }
            }

            @Override
            public void onDataLoaded(UserInfo user) {
                bindCurrentUser();
            }

            @Override
            public void onError(int resultCode, String resultDesc) {

            }

            @Override
            public void onEmpty(String desc) {

            }

            @Override
            public void onFailure(int resultCode, String resultDesc) {

            }
        });
    }

    /**
     * Binds the stored openId to the tel that verifySmsCode has just validated. It shows the
     * creating state before the request and hides it in preProcess or in the catch.
     */
    private void bindOpenId(final String tel) {
        if (!TextUtils.isEmpty(openId)) {
            try {
                view.setStatus(true, ProgressMessage.creating);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("openId", openId);
                jsonObject.put("tel", tel);
                model.bindWx(jsonObject, new TypedResponseCallback() {
                    @Override
                    public void preProcess(IRequest request, IResponse response) {
                        super.preProcess(request, response);
                        view.hideLoading();
                        // Code 0 continues to loginAfterBind. Code 31001 goes to
                        // onUserNotRegistered, as in verifySmsCode. Any other code toasts the
                        // server description.
                        if (response.getResultCode() == 0) {
                            loginAfterBind();
                        } else if (31001 == response.getResultCode()) {
                            view.onUserNotRegistered();
                        } else {
                            view.showToast5(response.getResultDesc());
                        }
                    }

                    @Override
                    public void onDataLoaded(Object o) {

                    }

                    @Override
                    public void onEmpty(String desc) {

                    }

                    @Override
                    public void onError(int resultCode, String resultDesc) {

                    }

                    @Override
                    public void onFailure(int resultCode, String resultDesc) {

                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
                // Clears the loading state shown above when the JSON cannot be built, so the
                // screen is not left busy.
                if (view != null) {
                    view.hideLoading();
                }
            }
        } else {
            if (view != null) {
                view.showMessageRes(ProgressMessage.bind_fail);
            }

        }
    }

    @Override
    public String getOpenId() {
        return openId;
    }

    /**
     * Must be called before a successful verifySmsCode, because bindOpenId reads openId at that
     * moment.
     */
    @Override
    public void setOpenId(String openId) {
        this.openId = openId;
    }

    @Override
    protected AccountPresenter createModel() {
        // Returns a new AccountPresenter as the model that every request in this class goes
        // through.
        return new AccountPresenter();
    }

    /**
     * verifyCodeInfo is only assigned in refreshImageCode; once an image code has loaded, its
     * randomToken is sent with the typed code, and before that an empty token is sent.
     */
    @Override
    public void requestSmsCode(final String tel, String code) {
        try {
            // Loading is shown before the JSON is built so that the catch below can clear it
            // again.
            view.setStatus(true, ProgressMessage.please_wait);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("tel", tel);
            // The same businessCode is sent by verifySmsCode, so the sending and validating
            // requests name the same flow.
            jsonObject.put("businessCode", "register");
            jsonObject.put("accountCode", "GANGLIAN");
            jsonObject.put("imgCode", code);
            jsonObject.put("randomToken", verifyCodeInfo == null ? "" : verifyCodeInfo.randomToken);
            model.sendSmsByImgCode(jsonObject, new TypedResponseCallback() {


                @Override
                public void preProcess(IRequest request, IResponse response) {
                    super.preProcess(request, response);
                    view.hideLoading();
                    // Success calls onSmsSent and shows sended_code. On failure the server text is
                    // always toasted; the code matters only when the view requires an image code,
                    // in which case 20020 reloads the image code and any other code calls
                    // onLoginSuccess.
                    if (response.getResultCode() == 0) {
                        view.onSmsSent();
                        view.showMessageRes(ProgressMessage.sended_code);
                    } else {
                        view.showToast5(response.getResultDesc());
                        if (view.isImageCodeRequired()) {
                            if (response.getResultCode() == 20020) {
                                refreshImageCode();
                            } else {
                                view.onLoginSuccess();
                            }
                        }
                    }
                }

                @Override
                public void onDataLoaded(Object o) {

                }

                @Override
                public void onEmpty(String desc) {

                }

                @Override
                public void onError(int resultCode, String resultDesc) {

                }

                @Override
                public void onFailure(int resultCode, String resultDesc) {

                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
            // Clears the loading state if building the request JSON fails.
            view.hideLoading();
        }
    }

    @Override
    public void verifySmsCode(final String tel, String smsCode) {
        try {
            view.setStatus(true, ProgressMessage.creating);
            JSONObject data = new JSONObject();
            data.put("smsCode", smsCode);
            data.put("businessCode", "register");
            data.put("tel", tel);
            model.validateSms(data, new TypedResponseCallback() {
                @Override
                public void preProcess(IRequest request, IResponse response) {
                    super.preProcess(request, response);
                    view.hideLoading();
                    if (response.getResultCode() == 0) {
                        bindOpenId(tel);
                    } else if (31001 == response.getResultCode()) {
                        view.onUserNotRegistered();
                    } else {
                        view.showToast5(response.getResultDesc());
                    }
                }

                @Override
                public void onError(int resultCode, String resultDesc) {

                }

                @Override
                public void onDataLoaded(Object o) {

                }

                @Override
                public void onEmpty(String desc) {

                }

                @Override
                public void onFailure(int resultCode, String resultDesc) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            // Hides loading only if a view is still present when the JSON build fails.
            if (view != null) {
                view.hideLoading();
            }
        }
    }

    @Override
    public void refreshImageCode() {
        model.loadImgCode(new TypedResponseCallback<VerifyCodeInfo>() {
            @Override
            public void preProcess(IRequest request, IResponse response) {
                view.onImageCodeFailed();
            }

            @Override
            public void onError(int resultCode, String resultDesc) {

            }

            @Override
            public void onDataLoaded(VerifyCodeInfo info) {
                // Replaces any earlier VerifyCodeInfo, so from now on requestSmsCode sends this
                // image's randomToken rather than an older one.
                verifyCodeInfo = info;
                // The imgCode field is base64 and is decoded into a Bitmap before it is passed to
                // the view.
                Bitmap b = BitmapUtils.base64ToBitmap(verifyCodeInfo.imgCode);
                view.showImageCode(b);
            }

            @Override
            public void onEmpty(String desc) {
                view.showToast5(desc);
            }

            @Override
            public void onFailure(int resultCode, String resultDesc) {
                view.showToast5(resultDesc);
            }
        });
    }

}
