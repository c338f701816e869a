/*
 * Static logging facade over android.util.Log that starts each message's tag with the calling
 * class, method and line. Each public method builds that tag, and log then applies the level
 * filter and forwards to the Log call for that level. The threshold is the public static field
 * level, shared by all callers.
 */
package com.branoro.msmartsdk.b2blibs.common;

import android.text.TextUtils;
import android.util.Log;

public class B2bLogger {
    private static String tag = "c";
    /**
     * Lowest level that is written; ERROR always passes. The default DEBUG drops VERBOSE output.
     */
    public static int level = Log.DEBUG;

    /**
     * 输出任意一个Object对象
     */
    public static void infoObject(String seg, String desc, Object obj) {
        log(Log.INFO, buildTag(seg), desc + (obj != null ? obj.toString() : " null "));
    }

    public static void info(String seg, String msg) {
        log(Log.INFO, buildTag(seg), msg);
    }

    public static void warn(String seg, String msg) {
        log(Log.WARN, buildTag(seg), msg);
    }

    public static void error(String seg, String msg) {
        log(Log.ERROR, buildTag(seg), msg);
    }

    public static void debug(String seg, String msg) {
        log(Log.DEBUG, buildTag(seg), msg);
    }

    public static void errorMessage(String message) {
        log(Log.ERROR, buildTag(""), message);
    }


    /**
     * Must be called directly from a public logging method, because the fixed frame index below
     * points at the caller only at that call depth.
     */
    private static String buildTag(String methodName) {
        // 索引4为调用日志方法的代码位置
        StackTraceElement elm = Thread.currentThread().getStackTrace()[4];

        final String className = elm.getClassName();
        final String simpleClassName = className.substring(className.lastIndexOf(".") + 1);
        final String caller = String.format("[%s.%s(Line:%d)]", simpleClassName, elm.getMethodName(), elm.getLineNumber());

        // An empty or null segment leaves nothing before the colon, giving "c: :[...]".
        return new StringBuilder().append(tag).append(": ").append(TextUtils.isEmpty(methodName) ? "" : methodName).append(":").append(caller).toString();
    }

    private static boolean isLoggable(int level) {
        // Example: with level set to Log.WARN (5), info (4) is dropped, warn passes, and error
        // always passes.
        if (Log.ERROR == level) {
            return true;
        } else if (level >= B2bLogger.level) {
            return true;
        }
        return false;
    }

    private static void log(int level, String tag, String msg) {
        B2bLogger.logWithThrowable(level, tag, msg, null);
    }


    private static void logWithThrowable(int level, String tag, String msg, Throwable tr) {
        if (isLoggable(level)) {
            switch (level) {
                case Log.VERBOSE:
                    Log.v(tag, msg, tr);
                    break;
                case Log.DEBUG:
                    Log.d(tag, msg, tr);
                    break;
                case Log.INFO:
                    Log.i(tag, msg, tr);
                    break;
                case Log.WARN:
                    Log.w(tag, msg, tr);
                    break;
                case Log.ERROR:
                    Log.e(tag, msg, tr);
                    break;
                // Any level other than the five listed falls back to verbose output.
                default:
                    Log.v(tag, msg, tr);
            }
        }
    }


}
