/*
 * Puts the one-tap phone verification SDK behind JVerificationApiService, turning each SDK
 * callback type into the framework's matching listener. Custom auth-page UI is assembled in two
 * independent builders, one portrait and one transverse. A caller first creates a builder, then
 * fills it from a JVerificationUIConfigInfo and adds custom views, and finally calls
 * setCustomUIWithConfig, which builds both and hands them to the SDK together. Calls that need a
 * builder before it exists are silently ignored. SDK calls that need a Context take it from
 * AppInitializer, never from the caller.
 */
package com.framework.third.jg.verification;

import android.content.Context;
import android.view.View;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.LoginSettings;
import cn.jiguang.verifysdk.api.PreLoginListener;
import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.framework.initializer.AppInitializer;
import com.framework.router.facade.annotation.Route;
import com.framework.third.service.jg.verifcation.JVerificationApiService;
import com.framework.third.service.jg.verifcation.JVerificationAuthPageEventListener;
import com.framework.third.service.jg.verifcation.JVerificationListener;
import com.framework.third.service.jg.verifcation.JVerificationPreLoginListener;
import com.framework.third.service.jg.verifcation.JVerificationRequestCallback;
import com.framework.third.service.jg.verifcation.JVerificationUIClickCallback;
import com.framework.third.service.jg.verifcation.JVerificationUIConfigInfo;

/**
 * Router path for this implementation; any lookup by path must use this exact string.
 */
@Route(path = "/third_service/jg_verification/api")
public class JVerificationImpl implements JVerificationApiService {

    /**
     * Portrait auth-page builder; null until createPortraitConfigBuilder runs, and the portrait
     * methods skip their work while it is null.
     */
    private JVerifyUIConfig.Builder uiPortraitConfigBuilder;

    /**
     * Transverse counterpart of the portrait builder, with the same null-until-created rule; the
     * two never share settings or custom views.
     */
    private JVerifyUIConfig.Builder uiTransverseConfigBuilder;

    /**
     * Builds a new config from the current portrait builder state on each call, or returns null
     * when no builder was created. For example, after createPortraitConfigBuilder alone it returns
     * a config from an empty builder with nothing set by this class.
     */
    private JVerifyUIConfig getFullScreenPortraitConfig() {
        if (uiPortraitConfigBuilder != null) {
            return uiPortraitConfigBuilder.build();
        }
        return null;
    }

    /**
     * Same as the portrait version but for the transverse builder, so a caller that set up only
     * one orientation gets null for the other.
     */
    private JVerifyUIConfig getFullScreenTransverseConfig() {
        if (uiTransverseConfigBuilder != null) {
            return uiTransverseConfigBuilder.build();
        }
        return null;
    }

    /**
     * Adds a caller view to the portrait builder, so it can only appear in configs built after
     * this call; with no builder the view is dropped without any error.
     */
    @Override
    public void addPortraitCustomView(View customView, boolean positionInBottom, JVerificationUIClickCallback jVerificationUIClickCallback) {
        if (uiPortraitConfigBuilder != null) {
            // The SDK click type is wrapped so callers depend only on the framework callback. The
            // supplied callback is invoked without a null check, so it must be non-null if the
            // view can be clicked.
            uiPortraitConfigBuilder.addCustomView(customView, positionInBottom, new JVerifyUIClickCallback() {
                @Override
                public void onClicked(Context context, View view) {
                    // Forwards the SDK's context and clicked view unchanged.
                    jVerificationUIClickCallback.onClicked(context, view);
                }
            });
        }
    }

    /**
     * Transverse twin of addPortraitCustomView that adds to the transverse builder only, so a view
     * wanted in both orientations needs both methods called.
     */
    @Override
    public void addTransverseCustomView(View customView, boolean positionInBottom, JVerificationUIClickCallback jVerificationUIClickCallback) {
        if (uiTransverseConfigBuilder != null) {
            // Same wrapping as the portrait case, with the same need for a non-null callback.
            uiTransverseConfigBuilder.addCustomView(customView, positionInBottom, new JVerifyUIClickCallback() {
                @Override
                public void onClicked(Context context, View view) {
                    jVerificationUIClickCallback.onClicked(context, view);
                }
            });
        }
    }

    /**
     * Asks the SDK whether verification can run in the current environment, using the application
     * context from AppInitializer; no builder state from this class is consulted.
     */
    @Override
    public boolean checkVerifyEnable() {
        return JVerificationInterface.checkVerifyEnable(AppInitializer.getContext());
    }

    /**
     * Replaces any earlier portrait builder with an empty one, discarding settings and custom
     * views added before. Call it first, then createUiPortraitConfig and addPortraitCustomView.
     */
    @Override
    public void createPortraitConfigBuilder() {
        uiPortraitConfigBuilder = new JVerifyUIConfig.Builder();
    }

    /**
     * Same reset for the transverse builder only; the portrait builder is left untouched.
     */
    @Override
    public void createTransverseConfigBuilder() {
        uiTransverseConfigBuilder = new JVerifyUIConfig.Builder();
    }

    /**
     * Copies every field of the info object into the portrait builder in one chain; they reach the
     * SDK only once setCustomUIWithConfig builds the config.
     */
    @Override
    public void createUiPortraitConfig(JVerificationUIConfigInfo jVerificationUIConfigInfo) {
        // A missing builder or missing info makes the whole call a no-op with no error reported,
        // so calling this before createPortraitConfigBuilder loses the settings.
        if (uiPortraitConfigBuilder != null && jVerificationUIConfigInfo != null) {
            // Field values are read at this moment, so reassigning a field on the info object
            // later has no effect unless this method runs again: if navText is changed afterwards,
            // the builder keeps the earlier text. Several setters take paired fields: the
            // background video with its image, both privacy colors, the four privacy text parts,
            // the hint toast flag with its toast, and the loading view with its animation.
            uiPortraitConfigBuilder.setAuthBGImgPath(jVerificationUIConfigInfo.authBGImgPath)
                    .setAuthBGGifPath(jVerificationUIConfigInfo.authBGGifPath)
                    .setAuthBGVideoPath(jVerificationUIConfigInfo.authBGVideoPath, jVerificationUIConfigInfo.authBGVideoImgPath)
                    .setStatusBarColorWithNav(jVerificationUIConfigInfo.statusBarColorWithNav)
                    .setStatusBarDarkMode(jVerificationUIConfigInfo.statusBarDarkMode)
                    .setStatusBarTransparent(jVerificationUIConfigInfo.statusBarTransparent)
                    .setStatusBarHidden(jVerificationUIConfigInfo.statusBarHidden)
                    .setVirtualButtonTransparent(jVerificationUIConfigInfo.virtualButtonTransparent)
                    .setNavColor(jVerificationUIConfigInfo.navColor)
                    .setNavText(jVerificationUIConfigInfo.navText)
                    .setNavTextColor(jVerificationUIConfigInfo.navTextColor)
                    .setNavReturnImgPath(jVerificationUIConfigInfo.navReturnImgPath)
                    .setNavTransparent(jVerificationUIConfigInfo.navTransparent)
                    .setNavTextSize(jVerificationUIConfigInfo.navTextSize)
                    .setNavReturnBtnHidden(jVerificationUIConfigInfo.navReturnBtnHidden)
                    .setNavReturnBtnWidth(jVerificationUIConfigInfo.navReturnBtnWidth)
                    .setNavReturnBtnHeight(jVerificationUIConfigInfo.navReturnBtnHeight)
                    .setNavReturnBtnOffsetX(jVerificationUIConfigInfo.navReturnBtnOffsetX)
                    .setNavReturnBtnRightOffsetX(jVerificationUIConfigInfo.navReturnBtnRightOffsetX)
                    .setNavReturnBtnOffsetY(jVerificationUIConfigInfo.navReturnBtnOffsetY)
                    .setNavHidden(jVerificationUIConfigInfo.navHidden)
                    .setNavTextBold(jVerificationUIConfigInfo.navTextBold)
                    .setLogoWidth(jVerificationUIConfigInfo.logoWidth)
                    .setLogoHeight(jVerificationUIConfigInfo.logoHeight)
                    .setLogoHidden(jVerificationUIConfigInfo.logoHidden)
                    .setLogoOffsetY(jVerificationUIConfigInfo.logoOffsetY)
                    .setLogoImgPath(jVerificationUIConfigInfo.logoImgPath)
                    .setLogoOffsetX(jVerificationUIConfigInfo.logoOffsetX)
                    .setLogoOffsetBottomY(jVerificationUIConfigInfo.logoOffsetBottomY)
                    .setNumberColor(jVerificationUIConfigInfo.numberColor)
                    .setNumberSize(jVerificationUIConfigInfo.numberSize)
                    .setNumFieldOffsetY(jVerificationUIConfigInfo.numFieldOffsetY)
                    .setNumFieldOffsetX(jVerificationUIConfigInfo.numFieldOffsetX)
                    .setNumberFieldOffsetBottomY(jVerificationUIConfigInfo.numberFieldOffsetBottomY)
                    .setNumberFieldWidth(jVerificationUIConfigInfo.numberFieldWidth)
                    .setNumberFieldHeight(jVerificationUIConfigInfo.numberFieldHeight)
                    .setNumberTextBold(jVerificationUIConfigInfo.numberTextBold)
                    .setLogBtnText(jVerificationUIConfigInfo.logBtnText)
                    .setLogBtnTextColor(jVerificationUIConfigInfo.logBtnTextColor)
                    .setLogBtnImgPath(jVerificationUIConfigInfo.logBtnImgPath)
                    .setLogBtnOffsetY(jVerificationUIConfigInfo.logBtnOffsetY)
                    .setLogBtnOffsetX(jVerificationUIConfigInfo.logBtnOffsetX)
                    .setLogBtnWidth(jVerificationUIConfigInfo.logBtnWidth)
                    .setLogBtnHeight(jVerificationUIConfigInfo.logBtnHeight)
                    .setLogBtnTextSize(jVerificationUIConfigInfo.logBtnTextSize)
                    .setLogBtnBottomOffsetY(jVerificationUIConfigInfo.logBtnBottomOffsetY)
                    .setLogBtnTextBold(jVerificationUIConfigInfo.logBtnTextBold)
                    .setAppPrivacyOne(jVerificationUIConfigInfo.appPrivacyOneName, jVerificationUIConfigInfo.appPrivacyOneUrl)
                    .setAppPrivacyTwo(jVerificationUIConfigInfo.appPrivacyTwoName, jVerificationUIConfigInfo.appPrivacyTwoUrl)
                    .setAppPrivacyColor(jVerificationUIConfigInfo.appPrivacyColorOne, jVerificationUIConfigInfo.appPrivacyColorTwo)
                    .setPrivacyOffsetY(jVerificationUIConfigInfo.privacyOffsetY)
                    .setCheckedImgPath(jVerificationUIConfigInfo.checkedImgPath)
                    .setUncheckedImgPath(jVerificationUIConfigInfo.uncheckedImgPath)
                    .setPrivacyState(jVerificationUIConfigInfo.privacyState)
                    .setPrivacyOffsetX(jVerificationUIConfigInfo.privacyOffsetX)
                    .setPrivacyTextCenterGravity(jVerificationUIConfigInfo.privacyTextCenterGravity)
                    .setPrivacyText(jVerificationUIConfigInfo.privacyTextOne, jVerificationUIConfigInfo.privacyTextTwo, jVerificationUIConfigInfo.privacyTextThree, jVerificationUIConfigInfo.privacyTextFour)
                    .setPrivacyTextSize(jVerificationUIConfigInfo.privacyTextSize)
                    .setPrivacyTopOffsetY(jVerificationUIConfigInfo.privacyTopOffsetY)
                    .setPrivacyCheckboxHidden(jVerificationUIConfigInfo.privacyCheckboxHidden)
                    .setPrivacyCheckboxSize(jVerificationUIConfigInfo.privacyCheckboxSize)
                    .setPrivacyWithBookTitleMark(jVerificationUIConfigInfo.privacyWithBookTitleMark)
                    .setPrivacyCheckboxInCenter(jVerificationUIConfigInfo.privacyCheckboxInCenter)
                    .setPrivacyTextWidth(jVerificationUIConfigInfo.privacyTextWidth)
                    .enableHintToast(jVerificationUIConfigInfo.enableHintToast, jVerificationUIConfigInfo.hintToast)
                    .setPrivacyTextBold(jVerificationUIConfigInfo.privacyTextBold)
                    .setPrivacyUnderlineText(jVerificationUIConfigInfo.privacyUnderlineText)
                    .setPrivacyNavColor(jVerificationUIConfigInfo.privacyNavColor)
                    .setPrivacyNavTitleTextColor(jVerificationUIConfigInfo.privacyNavTitleTextColor)
                    .setPrivacyNavTitleTextSize(jVerificationUIConfigInfo.privacyNavTitleTextSize)
                    .setPrivacyNavReturnBtn(jVerificationUIConfigInfo.privacyNavReturnBtn)
                    .setAppPrivacyNavTitle1(jVerificationUIConfigInfo.appPrivacyNavTitle1)
                    .setAppPrivacyNavTitle2(jVerificationUIConfigInfo.appPrivacyNavTitle2)
                    .setPrivacyStatusBarColorWithNav(jVerificationUIConfigInfo.privacyStatusBarColorWithNav)
                    .setPrivacyStatusBarDarkMode(jVerificationUIConfigInfo.privacyStatusBarDarkMode)
                    .setPrivacyStatusBarTransparent(jVerificationUIConfigInfo.privacyStatusBarTransparent)
                    .setPrivacyStatusBarHidden(jVerificationUIConfigInfo.privacyStatusBarHidden)
                    .setPrivacyVirtualButtonTransparent(jVerificationUIConfigInfo.privacyVirtualButtonTransparent)
                    .setPrivacyNavTitleTextBold(jVerificationUIConfigInfo.privacyNavTitleTextBold)
                    .setSloganTextColor(jVerificationUIConfigInfo.sloganTextColor)
                    .setSloganOffsetY(jVerificationUIConfigInfo.sloganOffsetY)
                    .setSloganOffsetX(jVerificationUIConfigInfo.sloganOffsetX)
                    .setSloganBottomOffsetY(jVerificationUIConfigInfo.sloganBottomOffsetY)
                    .setSloganTextSize(jVerificationUIConfigInfo.sloganTextSize)
                    .setSloganHidden(jVerificationUIConfigInfo.sloganHidden)
                    .setSloganTextBold(jVerificationUIConfigInfo.sloganTextBold)
                    .setLoadingView(jVerificationUIConfigInfo.loadingView, jVerificationUIConfigInfo.loadingViewAnimation)
                    .setNeedStartAnim(jVerificationUIConfigInfo.needStartAnim)
                    .setNeedCloseAnim(jVerificationUIConfigInfo.needCloseAnim);
        }
    }

    /**
     * Fills the transverse builder from the same info type using the identical setter chain as the
     * portrait version. A field added to one chain must also be added to the other to keep both
     * orientations in step.
     */
    @Override
    public void createUiTransverseConfig(JVerificationUIConfigInfo jVerificationUIConfigInfo) {
        // Same silent no-op when the transverse builder or the info is null.
        if (uiTransverseConfigBuilder != null && jVerificationUIConfigInfo != null) {
            // Passing one info object to both this and the portrait method gives both orientations
            // the same settings; separate objects let each orientation be tuned on its own.
            uiTransverseConfigBuilder.setAuthBGImgPath(jVerificationUIConfigInfo.authBGImgPath)
                    .setAuthBGGifPath(jVerificationUIConfigInfo.authBGGifPath)
                    .setAuthBGVideoPath(jVerificationUIConfigInfo.authBGVideoPath, jVerificationUIConfigInfo.authBGVideoImgPath)
                    .setStatusBarColorWithNav(jVerificationUIConfigInfo.statusBarColorWithNav)
                    .setStatusBarDarkMode(jVerificationUIConfigInfo.statusBarDarkMode)
                    .setStatusBarTransparent(jVerificationUIConfigInfo.statusBarTransparent)
                    .setStatusBarHidden(jVerificationUIConfigInfo.statusBarHidden)
                    .setVirtualButtonTransparent(jVerificationUIConfigInfo.virtualButtonTransparent)
                    .setNavColor(jVerificationUIConfigInfo.navColor)
                    .setNavText(jVerificationUIConfigInfo.navText)
                    .setNavTextColor(jVerificationUIConfigInfo.navTextColor)
                    .setNavReturnImgPath(jVerificationUIConfigInfo.navReturnImgPath)
                    .setNavTransparent(jVerificationUIConfigInfo.navTransparent)
                    .setNavTextSize(jVerificationUIConfigInfo.navTextSize)
                    .setNavReturnBtnHidden(jVerificationUIConfigInfo.navReturnBtnHidden)
                    .setNavReturnBtnWidth(jVerificationUIConfigInfo.navReturnBtnWidth)
                    .setNavReturnBtnHeight(jVerificationUIConfigInfo.navReturnBtnHeight)
                    .setNavReturnBtnOffsetX(jVerificationUIConfigInfo.navReturnBtnOffsetX)
                    .setNavReturnBtnRightOffsetX(jVerificationUIConfigInfo.navReturnBtnRightOffsetX)
                    .setNavReturnBtnOffsetY(jVerificationUIConfigInfo.navReturnBtnOffsetY)
                    .setNavHidden(jVerificationUIConfigInfo.navHidden)
                    .setNavTextBold(jVerificationUIConfigInfo.navTextBold)
                    .setLogoWidth(jVerificationUIConfigInfo.logoWidth)
                    .setLogoHeight(jVerificationUIConfigInfo.logoHeight)
                    .setLogoHidden(jVerificationUIConfigInfo.logoHidden)
                    .setLogoOffsetY(jVerificationUIConfigInfo.logoOffsetY)
                    .setLogoImgPath(jVerificationUIConfigInfo.logoImgPath)
                    .setLogoOffsetX(jVerificationUIConfigInfo.logoOffsetX)
                    .setLogoOffsetBottomY(jVerificationUIConfigInfo.logoOffsetBottomY)
                    .setNumberColor(jVerificationUIConfigInfo.numberColor)
                    .setNumberSize(jVerificationUIConfigInfo.numberSize)
                    .setNumFieldOffsetY(jVerificationUIConfigInfo.numFieldOffsetY)
                    .setNumFieldOffsetX(jVerificationUIConfigInfo.numFieldOffsetX)
                    .setNumberFieldOffsetBottomY(jVerificationUIConfigInfo.numberFieldOffsetBottomY)
                    .setNumberFieldWidth(jVerificationUIConfigInfo.numberFieldWidth)
                    .setNumberFieldHeight(jVerificationUIConfigInfo.numberFieldHeight)
                    .setNumberTextBold(jVerificationUIConfigInfo.numberTextBold)
                    .setLogBtnText(jVerificationUIConfigInfo.logBtnText)
                    .setLogBtnTextColor(jVerificationUIConfigInfo.logBtnTextColor)
                    .setLogBtnImgPath(jVerificationUIConfigInfo.logBtnImgPath)
                    .setLogBtnOffsetY(jVerificationUIConfigInfo.logBtnOffsetY)
                    .setLogBtnOffsetX(jVerificationUIConfigInfo.logBtnOffsetX)
                    .setLogBtnWidth(jVerificationUIConfigInfo.logBtnWidth)
                    .setLogBtnHeight(jVerificationUIConfigInfo.logBtnHeight)
                    .setLogBtnTextSize(jVerificationUIConfigInfo.logBtnTextSize)
                    .setLogBtnBottomOffsetY(jVerificationUIConfigInfo.logBtnBottomOffsetY)
                    .setLogBtnTextBold(jVerificationUIConfigInfo.logBtnTextBold)
                    .setAppPrivacyOne(jVerificationUIConfigInfo.appPrivacyOneName, jVerificationUIConfigInfo.appPrivacyOneUrl)
                    .setAppPrivacyTwo(jVerificationUIConfigInfo.appPrivacyTwoName, jVerificationUIConfigInfo.appPrivacyTwoUrl)
                    .setAppPrivacyColor(jVerificationUIConfigInfo.appPrivacyColorOne, jVerificationUIConfigInfo.appPrivacyColorTwo)
                    .setPrivacyOffsetY(jVerificationUIConfigInfo.privacyOffsetY)
                    .setCheckedImgPath(jVerificationUIConfigInfo.checkedImgPath)
                    .setUncheckedImgPath(jVerificationUIConfigInfo.uncheckedImgPath)
                    .setPrivacyState(jVerificationUIConfigInfo.privacyState)
                    .setPrivacyOffsetX(jVerificationUIConfigInfo.privacyOffsetX)
                    .setPrivacyTextCenterGravity(jVerificationUIConfigInfo.privacyTextCenterGravity)
                    .setPrivacyText(jVerificationUIConfigInfo.privacyTextOne, jVerificationUIConfigInfo.privacyTextTwo, jVerificationUIConfigInfo.privacyTextThree, jVerificationUIConfigInfo.privacyTextFour)
                    .setPrivacyTextSize(jVerificationUIConfigInfo.privacyTextSize)
                    .setPrivacyTopOffsetY(jVerificationUIConfigInfo.privacyTopOffsetY)
                    .setPrivacyCheckboxHidden(jVerificationUIConfigInfo.privacyCheckboxHidden)
                    .setPrivacyCheckboxSize(jVerificationUIConfigInfo.privacyCheckboxSize)
                    .setPrivacyWithBookTitleMark(jVerificationUIConfigInfo.privacyWithBookTitleMark)
                    .setPrivacyCheckboxInCenter(jVerificationUIConfigInfo.privacyCheckboxInCenter)
                    .setPrivacyTextWidth(jVerificationUIConfigInfo.privacyTextWidth)
                    .enableHintToast(jVerificationUIConfigInfo.enableHintToast, jVerificationUIConfigInfo.hintToast)
                    .setPrivacyTextBold(jVerificationUIConfigInfo.privacyTextBold)
                    .setPrivacyUnderlineText(jVerificationUIConfigInfo.privacyUnderlineText)
                    .setPrivacyNavColor(jVerificationUIConfigInfo.privacyNavColor)
                    .setPrivacyNavTitleTextColor(jVerificationUIConfigInfo.privacyNavTitleTextColor)
                    .setPrivacyNavTitleTextSize(jVerificationUIConfigInfo.privacyNavTitleTextSize)
                    .setPrivacyNavReturnBtn(jVerificationUIConfigInfo.privacyNavReturnBtn)
                    .setAppPrivacyNavTitle1(jVerificationUIConfigInfo.appPrivacyNavTitle1)
                    .setAppPrivacyNavTitle2(jVerificationUIConfigInfo.appPrivacyNavTitle2)
                    .setPrivacyStatusBarColorWithNav(jVerificationUIConfigInfo.privacyStatusBarColorWithNav)
                    .setPrivacyStatusBarDarkMode(jVerificationUIConfigInfo.privacyStatusBarDarkMode)
                    .setPrivacyStatusBarTransparent(jVerificationUIConfigInfo.privacyStatusBarTransparent)
                    .setPrivacyStatusBarHidden(jVerificationUIConfigInfo.privacyStatusBarHidden)
                    .setPrivacyVirtualButtonTransparent(jVerificationUIConfigInfo.privacyVirtualButtonTransparent)
                    .setPrivacyNavTitleTextBold(jVerificationUIConfigInfo.privacyNavTitleTextBold)
                    .setSloganTextColor(jVerificationUIConfigInfo.sloganTextColor)
                    .setSloganOffsetY(jVerificationUIConfigInfo.sloganOffsetY)
                    .setSloganOffsetX(jVerificationUIConfigInfo.sloganOffsetX)
                    .setSloganBottomOffsetY(jVerificationUIConfigInfo.sloganBottomOffsetY)
                    .setSloganTextSize(jVerificationUIConfigInfo.sloganTextSize)
                    .setSloganHidden(jVerificationUIConfigInfo.sloganHidden)
                    .setSloganTextBold(jVerificationUIConfigInfo.sloganTextBold)
                    .setLoadingView(jVerificationUIConfigInfo.loadingView, jVerificationUIConfigInfo.loadingViewAnimation)
                    .setNeedStartAnim(jVerificationUIConfigInfo.needStartAnim)
                    .setNeedCloseAnim(jVerificationUIConfigInfo.needCloseAnim);
        }
    }

    /**
     * Closes the auth page through the SDK; no local builder state is reset, so later
     * setCustomUIWithConfig calls still use the same builders.
     */
    @Override
    public void dismissLoginAuthActivity() {
        JVerificationInterface.dismissLoginAuthActivity();
    }

    /**
     * Starts the SDK and relays its init result code and message to the caller's callback.
     */
    @Override
    public void initSDK(JVerificationRequestCallback jverificationRequestCallback) {
        // Debug mode follows AppInitializer.isInitialized(): when that returns true the SDK runs
        // in debug mode, otherwise not; it is set before init is called.
        JVerificationInterface.setDebugMode(AppInitializer.isInitialized());
        // The SDK result goes to the anonymous callback below, which keeps the SDK's callback type
        // out of the framework interface.
        JVerificationInterface.init(AppInitializer.getContext(), new RequestCallback<String>() {
            @Override
            public void onResult(int i, String s) {
                // Checked inside the callback rather than at entry, so the SDK is still started
                // when the caller passes no callback and the result is simply dropped.
                if (jverificationRequestCallback != null) {
                    jverificationRequestCallback.onResult(i, s);
                }
            }
        });
    }

    /**
     * Opens the auth page and relays both page events and the final verify result to the caller's
     * listeners, either of which may be null.
     */
    @Override
    public void loginAuth(boolean autoFinish, int timeOut, JVerificationAuthPageEventListener jVerificationAuthPageEventListener, JVerificationListener jVerifyListener) {
        LoginSettings settings = new LoginSettings();//sdk默认配置
        settings.setAutoFinish(autoFinish);//设置登录完成后是否自动关闭授权页
        // timeOut goes to the SDK as given; this class does not convert or limit it.
        settings.setTimeout(timeOut);//设置拉起授权页超时时间
        //授权页点击事件回调
        settings.setAuthPageEventListener(new AuthPageEventListener() {
            // Each page event's code and message are passed through unchanged, with nothing stored
            // here.
            @Override
            public void onEvent(int cmd, String msg) {
                //回调点击事件的code以及对应信息msg
                if (jVerificationAuthPageEventListener != null) {
                    // A null event listener means events are ignored while the verify result is
                    // still delivered.
                    jVerificationAuthPageEventListener.onEvent(cmd, msg);
                }
            }
        });
        // settings carries autoFinish, timeout and the event relay, so it must be fully set up
        // before this call.
        JVerificationInterface.loginAuth(AppInitializer.getContext(), settings, new VerifyListener() {
            @Override
            public void onResult(int code, String content, String operator) {
                // Code, content and operator go to the caller as received; nothing is interpreted
                // or stored here.
                if (jVerifyListener != null) {
                    jVerifyListener.onResult(code, content, operator);
                }
            }
        });
    }

    /**
     * Runs the SDK pre-login step with the given timeout, which is not range-checked here, and
     * relays its code and message.
     */
    @Override
    public void preLogin(int timeOut, JVerificationPreLoginListener jverificationPreLoginListener) {
        JVerificationInterface.preLogin(AppInitializer.getContext(), timeOut, new PreLoginListener() {
            @Override
            public void onResult(int i, String s) {
                // Same null rule as initSDK: a missing listener just discards the result.
                if (jverificationPreLoginListener != null) {
                    jverificationPreLoginListener.onResult(i, s);
                }
            }
        });
    }

    /**
     * Builds fresh configs from both builders and hands them to the SDK in one call; an
     * orientation whose builder was never created is sent as null. For example, creating and
     * filling only the portrait builder sends a portrait config plus null for transverse.
     */
    @Override
    public void setCustomUIWithConfig() {
        JVerificationInterface.setCustomUIWithConfig(getFullScreenPortraitConfig(), getFullScreenTransverseConfig());
    }

    /**
     * Does no work: SDK setup is done by initSDK, and contexts come from AppInitializer rather
     * than from this parameter.
     */
    @Override
    public void init(Context context) {

    }
}
