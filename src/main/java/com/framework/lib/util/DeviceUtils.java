/*
 * Adjusts an activity's status bar color and icon tone, and reads a system flag about the
 * navigation bar. Each setter returns early on a null activity or on an API level that lacks the
 * call it needs.
 */
package com.framework.lib.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏、导航栏相关
 */
public class DeviceUtils {

    /**
     * 颜色是否偏浅（浅色背景上状态栏字应为深色）
     */
    public static boolean isLightColor(int color) {
        // Uses weighted luminance with weights 0.299, 0.587 and 0.114. Pure white gives darkness
        // 0, which is light. Grey 128,128,128 gives 128/255 ≈ 0.502, so darkness ≈ 0.498 and it
        // still counts as light.
        double darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return darkness < 0.5;
    }

    /**
     * 设置状态栏颜色；alpha 为 0~255 的遮罩透明度
     */
    public static void setStatusBarColor(Activity activity, int color, int alpha, boolean fitSystemWindows) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // setStatusBarColor has an effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and the
        // translucent-status flag cleared, so both flags must be changed before the color.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(blendAlpha(color, alpha));
        View content = window.findViewById(android.R.id.content);
        // The flag goes on the first child of the content view, which decides whether the layout
        // is inset below the status bar.
        if (content instanceof android.view.ViewGroup && ((android.view.ViewGroup) content).getChildCount() > 0) {
            ((android.view.ViewGroup) content).getChildAt(0).setFitsSystemWindows(fitSystemWindows);
        }
    }

    private static int blendAlpha(int color, int alpha) {
        // With alpha 0 the color is returned untouched, including its own alpha.
        if (alpha == 0) {
            return color;
        }
        // The color is darkened toward black and the result is made opaque. For example, alpha 102
        // gives a factor of 0.6, so red 200 becomes (int)(120 + 0.5) = 120, and alpha 255 gives
        // black.
        float a = 1 - alpha / 255f;
        int red = (int) (Color.red(color) * a + 0.5);
        int green = (int) (Color.green(color) * a + 0.5);
        int blue = (int) (Color.blue(color) * a + 0.5);
        return Color.argb(255, red, green, blue);
    }

    /**
     * 状态栏文字深色/浅色
     */
    public static void setStatusBarDarkFont(Activity activity, boolean dark) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // The current flags are read first so that other system UI bits survive while only the
        // light-status-bar bit changes.
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /**
     * 是否有虚拟导航栏
     */
    public static boolean hasNavigationBar(Context context) {
        Resources res = context.getResources();
        // Reads a framework boolean resource by name; a missing resource gives id 0 and the result
        // is false.
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && res.getBoolean(id);
    }
}
