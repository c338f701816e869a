package com.branoro.msmartsdk.common.utils;

/**
 * SDK 调试日志的入口（交给 {@link LogUtils#debug(String)}）
 */
public final class SdkDebugLog {

    private SdkDebugLog() {
    }

    public static void log(String msg) {
        LogUtils.debug(msg);
    }
}
