/*
 * Coordinates the login screen's account requests: password login with or without an image code,
 * SMS code sending and validation for registration, WeChat code login, and launching WeChat
 * authorization. Both password logins funnel through requestLogin, and successful logins and
 * registration validation converge on fetchUserInfo, which loads the profile. In debug builds that
 * success continues into uploadUserInfo, whose response triggers loadCommunityInfo before success
 * is recorded; other builds record success at once. The presenter keeps the captcha info, the
 * WeChat openId and the registering phone between calls, and reports outcomes through the
 * RegisterViewBase view.
 */
package com.welvaza.mp.must.account.presenter;

import android.graphics.Bitmap;
import android.text.TextUtils;

import app.router.ARouterHelper;
import core.framework.util.crypto.RsaUtils;
import app.userdata.UserDataStore;
import app.localstore.CommonDataStore;
import app.resource.string.ProgressMessage;
import app.account.presenter.ProfilePresenter;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.third.service.tencent.wx.login.WXLoginApiService;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.baselib.bean.must.AuthFlags;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.baselib.config.AppConfig;
import com.welvaza.baselib.mp.account.model.VerifyCodeInfo;
import com.welvaza.baselib.utils.BitmapUtils;
import com.welvaza.mp.must.account.contract.LoginPresenterApi;
import com.welvaza.mp.must.account.contract.RegisterViewBase;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter extends BasePresenter<ProfilePresenter, RegisterViewBase>
        implements LoginPresenterApi  {
    /**
     * Copies the inherited model at construction; all network requests in this class use it.
     */
    private final ProfilePresenter BIZ = model;


    /**
     * Filled by showForgetPassword; while still null, the login and SMS requests send an empty
     * randomToken instead of failing.
     */
    private VerifyCodeInfo verifyCodeInfo;
    /**
     * Set from the WeChat code-login response on result 0 and on result 31001, and exposed through
     * getOpenId.
     */
    private String wxOpenId;
    /**
     * Remembers the phone passed to register, exposed through getAccount.
     */
    private String registerTel;



    public LoginPresenter(RegisterViewBase view) {
        super(view);
    }
    /**
     * Returns the stored user on each call; the methods below call it repeatedly instead of
     * holding a reference.
     */
    public UserInfo getUserInfo() {
        return UserDataStore.getInstance().getUser();
    }

    /**
     * 密码 + 图形验证码登录
     *
     * @param phone 手机号码
     * @param imgCode   验证码
     */
    @Override
    public void loginWithImageCode(final String phone, final String pswdTxt, String imgCode) {
        // Nothing is sent when no view is attached, since every callback writes to the view.
        if( view == null ) return;
         view.setStatus(true, ProgressMessage.loading);
         HashMap<String, String> params = new HashMap();   //网络请求参数
         params.put("tel", phone);
        // Only the RSA-encrypted password goes into the request, while the plain text is handed to
        // CommonDataStore.
        String passowrd = RsaUtils.encrypt(pswdTxt,"MIGfMA0GCSeHRQu5JXRKRZZHF2NQLVZMfPVQrNT78SJtWMnH07hPfJQxEb4J4T3/d8IVz/MidPiittTC4b5Z/0kMZKAjEro9z16bPym5aP4eqmA8Qm2H1t2Wcvqel33f0h2n1aQbQrpB58bdEfuo1LIJO8BGsKYFrog461SZrC2ImSl0VhVbs57cTN0bdCAB3MmLf3o3DCreH47tDtKKFYLC");
         params.put("password", passowrd);
         params.put("imgCode", imgCode);
         // Falls back to an empty token when no captcha has been loaded yet.
         params.put("randomToken", verifyCodeInfo == null ? "" : verifyCodeInfo.randomToken);
        CommonDataStore.getInstance().setLoginPassword(pswdTxt);
         requestLogin(params);

    }

    /**
     * 获取短信验证码
     *
     * @param phone 手机号码
     * @param imgCode    验证码
     */
    @Override
    public void loginBySms(final String phone, String imgCode) {
        if (view == null) return;
        try {

            view.setStatus(true, ProgressMessage.please_wait);
            // Builds a JSON body tagged with the register business code and the current captcha
            // token.
            JSONObject jo = new JSONObject();
            jo.put("tel", phone);
            jo.put("businessCode", "register");
            jo.put("accountCode", "DEMOCORP");
            jo.put("imgCode", imgCode);
            jo.put("randomToken",verifyCodeInfo == null ? "" : verifyCodeInfo.randomToken);
            BIZ.sendSmsCode(jo, new TypedResponseCallback() {
                @Override
                public void preProcess(IRequest request, IResponse response) {
                    // All outcome handling happens here from the result code; the typed callbacks
                    // below are left empty.
                    super.preProcess(request, response);
                    view.hideLoading();
                    // Result 0 means the code was sent: the view gets onRegisterFailed and the
                    // sent-code message. Otherwise the description is toasted, and only when the
                    // view needs an image code does 20020 reload the captcha through
                    // showForgetPassword, while any other code calls onSmsSent.
                    if (response.getResultCode() == 0) {
                        view.onRegisterFailed();
                        view.showMessageRes(ProgressMessage.sended_code);
                    } else {
                        view.showToast5(response.getResultDesc());
                        if (view.isImageCodeRequired()) {
                            if( response.getResultCode() == 20020){
                                showForgetPassword();
                            }else {

                                view.onSmsSent();
                            }
                        }
                    }
                }

                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onDataLoaded(Object data) {

                }

                @Override
                public void onFailure(int i, String s) {

                }

                @Override
                public void onEmpty(String s) {

                }
            });
        } catch (JSONException e) {
            // A JSON build failure is only logged and loading hidden; no request is sent.
            e.printStackTrace();
            view.hideLoading();
        }

    }

    @Override
    public void showForgetPassword() {
        // Loads a fresh captcha; on success it replaces verifyCodeInfo so later requests carry the
        // new token, and its base64 image is decoded for display.
        BIZ.requestVerifyCodeInfo(new TypedResponseCallback<VerifyCodeInfo>() {

            @Override
            public void preProcess(IRequest request, IResponse response) {
                // Hides the keyboard as soon as a response arrives, whatever its outcome.
                view.hideKeyboard();
            }

            @Override
            public void onDataLoaded(VerifyCodeInfo data) {
                LoginPresenter.this.verifyCodeInfo = data;
                Bitmap bitmap = BitmapUtils.base64ToBitmap(verifyCodeInfo.imgCode);
                view.showImageCode(bitmap);
            }

            @Override
            public void onError(int i, String errorMsg) {
                view.showToast5(errorMsg);
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                view.showToast5(errorMsg);

            }

            @Override
            public void onEmpty(String s) {
                view.showToast5(s);
            }
        });
    }

    @Override
    public void goRegister() {
        // Prefills the view from the stored user: a non-empty stored phone goes to showPhoneError
        // and a non-empty stored password to showError; a null user changes nothing.
        if( getUserInfo() != null ) {
            if (!TextUtils.isEmpty(getUserInfo().userTel)) {
                view.showPhoneError(getUserInfo().userTel);
            }
            if (!TextUtils.isEmpty(getUserInfo().password)) {
                view.showError(getUserInfo().password);
            }
        }
    }
    /**
     * 登录
     */
    @Override
    public void loginWithPassword(final String phone, String password) {
        if (view == null) return;

        view.setStatus(true, ProgressMessage.loading);
        HashMap<String, String> params = new HashMap();   //网络请求参数
        params.put("tel", phone);
        // Same handling as loginWithImageCode, but the request carries no imgCode or randomToken.
        String passowrd = RsaUtils.encrypt(password,"MIGfMA0GCSeHRQu5JXRKRZZHF2NQLVZMfPVQrNT78SJtWMnH07hPfJQxEb4J4T3/d8IVz/MidPiittTC4b5Z/0kMZKAjEro9z16bPym5aP4eqmA8Qm2H1t2Wcvqel33f0h2n1aQbQrpB58bdEfuo1LIJO8BGsKYFrog461SZrC2ImSl0VhVbs57cTN0bdCAB3MmLf3o3DCreH47tDtKKFYLC");
        params.put("password", passowrd);
        CommonDataStore.getInstance().setLoginPassword(password);
        requestLogin(params);

    }

    /**
     * 注册
     * @param smsCode 短信验证码
     * @param phone 手机号
     */
    @Override
    public void register(String smsCode, final String phone) {
        if (view == null) return;
        try {
            // Saved before the request, so getAccount returns this phone even if validation then
            // fails.
            this.registerTel = phone;
            view.setStatus(true, ProgressMessage.loading);
            JSONObject jo = new JSONObject();
            jo.put("smsCode", smsCode);
            jo.put("businessCode", "register");
            jo.put("tel", phone);
            BIZ.validateSms(jo, new TypedResponseCallback() {
                @Override
                public void preProcess(IRequest request, IResponse response) {
                    super.preProcess(request, response);
                    // Result 0 continues to the profile load without hiding loading, so the busy
                    // state spans both requests; 31001 hides loading and shows the countdown with
                    // 1; any other code toasts the description.
                    if (response.getResultCode() == 0) {
                        fetchUserInfo();
                    } else if (31001 == response.getResultCode()) {
                        view.hideLoading();
                        view.showCountdown(1);

                    } else {
                        view.hideLoading();
                        view.showToast5(response.getResultDesc());
                    }
                }
                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onDataLoaded(Object data) {

                }

                @Override
                public void onFailure(int i, String s) {

                }

                @Override
                public void onEmpty(String s) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            view.hideLoading();
        }
    }

    /**
     *  微信授权码登录
     *
     * @param authCode 认证码(临时票据)
     */
    @Override
    public void setAccount(String authCode) {
        if (view == null) return;
        try {

            view.setStatus(true, ProgressMessage.loading);
            JSONObject jo = new JSONObject();
            jo.put("jsCode", authCode);
            BIZ.loginByWxCode(jo, new TypedResponseCallback() {
                @Override
                public void preProcess(IRequest request, IResponse response) {
                    super.preProcess(request, response);
                    if (response.getResultCode() == 0) {
                        // On 0 the result data, converted with String.valueOf, becomes the openId
                        // and the profile load follows; 31001 also keeps the openId but tells the
                        // view through onWxUnbound.
                        wxOpenId = String.valueOf(response.getResultData());
                        fetchUserInfo();
                    } else if (31001 == response.getResultCode()) {
                        view.hideLoading();
                        wxOpenId = String.valueOf(response.getResultData());
                        view.onWxUnbound();
                    } else {
                        view.hideLoading();
                        view.showToast5(response.getResultDesc());
                    }
                }
                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onDataLoaded(Object data) {

                }

                @Override
                public void onFailure(int i, String s) {

                }

                @Override
                public void onEmpty(String s) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            view.hideLoading();
        }
    }

    @Override
    public String getAccount() {
        return this.registerTel;
    }
    @Override
    public String getOpenId() {
        return this.wxOpenId;
    }

    @Override
    public void onLoginSuccess() {

        // Resolves the WeChat login service through the router path; if the returned object is not
        // a WXLoginApiService, nothing happens.
        Object provider = ARouterHelper.getInstance().build("/third_service/wx/tencent/login").navigation();
        if (provider instanceof WXLoginApiService) {
            ((WXLoginApiService) provider).loginWeChat("snsapi_userinfo", AppConfig.wxLoginStateKey);
        }
    }

    /**
     * 请求登录
     * @param params 登录参数
     */
    private void requestLogin(HashMap<String, String> params) {
        if( this.view == null ) return;

        // Shared by both password logins; success starts the profile load and calls onSmsSent
        // right away, without waiting for the profile result.
        BIZ.login(params, new TypedResponseCallback() {

            @Override
            public void onDataLoaded(Object data) {
                fetchUserInfo();
                view.onSmsSent();
            }

            @Override
            public void onError(int i, String s) {
                view.hideLoading();
                view.showToast5(s);
            }

            @Override
            public void onEmpty(String s) {
                view.hideLoading();
                String message = s;
                if( TextUtils.isEmpty(s) ){
                    // An empty message falls back to a fixed login-failed text.
                    message = "登录失败";
                }
                view.showToast5(message);
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                view.hideLoading();
                // Every failure code except 20010 is toasted.
                switch(code){
                    case 20020:
                        view.showToast5(errorMsg);
                        break;
                    case 20010:
                        break;
                    default:
                        view.showToast5(errorMsg);
                        break;
                }

                // When the view requires an image code, 20020 reloads the captcha and any other
                // code calls onSmsSent; otherwise only 20010 triggers onCountdownFinish. For
                // example, code 20010 with no image code required shows no toast and just finishes
                // the countdown.
                if (view.isImageCodeRequired()) {
                    if ( 20020 == code) {
                        showForgetPassword();
                    } else {
                        view.onSmsSent();
                    }

                } else {
                    if (code == 20010) {
                        view.onCountdownFinish();
                    }
                }
            }
        });
    }


    /**
     * 请求用户资料
     */
    private void fetchUserInfo() {
        if( this.view == null ) return;

        BIZ.loadProfile(new TypedResponseCallback<UserInfo>() {
            // In debug builds success is recorded only after uploadUserInfo and loadCommunityInfo
            // have run; otherwise it is recorded here and the view is told of success immediately.
            @Override
            public void onDataLoaded(UserInfo userInfo) {
                // 登录成功

                if (AppConfig.isDebug()) {
                    uploadUserInfo();
                }else {
                    CommonDataStore.getInstance().setLoginSuccess(true);
                    view.onRegisterSuccess();
                    view.onCountdownFinish();
                }
            }

            @Override
            public void onError(int i, String s) {
                view.showToast5(s);

            }

            @Override
            public void onFailure(int i, String errorMsg) {
                // Failure and empty responses prefer the server message and fall back to a fixed
                // login-failed text.
                String message = "登录失败";
                if (!TextUtils.isEmpty(errorMsg)) {
                    message = errorMsg;
                }
                view.showToast5(message);

            }

            @Override
            public void onEmpty(String s) {
                String message = "登录失败";
                if (!TextUtils.isEmpty(s)) {
                    message = s;
                }
                view.showToast5(message);
            }

            @Override
            public void preProcess(IRequest request, IResponse response) {
                view.hideKeyboard();


                // Outside debug builds loading is hidden for every response; in debug builds it is
                // hidden only for a non-zero result, so a successful load keeps the busy state
                // through the upload and community requests.
                if( !AppConfig.isDebug() ){

                    view.hideLoading();
                    return;
                }
                if( response.getResultCode() != 0 ){
                    view.hideLoading();
                }
            }
        });

    }

    /**
     * 请求社区信息
     */
    private void loadCommunityInfo(){
        if( view == null ) return;

        HashMap<String, String> params = new HashMap();

        // Requires a stored user, since the result of getUserInfo is dereferenced without a null
        // check.
        params.put("communityId", getUserInfo().communityId);

        BIZ.queryAuthInfo(params, new TypedResponseCallback<AuthFlags>() {

            @Override
            public void onDataLoaded(AuthFlags data) {

            }

            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void preProcess(IRequest request, IResponse response) {
                super.preProcess(request, response);
                view.hideLoading();
                // Result 0 records login success and notifies the view, as in the non-debug branch
                // of fetchUserInfo; any other code shows the login-fail tip.
                if( response.getResultCode() == 0){
                    CommonDataStore.getInstance().setLoginSuccess(true);
                    view.onRegisterSuccess();
                    view.onCountdownFinish();
                }else {
                    view.showMessageRes(ProgressMessage.login_fail_tip);
                }
            }

            @Override
            public void onFailure(int i, String s) {

            }

            @Override
            public void onEmpty(String s) {

            }
        });

    }

    /**
     * 更新用户信息
     */
    private void uploadUserInfo() {
        if( view == null )return;
        try{
            // Sends the stored user's phone, community id and user id to the profile update.
            UserInfo userInfo = getUserInfo();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userTel",  userInfo.userTel);
            jsonObject.put("communityId",  userInfo.communityId);
            jsonObject.put("userId",  userInfo.userId);
            BIZ.updateProfile(jsonObject, new TypedResponseCallback() {
                @Override
                public void preProcess(IRequest request, IResponse response) {
                    super.preProcess(request, response);
                    // Continues to loadCommunityInfo whatever the update's result code, so the
                    // community check runs even if the update failed.
                    loadCommunityInfo();
                }
                @Override
                public void onError(int i, String s) {

                }
                @Override
                public void onDataLoaded(Object data) {

                }
                @Override
                public void onFailure(int i, String s) {

                }
                @Override
                public void onEmpty(String s) {

                }
            });
        }catch (JSONException je){
            // A JSON failure is only logged, and no further request follows.
            je.printStackTrace();
        }
    }

    @Override
    protected ProfilePresenter createModel() {
        // Supplies the model that BIZ copies at construction.
        return new ProfilePresenter();
    }
}
