/*
 * Keeps the app key and version name in static caches. The key is also persisted in
 * AgentPreferences under "app_key", so getAppKey can reload it once the in-memory copy is empty.
 */
package com.talmetec.agent;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

public class AnalyticsAgent {
	private static String versionName = "";
	private static String appKey = "";

	/**
	 * 设置appkey
	 *
	 * @param context
	 * @param appKey
	 */
	public static void setAppKey(Context context, String appKey) {
		AnalyticsAgent.appKey = appKey;

		new AgentPreferences(context).putString("app_key", appKey);
	}

	/**
	 * 获取当前程序版本名称
	 */
	public static String getVersionName(Context context) {
		// The package lookup runs only while the cache is empty; a failed lookup or a null
		// versionName leaves it empty, so the next call tries again, while a value from
		// setVersionName is returned without any lookup.
		if (versionName.equals("")) {
			try {
				PackageInfo packageInfo = context.getPackageManager()
						.getPackageInfo(context.getPackageName(), 0);
				if (packageInfo != null && packageInfo.versionName != null) {
					versionName = packageInfo.versionName;
				}
			} catch (Exception e) {
				AgentLogger.logError("UMSAgent", AnalyticsAgent.class,
						e.toString());
			}
		}

		return versionName;
	}

	/**
	 * 获取appkey
	 * 
	 * @param context
	 * @return
	 */
	public static String getAppKey(Context context) {
		if (TextUtils.isEmpty(appKey)) {
			appKey = new AgentPreferences(context).getString("app_key", "");
		}
		return appKey;
	}

	/**
	 * 设置App版本
	 * @param version
	 */
	public static void setVersionName(String version){
		versionName = version;
	}
}
