/*
 * An Android service that cannot be bound, since onBind returns null, and whose work here is to
 * shut down the shared LogUploader instance when it is destroyed or its task is removed.
 */
package com.raltero.analysis.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.logupload.LogUploader;

/**
 * 日志上报处理服务
 */
public class SegiAnalysisService extends Service {
    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUploader.getInstance().shutdown();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        LogUploader.getInstance().shutdown();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
