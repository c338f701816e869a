/*
 * Toolbar style base for request-backed widgets. It matches the menu toolbar base field for field
 * but extends RequestWidget, so it also gets request cancellation on detach and the response
 * hooks. initStyle reads the status bar height from the platform and the text and bottom line
 * styling from extras, with the same defaults.
 */
package com.welvaza.baselib.mp.dynamicui.base;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import app.res3.ColorRes2;
import app.res3.DimenRes2;

import com.welvaza.baselib.bean.menu.MenuSection;
import com.welvaza.baselib.mp.dynamicui.WidgetViewPadding;

/**
 * Toolbar（请求和菜单两个地方使用）
 */
public abstract class AbsToolbarRequestView extends RequestWidget {

    /**
     * These fields are zero until a subclass calls initStyle. Colour fields hold resource ids; the
     * other fields hold pixels.
     */
    protected int statusBarHeight;
    protected int themeTextColor;
    protected int transparentTextColor;
    protected int textColor;
    protected int bottomLineColor;
    protected int bottomLineHeight;
    protected int bottomLineMargin;
    // ========================================= 配置 ===========================

    public AbsToolbarRequestView(Context context) {
        super(context);
    }

    public AbsToolbarRequestView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsToolbarRequestView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AbsToolbarRequestView(Context context, MenuSection menuConfig, WidgetViewPadding padding, Bundle extras) {
        super(context, menuConfig, padding, extras);
    }

    /**
     * 初始化样式
     */
    protected final void initStyle(Bundle extras) {
        //---------- 状态栏高度
        int statusBarHeightId = getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Holds the pixel height of the platform status_bar_height dimen, found by name in the
        // android package.
        statusBarHeight = getContext().getResources().getDimensionPixelSize(statusBarHeightId);
        //-------------------------------------------------
        themeTextColor = getColorId(extras, "themeTextColor", ColorRes2.white);
        // If extras is null, for example after onViewDetachedFromWindow has cleared it, every
        // getter here returns its default: white, white, gray1 and gray5.
        transparentTextColor = getColorId(extras, "transparentTextColor", ColorRes2.white);
        textColor = getColorId(extras, "textColor", ColorRes2.gray1);
        bottomLineColor = getColorId(extras, "bottomLineColor", ColorRes2.gray5);
        // getDimen turns a dimen name from extras into pixels. Without one, the height falls back
        // to DimenRes2.x1 and the margin to 0.
        bottomLineHeight = getDimen(extras, "bottomLineHeight", getResources().getDimensionPixelSize(DimenRes2.x1));
        bottomLineMargin = getDimen(extras, "bottomLineMargin", 0);
    }

}
