/*
 * Stores status bar and navigation bar settings for one activity and applies them to its window
 * only when init runs; the setters just record values. init turns on bar background drawing, sets
 * the bar colors, recomputes the decor's system UI flags for layout and light icons, and then
 * adjusts the soft input mode and the content's first child.
 */
package com.framework.immersionbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * 沉浸式状态栏：先设置各项，l()/init() 时应用到窗口
 */
public final class ImmersionBar {
    private final Activity activity;
    /**
     * Zero means unset, and init then leaves the status bar color untouched.
     */
    private int statusBarColorRes;
    private int navigationBarColorRes;
    private boolean statusBarDarkFont;
    private boolean navigationBarDarkIcon;
    private boolean fitsSystemWindows;
    private boolean transparentStatusBar;
    private boolean keyboardEnable;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /**
     * 状态栏颜色（颜色资源）
     */
    public ImmersionBar statusBarColor(int colorRes) {
        statusBarColorRes = colorRes;
        return this;
    }

    /**
     * 导航栏颜色（颜色资源）
     */
    public ImmersionBar navigationBarColor(int colorRes) {
        navigationBarColorRes = colorRes;
        return this;
    }

    /**
     * 状态栏深色文字
     */
    public ImmersionBar statusBarDarkFont(boolean dark) {
        statusBarDarkFont = dark;
        return this;
    }

    /**
     * 内容避开状态栏
     */
    public ImmersionBar fitsSystemWindows(boolean fits) {
        fitsSystemWindows = fits;
        return this;
    }

    /**
     * 键盘弹出时调整布局
     */
    public ImmersionBar keyboardEnable(boolean enable) {
        keyboardEnable = enable;
        return this;
    }

    /**
     * 导航栏深色图标
     */
    public ImmersionBar navigationBarDarkIcon(boolean dark) {
        navigationBarDarkIcon = dark;
        return this;
    }

    /**
     * 透明状态栏，内容延伸到状态栏下
     */
    public ImmersionBar transparentStatusBar(boolean transparent) {
        transparentStatusBar = transparent;
        return this;
    }

    /**
     * 应用设置
     */
    public void init() {
        // Without an activity, or below Lollipop (API 21), init returns before applying any
        // setting.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // Window bar colors only take effect when system bar backgrounds are drawn and translucent
        // status is cleared.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        View decor = window.getDecorView();
        // Starts from the decor's current flags so that flags set elsewhere survive.
        int flags = decor.getSystemUiVisibility();
        // Transparency takes precedence over statusBarColorRes, and the layout flags let content
        // extend under the status bar.
        if (transparentStatusBar) {
            window.setStatusBarColor(Color.TRANSPARENT);
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        } else if (statusBarColorRes != 0) {
            window.setStatusBarColor(ContextCompat.getColor(activity, statusBarColorRes));
        }
        if (navigationBarColorRes != 0) {
            window.setNavigationBarColor(ContextCompat.getColor(activity, navigationBarColorRes));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The flag is set or cleared explicitly, so turning dark font off undoes an earlier
            // light status bar flag; the flag needs API 23.
            flags = statusBarDarkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The same applies to navigation icons, which are available from API 26.
            flags = navigationBarDarkIcon ? flags | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        decor.setSystemUiVisibility(flags);
        // When this is false, the window's existing soft input mode is kept.
        if (keyboardEnable) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        View content = window.findViewById(android.R.id.content);
        // Only the content's first child gets fitsSystemWindows, and if no layout has been set
        // yet, nothing changes.
        if (content instanceof android.view.ViewGroup && ((android.view.ViewGroup) content).getChildCount() > 0) {
            ((android.view.ViewGroup) content).getChildAt(0).setFitsSystemWindows(fitsSystemWindows);
        }
    }
}
