/*
 * Static log helpers that all funnel into write. write picks the tag, flattens the remaining
 * arguments into one space-separated message and prints it at the chosen priority through
 * android.util.Log.
 */
package app.core.crash;

import android.util.Log;

/**
 * 日志输出。带两个及以上参数时第一个是标签，其余拼成一条消息（数组展开，异常带堆栈）；
 * 只有一个参数时用默认标签。
 */
public final class Logger {

    private static final String DEFAULT_TAG = "UHome";

    private Logger() {
    }

    public static void debug(Object... args) {
        write(Log.DEBUG, args);
    }

    public static void info(Object... args) {
        write(Log.INFO, args);
    }

    public static void warn(Object... args) {
        write(Log.WARN, args);
    }

    public static void error(Object... args) {
        write(Log.ERROR, args);
    }

    public static void e(String tag, String msg) {
        write(Log.ERROR, tag, msg);
    }

    public static void log(Object... args) {
        write(Log.DEBUG, args);
    }

    public static void logArgs(Object... args) {
        write(Log.DEBUG, args);
    }

    public static void logWithTag(String tag, String msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void print(String tag, String msg) {
        write(Log.INFO, tag, msg);
    }

    public static void logException(Throwable e) {
        write(Log.ERROR, e);
    }

    private static void write(int priority, Object... args) {
        String tag = DEFAULT_TAG;
        int from = 0;
        // The first argument is a tag only when at least two are given and it is a String.
        // debug("Net", "code", 200) logs "code 200" under "Net", while debug("hello") logs "hello"
        // under the default tag. A null tag passed to e or logWithTag fails the instanceof test,
        // so it is printed as "null" at the start of the message.
        if (args != null && args.length > 1 && args[0] instanceof String) {
            tag = (String) args[0];
            from = 1;
        }
        StringBuilder sb = new StringBuilder();
        if (args != null) {
            for (int i = from; i < args.length; i++) {
                append(sb, args[i]);
            }
        }
        Log.println(priority, tag.isEmpty() ? DEFAULT_TAG : tag, sb.toString());
    }

    private static void append(StringBuilder sb, Object o) {
        // Arrays are flattened recursively, so nested arrays add their items one by one. A
        // separating space is added only once the message is non-empty.
        if (o instanceof Object[]) {
            for (Object item : (Object[]) o) {
                append(sb, item);
            }
            return;
        }
        if (sb.length() > 0) {
            sb.append(' ');
        }
        if (o instanceof Throwable) {
            sb.append(Log.getStackTraceString((Throwable) o));
        } else {
            sb.append(o);
        }
    }
}
