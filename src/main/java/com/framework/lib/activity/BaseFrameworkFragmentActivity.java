/*
 * FragmentActivity base that adds request creation, string-resource helpers and loading or message
 * hooks to the shared startup order. onCreate requests the window feature, forces portrait, sets
 * the layout, styles the status bar through ImmersionBar, reads the extras and then calls
 * initData, initListener and initView. Requests are built through RequestFactory with this
 * activity as the context. On destroy, requests tagged with the activity's hash code are cancelled
 * and the dialog is dismissed and dropped. Id-based helpers resolve strings through getStringRes
 * and pass them to the subclass's showMessage and showLoading.
 */
package com.framework.lib.activity;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.core.http.RequestFactory;
import app.core.http.RequestInterceptor;
import app.core.http.ResponseCallback;

import com.framework.immersionbar.ImmersionBar;
import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.lib.util.ToastUtil;

/**
 * @describe 提取Activity基类
 */
@SuppressWarnings("unused")
public abstract class BaseFrameworkFragmentActivity extends FragmentActivity implements ResponseCallback {
    protected Dialog dialog;

    /**
     * 显示toast
     */
    protected void showToast(CharSequence text) {
        ToastUtil.show(this, text);
    }

    /**
     * Only forwards to showToast.
     */
    protected void showTip(String text) {
        showToast(text);
    }

    /**
     * 创建请求
     */
    public final IRequest createRequest(RequestInterceptor interceptor, int requestType, Object bodyContent) {
        // Delegates to RequestFactory, passing this activity first and the interceptor, type and
        // body after it.
        return RequestFactory.createRequestNoExtra(this, interceptor, requestType, bodyContent);
    }

    public final void logMessage(String TAG) {
        RequestFactory.cancelRequests(TAG);
    }

    /**
     * 是否对话框展示
     */
    protected boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }

    protected final String getStringRes(int resId) {
        // A non-positive id gives null, so showStringToast and showLoadingRes can hand null to
        // showMessage and showLoading.
        if (resId <= 0) {
            return null;
        }
        return getString(resId);
    }

    protected void showStringToast(int strId) {
        // Goes through the subclass's showMessage, not showToast.
        showMessage(getStringRes(strId));
    }

    protected final int getDimensionSize(int dimenId) {
        if (dimenId <= 0) {
            return 0;
        }
        return getResources().getDimensionPixelSize(dimenId);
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
     * The id is resolved through getStringRes, so an id of 0 gives a null message.
     */
    protected void showLoadingRes(final boolean loading, final int resId) {
        showLoading(loading, getStringRes(resId));
    }

    /* 初始化监听器
     * */
    protected abstract void initListener();

    /**
     * 获取状态栏颜色
     */
    protected int getStatusBarColorRes() {
        return 0;
    }

    /* 初始化视图
     * */
    protected abstract void initView();

    /**
     * 在这里读取参数
     */
    protected void onReadExtras(Bundle extras) {

    }

    /**
     * 初始化数据
     */
    protected abstract void initData(Bundle savedInstanceState);

    /**
     * 获取根布局id
     */
    protected abstract int getLayoutId();

    /**
     * 显示消息
     */
    protected abstract void showMessage(CharSequence message);

    /**
     * 设置竖屏
     */
    protected void setPortrait() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView.
        requestWindowFeature(getWindowFeature());
        setPortrait();
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }
        // Styled after the layout, so fitsSystemWindows applies to the inflated content.
        initStatusBar();
        if (getIntent() != null) {
            onReadExtras(getIntent().getExtras());
        }
        // Data setup first, then listeners, then views.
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
     * 初始化沉浸式状态栏
     */
    protected void initStatusBar() {
        if (getStatusBarColorRes() != 0) {
            ImmersionBar immersionBar = ImmersionBar.with(this);
            immersionBar.statusBarColor(getStatusBarColorRes());
            immersionBar.statusBarDarkFont(true);
            immersionBar.fitsSystemWindows(true);
            immersionBar.init();
        }
    }

    /**
     * 显示对话框
     */
    protected void showDialog() {
        // Skips showing while finishing, because a dialog on a finishing window can throw
        // WindowManager.BadTokenException.
        if (dialog != null && !dialog.isShowing() && !isFinishing()) {
            dialog.show();
        }
    }

    @Override
    public void onSuccess2(IRequest request, IResponse response) {
        // response must be non-null.
        dismissDialog();
        showToast(response.getResultDesc());
    }

    /**
     * 显示加载指示器
     *
     * @param loading 是否加载
     * @param message 信息
     */
    protected abstract void showLoading(final boolean loading, final CharSequence message);

    /**
     * 获取窗口特征
     */
    protected int getWindowFeature() {
        return Window.FEATURE_NO_TITLE;
    }

    /**
     * 设置对话框是否可取消
     */
    protected void setDialogCancelable(boolean cancelable) {
        // Does nothing until a subclass assigns dialog.
        if (dialog == null) {
            return;
        }
        dialog.setCancelable(cancelable);
    }
}
