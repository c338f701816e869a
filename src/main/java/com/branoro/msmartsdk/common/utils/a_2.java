package com.branoro.msmartsdk.common.utils;

/**
 * SDK 调试日志的简名入口（交给 {@link LogUtils#debug(String)}）
 */
public final class a_2 {

    private a_2() {
    }

    public static void a(String msg) {
        LogUtils.debug(msg);
    }
}
