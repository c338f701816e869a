/*
 * Reads one manifest meta-data entry of this app and returns it as a string. A missing key or
 * absent meta-data gives the string "null", and a package lookup failure gives "".
 */
package com.framework.lib.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import com.framework.initializer.AppInitializer;

public final class MetaDataUtils {

    public static String getMetaDataValue(@NonNull final String metaDataKey) {
        PackageManager pm = AppInitializer.getContext().getPackageManager();
        String packageName = AppInitializer.getContext().getPackageName();
        String msg;
        try {
            ApplicationInfo applicationInfo= pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            msg = (applicationInfo.metaData == null ? null : applicationInfo.metaData.get(metaDataKey))+"";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            msg = "";
        }
        return msg;
    }

}
