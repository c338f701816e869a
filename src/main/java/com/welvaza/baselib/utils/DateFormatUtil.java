/*
 * Formats and parses dates with one SimpleDateFormat per thread, since SimpleDateFormat itself is
 * not thread-safe, reapplying the requested pattern when it differs from the cached one.
 */
package com.welvaza.baselib.utils;

import androidx.annotation.NonNull;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateFormatUtil {

    private static final ThreadLocal<SimpleDateFormat> formatCache = new ThreadLocal<SimpleDateFormat>();

    private static SimpleDateFormat getFormat(@NonNull String format) {
        SimpleDateFormat df = formatCache.get();
        if (df == null) {
            df = new SimpleDateFormat(format);
            formatCache.set(df);
        }
        // Each thread keeps only one instance, so alternating patterns reapply the pattern on each
        // switch.
        if (!format.equals(df.toPattern())) {
            df.applyPattern(format);
        }
        return df;
    }

    public static String format(String format, Date date) {
        return getFormat(format).format(date);
    }

    public static Date parse(String format, String text) throws ParseException {
        return getFormat(format).parse(text);
    }
}
