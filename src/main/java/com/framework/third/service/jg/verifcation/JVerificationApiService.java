/*
 * Contract for one-key phone-number login: initialise the SDK, check whether the network
 * environment allows it, optionally pre-login, and open the authorization page in portrait or
 * landscape with loginAuth, receiving page click events and the result code through listeners.
 * Page appearance comes either from a JVerificationUIConfigInfo passed to the portrait or
 * landscape config method, or from a config builder with custom views added through the
 * add...CustomView methods and applied with setCustomUIWithConfig.
 */
package com.framework.third.service.jg.verifcation;

import android.view.View;

import com.framework.router.facade.template.IProvider;

public interface JVerificationApiService extends IProvider {

    /**
     * 判断网络环境是否支持，是否具备一键登录的前提条件
     *
     * @return true 代表支持，登录前可以调用 loginAuth 前序判断函数，
     调用后若支持并且获得的运营商信息也符合目标运营商，则可以拉起一键登录授权页
     */
    boolean checkVerifyEnable();

    /**
     * 设置授权页的各种配置信息，如背景、Logo、按钮文字等
     *
     */
    void createUiPortraitConfig(JVerificationUIConfigInfo uiConfigInfo);
    void createUiTransverseConfig(JVerificationUIConfigInfo uiConfigInfo);

    void dismissLoginAuthActivity();

    void initSDK(final JVerificationRequestCallback initCompleteListener);

    /**
     * 一键登录免密码登录
     * Portrait  竖屏 true   transverse 横屏 false
     */
    void loginAuth(boolean isPortrait, int delay, JVerificationAuthPageEventListener authPageEventListener, JVerificationListener listener);

    /**
     * 预登录，首次使用建议调此方法，会加载很多配置，
     * 以便于提高拉起授权页速度接口。SDK 内越早调用 functionLoginAuth也可能会耗时，具体和机器有关系。需谨慎使用
     * @param timeOut
     * @param callback
     */
    void preLogin(int timeOut, final JVerificationPreLoginListener callback);

    /**
     * 设置自定义竖屏UI创建回调
     *
     */
    void createPortraitConfigBuilder();

    /**
     * 设置自定义横屏UI创建回调
     *
     */
    void createTransverseConfigBuilder();

    /**
     * 添加自定义视图
     * 竖屏
     */
    void addPortraitCustomView(View view, boolean finishFlag, JVerificationUIClickCallback clickCallback);

    /**
     * 添加自定义视图
     * 横屏
     */
    void addTransverseCustomView(View view, boolean finishFlag, JVerificationUIClickCallback clickCallback);

    /**
     * 应用自定义UI配置
     */
    void setCustomUIWithConfig();


}
