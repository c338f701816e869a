/*
 * Holds the application context and a list of live activities ordered oldest to newest, filled by
 * lifecycle callbacks that init registers once. push and remove keep each activity in the list at
 * most once and drop weak references that have been cleared. getTopActivity walks the list from
 * the newest end to find the current page. Tracking happens only when the context resolves to an
 * Application, and only activities created or resumed after init are seen.
 */
package com.framework.lib.popup.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

/**
 * 弹窗组件的全局状态：应用上下文与当前前台页面
 */
public final class PopupSdk {
    private static final PopupSdk INSTANCE = new PopupSdk();
    /**
     * Static, and set only by the first successful init; it stays null until then.
     */
    private static Context appContext;
    private final LinkedList<WeakReference<Activity>> activities = new LinkedList<>();

    private PopupSdk() {
    }

    public static PopupSdk getInstance() {
        return INSTANCE;
    }

    public static Context getContext() {
        return appContext;
    }

    /**
     * 记录应用上下文并跟踪页面的创建与销毁（只做一次）
     */
    public synchronized void init(Context context) {
        // Repeated calls and null input do nothing, so the callbacks are registered at most once.
        if (appContext != null || context == null) {
            return;
        }
        // Falls back to the given context itself when it has no application context.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (appContext instanceof Application) {
            ((Application) appContext).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    push(activity);
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    // Resuming moves the activity to the tail, so the tail is always the most
                    // recently created or resumed page.
                    push(activity);
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    remove(activity);
                }
            });
        }
    }

    private synchronized void push(Activity activity) {
        // Removing first keeps duplicates out, and the removeIf also purges entries whose activity
        // has been garbage-collected.
        remove(activity);
        activities.addLast(new WeakReference<>(activity));
    }

    private synchronized void remove(Activity activity) {
        activities.removeIf(ref -> ref.get() == null || ref.get() == activity);
    }

    /**
     * 最近一个未销毁的页面，没有时为 null
     */
    public synchronized Activity getTopActivity() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i).get();
            // Collected and finishing pages are skipped, so the newest usable page is returned.
            if (activity != null && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }
}
