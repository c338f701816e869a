/*
 * Base request handler that adds common device and client fields to each request's parameter map
 * and checks each response's result code. A response whose code is "0000001" or "0000002" has its
 * code rewritten to "600" and triggers a redirect to the login screen. Other non-empty codes are
 * passed on by returning false. If the login screen is already on top, the redirect posts a
 * NotLoggedInResult event; otherwise it starts the login screen in a cleared task through an
 * intent action.
 */
package com.welvaza.baselib.base;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import app.core.http.BaseRequest;
import app.userdata.UserDataStore;
import app.result.NotLoggedInResult;

import com.framework.initializer.AppInitializer;
import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.baselib.config.AppActions;
import com.welvaza.baselib.utils.ClientType;
import com.welvaza.baselib.utils.DeviceInfo;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Describe: api请求处理基类
 */
public abstract class BaseApiRequestHandler extends BaseRequest {


	/**
	 * Called from interceptResponse. The top-screen test matches part of the short class name, so
	 * any top activity whose short name contains "LoginActivity" counts as the login screen.
	 */
	@SuppressLint("CheckResult")
	private static void redirectToLogin() {
		//判断当前界面
		if (isTopActivity(AppInitializer.getContext(), "LoginActivity")) {
			EventBus.getDefault().post(new NotLoggedInResult());
		} else {//如果不是在登录界面，则跳回到登录界面
			Intent intent = new Intent(AppActions.GOIN_ACTION);
			// NEW_TASK lets the start work from a non-activity context. With CLEAR_TASK the
			// existing task is cleared, so the login screen is the only screen left.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			intent.putExtra("extra_from", 14);
			AppInitializer.getContext().startActivity(intent);
		}
	}


	@Override
	protected boolean onResponseFailure(IRequest request, IResponse response) {
		return false;
	}

	@Override
	public Map<String, String> buildParams(int action, Object obj) {
		// action and obj are not read, so every request gets the same base fields. communityId is
		// added only when the stored user has a non-empty one.
		Map<String, String> params = new HashMap<>();
		UserInfo userInfo = UserDataStore.getInstance().getUserInfo();
		params.put("source", ClientType.getClientType());
		params.put("versionCode", DeviceInfo.getVersionCode());
		params.put("deviceId", DeviceInfo.getDeviceId());
		params.put("systemVersionCode", Integer.toString(Build.VERSION.SDK_INT));
		params.put("phoneModel", Build.MODEL);
		params.put("platform", "GANGLIAN");
		params.put("clientType", "GANGLIAN");
		params.put("version", DeviceInfo.getVersionName());
		if (!TextUtils.isEmpty(userInfo.communityId)) {
			params.put("communityId", userInfo.communityId);
		}
		return params;
	}

	@Override
	protected boolean interceptResponse(IRequest request, IResponse response) {

		// A null response or an empty result code falls through to return true. Only a non-empty
		// code other than the two expiry codes yields false.
		if (response != null && !TextUtils.isEmpty(response.getStringResultCode())) {
			//身份信息过期，跳登录框
			if ("0000002".equals(response.getStringResultCode()) || "0000001".equals(response.getStringResultCode())) {
				// Example: code "0000002" becomes "600" before the redirect, so later handlers see
				// 600 instead of the server's code.
				response.setResultCode(String.valueOf(600));
				redirectToLogin();
			} else {
				return false;
			}
		}

		return true;
	}

	/**
	 * 当前activity是否在最顶部。
	 *
	 * @param ctx ；
	 *            activity的context
	 */
	public static boolean isTopActivity(Context ctx, String activityShortClassName) {
		if ((null != ctx) && !TextUtils.isEmpty(activityShortClassName)) {
			ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
			if (null == am) {
				return false;
			}
			// Only the most recent task is requested, so at most one top activity is compared.
			// Matching uses contains, so ".login.LoginActivity" matches "LoginActivity".
			List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
			for (ActivityManager.RunningTaskInfo rt : tasks) {
				ComponentName component = rt.topActivity;
				if (component.getShortClassName().contains(activityShortClassName)) {
					return true;
				}
			}
		}
		return false;
	}
}
