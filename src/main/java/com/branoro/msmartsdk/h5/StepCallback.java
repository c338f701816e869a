package com.branoro.msmartsdk.h5;

import com.branoro.msmartsdk.common.utils.LogUtils;

class StepCallback implements WifiConfigTask.WifiConfigurator {

    final String ssid;
    final String token;
    final String pluginId;
    final String password;
    final H5Activity activity;

    StepCallback(H5Activity activity, String ssid, String password, String token, String pluginId) {
        this.activity = activity;
        this.ssid = ssid;
        this.password = password;
        this.token = token;
        this.pluginId = pluginId;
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
        if (step == 7) {
            PluginCache.getInstance().saveConfig(this.ssid, this.password, this.token);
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
            this.callback.activity.sendPluginDownloadProgress(0, "", this.callback.pluginId, this.code);
        }
    }
}
