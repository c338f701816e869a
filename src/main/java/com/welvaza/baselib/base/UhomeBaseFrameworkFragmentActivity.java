/*
 * Fragment-activity base that fixes the order of screen setup, manages a loading dialog, shows
 * toasts through ToastUtil and builds network requests through RequestFactory. onCreate sets the
 * window feature and portrait orientation, inflates the layout, applies the status bar and reads
 * intent extras. It then calls initContentView, setupImmersionBar, loadData and initListeners in
 * that order. Subclasses create the dialog in showLoadingDialog; the helpers here only show,
 * update or dismiss it. onDestroy closes the dialog and cancels requests under this activity's
 * hash code key. Many one-line methods are other names for the same toast, loading and request
 * calls.
 */
package com.welvaza.baselib.base;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.core.http.RequestFactory;
import app.core.http.RequestInterceptor;
import app.core.http.ResponseCallback;
import app.res3.DimenRes2;
import app.res3.ViewIds;

import com.framework.immersionbar.ImmersionBar;
import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.utils.ScreenUtils;
import com.welvaza.baselib.utils.ToastUtil;

public abstract class UhomeBaseFrameworkFragmentActivity extends FragmentActivity implements ResponseCallback {
	/**
	 * Assigned by subclasses. Each helper here that uses it checks for null first.
	 */
	protected Dialog	loadingDialog;

	/**
	 * 请求成功的回调：关闭加载框并提示返回信息
	 *
	 * @param request
	 * 此请求的请求封装对象
	 * @param response
	 * 此请求的响应对象
	 */
	@Override
	public void onSuccess2(IRequest request, IResponse response) {
		// The response's result description is shown as a toast after the dialog closes.
		dismissLoadingDialog();
		showToast6(response.getResultDesc());
	}

	/**
	 * 将子view绑定进来
	 *
	 * @param footView
	 */
	public void addContentViewByFootView(View footView) {
		RelativeLayout relativeLayout = findViewById(ViewIds.content_view_rl);
		// If footView contains a header, it is detached from its parent so it can be added
		// straight into the content layout.
		View header = footView.findViewById(ViewIds.headRy);
		if (header != null && header.getParent()!=null) {
			((ViewGroup)header.getParent()).removeView(header);
			header.setId(ViewIds.headRy);
		}
		if (null != relativeLayout) {
			// The same params object later gets the BELOW rule and top margin. footView therefore
			// sits under the header when there is one, and fills the layout otherwise.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			relativeLayout.addView(footView, params);
			if(header != null){
				ViewGroup.LayoutParams headerParams = header.getLayoutParams();
				// Header height is the status bar height plus the x215 dimension, in pixels.
				headerParams.height = ScreenUtils.getStatusBarHeight(this) + getResources().getDimensionPixelSize(DimenRes2.x215);
				header.setLayoutParams(headerParams);
				relativeLayout.addView(header);
				params.addRule(RelativeLayout.BELOW,ViewIds.headRy);
				params.topMargin = getResources().getDimensionPixelSize(DimenRes2.x_16);
			}
		}
	}

	protected void showToast6(CharSequence message) {
		ToastUtil.showToast(message);
	}

	protected void showToast(CharSequence message) { showToast6(message); }

	/**
	 * 获取尺寸的像素值
	 *
	 * @param dimenId
	 * @return
	 */
	protected final int getDimensionSize(int dimenId) {
		// Non-positive ids give 0 without a resource lookup.
		return dimenId > 0 ? getResources().getDimensionPixelSize(dimenId) : 0;
	}

	/**
	 * 获取String.xml中的内容
	 *
	 * @param resId
	 * @return
	 */
	protected final String getStringResource(int resId) {
		// Non-positive ids give null, so a toast or dialog built from them gets null text.
		return resId > 0 ? getString(resId) : null;
	}

	protected abstract void updateLoadingMessage(CharSequence message);

	protected void updateLoadingMessageRes(int resId) {
		updateLoadingMessage(getStringResource(resId));
	}

	/** The framework's showMessage(CharSequence): sets the loading dialog's text. */
	protected void showMessage(CharSequence message) { updateLoadingMessage(message); }

	protected abstract void showLoadingDialog(boolean cancelable, CharSequence message);

	protected void showToastRes(int resId) {
		showToast6(getStringResource(resId));
	}

	protected void dismissLoadingDialog() {
		if (isLoadingDialogShowing()) {
			loadingDialog.dismiss();
		}
	}

	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	protected abstract void initContentView(Bundle savedInstanceState);

	protected abstract void loadData();

	protected abstract void initListeners();

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before any content is set, so it comes before
		// setContentView.
		requestWindowFeature(getWindowFeature());
		setPortraitOrientation();
		// A layout id of 0 or less skips setContentView.
		if (getLayoutId() > 0) {
			super.setContentView(getLayoutId());
		}
		setupStatusBar();
		if (null != getIntent()) {
			// Extras can be null when the intent carries none; onIntentExtras receives them as
			// they are.
			onIntentExtras(getIntent().getExtras());
		}
		initContentView(savedInstanceState);
		setupImmersionBar();
		loadData();
		initListeners();
	}

	protected int getWindowFeature() {
		return Window.FEATURE_NO_TITLE;
	}

	protected void setupStatusBar() {
		// The default color of 0 skips the immersive status bar; a subclass returns a color to
		// enable it.
		if (getStatusBarColor() != 0) {
			ImmersionBar immersionBar = ImmersionBar.with(this);
			immersionBar.statusBarColor(getStatusBarColor());
			immersionBar.statusBarDarkFont(true);
			immersionBar.fitsSystemWindows(true);
			immersionBar.init();
		}
	}

	protected void onIntentExtras(Bundle intentExtras) {
	}

	@Override
	protected void onDestroy() {
		// After super.onDestroy the dialog is dismissed and dropped. RequestFactory then cancels
		// the requests under this activity's hashCode written in decimal.
		super.onDestroy();
		dismissLoadingDialog();
		loadingDialog = null;
		logMessage(Integer.toString(hashCode()));
	}

	protected boolean isLoadingDialogShowing() {
		return loadingDialog != null && loadingDialog.isShowing();
	}

	protected abstract int getLayoutId();

	protected int getStatusBarColor() {
		return 0;
	}

	public void setSecureWindow() {
		Window window = getWindow();
		// FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays.
		window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
	}

	protected void setPortraitOrientation() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	protected void displayLoadingDialog() {
		// Shows the dialog only if it exists, is not already showing, and the activity is not
		// finishing.
		if (loadingDialog != null && !(loadingDialog.isShowing() || isFinishing())) {
			loadingDialog.show();
		}
	}

	protected void showLoadingRes(boolean cancelable, int msgResId) {
		showLoadingDialog(cancelable, getStringResource(msgResId));
	}

	protected void createLoadingDialog(boolean cancelable, int msgResId) { showLoadingRes(cancelable, msgResId); }

	/**
	 * 设置沉浸式效果
	 */
	protected abstract void setupImmersionBar();


	// region 请求相关
	/**
	 * 取消此KEY的请求
	 *
	 * @param versionSeperate
	 */
	public final void logMessage(String versionSeperate) {
		RequestFactory.cancelRequests(versionSeperate);
	}

	protected final void startActionActivity(String action) {
		startActivityWithAction(action, null);
	}

	protected final void startActivityWithAction(String action, Bundle extraBundle) {
		Intent actionIntent = new Intent();
		actionIntent.setAction(action);
		if (extraBundle != null) {
			actionIntent.putExtras(extraBundle);
		}
		startActivity(actionIntent);
	}

	public final IRequest createRequest(RequestInterceptor interceptor, int requestTag, Object parameters) {
		// Each of the three variants passes this activity, the interceptor, the tag and the
		// parameters. They differ only in the RequestFactory method used and in whether an extra
		// is passed.
		return RequestFactory.createRequestNoExtra(this, interceptor, requestTag, parameters);
	}

	public final IRequest createRequestWithExtra(RequestInterceptor interceptor, int requestTag, Object parameters, Object extra) {
		return RequestFactory.createRequestWithTag(this, interceptor, requestTag, parameters, extra);
	}

	public final IRequest createRequestSimple(RequestInterceptor interceptor, int requestTag, Object parameters) {
		return RequestFactory.createAndEnqueue(this, interceptor, requestTag, parameters);
	}
	// endregion

	// region Other names screens call these by (one line each, same behaviour)
	protected void showToast(int resId) { showToastRes(resId); }

	protected void showToastText(CharSequence message) { showToast6(message); }

	protected void showToastById(int resId) { showToastRes(resId); }

	protected void showTip(String message) { showToast6(message); }

	protected void showTipRes(int resId) { showToastRes(resId); }

	protected void dismissLoading() { dismissLoadingDialog(); }

	/** Builds the loading dialog without showing it (as showLoadingDialog does). */
	protected void initLoadingDialog(boolean cancelable, String message) { showLoadingDialog(cancelable, message); }

	protected void initLoadingDialog(boolean cancelable, int msgResId) { showLoadingRes(cancelable, msgResId); }

	protected void initLoadingDialog(int msgResId) { showLoadingRes(true, msgResId); }

	protected void initLoadingDialogWithRes(boolean cancelable, int msgResId) { showLoadingRes(cancelable, msgResId); }

	/** Builds the loading dialog with the text of msgResId and shows it. */
	protected void showLoadingView(boolean cancelable, int msgResId) {
		// The order matters: displayLoadingDialog can show nothing until the subclass's
		// showLoadingDialog has assigned loadingDialog.
		showLoadingRes(cancelable, msgResId);
		displayLoadingDialog();
	}

	public final IRequest sendRequest(RequestInterceptor interceptor, int requestTag, Object parameters) {
		return createRequest(interceptor, requestTag, parameters);
	}
	/** Shows the loading dialog built by showLoadingDialog (同 displayLoadingDialog). */
	protected void beforeRequest() { displayLoadingDialog(); }

	// endregion
}
