/*
 * Listens to a plugin download and forwards its progress to the activity on the UI thread, tagged
 * with the download URL. Each step becomes a status update, and a failure becomes a progress
 * message that carries the failure code. Plain errors are only logged.
 */
package com.branoro.msmartsdk.h5;

import com.branoro.msmartsdk.common.utils.LogUtils;

class StepCallback implements PluginDownloadTask.ProgressListener {

    final String identifier;
    final String versionCode;
    final String url;
    final String modelNum;
    final H5Activity activity;

    StepCallback(H5Activity activity, String identifier, String modelNum, String versionCode, String url) {
        this.activity = activity;
        this.identifier = identifier;
        this.modelNum = modelNum;
        this.versionCode = versionCode;
        this.url = url;
    }

    @Override
    public void onError(String message) {
        LogUtils.log("onError:" + message);
    }

    @Override
    public void onFailure(int code) {
        this.activity.runOnUiThread(new FailureRunnable(this, code));
    }

    @Override
    public void onStep(int step) {
        LogUtils.log("onStep:" + step);
        // At step 7, the identifier, model number and version are saved to the plugin cache before
        // the UI update is posted.
        if (step == 7) {
            PluginCache.getInstance().saveConfig(this.identifier, this.modelNum, this.versionCode);
        }
        this.activity.runOnUiThread(new StepRunnable(this, step));
    }

    class FailureRunnable implements Runnable {

        final StepCallback callback;
        final int code;

        FailureRunnable(StepCallback callback, int code) {
            this.callback = callback;
            this.code = code;
        }

        @Override
        public void run() {
            // Sends progress value 0 and empty text along with the failure code.
            this.callback.activity.sendPluginDownloadProgress(0, "", this.callback.url, this.code);
        }
    }
}
