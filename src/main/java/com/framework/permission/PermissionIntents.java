/*
 * Builds an intent for the system details screen of this application, where the user can change
 * its permissions.
 */
package com.framework.permission;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.framework.initializer.AppInitializer;

import java.util.List;

/**
 * 打开系统设置中本应用的权限页
 */
final class PermissionIntents {

    private PermissionIntents() {
    }

    static Intent createSettingIntent(List<String> permissions) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Without an application context the intent carries no package data.
        if (AppInitializer.getContext() != null) {
            intent.setData(Uri.fromParts("package", AppInitializer.getContext().getPackageName(), null));
        }
        return intent;
    }
}
