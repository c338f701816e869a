/*
 * Wraps the Umeng analytics SDK in a routed service, so callers reach it by its path instead of
 * using the SDK directly. Every method takes its Context from AppInitializer, and init ignores the
 * one it is given. The SDK expects preInit, then initSDK, before the account and page calls are
 * made. The class keeps no state of its own, so each method only forwards its call.
 */
package com.framework.third.umeng.analytics;

import android.content.Context;

import com.framework.initializer.AppInitializer;
import com.framework.router.facade.annotation.Route;
import com.framework.third.service.umeng.analytics.UmengAnalyticsApiService;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

/**
 * <pre>
 *     desc  : 友盟统计接口实现类
 * </pre>
 */
@Route(path = "/third_service/umeng_analytics/api")
public class UmengAnalyticsImpl implements UmengAnalyticsApiService {

    @Override
    public void init(Context context) {
        // Logging is switched on only if AppInitializer already reports itself initialized when
        // this runs.
        UMConfigure.setLogEnabled(AppInitializer.isInitialized());//设置日志开关
    }

    @Override
    public void initSDK() {
        // Registers the application context from AppInitializer under the phone device type.
        UMConfigure.init(AppInitializer.getContext(), UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    @Override
    public void preInit() {
        UMConfigure.preInit(AppInitializer.getContext(), "", "");
    }

    //在程序退出(Activity.finish())时调用如下方法：
    @Override
    public void onKillProcess() {
        MobclickAgent.onKillProcess(AppInitializer.getContext());
    }

    //登录成功后，调用如下方法，参数为开发者自定义Id：
    @Override
    public void onProfileSignIn(String uId) {
        // The id is passed to the SDK as given, with no null or empty check here.
        MobclickAgent.onProfileSignIn(uId);
    }

    //登出时，调用下面方法：
    @Override
    public void onProfileSignOff() {
        MobclickAgent.onProfileSignOff();
    }

    @Override
    public void setPageCollectionModeAuto() {
        // Each of the four mode setters passes one fixed PageMode to the SDK and stores nothing
        // here.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    @Override
    public void setPageCollectionModeManual() {
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
    }

    @Override
    public void setPageCollectionModeLegacyAuto() {
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_AUTO);
    }

    @Override
    public void setPageCollectionModeLegacyManual() {
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
    }

    //手动统计页面(记得配合MobclickAgent.PageMode一起使用)
    @Override
    public void pageStart(String screnName) {
        // Each pageStart should be matched by a pageEnd with the same name for the page to be
        // timed.
        MobclickAgent.onPageStart(screnName);
    }

    @Override
    public void pageEnd(String screnName) {
        MobclickAgent.onPageEnd(screnName);
    }

    //在每个Activity的 onResume方法中调用如下方法：
    //页面时长统计
    @Override
    public void resume() {
        //友盟
        MobclickAgent.onResume(AppInitializer.getContext());
    }

    //在每个Activity的 onPause方法中调用如下方法：
    //页面时长统计
    @Override
    public void pause() {
        //友盟
        MobclickAgent.onPause(AppInitializer.getContext());
    }
}
