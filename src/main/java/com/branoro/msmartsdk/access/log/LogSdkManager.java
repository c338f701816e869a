/*
 * Singleton whose init keeps the application context of the given context, stores null as null,
 * and logs that it was called.
 */
package com.branoro.msmartsdk.access.log;

import android.content.Context;

import com.branoro.msmartsdk.common.utils.LogUtils;

/**
 * SDK 日志上报的入口。日志只写本地 logcat，不上报。
 */
public final class LogSdkManager {

    private static final LogSdkManager INSTANCE = new LogSdkManager();

    private Context context;

    private LogSdkManager() {
    }

    public static LogSdkManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
        LogUtils.debug("LogSdkManager", "init");
    }
}
