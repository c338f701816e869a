/*
 * Runs the launch screen. checkEnvironment checks the signature, emulator and root state, then
 * checkLoginState gates on a stored privacy version before init chooses between guide pictures, a
 * start advert and a delayed navigation. navigateAfterDelay posts one of three messages to a
 * handler, and onMessage turns each into a profile login, the main screen or the login screen. In
 * debug builds a successful login first uploads user info and queries auth info. The adShown and
 * warmBoot flags are shared by init, the lifecycle callbacks and navigateAfterDelay.
 */
package com.welvaza.mp.must.start;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import app.localstore.CommonDataStore;
import app.userdata.UserDataStore;

import com.framework.initializer.AppInitializer;
import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.lib.util.NetworkUtils;
import com.framework.third.service.jg.verifcation.JVerificationApiService;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.DataResponseCallback;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.baselib.config.AppActions;
import com.welvaza.baselib.config.AppConfig;
import com.welvaza.baselib.config.TxAdvertConfig;
import com.welvaza.baselib.utils.WeakHandler;

import app.frame.core.storage.StorageHelper;
import app.router.ARouterHelper;
import app.frame.safety.check.SecurityChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for the app startup screen
 */

public class AppStartupPresenter extends BasePresenter<AppStartupModel, AppStartupView> implements
        AppStartupViewContract.IAppPresenter, WeakHandler.MessageCallback {

    /**
     * Message codes posted by navigateAfterDelay and dispatched in onMessage: CHECK_LOGIN tries a
     * network login, NETWORK_ERROR opens the main screen, and NETWORK_TURNGOIN opens the login
     * screen.
     */
    private static final int CHECK_LOGIN = 1;
    private static final int NETWORK_ERROR = 2;
    private static final int NETWORK_TURNGOIN = 3;
    /**
     * Delay passed to navigateAfterDelay when no guide is shown or the check flag is off.
     */
    private static final int DELAY_DEFAULT = 1000;
    /**
     * Delivers delayed messages back to onMessage; onDestroy clears its queue so no navigation
     * fires after teardown.
     */
    private WeakHandler<AppStartupPresenter> handler = new WeakHandler<>(this);
    /**
     * Set by cancelStartup, after which checkEnvironment returns early; nothing resets it.
     */
    private boolean cancelled = false;
    /**
     * Two-step advert flag: a dismiss or resume that finds it unset only sets it, and a later one
     * that finds it set navigates. onPause clears it, and when it is set navigateAfterDelay hides
     * the advert.
     */
    private boolean adShown = false;
    /**
     * Read from the launching intent's is_warm_boot extra in checkEnvironment. When it is true and
     * the check flag is set, init shows the advert without loading it and navigateAfterDelay only
     * finishes the activity.
     */
    private boolean warmBoot = false;

    /**
     * 构造方法
     *
     * @param view 视图
     */
    public AppStartupPresenter(AppStartupView view) {
        super(view);
    }

    @Override
    public void cancelStartup() {
        cancelled = true;
    }

    /**
     * 上传用户信息
     */
    private void submitUserProfile() {
        // With no view attached, nothing is uploaded and loadCommunity never runs.
        if (view == null) {
            return;
        }
        try {
            // The JSON carries the stored user's phone, community id and user id.
            UserInfo user = UserDataStore.getInstance().getUser();
            JSONObject json = new JSONObject();
            json.put("userTel", user.tel);
            json.put("communityId", user.communityId);
            json.put("userId", user.userId);
            model.uploadUserInfo(json, new TypedResponseCallback() {
                @Override
                public void onError(int code, String errorMsg) {
                }

                @Override
                public void onDataLoaded(Object data) {
                }

                @Override
                public void preProcess(IRequest request, IResponse response) {
                    super.preProcess(request, response);
                    // The auth-info query runs from preProcess, so it follows the upload whatever
                    // the outcome; the outcome methods themselves are empty.
                    loadCommunity();
                }

                @Override
                public void onEmpty(String emptyMsg) {
                }

                @Override
                public void onFailure(int code, String failureMsg) {
                }
            });
        } catch (JSONException e) {
            // On a JSONException nothing further runs, so loadCommunity is not reached.
            e.printStackTrace();
        }
    }

    /**
     * 加载小区数据
     */
    @SuppressWarnings("unchecked")
    private void loadCommunity() {
        HashMap<String, String> params = new HashMap<String, String>();
        // Reads the user from the store again; communityId is the only parameter.
        params.put("communityId", UserDataStore.getInstance().getUser().communityId);
        model.fetchAdInfo(params, new TypedResponseCallback() {
            @Override
            public void onError(int code, String errorMsg) {
                goToLogin();
            }

            @Override
            public void onEmpty(String emptyMsg) {
                // Falls back to a fixed login-failed message when the server text is empty.
                view.showToast5(TextUtils.isEmpty(emptyMsg) ? "登录失败" : emptyMsg);
                goToLogin();
            }

            @Override
            public void onDataLoaded(Object data) {
                // Only a data response marks login success and opens the main screen; error, empty
                // and failure all go to the login screen.
                CommonDataStore.getInstance().setLoginSuccess(true);
                goToMain();
            }

            @Override
            public void onFailure(int code, String failureMsg) {
                view.showToast5(TextUtils.isEmpty(failureMsg) ? "登录失败" : failureMsg);
                goToLogin();
            }
        });
    }

    /**
     * 预登录操作
     */
    private void preLoginVerify() {
        // Looks up the verification service by router path; the null check below covers a route
        // that yields no service.
        JVerificationApiService verificationApiService = (JVerificationApiService) ARouterHelper.getInstance()
                .build("/third_service/jg_verification/api")
                .navigation();
        // Pre-login runs only in debug builds, with an attached activity and when the service
        // reports verification enabled. It passes 1000 and null as its arguments.
        if (verificationApiService != null && AppConfig.isDebug()) {
            if (view != null && view.getActivity() != null && verificationApiService.checkVerifyEnable()) {
                verificationApiService.preLogin(1000, null);
            }
        }
    }

    /**
     * 加载启动广告
     */
    @SuppressWarnings("unchecked")
    private void loadStartAd() {
        // Resets the stored advert interval to 0 before asking whether the start advert should
        // show.
        CommonDataStore.getInstance().setAdvertIntervalTime(0);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("code", TxAdvertConfig.AD_ID_START_POP.getApiCode());
        model.fetchCommunityInfo(params, new DataResponseCallback() {
            @Override
            public void onDataLoaded(Object data, String msg) {
                // A data response shows the advert page, while error and failure navigate at once
                // with zero delay.
                showStartPage();
            }

            @Override
            public void onError(int code, String errorMsg) {
                navigateAfterDelay(0L);
            }

            @Override
            public void onFailure(int code, String failureMsg) {
                navigateAfterDelay(0L);
            }
        });
    }

    /**
     * 显示启动页广告
     */
    private void showStartPage() {
        // Does nothing without a view. Once the advert is shown, leaving the page depends on
        // onADDismissed or onResume finding adShown set.
        if (view != null) {
            view.showStartAd();
            view.onStartPageShown();
        }
    }

    /**
     * 跳转到登录页并结束Activity
     */
    private void goToLogin() {
        if (view != null) {
            // Starts the activity for AppActions.GOIN_ACTION and finishes the current one, so the
            // launch screen leaves the back stack.
            Intent intent = new Intent(AppActions.GOIN_ACTION);
            view.getActivity().startActivity(intent);
            view.getActivity().finish();
        }
    }

    /**
     * 跳转到主页并结束Activity
     */
    private void goToMain() {
        if (view != null) {
            // Same pattern as goToLogin, but with a fixed action string.
            Intent intent = new Intent("com.ganglian.uhome.action.MAIN");
            view.getActivity().startActivity(intent);
            view.getActivity().finish();
        }
    }

    @Override
    public void checkLoginState() {
        // Any stored privacy version other than "4" shows the privacy policy and stops. When no
        // view is attached, it falls through to init anyway.
        if (!"4".equals(CommonDataStore.getInstance().getPrivacyVersionCode())) {
            if (view != null) {
                view.showPrivacyPolicy();
                return;
            }
        }
        init();
    }

    /**
     * 加载guide图片
     */
    public List<Integer> loadGuidePics() {
        // Probes the drawables guide_pic1, guide_pic2 and onward in order and stops at the first
        // missing name, so a gap ends the list. For example, with guide_pic1 and guide_pic2
        // present and no guide_pic3, it returns those two ids.
        int i = 1;
        List<Integer> result = null;
        while (true) {
            String packageName = AppInitializer.getContext().getPackageName();
            Context ctx = AppInitializer.getContext();
            int id = ctx.getResources().getIdentifier("guide_pic" + i, "drawable", packageName);
            if (id != 0) {
                if (result == null) {
                    result = new ArrayList<Integer>();
                }
                result.add(id);
            } else {
                break;
            }
            i++;
        }
        // Returns null, not an empty list, when guide_pic1 does not exist; init then treats this
        // as no guide.
        return result;
    }

    @Override
    public void init() {
        // Directory creation and pre-login run first, then exactly one navigation path is chosen.
        StorageHelper.createNoMediaDirs();
        // 预登录操作
        preLoginVerify();
        List<Integer> guidePics;
        // A guide is shown only when the store asks for one and at least one picture exists;
        // otherwise the default-delay navigation runs.
        if (CommonDataStore.getInstance().isNeedGuide()) {
            guidePics = loadGuidePics();
            if (view != null && guidePics != null) {
                view.showGuidePics(guidePics);
            } else {
                navigateAfterDelay(DELAY_DEFAULT);
            }
        } else if (AppConfig.textCheckPassed) {
            // 热启动需要直接显示一个广告
            if (warmBoot) {
                // A warm boot shows the advert directly without asking the server.
                showStartPage();
            } else {
                // A cold boot asks the server whether the start advert should show.
                loadStartAd();
            }
        } else {
            // When there is no guide and the check flag is off, navigation happens after the
            // default delay.
            navigateAfterDelay(DELAY_DEFAULT);
        }
        if (view != null) {
            // Stores the launch intent's data string in the common store after whichever branch
            // ran, including the asynchronous advert path.
            Intent intent = view.getActivity().getIntent();
            if (intent != null) {
                CommonDataStore.getInstance().setTurnToActivity(intent.getDataString());
            }
        }
    }

    @Override
    public void onADDismissed() {
        // Acts only when the check flag is set. The first call only sets adShown and a later call
        // navigates with zero delay; for example, a resume sets adShown, so a following dismiss
        // navigates at once.
        if (AppConfig.textCheckPassed) {
            if (adShown) {
                // 已标记过时立即跳转，否则只做标记
                navigateAfterDelay(0L);
            } else {
                adShown = true;
            }
        }
    }

    @Override
    protected AppStartupModel createModel() {
        return new AppStartupModel();
    }

    @Override
    public void onMessage(Message message) {
        final int messageId = message.what;
        // CHECK_LOGIN checks the network again when the message is delivered. If the network is
        // down by then, the main screen opens without a login request.
        if (messageId == CHECK_LOGIN) {
            if (NetworkUtils.isNetworkAvailable()) {
                loginUser();
            } else {
                goToMain();
            }
        } else if (messageId == NETWORK_ERROR) {
            // NETWORK_ERROR also opens the main screen, so offline users with auto-login skip the
            // login request.
            goToMain();
        } else if (messageId == NETWORK_TURNGOIN) {
            goToLogin();
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Clears every pending message before the base teardown, so a delayed navigation cannot
        // start an activity from a destroyed screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy(owner);
        System.gc();
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        super.onPause(owner);
        // Clearing adShown on pause means the next resume only sets the flag again instead of
        // navigating.
        if (AppConfig.textCheckPassed) {
            adShown = false;
        }
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        super.onResume(owner);
        if (AppConfig.textCheckPassed) {
            // Navigates when adShown is already set. For example, pause clears it, a dismiss while
            // paused sets it, and the resume then navigates. The flag is always left set
            // afterwards.
            if (adShown) {
                navigateAfterDelay(0L);
            }
            adShown = true;
        }
    }

    @Override
    public void onPrivacyDeclined() {
        // Declining only turns off the stored guide flag; it does not navigate.
        CommonDataStore.getInstance().setNeedGuide(false);
    }

    /**
     * 验证签名、模拟器及root环境
     */

    @Override
    public void checkEnvironment() {
        // Skips every check once cancelStartup has run.
        if (cancelled) {
            return;
        }
        if (view != null && view.getActivity().getIntent() != null) {
            // Warm boot is read here, before checkLoginState and init, because init and
            // navigateAfterDelay branch on it.
            warmBoot = view.getActivity().getIntent().getBooleanExtra("is_warm_boot", false);
        }
        if (null != view) {
            // Each failing check shows an error or dialog and returns, which stops startup. The
            // signature is compared against a fixed expected value.
            boolean isSign = SecurityChecker.checkSignature(view.getActivity(),
                    "572f813660e8e69c0144426628bd1f88");
            if (!isSign) {// 非法app
                view.showError("apk文件已被篡改，请从正确渠道重新下载");
                return;
            }
            if (SecurityChecker.isEmulator(view.getActivity())) {
                view.showError("请勿在模拟器上运行此应用");
                return;
            }
            if (SecurityChecker.isRooted()) {
                view.showDialog("检测到设备已被root，存在安全风险");
                return;
            }
        }
        // With no view attached, all three checks are skipped and startup continues.
        checkLoginState();
    }

    private void loginUser() {
        if (view == null) {
            return;
        }
        // Shows a progress message, then fetches the profile. Error, empty and failure outcomes
        // all lead to the login screen, with a toast for empty and failure.
        view.showMessage("登录中");
        model.fetchStartConfig(new TypedResponseCallback<UserInfo>() {
            @Override
            public void onError(int code, String errorMsg) {
                goToLogin();
            }

            @Override
            public void onEmpty(String emptyMsg) {
                String msg = TextUtils.isEmpty(emptyMsg) ? "登录失败" : emptyMsg;
                view.showToast5(msg);
                goToLogin();
            }

            @Override
            public void onDataLoaded(UserInfo data) {
                // Debug builds upload user info and query auth info before the screen is chosen;
                // other builds mark login success and go straight to main.
                if (AppConfig.isDebug()) {
                    submitUserProfile();
                } else {
                    CommonDataStore.getInstance().setLoginSuccess(true);
                    goToMain();
                }
            }

            @Override
            public void onFailure(int code, String failureMsg) {
                String msg = TextUtils.isEmpty(failureMsg) ? "登录失败" : failureMsg;
                view.showToast5(msg);
                goToLogin();
            }
        });
    }

    /**
     * 延时检查登录状态
     *
     * @param delay 延时时间
     */
    @Override
    public void navigateAfterDelay(long delay) {
        // With the check flag set, a warm boot only finishes this activity and posts no message;
        // with no view attached, it falls through to the normal path.
        if (AppConfig.textCheckPassed && warmBoot) {
            if (view != null) {
                view.getActivity().finish();
                return;
            }
        }
        // Hides the advert first when adShown is set.
        if (AppConfig.textCheckPassed && adShown) {
            if (view != null) {
                view.hideStartAd();
            }
        }
        UserDataStore.getInstance().getUser();
        // 判断是否需要自动登录
        boolean needAutoLogin = CommonDataStore.getInstance().isNeedAutoLogin();
        // Without auto-login, the login screen opens after the delay. With auto-login but no
        // network, the main screen opens. Otherwise CHECK_LOGIN tries the login; for example,
        // navigateAfterDelay(1000) online with auto-login posts CHECK_LOGIN with a delay of 1000.
        if (!needAutoLogin) {
            handler.sendEmptyMessageDelayed(NETWORK_TURNGOIN, delay);
            return;
        }
        // 无网托底
        if (!NetworkUtils.isNetworkAvailable()) {
            handler.sendEmptyMessageDelayed(NETWORK_ERROR, delay);
            return;
        }
        handler.sendEmptyMessageDelayed(CHECK_LOGIN, delay);
    }
}
