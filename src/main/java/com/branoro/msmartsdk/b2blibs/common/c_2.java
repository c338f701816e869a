package com.branoro.msmartsdk.b2blibs.common;

/**
 * 网关库日志（交给 {@link B2bLogger}）：a 调试，b 错误，c 信息，d 警告
 */
public final class c_2 {

    private c_2() {
    }

    public static void a(String seg, String msg) {
        B2bLogger.debug(seg, msg);
    }

    public static void b(String seg, String msg) {
        B2bLogger.error(seg, msg);
    }

    public static void c(String seg, String msg) {
        B2bLogger.info(seg, msg);
    }

    public static void d(String seg, String msg) {
        B2bLogger.warn(seg, msg);
    }
}
