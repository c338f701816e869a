/*
 * Two static helpers for the GPS provider, using the context from AppInitializer: one reads
 * whether it is on, the other sends the user to the system location settings.
 */
package com.framework.lib.util.location;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.framework.initializer.AppInitializer;

public final class LocationUtils {

    /**
     * 判断GPS是否已开启（仅判断，不请求权限）
     */
    public static boolean isGpsEnabled() {
        LocationManager lm = (LocationManager) AppInitializer.getContext().getSystemService(Context.LOCATION_SERVICE);
        // Returns false instead of failing when no LocationManager is available.
        return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * 跳转系统设置，让用户手动开启GPS
     */
    public static void openLocationSettings() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a context that is not
        // an Activity.
        AppInitializer.getContext().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
