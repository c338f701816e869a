/*
 * Supplies a persistent device id and the app's version code and name. getDeviceId prefers the
 * stored id, then falls back to the device UUID, then to a freshly generated one, and stores
 * whatever it picked so later calls return the same value.
 */
package com.welvaza.baselib.utils;

import android.text.TextUtils;

import app.localstore.CommonDataStore;

import com.framework.lib.util.AppInfo;
import com.framework.lib.util.DeviceIdUtils;

public class DeviceInfo {

    public static String cachedDeviceId = "";

    /**
     * Synchronized so two first calls cannot each generate and store a different id.
     */
    public static synchronized String getDeviceId(){
        String id = CommonDataStore.getInstance().getDeviceId();
        if(TextUtils.isEmpty(id)) {
            id = DeviceIdUtils.getDeviceUuid();
            if (TextUtils.isEmpty(id)) {
                id = DeviceIdUtils.generateUuid();
            }
            CommonDataStore.getInstance().setDeviceId(id);
        }

        return id;
    }
    public static String getVersionCode(){
        return Integer.toString(AppInfo.getVersionCode());
    }

    public static String getVersionName(){
        return AppInfo.getVersionName();
    }
}
