/*
 * Base Activity that fixes the startup order for subclasses and cleans up when it is destroyed.
 * onCreate requests the window feature, forces portrait, sets the layout if one is given and
 * styles the status bar. It then passes the intent extras to onReadExtras and calls initData,
 * initListener and initView in that order. On destroy the shared dialog is dismissed and dropped,
 * and requests tagged with this activity's hash code are cancelled through RequestFactory. A
 * successful response closes the dialog and toasts its result description.
 */
package com.framework.lib.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.Nullable;

import app.core.http.RequestFactory;
import app.core.http.ResponseCallback;

import com.framework.immersionbar.ImmersionBar;
import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.lib.util.ToastUtil;

@SuppressWarnings("unused")
/**
 * @describe Activity提取基类
 */
public abstract class BaseFrameworkActivity extends Activity implements ResponseCallback {
    /**
     * 对话
     */
    protected Dialog dialog;

    /**
     * Cancels the pending requests filed under TAG. onDestroy passes this activity's hashCode as a
     * decimal string, so only requests tagged that way are cancelled then.
     */
    public final void logMessage(String TAG) {
        RequestFactory.cancelRequests(TAG);
    }

    /**
     * 显示toast
     */
    protected void showToast(CharSequence message) {
        ToastUtil.show(this, message);
    }

    protected final int getDimensionSize(int dimenId) {
        // A non-positive id returns 0 instead of reaching getDimensionPixelSize, which throws
        // Resources.NotFoundException for an unknown id.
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
     * 获取状态栏颜色
     */
    protected int getStatusBarColorRes() {
        // Zero means no styling, and initStatusBar then skips ImmersionBar entirely. Override this
        // with a color resource id to turn styling on.
        return 0;
    }

    /**
     * 显示消息
     */
    protected abstract void showMessage(CharSequence message);

    /**
     * 是否对话框展示
     */
    protected boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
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
        // Read by onCreate before setContentView, because requestWindowFeature throws once content
        // has been added.
        return Window.FEATURE_NO_TITLE;
    }

    /**
     * 获取根布局id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化沉浸式状态栏
     */
    protected void initStatusBar() {
        // The resource id is handed to ImmersionBar together with dark status bar text and
        // fitsSystemWindows. None of these settings take effect until init is called.
        if (this.getStatusBarColorRes() != 0) {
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
        // Skips showing while the activity is finishing, because showing a dialog on a finishing
        // window can throw WindowManager.BadTokenException.
        if (dialog != null && !dialog.isShowing() && !isFinishing()) {
            dialog.show();
        }
    }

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

    /**
     * 显示加载指示器
     *
     * @param loading 是否加载
     * @param message 信息
     */
    protected abstract void showLoading(final boolean loading, final CharSequence message);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, and the order of these calls keeps that.
        requestWindowFeature(getWindowFeature());
        setPortrait();
        // A layout id of 0 or less leaves the content view unset, so initView then runs with no
        // inflated layout.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }
        initStatusBar();
        if (getIntent() != null) {
            onReadExtras(getIntent().getExtras());
        }
        // Data setup runs first, then listeners, then views. Code in initData or initListener must
        // not rely on anything that initView sets up.
        initData(savedInstanceState);
        initListener();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed and the reference cleared, so the destroyed activity no longer
        // holds it.
        dismissDialog();
        dialog = null;
        logMessage(Integer.toString(hashCode()));
    }

    @Override
    public void onSuccess2(IRequest request, IResponse response) {
        // response must be non-null. Its description is toasted after the dialog closes.
        dismissDialog();
        showToast(response.getResultDesc());
    }

}
