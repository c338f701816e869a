/*
 * Converts between millisecond timestamps and date text and compares parsed times, using Calendar
 * and SimpleDateFormat with the default time zone and a Chinese locale. Every parsing method goes
 * through the private parse helper with a strict SimpleDateFormat, which yields null for empty or
 * malformed text. DATE_FORMAT is the only formatter shared across calls; it is used by the
 * string-based formatTime when no format is passed, and all other methods create a formatter per
 * call.
 */
package com.welvaza.baselib.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具：毫秒时间戳与 "yyyy-MM-dd HH:mm" 等文字之间的转换与比较。
 * 解析失败的比较一律返回 false。
 */
public class TimeUtils {

    /** 日期（年-月-日） */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    private static final String MINUTE_PATTERN = "yyyy-MM-dd HH:mm";
    private static final String SECOND_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private TimeUtils() {
    }

    /** 毫秒时间戳按 pattern 格式化 */
    public static String format(long millis, String pattern) {
        // A new formatter per call keeps concurrent callers from sharing a SimpleDateFormat, which
        // is not thread-safe. An invalid pattern throws IllegalArgumentException.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** 毫秒时间戳 -> "yyyy-MM-dd HH:mm" */
    public static String formatTimestamp(long millis) {
        return format(millis, MINUTE_PATTERN);
    }

    /** 毫秒时间戳 -> "yyyy-MM-dd HH:mm" */
    public static String formatTime(long millis) {
        return format(millis, MINUTE_PATTERN);
    }

    /**
     * 文字形式的毫秒时间戳按 format 格式化（format 为 null 时用 DATE_FORMAT）；不是数字时原样返回
     */
    public static String formatTime(String millis, SimpleDateFormat format) {
        if (TextUtils.isEmpty(millis)) {
            return "";
        }
        try {
            // Trimming first lets " 123 " parse. Text with a decimal point, or a value beyond the
            // long range, throws NumberFormatException and reaches the catch.
            long value = Long.parseLong(millis.trim());
            // With a null format only year, month and day are printed, so the time of day is
            // dropped.
            return (format == null ? DATE_FORMAT : format).format(new Date(value));
        } catch (NumberFormatException e) {
            // The input comes back as given, untrimmed, so text that is already a formatted date
            // passes through.
            return millis;
        }
    }

    /** 按 pattern 解析的时间是否落在今天 */
    public static boolean isToday(String time, String pattern) {
        // An invalid pattern throws IllegalArgumentException here, not false.
        Date date = parse(time, new SimpleDateFormat(pattern, Locale.CHINA));
        if (date == null) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        Calendar then = fromMillis(date.getTime());
        // Year and day-of-year must both match, because day-of-year alone would also match the
        // same day in other years.
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
    }

    /** "yyyy-MM-dd HH:mm:ss" 是否晚于现在 */
    public static boolean isValidFuture(String time) {
        Date date = parse(time, new SimpleDateFormat(SECOND_PATTERN, Locale.CHINA));
        // The comparison is strict, so a time equal to the current millisecond is not in the
        // future.
        return date != null && date.getTime() > System.currentTimeMillis();
    }

    /** 两个 "yyyy-MM-dd HH:mm"：start 不晚于 end */
    public static boolean isBeforeOrEqual(String start, String end) {
        SimpleDateFormat format = new SimpleDateFormat(MINUTE_PATTERN, Locale.CHINA);
        Date s = parse(start, format);
        Date e = parse(end, format);
        // Equal times pass, so the same minute for start and end gives true; if either side is
        // unparsable, the result is false.
        return s != null && e != null && !s.after(e);
    }

    /** 按 format 解析：start 不晚于 end */
    public static boolean isStartNotAfterEnd(String start, String end, SimpleDateFormat format) {
        // The format must be non-null whenever either text is non-empty, because parse calls
        // setLenient on it.
        Date s = parse(start, format);
        Date e = parse(end, format);
        return s != null && e != null && !s.after(e);
    }

    /** 按 format 解析：start 不晚于 end（同 isStartNotAfterEnd） */
    public static boolean compareDate(String start, String end, SimpleDateFormat format) {
        return isStartNotAfterEnd(start, end, format);
    }

    /**
     * 截止时间是否已过。可为 "yyyy-MM-dd HH:mm:ss"、"yyyy-MM-dd HH:mm" 或 "yyyy-MM-dd"（只给日期时到当天结束才算过期）；
     * 空或无法解析时不算过期
     */
    public static boolean isExpired(String endTime) {
        if (TextUtils.isEmpty(endTime)) {
            return false;
        }
        String text = endTime.trim();
        // The seconds pattern is tried first because SimpleDateFormat.parse ignores trailing text.
        // The shorter patterns would accept a longer string and drop its seconds, or its time of
        // day.
        Date date = parse(text, new SimpleDateFormat(SECOND_PATTERN, Locale.CHINA));
        if (date == null) {
            date = parse(text, new SimpleDateFormat(MINUTE_PATTERN, Locale.CHINA));
        }
        long end;
        if (date != null) {
            end = date.getTime();
        } else {
            date = parse(text, new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
            if (date == null) {
                return false;
            }
            // A date-only deadline runs to the last millisecond of its day: midnight plus
            // 86,400,000 ms minus 1, which is 23:59:59.999.
            end = date.getTime() + 24L * 60 * 60 * 1000 - 1;
        }
        // The comparison is strict, so at exactly the end millisecond the deadline is not yet
        // expired.
        return System.currentTimeMillis() > end;
    }

    /**
     * The returned Calendar uses the default time zone and locale.
     */
    public static Calendar fromMillis(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    public static int getYear(Calendar calendar) {
        return calendar.get(Calendar.YEAR);
    }

    /** 1 到 12 */
    public static int getMonth(Calendar calendar) {
        // Calendar.MONTH is zero-based, so MONTH 2 returns 3.
        return calendar.get(Calendar.MONTH) + 1;
    }

    public static int getDay(Calendar calendar) {
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /** 两位月份，如 3 -> "03" */
    public static String formatMonth(int month) {
        // Longer values are not cut: 123 stays "123", and -3 gives "-3".
        return String.format(Locale.CHINA, "%02d", month);
    }

    /** 两位日期，如 5 -> "05" */
    public static String formatDay(int day) {
        return String.format(Locale.CHINA, "%02d", day);
    }

    /**
     * Switches the given format to strict mode and leaves it that way, so a format passed in by a
     * caller stays non-lenient after the call.
     */
    private static Date parse(String text, SimpleDateFormat format) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            // Strict mode rejects out-of-range fields, such as month 13 or day 32, instead of
            // rolling them over into the next month.
            format.setLenient(false);
            // Text after a full match is still accepted, because parse does not need to consume
            // the whole string.
            return format.parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }
}
