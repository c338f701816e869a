/*
 * Application class that starts the app initializer and registers itself as the initializer's
 * background listener. Only in the main process does it also preload the dynamic UI configuration.
 * The main process is the one whose name equals the package name. getProcessName finds the current
 * name by matching the process id against the running app processes, and returns null when no
 * match or no ActivityManager is found.
 */
package com.welvaza.baselib.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import androidx.annotation.Nullable;

import app.callback.ActivityCallback;

import com.framework.initializer.AppInitializer;
import com.framework.initializer.BaseApplication;
import com.welvaza.baselib.mp.dynamicui.UiConfigLoader;

import java.util.List;

/**
 * Describe: base module  Application
 */
public class UHomeApp extends BaseApplication implements ActivityCallback {

	@Nullable
	public String getProcessName(Context context, int pid) {
		ActivityManager am = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
		if (am == null) return null;
		List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
		if (runningProcesses != null && !runningProcesses.isEmpty()) {
			for (ActivityManager.RunningAppProcessInfo procInfo : runningProcesses) {
				if (procInfo.pid == pid) {
					return procInfo.processName;
				}
			}
		}
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The app's initializer chain (BaseAppConfig -> UHomeInitializer) is created and run here.
		AppInitializer.createInstance(UHomeInitializer.class).attachApplication(this);
		UHomeInitializer.getInstance().addBackgroundListener(this);
		String processHere = getProcessName(this, android.os.Process.myPid());
		//主进程才需要预载入配置数据
		if (processHere != null && processHere.equals(getPackageName())) {
			UiConfigLoader.getInstance().loadConfig(this);
		}
	}


	/**
	 * Background listener: UHomeInitializer itself shows the switched-to-background toast.
	 */
	@Override
	public void onActivity(Activity activity) {
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		// Releases the initializer after the framework's own termination handling.
		UHomeInitializer.getInstance().onRelease();
	}
}
