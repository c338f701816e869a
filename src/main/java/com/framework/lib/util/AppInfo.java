/*
 * Answers questions about this package and other installed packages through the PackageManager of
 * AppInitializer's context. Every method tolerates a null context, returning 0, an empty string or
 * false instead.
 */
package com.framework.lib.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.framework.initializer.AppInitializer;

/**
 * 本应用的版本、名称，以及其他应用是否安装
 */
public class AppInfo {

    private static PackageInfo packageInfo() {
        Context context = AppInitializer.getContext();
        // A null context and a failed lookup both yield null, which getVersionCode maps to 0 and
        // getVersionName maps to an empty string.
        if (context == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo();
        // A package without a versionName also gives an empty string, so callers never receive
        // null.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * 版本名（同 getVersionName）
     */
    public static String getAppVersion() {
        return getVersionName();
    }

    public static String getAppName() {
        Context context = AppInitializer.getContext();
        if (context == null) {
            return "";
        }
        ApplicationInfo info = context.getApplicationInfo();
        // The label comes from the manifest's application label, resolved through the
        // PackageManager.
        CharSequence label = context.getPackageManager().getApplicationLabel(info);
        return label == null ? "" : label.toString();
    }

    /**
     * 指定包名的应用是否已安装
     */
    public static boolean isInstalled(String packageName) {
        Context context = AppInitializer.getContext();
        if (context == null || packageName == null) {
            return false;
        }
        try {
            // Only whether the lookup succeeds matters; a NameNotFoundException means the package
            // is not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
