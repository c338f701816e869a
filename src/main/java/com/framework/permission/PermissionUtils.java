/*
 * Static helpers around a permission request: finding the hosting activity, making a mutable list,
 * dropping permissions that the running OS version does not need, and checking the list against
 * the manifest and current grants. Checks that need a context take it from AppInitializer; when it
 * is absent the manifest check is skipped and isGranted reports false.
 */
package com.framework.permission;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.framework.initializer.AppInitializer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * 权限申请的辅助方法
 */
final class PermissionUtils {

    private PermissionUtils() {
    }

    /**
     * 从上下文找出所在的 FragmentActivity，找不到时为 null
     */
    static FragmentActivity findActivity(Context context) {
        Context current = context;
        // Unwraps base contexts until an activity is found, e.g. a ContextThemeWrapper around an
        // activity gives that activity; the first context that is not a wrapper ends the search
        // with null.
        while (current instanceof ContextWrapper) {
            if (current instanceof FragmentActivity) {
                return (FragmentActivity) current;
            }
            current = ((ContextWrapper) current).getBaseContext();
        }
        return null;
    }

    static ArrayList<String> toList(String... permissions) {
        // Copied into an ArrayList because the list from Arrays.asList has a fixed size, and
        // optimizePermissions clears and refills its argument.
        return new ArrayList<>(Arrays.asList(permissions));
    }

    /**
     * 6.0 起才需要运行时申请
     */
    static boolean needsRuntimeRequest() {
        // M is API level 23.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * 去掉重复项，以及当前系统版本不需要申请的权限
     */
    static void optimizePermissions(List<String> permissions) {
        // LinkedHashSet drops duplicates and keeps first-seen order: [A, B, A] becomes [A, B].
        LinkedHashSet<String> unique = new LinkedHashSet<>(permissions);
        // Below Q (API 29) the background location permission is dropped from the request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            unique.remove("android.permission.ACCESS_BACKGROUND_LOCATION");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // 13 起存储读写不再需要运行时权限
            unique.remove("android.permission.READ_EXTERNAL_STORAGE");
            unique.remove("android.permission.WRITE_EXTERNAL_STORAGE");
        }
        // The list is rewritten in place so the caller sees the result, which means it must be
        // mutable.
        permissions.clear();
        permissions.addAll(unique);
    }

    /**
     * 权限列表不能为空
     */
    static void checkRequiredPermissions(List<String> permissions) {
        // Both null and an empty list are rejected.
        if (permissions == null || permissions.isEmpty()) {
            throw new IllegalArgumentException("The requested permission cannot be empty");
        }
    }

    /**
     * 申请的权限须在清单中声明
     */
    static void checkManifestPermissions(List<String> permissions) {
        Context context = AppInitializer.getContext();
        if (context == null) {
            return;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            // With no declared permissions the check is skipped; it is also skipped when there is
            // no context or the package lookup fails.
            if (info.requestedPermissions == null) {
                return;
            }
            List<String> declared = Arrays.asList(info.requestedPermissions);
            for (String permission : permissions) {
                if (!declared.contains(permission)) {
                    // The first undeclared permission throws, and the permissions after it are not
                    // checked.
                    throw new IllegalStateException(permission + " is not declared in the manifest");
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
    }

    static boolean isGranted(List<String> permissions) {
        Context context = AppInitializer.getContext();
        if (context == null) {
            return false;
        }
        // An empty list gives true, since no permission fails the check.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
