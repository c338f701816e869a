/*
 * AppCompatActivity base with the shared startup order: window feature, portrait, optional layout,
 * ImmersionBar status bar, extras, then initData, initListener and initView. The status bar is
 * styled only when getStatusBarColorRes is overridden to return a non-zero id. On destroy the
 * dialog is dismissed and dropped, and requests tagged with this activity's hash code are
 * cancelled. Successful responses close the dialog and toast the result description.
 */
package com.framework.lib.activity;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.core.http.RequestFactory;
import app.core.http.ResponseCallback;

import com.framework.immersionbar.ImmersionBar;
import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.lib.util.ToastUtil;

@SuppressWarnings("unused")
/**
 * @describe AppCompatActivity提取基类
 */
public abstract class BaseFrameworkAppCompatActivity extends AppCompatActivity implements ResponseCallback {
    /**
     * 对话框
     */
    protected Dialog dialog;

    /**
     * Cancels the pending requests filed under TAG. onDestroy passes this activity's hashCode
     * string.
     */
    public final void logMessage(String TAG) {
        RequestFactory.cancelRequests(TAG);
    }

    /**
     * 取消对话框
     */
    protected void dismissDialog() {
        if (isDialogShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested once
        // content exists.
        requestWindowFeature(getWindowFeature());
        setPortrait();
        // With 0 or less no layout is set, and initView runs without one.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }
        // Runs after the layout is set, so the ImmersionBar settings apply to the inflated
        // content.
        initStatusBar();
        if (getIntent() != null) {
            onReadExtras(getIntent().getExtras());
        }
        // Order matters: data, then listeners, then views.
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
     * 初始化数据
     */
    protected abstract void initData(Bundle savedInstanceState);

    /**
     * 是否对话框展示
     */
    protected boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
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
     * 在这里读取参数
     */
    protected void onReadExtras(Bundle extras) {

    }

    @Override
    public void onSuccess2(IRequest request, IResponse response) {
        // response must be non-null.
        dismissDialog();
        showToast(response.getResultDesc());
    }

    /**
     * 设置竖屏
     */
    protected void setPortrait() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * 显示toast
     */
    protected void showToast(CharSequence text) {
        ToastUtil.show(this, text);
    }

    /**
     * 获取状态栏颜色
     */
    protected int getStatusBarColorRes() {
        // Zero disables ImmersionBar styling in initStatusBar.
        return 0;
    }

    /**
     * 初始化沉浸式状态栏
     */
    protected void initStatusBar() {
        // The resource id goes to ImmersionBar with dark status bar text and fitsSystemWindows.
        // None of these apply until init is called.
        if (getStatusBarColorRes() != 0) {
            ImmersionBar immersionBar = ImmersionBar.with(this);
            immersionBar.statusBarColor(getStatusBarColorRes());
            immersionBar.statusBarDarkFont(true);
            immersionBar.fitsSystemWindows(true);
            immersionBar.init();
        }
    }

    /**
     * 获取窗口特征
     */
    protected int getWindowFeature() {
        return Window.FEATURE_NO_TITLE;
    }
}
