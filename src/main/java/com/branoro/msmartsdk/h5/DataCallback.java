/*
 * Carries the result of an asynchronous gateway token request back to the page command that asked
 * for it. Success and failure both post a runnable to the activity's UI thread with the command
 * id. The error runnable sends the code and message; the data runnable sends the token string
 * unchanged.
 */
package com.branoro.msmartsdk.h5;

import org.json.JSONException;
import org.json.JSONObject;

import app.cloud.GatewayClient;

import com.branoro.msmartsdk.b2blibs.common.ErrorInfo;
import com.branoro.msmartsdk.common.utils.LogUtils;

class DataCallback implements GatewayClient.TokenCallback {

    final int commandId;
    final H5Activity activity;

    DataCallback(H5Activity activity, int commandId) {
        this.activity = activity;
        this.commandId = commandId;
    }

    @Override
    public void onError4(ErrorInfo errorInfo) {
        this.activity.runOnUiThread(new ErrorRunnable(this, errorInfo));
    }

    @Override
    public void onComplete(Object o) {
        // Assumes the result is a String; any other type throws ClassCastException on the calling
        // thread.
        final String tokenData = (String) o;
        LogUtils.log("data:" + tokenData);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("data", tokenData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.activity.runOnUiThread(new DataRunnable(this, tokenData));
    }

    class ErrorRunnable implements Runnable {

        final DataCallback callback;
        final ErrorInfo error;

        ErrorRunnable(DataCallback callback, ErrorInfo error) {
            this.callback = callback;
            this.error = error;
        }

        @Override
        public void run() {
            // Runs on the UI thread, so the activity is called only from there.
            callback.activity.sendCallback(callback.commandId, error.getCode(), error.getMessage());
        }
    }
}
