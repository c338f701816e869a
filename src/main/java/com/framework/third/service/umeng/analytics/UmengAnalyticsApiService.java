/*
 * Declares a provider contract for an analytics backend: pre-init and init, user sign-in and
 * sign-off, app pause and resume, process end, page start and end tracking, and a choice among
 * four page-collection modes.
 */
package com.framework.third.service.umeng.analytics;

import com.framework.router.facade.template.IProvider;

/**
 * [友盟SDK实现对外接口]
 */
public interface UmengAnalyticsApiService extends IProvider {

    /** 预初始化 */
    void preInit();

    /** 初始化实现方法本身的功能 */
    void initSDK();

    /** 保存用户登录信息 */
    void onProfileSignIn(String userId);

    /** 清除用户登录信息 */
    void onProfileSignOff();

    void pause();

    void resume();

    /** 结束session */
    void onKillProcess();

    void pageStart(String pageName);

    /** A page shown, as the tab fragments report it. */
    default void trackPage(String pageName) {
        // The default only forwards to pageStart, so implementers get trackPage without overriding
        // it, and no matching pageEnd is sent.
        pageStart(pageName);
    }

    void pageEnd(String pageName);

    void setPageCollectionModeManual();

    void setPageCollectionModeAuto();

    void setPageCollectionModeLegacyManual();

    void setPageCollectionModeLegacyAuto();
}
