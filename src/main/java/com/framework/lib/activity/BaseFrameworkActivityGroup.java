/*
 * Deprecated ActivityGroup base with the same startup order as the other base activities: window
 * feature, status bar, portrait, optional layout, extras, then initData, initListener and
 * initView. It colors the status bar itself through DeviceUtils instead of ImmersionBar, and picks
 * the icon shade from how light the chosen color is. On destroy it dismisses the dialog and
 * cancels requests tagged with its hash code. A successful response closes the dialog and toasts
 * the result.
 */
package com.framework.lib.activity;

import android.app.ActivityGroup;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.core.http.RequestFactory;
import app.core.http.ResponseCallback;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.lib.util.DeviceUtils;
import com.framework.lib.util.ToastUtil;

/**
 * @describe ActivityGroup提取基类
 */
@SuppressWarnings("ALL")
@Deprecated
public abstract class BaseFrameworkActivityGroup extends ActivityGroup implements ResponseCallback {
    protected Dialog dialog;

    /**
     * 设置状态栏颜色
     */
    protected void setStatusBarColor(@ColorRes int color) {
        // A zero id means no styling. Any exception while resolving or applying the color is
        // printed and ignored, which leaves the bar as it was.
        if (color != 0) {
            try {
                int statusBarColor = ContextCompat.getColor(this, color);
                // A light bar color asks for dark status bar icons.
                boolean statusBarDark = DeviceUtils.isLightColor(statusBarColor);
                // On API 22 and below, where the platform has no dark-icon status bar mode, a
                // light color is swapped for a translucent dark gray with light icons.
                if (statusBarDark && Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    statusBarColor = Color.argb(0x14, 0x32, 0x32, 0x32);
                    statusBarDark = false;
                }

                DeviceUtils.setStatusBarColor(this, statusBarColor, 0, true);
                DeviceUtils.setStatusBarDarkFont(this, statusBarDark);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 取消对话框
     */
    protected void dismissDialog() {
        if (isDialogShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 是否对话框展示
     */
    protected boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }

    /* *
     * 获取状态栏颜色
     * */
    protected int getStatusBarColorRes() {
        return 0;
    }

    /**
     * 在这里读取参数
     */
    protected void onReadExtras(Bundle extras) {

    }

    /**
     * 设置竖屏
     */
    protected void setPortrait() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * 获取窗口特征
     */
    protected int getWindowFeature() {
        return Window.FEATURE_NO_TITLE;
    }

    /**
     * 获取根布局id
     */
    protected abstract int getLayoutId();

    /* 初始化视图
     * */
    protected abstract void initView();

    /* 初始化监听器
     * */
    protected abstract void initListener();

    /**
     * 初始化数据
     */
    protected abstract void initData(Bundle savedInstanceState);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, as the platform requires.
        requestWindowFeature(getWindowFeature());
        // Styles the status bar before the layout is set, while the ImmersionBar-based classes do
        // this after the layout.
        setStatusBarColor(getStatusBarColorRes());
        setPortrait();
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }
        if (getIntent() != null) {
            onReadExtras(getIntent().getExtras());
        }
        initData(savedInstanceState);
        initListener();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissDialog();
        dialog = null;
        // Cancels requests tagged with this instance's hash code.
        logMessage(Integer.toString(hashCode()));
    }

    /**
     * Cancels the pending requests filed under TAG, the same tag scheme that onDestroy uses.
     */
    public final void logMessage(String TAG) {
        RequestFactory.cancelRequests(TAG);
    }

    @Override
    public void onSuccess2(IRequest request, IResponse response) {
        // response must be non-null. The dialog closes before the toast is shown.
        dismissDialog();
        showToast(response.getResultDesc());
    }


    /**
     * 显示toast
     */
    protected void showToast(CharSequence message) {
        ToastUtil.show(this, message);
    }
}
