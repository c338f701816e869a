/*
 * Static helpers that turn millisecond timestamps into display strings and parse yyyy-MM-dd,
 * yyyy-M-d and yyyyMM strings back, all in the device's default time zone and locale. Most methods
 * build a fresh SimpleDateFormat on each call. formatSmart instead uses the shared public static
 * formatters, and the isToday and relative-time helpers delegate to TimeUtils and DateUtils2.
 */
package com.welvaza.baselib.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.welvaza.baselib.utils.TimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具类
 *
 */
public class DateUtils {

    static {
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }
    /**
     * Shared by formatSmart; because they are public and mutable, a caller that changes their
     * pattern or time zone changes formatSmart's output.
     */
    public static SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
    public static SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
    public static SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM-dd");
    public static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    /**
     * 按指定格式格式化时间戳
     *
     */
    public static String formatMillis(Long timeStamp, String pattern) {
        // An invalid pattern makes the SimpleDateFormat constructor throw
        // IllegalArgumentException.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        Date dt = new Date(timeStamp);
        return sdf.format(dt);
    }

    public static int getCurrentMonth() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so adding 1 gives 1 for January through 12 for December.
        return calendar.get(Calendar.MONTH) + 1;
    }

    public static int getCurrentYear() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR);
    }

    /**
     * Formats the timestamp to minute precision and asks TimeUtils.isToday about that string using
     * the same pattern.
     */
    public static boolean normalizeMinute(long end) {
        // 规约到分钟后再判断
        return TimeUtils.isToday(TimeUtils.format(end, "yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm");
    }

    public static String formatSmart(long timeStamp){
        // Zero and negative timestamps give an empty string.
        if(timeStamp <= 0){
            return "";
        }
        try{
            Date dt = new Date(timeStamp);
            long currentTimeStamp = System.currentTimeMillis();
            // DateFormat.format accepts the Long millis as a Number, so the current time needs no
            // Date; the same day gives HH:mm such as 14:05, the same year gives MM-dd, and
            // anything older gives only the four-digit year.
            if(dayFormat.format(currentTimeStamp).equals(dayFormat.format(dt))){
                return timeFormat.format(dt);
            }else if(yearFormat.format(currentTimeStamp).equals(yearFormat.format(dt))){
                return monthDayFormat.format(dt);
            }else {
                return yearFormat.format(dt);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    @SuppressLint("SimpleDateFormat")
    public static String formatDateTime(long timeStamp){
        // Non-positive timestamps give an empty string instead of a formatted epoch.
        if(timeStamp > 0){
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date dt = new Date(timeStamp);
            return  sdf.format(dt);
        }
        return "";
    }

    public static boolean isSameYearAsNow(long timeStamp){
        int year = Calendar.getInstance().get(Calendar.YEAR);
        Calendar cal = Calendar.getInstance();
        // Compares calendar years in the default time zone and ignores the time of day.
        cal.setTime(new Date(timeStamp));
        int newsYear = cal.get(Calendar.YEAR);
        if(year == newsYear){
            return true;
        }
        return false;
    }

    @SuppressLint("SimpleDateFormat")
    public static long parseDate(String date){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Returns the millis of local midnight at the start of that day; an unparseable string
            // gives 0.
            return simpleDateFormat.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 判断时间是否是今天或者在今天之后
     *
     */
    public static boolean isTodayOrLater(String dateStr) {
        try {
            if(TextUtils.isEmpty(dateStr)){
                return false;
            }
            // The single-letter M and d fields accept one- or two-digit month and day when
            // parsing.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-M-d");
            Date date = simpleDateFormat.parse(dateStr);
            // Formatting today and parsing it back drops the time of day, so any time earlier
            // today compares equal and counts as today.
            Date today = simpleDateFormat.parse(simpleDateFormat.format(new Date()));
            if(date.getTime()>=today.getTime()){
                return true;
            }
        } catch (Exception e) {
            // Any parse failure counts as neither today nor later.
            e.printStackTrace();
            return false;
        }
        return false;
    }

    /**
     * 当前日期
     *
     */
    public static String getToday() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(new Date());
    }

    public static String getMonthsAgo(int months) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMM");
        Calendar calendar = Calendar.getInstance();
        // Calendar.add carries across years, so going back 3 months from month 02 yields month 11
        // of the previous year.
        calendar.add(Calendar.MONTH, -months);
        return simpleDateFormat.format(calendar.getTime());
    }

    public static String addMonths(String date, int months) {
        String addedDate = "";
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMM");
            // An unparseable input leaves addedDate empty, so the caller gets an empty string; a
            // valid input in month 12 plus 1 gives month 01 of the next year.
            Date dateThen = simpleDateFormat.parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dateThen);
            calendar.add(Calendar.MONTH, months);
            addedDate = simpleDateFormat.format(calendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return addedDate;
    }

    /** 是否今天（同 normalizeMinute） */
    public static boolean isToday(long timeStamp) {
        return normalizeMinute(timeStamp);
    }

    /** 如“刚刚”“5分钟前”（见 DateUtils2.getRelativeTime） */
    public static String getRelativeTime(long timeStamp) {
        return DateUtils2.getRelativeTime(timeStamp);
    }
}
