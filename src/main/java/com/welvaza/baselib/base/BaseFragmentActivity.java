/*
 * Deprecated fragment-activity base that adds RxJava disposable tracking, a reusable message
 * loading dialog, immersive status-bar setup and a red-point refresh on every resume. Disposables
 * collected through addDisposable are disposed in onDestroy, together with closing the dialog and
 * clearing the image loader's memory cache. The loading dialog is created once and then reused:
 * later showLoading calls only update its text and cancelability.
 */
package com.welvaza.baselib.base;

import android.os.Bundle;

import app.res3.ColorRes2;
import app.localstore.RedPointCache;

import com.framework.badger.BadgeUtils;
import com.framework.imgloader.facade.ImageLoaderFacade;
import com.framework.immersionbar.ImmersionBar;
import com.framework.initializer.AppInitializer;
import com.framework.lib.activity.BaseFrameworkFragmentActivity;
import com.framework.lib.net.model.IRequest;
import app.core.http.RequestInterceptor;
import com.framework.lib.net.model.IResponse;
import com.framework.view.dialog.MessageProgressDialog;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

@Deprecated
public abstract class BaseFragmentActivity extends BaseFrameworkFragmentActivity {

	/**支持rx方式的请求*/
	private io.reactivex.disposables.CompositeDisposable disposables;


	/**
	 * 支持rx方式的请求
	 * @param disposable
	 */
	protected void addDisposable(io.reactivex.disposables.Disposable disposable){
		// Disposables offered after the activity is destroyed, or null ones, are not tracked.
		if (isDestroyed() ||disposable == null) {
			return;
		}

		if(disposables == null){
			disposables = new io.reactivex.disposables.CompositeDisposable();
		}
		disposables.add(disposable);
	}

	@Override
	protected void initView() {

	}

	@Override
	protected void initData(Bundle bundle) {

	}

	@Override
	protected void initListener() {

	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
	}


	@Override protected void onDestroy() {
		// Cleanup runs before super.onDestroy, so the dialog and pending Rx work end before the
		// framework's own teardown.
		dismissDialog();
		ImageLoaderFacade.clearMemory(this);
		if (disposables != null) {
			disposables.dispose();
		}
		super.onDestroy();
	}

	@Override protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on an io thread each time the screen resumes. The disposable is tracked so
		// onDestroy can cancel it.
		addDisposable(Observable.just(0).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new Consumer<Object>() {
			@Override public void accept(Object o) throws Exception {
				//刷新红点缓存，并更新桌面角标
				RedPointCache.getInstance().refresh();
				BadgeUtils.resetBadge(AppInitializer.getContext());
			}
		}));
	}

	@Override
	public void onSuccess2(IRequest request, IResponse response) {
		super.onSuccess2(request, response);
	}

	@Override
	public void onFailure(IRequest request, IResponse response) {

	}

	@Override
	protected boolean isDialogShowing() {
		return dialog != null ? dialog.isShowing() : false;
	}

	/** Shows the cancelable loading dialog without a message. */
	protected void showLoading() {
		showLoading(true, null);
		// showLoading(true, null) only prepares the dialog; showDialog then shows it.
		showDialog();
	}

	@Override
	protected void showLoading(boolean cancelable, CharSequence msg) {
		// Any visible dialog is closed first. An existing dialog is reused with the new message
		// and cancel flag rather than rebuilt.
		dismissDialog();
		if(dialog == null){
			dialog = new MessageProgressDialog(this,cancelable,msg);
		} else {
			showMessage(msg);
			setDialogCancelable(cancelable);
		}
	}

	@Override
	protected void showMessage(CharSequence message) {
		if (dialog == null) {
			return;
		}
		((MessageProgressDialog) dialog).setMessage(message);
	}

	@Override
	protected void setDialogCancelable(boolean flag) {
		if (dialog == null) {
			return;
		}
		dialog.setCancelable(flag);
	}

	/** 设置沉浸式效果 */
	@Override
	protected void initStatusBar() {
		// A subclass that returns 0 from getStatusBarColorRes skips all immersive setup.
		if (getStatusBarColorRes() == 0) {
			return;
		}
		ImmersionBar immersionBar = ImmersionBar.with(this);
		immersionBar.statusBarColor(ColorRes2.bar_color);
		immersionBar.fitsSystemWindows(true);
		immersionBar.navigationBarColor(ColorRes2.black_tip);
		immersionBar.navigationBarDarkIcon(false);
		immersionBar.keyboardEnable(true);
		immersionBar.init();
	}

	@Override
	protected int getStatusBarColorRes() {
		return ColorRes2.bar_color;
	}

	/** 同 dismissDialog */
	protected void hideLoading() {
		dismissDialog();
	}

	/** 同 createRequest */
	public final IRequest sendRequest(RequestInterceptor interceptor, int requestType, Object bodyContent) {
		return createRequest(interceptor, requestType, bodyContent);
	}
}
