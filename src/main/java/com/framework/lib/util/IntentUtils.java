/*
 * Builds Intents that launch another app, view a URL or install an APK file. Launch and install
 * intents can carry FLAG_ACTIVITY_NEW_TASK, applied last through addNewTaskFlag. View intents
 * never get it. Install intents pick the Uri scheme and action by API level. From API 24 a content
 * Uri is built through a FileProvider whose authority is the package name plus
 * ".custom.framework.fileprovider".
 */
package com.framework.lib.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.framework.initializer.AppInitializer;

import java.io.File;

public final class IntentUtils {

    public static Intent createLaunchIntentForPackage(final String packageName) {
        return createLaunchIntentForPackageWithFlag(packageName, false);
    }

    public static Intent createLaunchIntentForPackageWithFlag(final String packageName, final boolean flagNewTask) {
        // The package manager returns null for a package that is not installed or has no launcher
        // activity. That null is passed through to the caller.
        final Intent launchIntent = AppInitializer.getContext().getPackageManager().getLaunchIntentForPackage(packageName);
        if (launchIntent == null) {
            return null;
        }
        return addNewTaskFlag(launchIntent, flagNewTask);
    }

    public static Intent createViewIntent(final String url) {
        return addNewTaskFlag(new Intent(Intent.ACTION_VIEW,Uri.parse(url)), false);
    }

    public static Intent createInstallIntentByPath(final String filePath) {
        File srcFile = FileUtils.getFileByPath(filePath);
        return createInstallIntent(srcFile);
    }

    public static Intent createInstallIntent(File file) {
        if (file == null) {
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT < 24) {
            uri = Uri.fromFile(file);
        } else {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                // From API 26 (O) the dedicated install action replaces ACTION_VIEW.
                intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
            }
            // setFlags replaces every flag, so it must run before addNewTaskFlag adds NEW_TASK.
            // Otherwise that flag would be wiped out.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            String FILE_PROVIDER_AUTHORITIE = AppInitializer.getContext().getPackageName() + ".custom.framework.fileprovider";
            uri = FileProvider.getUriForFile(AppInitializer.getContext(), FILE_PROVIDER_AUTHORITIE, file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        return addNewTaskFlag(intent, true);
    }

    private static Intent addNewTaskFlag(final Intent intent, final boolean flagNewTask) {
        return flagNewTask ? intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) : intent;
    }

}
