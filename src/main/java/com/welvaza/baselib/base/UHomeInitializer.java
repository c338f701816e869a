/*
 * Sets up the app's libraries and third-party SDKs at startup, in two stages. onInit runs
 * BaseAppConfig's own setup first and then, only in the process whose name equals the package
 * name, does the rest of its setup. That setup starts the router, MultiDex, screen metrics,
 * pull-to-refresh layouts and the background-switch hook, then pre-initializes Umeng analytics.
 * The SDK stage in startApplication (analytics, TBS/X5, JPush, JVerification) runs from onInit
 * only when the stored privacy version code is "4". backgroundListeners is shared by the lifecycle
 * callback and the add/remove methods, and onRelease tears down the databases, downloads,
 * lifecycle tracking and analytics.
 */
package com.welvaza.baselib.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.multidex.MultiDex;

import app.callback.ActivityCallback;
import app.localstore.CommonDataStore;
import app.res3.StringRes2;

import com.framework.third.service.jg.push.JPushApiService;
import com.framework.third.service.jg.verifcation.JVerificationApiService;
import com.framework.third.service.umeng.analytics.UmengAnalyticsApiService;
import com.framework.view.refresh.PullToRefreshBase;
import com.tencent.smtt.sdk.QbSdk;
import com.welvaza.baselib.router.ModuleRouter;
import com.welvaza.baselib.router.YouZanApiService;
import com.welvaza.baselib.utils.ScreenUtils;
import com.welvaza.baselib.utils.ScreenUtils2;
import com.welvaza.baselib.view.layout.UHomeFooterLoadingLayout;
import com.welvaza.baselib.view.layout.UHomeHeaderLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.db.CommonDbHelper;
import app.db.MessageDbHelper;
import app.push.PushReceiver;
import app.res3.DrawableIds;
import app.router.ARouterHelper;
import app.core.ui.lifecycle.ActivityLifecycleHelper;
import com.framework.download.DownloadManager;
import com.framework.initializer.AppInitializer;

public class UHomeInitializer extends BaseAppConfig {

  /**
   * Callbacks run in insertion order each time the app goes to the background. Duplicates are kept
   * and null entries are skipped at dispatch. initBackgroundToast replaces the list, so listeners
   * must be added after onInit has run.
   */
  private List<ActivityCallback> backgroundListeners;

  /**
   * Casts the shared AppInitializer instance, so it works only when that instance is a
   * UHomeInitializer; otherwise it throws ClassCastException.
   */
  public static UHomeInitializer getInstance() {
    return (UHomeInitializer) AppInitializer.getInstance();
  }

  private void initUtils() {
    // Like most init steps here, errors are printed and swallowed so that one failing step does
    // not abort the rest of onInit.
    try {
      ScreenUtils2.initScreenSize(AppInitializer.getContext());
      ScreenUtils.init(AppInitializer.getContext());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void initMultiDex() {
    try {
      MultiDex.install(AppInitializer.getContext());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 初始化JPush服务
   */
  private void initJPush() {
    try {
      // If ModuleRouter returns null, the init call below throws, and the catch prints the error.
      // init runs before the listener and notification icon are set.
      JPushApiService jg = ModuleRouter.getJPushApiService();
      jg.init(AppInitializer.getContext());
      jg.setJPushListener(new PushReceiver());
      jg.modifyJpushNotificationStyle(DrawableIds.app_logo);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 初始化JVerification服务
   */
  private void initJVerification() {
    // The service is resolved by route path, so ARouterHelper must already be initialized. A null
    // result skips verification. There is no try/catch here, so an exception leaves
    // startApplication.
    JVerificationApiService jverif = (JVerificationApiService) ARouterHelper.getInstance().build("/third_service/jg_verification/api")
            .navigation();
    if (jverif != null) {
      jverif.initSDK(null);
    }
  }

  private void initX5() {
    try {
      // 初始化X5内核
      QbSdk.initX5Environment(AppInitializer.getContext(), null);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 初始化下拉加载控件
   */
  private void initPullToRefresh() {
    try {
      PullToRefreshBase.setLoadingLayoutClasses(UHomeHeaderLayout.class, UHomeFooterLoadingLayout.class);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void initUmengAnalytics() {
    try {
      // Runs preInit, initSDK and then automatic page collection, in that order. When reached from
      // onInit, preInit has already run once there and runs again here.
      UmengAnalyticsApiService umeng = (UmengAnalyticsApiService) ARouterHelper.getInstance().build("/third_service/umeng_analytics/api")
              .navigation();
      if (umeng != null) {
        umeng.preInit();
        umeng.initSDK();
        umeng.setPageCollectionModeAuto();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }


  private void initYouZan() {
    try {
      String alias = "";
      if (!TextUtils.isEmpty(alias)) {
        YouZanApiService yz = ModuleRouter.getYouZanApiService();
        if (yz != null) {
          yz.openYouZan(AppInitializer.getContext(), alias);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void initTbsSettings() {
    try {
      // Settings handed to QbSdk; startApplication calls this before initX5.
      HashMap<String, Object> map = new HashMap<>();
      map.put("use_speedy_classloader", true);
      map.put("use_dexloader_service", true);
      QbSdk.initTbsSettings(map);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 链接前后台状态,切换到后台时Toast一下
   */
  private void initBackgroundToast() {
    this.backgroundListeners = new ArrayList<>();
    ActivityLifecycleHelper.register((Application) AppInitializer.getContext(), new ActivityLifecycleHelper.ActivityLifecycleCallback() {
      @Override
      public void onBackground(final Activity activity) {
        // Puts the app name into the fixed notice, then passes the activity that went to the
        // background to each non-null listener.
        Toast.makeText(activity, "温馨提示：" + AppInitializer.getContext().getResources().getString(StringRes2.app_name) + "已切换到后台", Toast.LENGTH_SHORT).show();
        if (backgroundListeners != null && backgroundListeners.size() > 0) {
          for (ActivityCallback listener : backgroundListeners) {
            if (listener != null) {
              listener.onActivity(activity);
            }
          }
        }
      }

      @Override
      public void onForeground(final Activity act, long time) {

      }
    }, true);
  }

  private void initPendingServices() {

  }

  private void initPostStartup() {
  }

  /**
   * ArrayList.remove drops only the first equal entry, so a listener added twice stays registered
   * once.
   */
  public void removeBackgroundListener(ActivityCallback listener) {
    if (this.backgroundListeners != null) {
      this.backgroundListeners.remove(listener);
    }
  }

  public static void setDebugMode(boolean flag) {
  }

  @Override
  public String getFilesDirPath() {
    return super.getFilesDirPath();
  }

  @Override
  protected void onInit() {
    super.onInit();
    // The setup below runs only when this process's name equals the package name. Other processes
    // of the app skip it, and so does a run where the name can't be found (null).
    String pcsName = getProcessName(AppInitializer.getContext(), android.os.Process.myPid());
    Log.e("HHSJHHSJ","process name : " + pcsName);
    if (pcsName != null && pcsName.equals(AppInitializer.getContext().getPackageName())) {
      // Must come first, because later steps resolve services by route path through ARouterHelper.
      ARouterHelper.init((Application) AppInitializer.getContext());
      initMultiDex();
      initUtils();
      initPendingServices();
      initPullToRefresh();
      setDebugMode(true);
      initBackgroundToast();
      // This preInit runs whatever the privacy state; the full analytics init is left to
      // startApplication.
      UmengAnalyticsApiService umeng = (UmengAnalyticsApiService) ARouterHelper.getInstance().build("/third_service/umeng_analytics/api").navigation();
      if (umeng != null) {
        umeng.preInit();
      }
      // 仅在状态为"4"时初始化第三方服务
      if ("4".equals(CommonDataStore.getInstance().getPrivacyVersionCode())) {
        Log.e("xyq","UHomeInitializer: startApplication...");
        startApplication();
      }
    }
  }

  @Override
  public void onRelease() {
    // Releases the databases and downloads, unregisters the lifecycle hook installed by
    // initBackgroundToast, then tells analytics the process is ending.
    MessageDbHelper.release();
    CommonDbHelper.release();
    DownloadManager.release();
    ActivityLifecycleHelper.unregister((Application) AppInitializer.getContext());
    UmengAnalyticsApiService umengAnalytics = (UmengAnalyticsApiService) ARouterHelper.getInstance().build("/third_service/umeng_analytics/api").navigation();
    if (umengAnalytics != null) {
      umengAnalytics.onKillProcess();
    }
  }

  /**
   * Public, so it can be called outside onInit. Steps run in this order. Most of them catch their
   * own errors, but one thrown by initJVerification leaves this method.
   */
  public void startApplication() {
    initUmengAnalytics();
    initTbsSettings();
    initYouZan();
    initJPush();
    initX5();
    initJVerification();
    initPostStartup();
  }

  @Nullable
  public String getProcessName(Context cxt, int pid) {
    // Scans the running processes for the matching pid. Returns null if the ActivityManager is
    // missing, the list is null or empty, or nothing matches. Example: pid 1234 with entries for
    // 1200 and 1234 returns the second entry's processName.
    ActivityManager am = ((ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE));
    if (am == null) {
      return null;
    }
    List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
    if (runningApps == null || runningApps.isEmpty()) {
      return null;
    }
    for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
      if (procInfo.pid == pid) {
        return procInfo.processName;
      }
    }
    return null;
  }

  /**
   * Creates the list on first use so the add never meets null.
   */
  public void addBackgroundListener(ActivityCallback listener) {
    if (this.backgroundListeners == null) {
      this.backgroundListeners = new ArrayList<>();
    }
    this.backgroundListeners.add(listener);
  }
}
