/*
 * Finishes the Activity after five minutes without a reported action, using one delayed task on
 * the main looper. The constructor starts the countdown, onActivity and onResume restart it, and
 * onPause and shutdown cancel it, so a paused page is not finished by this timer.
 */
package com.framework.scan;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * 扫码页长时间无操作（5 分钟）时关闭页面，省电
 */
public final class InactivityTimer {

    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Activity activity;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable finishTask = new Runnable() {
        @Override
        public void run() {
            activity.finish();
        }
    };

    public InactivityTimer(Activity activity) {
        this.activity = activity;
        onActivity();
    }

    /**
     * 有操作（如扫到结果），重新计时
     */
    public void onActivity() {
        // Removing first keeps at most one pending finish, so repeated calls push the deadline
        // back instead of stacking tasks.
        handler.removeCallbacks(finishTask);
        handler.postDelayed(finishTask, INACTIVITY_DELAY_MS);
    }

    public void onPause() {
        handler.removeCallbacks(finishTask);
    }

    public void onResume() {
        onActivity();
    }

    public void shutdown() {
        handler.removeCallbacks(finishTask);
    }
}
