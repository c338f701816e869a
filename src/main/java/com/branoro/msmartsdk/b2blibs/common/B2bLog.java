/*
 * Static pass-through to B2bLogger with one method per level. Both arguments are forwarded
 * unchanged.
 */
package com.branoro.msmartsdk.b2blibs.common;

/**
 * 网关库日志（交给 {@link B2bLogger}）：debug 调试，error 错误，info 信息，warn 警告
 */
public final class B2bLog {

    private B2bLog() {
    }

    public static void debug(String seg, String msg) {
        B2bLogger.debug(seg, msg);
    }

    public static void error(String seg, String msg) {
        B2bLogger.error(seg, msg);
    }

    public static void info(String seg, String msg) {
        B2bLogger.info(seg, msg);
    }

    public static void warn(String seg, String msg) {
        B2bLogger.warn(seg, msg);
    }
}
