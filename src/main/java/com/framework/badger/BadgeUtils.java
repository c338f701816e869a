/*
 * Sets the launcher icon badge by sending the generic badge-count broadcast aimed at this app's
 * launch activity, and remembers the last requested count in a static field. applyCount does all
 * the work, and the other entry points route through it with 0 or with the stored count.
 */
package com.framework.badger;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * 桌面图标角标：通过启动器通用的角标广播设置数字，记住最近一次的数字。
 */
public final class BadgeUtils {

    private static final String ACTION_BADGE_COUNT_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE";

    /**
     * Last count given to applyCount, clamped at zero; it is stored even when no broadcast goes
     * out, so resetBadge can replay it.
     */
    private static volatile int currentCount;

    private BadgeUtils() {
    }

    /**
     * 设置角标数字（0 为去掉角标）
     *
     * @return 是否发出了广播
     */
    public static boolean applyCount(Context context, int count) {
        if (context == null) {
            return false;
        }
        // Negative counts become 0, e.g. -3 stores and sends 0, which removes the badge.
        currentCount = Math.max(0, count);
        ComponentName launcher = getLauncherComponent(context);
        // Without a launch intent there is no activity to name in the broadcast, so this returns
        // false after currentCount has already changed.
        if (launcher == null) {
            return false;
        }
        Intent intent = new Intent(ACTION_BADGE_COUNT_UPDATE);
        intent.putExtra("badge_count", currentCount);
        intent.putExtra("badge_count_package_name", launcher.getPackageName());
        intent.putExtra("badge_count_class_name", launcher.getClassName());
        try {
            context.sendBroadcast(intent);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * 去掉角标
     */
    public static boolean removeCount(Context context) {
        return applyCount(context, 0);
    }

    public static boolean clearBadge(Context context) {
        return removeCount(context);
    }

    /**
     * 按最近一次的数字重新设置角标
     */
    public static boolean resetBadge(Context context) {
        return applyCount(context, currentCount);
    }

    public static int getCount() {
        return currentCount;
    }

    /**
     * Resolves the component of this package's launch intent; null when either the PackageManager
     * or the launch intent is missing.
     */
    private static ComponentName getLauncherComponent(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent intent = pm == null ? null : pm.getLaunchIntentForPackage(context.getPackageName());
        return intent == null ? null : intent.getComponent();
    }
}
