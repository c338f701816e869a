/*
 * Wraps android.util.Log with one fixed tag per instance; tag() falls back to "Logger" for a null
 * or empty tag.
 */
package lib.log;

import android.util.Log;

/**
 * 按标签输出日志：Logger.tag("X").info("...")；debug 可带 String.format 参数。
 */
public final class Logger {

    private final String tag;

    private Logger(String tag) {
        this.tag = tag;
    }

    public static Logger tag(String tag) {
        return new Logger(tag == null || tag.isEmpty() ? "Logger" : tag);
    }

    public void log(String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public void debug(String format, Object... args) {
        // Without arguments the format text is logged as is, so a literal percent sign is never
        // read as a format specifier.
        Log.d(tag, args == null || args.length == 0 ? String.valueOf(format) : String.format(format, args));
    }

    public void info(String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
