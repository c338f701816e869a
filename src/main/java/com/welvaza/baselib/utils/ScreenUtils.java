/*
 * Caches the screen width and height in public static fields that initScreenSize fills from a
 * context. While a field is still zero or negative, its getter falls back to the system display
 * metrics and stores that value. Status and navigation bar heights are looked up by name as
 * framework dimension resources. The many dimension helpers all delegate to getDimenPx, and a
 * brightness change applies only to the given activity's window.
 */
package com.welvaza.baselib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

/**
 * 屏幕尺寸、状态栏/导航栏高度、尺寸资源换算和屏幕亮度。
 * Sizes are filled by init/initScreen/initScreenSize (UHomeInitializer calls init at start-up);
 * before that the system display metrics are used.
 */
public class ScreenUtils {

    /**
     * The field is public and writable by any caller; zero means it has not been filled yet.
     */
    public static int screenWidth;

    public static int screenHeight;

    public static void init(Context context) {
        initScreenSize(context);
    }

    public static void initScreen(Context context) {
        initScreenSize(context);
    }

    /**
     * Fills screenWidth and screenHeight from the context's display metrics. A null context is
     * ignored.
     */
    public static void initScreenSize(Context context) {
        // Leaves the fields unchanged, so earlier values or the getters' fallback stay in use.
        if (context == null || context.getResources() == null) {
            return;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    public static int getScreenWidth() {
        // Once the field is filled, the fallback is not read again. A later change of size shows
        // up only if initScreenSize runs again.
        if (screenWidth <= 0) {
            screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        }
        return screenWidth;
    }

    public static int getScreenHeight() {
        if (screenHeight <= 0) {
            screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
        }
        return screenHeight;
    }

    public static int getScreenH() {
        return getScreenHeight();
    }

    /** 状态栏高度（像素），系统没有该资源时为 0 */
    public static int getStatusBarHeight(Context context) {
        return getSystemDimen(context, "status_bar_height");
    }

    /** 导航栏高度（像素），系统没有该资源时为 0 */
    public static int getNavigationBarHeight(Context context) {
        return getSystemDimen(context, "navigation_bar_height");
    }

    private static int getSystemDimen(Context context, String name) {
        // Without a context, the system resources are used; they still carry framework dimensions
        // such as these.
        Resources res = context != null ? context.getResources() : Resources.getSystem();
        // getIdentifier returns 0 when no resource of that name exists, so the result is 0 and
        // nothing is thrown.
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** 尺寸资源的像素值 */
    public static int getDimenPx(Context context, int dimenId) {
        // Unlike the bar-height methods, this needs a non-null context, and an unknown id throws
        // Resources.NotFoundException.
        return context.getResources().getDimensionPixelSize(dimenId);
    }

    public static int getDimensionPixel(Context context, int dimenId) {
        return getDimenPx(context, dimenId);
    }

    public static int getDimensionPx(Context context, int dimenId) {
        return getDimenPx(context, dimenId);
    }

    public static int getDimensionPixelSize(Context context, int dimenId) {
        return getDimenPx(context, dimenId);
    }

    public static int getDimenPixelSize(Context context, int dimenId) {
        return getDimenPx(context, dimenId);
    }

    public static int dimenToPx(Context context, int dimenId) {
        return getDimenPx(context, dimenId);
    }

    public static int dpToPx(Context context, int dimenId) {
        return getDimenPx(context, dimenId);
    }

    /**
     * 设置当前窗口亮度：0~1，负数恢复跟随系统。
     */
    public static void setScreenBrightness(Activity activity, float brightness) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // A negative value maps to BRIGHTNESS_OVERRIDE_NONE, so the window follows the system
        // again. Values above 1 are clamped, so 1.5 becomes 1.0, and values from 0 to 1 pass
        // through.
        lp.screenBrightness = brightness < 0 ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE : Math.min(brightness, 1f);
        // The edited attributes must be set back on the window before the change takes effect.
        window.setAttributes(lp);
    }

    public static void setBrightness(Activity activity, float brightness) {
        setScreenBrightness(activity, brightness);
    }
}
