/*
 * Builds the new-version prompt and acts when the user taps update: it either downloads the
 * package in-app behind a progress dialog or opens a download page through a view intent. When the
 * activity is a LifecycleOwner, the constructor registers this object as an observer, so onDestroy
 * dismisses both dialogs together with the activity. Callers get the prompt from getDialog and
 * show it themselves. Download success, failure and cancel are passed on to the caller's
 * TaskListener.
 */
package com.welvaza.baselib.mp.version;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import app.res3.StringRes2;

import com.framework.download.DownloadException;
import com.framework.download.DownloadManager;
import com.framework.download.Progress;
import com.framework.download.listener.TaskListener;
import com.framework.lib.util.IntentUtils;
import com.framework.view.dialog.ProgressDialog;
import app.storage.StoragePaths;

public class NewVersionAutoDownloadUtil implements LifecycleObserver {

    private VersionUpdateDialog updateDialog;

    private ProgressDialog downloadDialog;

    public NewVersionAutoDownloadUtil(final Activity activity, final VersionInfo versionInfo, final TaskListener listener) {
        //把自己添加为观察者，监听生命周期函数
        if (activity instanceof LifecycleOwner) {
            ((LifecycleOwner) activity).getLifecycle().addObserver(this);
        }

        // versionInfo.must == 0 becomes the dialog's mustUpdate flag, which shows the close
        // button, so a nonzero must leaves only the update button.
        updateDialog = new VersionUpdateDialog(activity, new VersionUpdateDialog.UpdateListener() {
            @Override
            public void onUpdate() {
                // updateType 1 downloads in-app; any other value opens a fixed download page
                // instead.
                if (versionInfo.updateType == 1) {
                    startDownload(activity, versionInfo.url, listener);
                } else {
                    String url = "http://android.appsite.example/app/download.html";
                    Intent intent = IntentUtils.createViewIntent(url);
                    activity.startActivity(intent);
                }
            }
        },
        String.format(activity.getString(StringRes2.version_code), versionInfo.versionName),
                versionInfo.message, versionInfo.must == 0);
    }

    public Dialog getDialog() {
        return updateDialog;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Dismissing here keeps the dialogs from outliving the activity window, and clearing the
        // field lets download callbacks that arrive later see null.
        if (downloadDialog != null) {
            //在Activity销毁的时候关闭对话框
            downloadDialog.dismiss();
            downloadDialog = null;
        }
        updateDialog.dismiss();
        updateDialog = null;
    }

    /**
     * The progress dialog is shown before the download starts. The download is keyed by this
     * class's name and saved under the APK directory from StoragePaths.
     */
    private void startDownload(Activity activity, String url, final TaskListener listener) {
        downloadDialog = new ProgressDialog(activity);
        downloadDialog.show();
        DownloadManager.getInstance().download(NewVersionAutoDownloadUtil.class.getName(),
                url, StoragePaths.getApkDir(),
                new DownloadCallback() {
                    @Override
                    public void onFailure(DownloadException e) {
                        // downloadDialog can already be null if the activity was destroyed while
                        // the download ran.
                        if (downloadDialog != null && downloadDialog.isShowing()) {
                            downloadDialog.dismiss();
                        }
                        listener.onFailure(e);
                    }

                    @Override
                    public void onProgress(Progress progress) {
                        if (downloadDialog != null) {
                            // Moves the bar to the percent reported by the download manager,
                            // unless onDestroy has already cleared the dialog.
                            downloadDialog.setProgress(progress.getPercent());
                        }
                    }

                    @Override
                    public void onCancel() {
                        listener.onCancel();
                    }

                    @Override
                    public void onSuccess(String filePath) {
                        if (downloadDialog != null && downloadDialog.isShowing()) {
                            downloadDialog.dismiss();
                        }
                        listener.onSuccess(filePath);
                    }
                });
    }

    /**
     * Named abstract subclass of TaskListener that the anonymous download callback extends.
     */
    private static abstract class DownloadCallback extends TaskListener {

    }
}
