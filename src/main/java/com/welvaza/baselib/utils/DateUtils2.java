/*
 * Formats date strings and epoch milliseconds for display, mostly by cutting fixed character
 * positions and then stripping leading zeros with string replacements. Some methods parse with
 * SimpleDateFormat instead; those patterns are lenient about digit counts, and any exception gives
 * an empty string. getRelativeTime builds its wording from the distance to today's local midnight.
 * fillDayInfo labels a TimeGroup, reassigns the public static calendar and rolls it forward day by
 * day. The year and month formatters are shared statics that getRelativeTime uses.
 */
package com.welvaza.baselib.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.welvaza.baselib.bean.common.TimeGroup;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class DateUtils2 {

    private static SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
    private static SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");

    public static Calendar calendar = Calendar.getInstance();

    /**
     * Keeps the date part of a timestamp, e.g. "2018-08-03 12:30:45" gives "2018-08-03"; null or
     * fewer than ten characters gives "".
     */
    public static String firstTenChars(String date) {
        if (date != null && date.length() > 9) {
            return date.substring(0, 10);
        } else {
            return "";
        }
    }

    /**
     * 截取。
     */
    public static String trimSeconds(String nowDate) {
        // Drops the last three characters, e.g. "2018-08-03 12:30:45" gives "2018-08-03 12:30". It
        // needs more than nine characters, otherwise it returns "".
        if (nowDate != null && nowDate.length() > 9) {
            return nowDate.substring(0, nowDate.length() - 3);
        } else {
            return "";
        }
    }

    // 格式化时间。
    public static String normalizeDate(String date) {
        // Parsing tolerates one-digit fields and ignores trailing text, so "2018-8-3 09:00" gives
        // "2018-08-03". Unparseable or null input is caught and gives "".
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date normalDate = format.parse(date);
            return format.format(normalDate);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // 格式化时间。
    public static String normalizeDateTime(String date) {
        try {
            // Formatting uses one-digit month and day, so "2018-08-03 09:05" gives "2018-8-3
            // 09:05".
            SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d HH:mm");
            Date normalDate = format.parse(date);
            return format.format(normalDate);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * E.g. "2018-08-03 12:30" is cut to "2018-08-03", which becomes "2018.08.03" and then
     * "2018.8.3". A non-empty input shorter than eight characters leaves formatDate empty and
     * returns "".
     */
    public static String formatShortDate(String date) {
        String formatDate = "";
        if (!TextUtils.isEmpty(date)) {
            if (date.length() > 9) {
                formatDate = date.substring(0, 10);
            } else if (date.length() == 9) {
                formatDate = date.substring(0, 9);
            } else if (date.length() == 8) {
                formatDate = date.substring(0, 8);
            }
            formatDate = formatDate.replace("-", ".").replace(".0", ".");
        }
        return formatDate;
    }

    public static String formatMinute(String date) {
        // E.g. "2018-08-03 09:05:00" is cut to "2018-08-03 09:05", and removing zeros after "-"
        // and " " gives "2018-8-3 9:05".
        if (date != null && date.length() > 15) {
            return date.substring(0, 16).replace("-0", "-").replace(" 0", " ");
        } else {
            return "";
        }
    }

    public static String formatMonthDay(String date) {
        // Expects a non-null string. E.g. "2018-08-03" becomes "2018.8.3", and dropping the
        // five-character year prefix leaves "8.3".
        date = date.replace("-", ".").replace(".0", ".");
        if (date.length() > 5) {
            return date.substring(5, date.length());
        } else {
            return date;
        }
    }

    /**
     * Appointment time to the minute, e.g. "2018-08-03 12:30:45" gives "2018-08-03 12:30"; shorter
     * text is kept as it is, null gives "".
     */
    public static String formatDate(String date) {
        if (date == null) {
            return "";
        }
        return date.length() > 15 ? firstSixteenChars(date) : date;
    }

    public static String firstSixteenChars(String date) {
        // Keeps the first sixteen characters; null or fifteen characters or fewer gives "", unlike
        // formatDate, which keeps short input.
        if (date != null && date.length() > 15) {
            return date.substring(0, 16);
        } else {
            return "";
        }
    }


    /**
     * 得到相对于当前时间的描述：1分钟内显示刚刚，1小时内显示xx分钟前，今天内显示xx小时前，然后是昨天、前天，
     * 本月内显示xx天前，本年内显示xx个月前，更早则显示年份。
     *
     * @return 返回时间字符。
     */
    public static String getRelativeTime(Long ms) {
        try {

            Calendar calendarNow = Calendar.getInstance();
            // This is read before calendarNow is moved to ms, so it holds the current month; month
            // below is read after the move.
            int monthNow = calendarNow.get(Calendar.MONTH) + 1;

            int minute1 = 60;
            // Milliseconds elapsed since today's local midnight, e.g. 09:30:00 gives (9*3600 +
            // 30*60) * 1000 = 34,200,000. curTime minus this is today's midnight.
            int num = (calendarNow.get(Calendar.HOUR_OF_DAY)) * minute1 * minute1 + (calendarNow.get(Calendar.MINUTE)) * minute1 + (calendarNow.get(Calendar.SECOND));
            num *= 1000;
            calendarNow.setTimeInMillis(ms);
            int month = calendarNow.get(Calendar.MONTH) + 1;

            long curTime = System.currentTimeMillis();
            int utime = (int) ((curTime - ms) / 60000); // 得到的分钟数。
            // A time in the future gives a negative minute count, which also lands here.
            if (utime < 1) {
                return "刚刚";
            } else if (utime < 60) {
                // 1小时内。
                return utime + "分钟前";
            } else {
                long otime = curTime - num;
                // The hour count truncates, e.g. 3h50m ago gives "3小时前".
                if (ms >= otime) {
                    // 今天内。
                    return (curTime - ms) / (60 * 60 * 1000) + "小时前";
                } else {
                    // Steps back one day at a time from today's midnight: the first boundary marks
                    // yesterday, the second the day before.
                    otime = otime - 24 * 60 * 60 * 1000;
                    if (ms >= otime) {
                        return "昨天";
                    } else {
                        otime = otime - 24 * 60 * 60 * 1000;
                        if (ms >= otime) {
                            return "前天";
                        } else {
                            String nowDate = monthFormat.format(new Date());
                            String oldDate = monthFormat.format(ms);
                            if (nowDate.equals(oldDate)) {
                                // 从今天零点起算的天数。
                                return (curTime - num - ms) / (24 * 60 * 60 * 1000) + 1 + "天前";
                            } else {
                                nowDate = yearFormat.format(new Date());
                                oldDate = yearFormat.format(ms);
                                if (nowDate.equals(oldDate)) {
                                    // This counts calendar months only, e.g. the 31st of March
                                    // seen on the 1st of May gives "2个月前".
                                    return (monthNow - month) + "个月前";
                                } else {
                                    return yearFormat.format(new Date(ms)) + "年";
                                }
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void fillDayInfo(TimeGroup item) {
        // The pattern accepts one- or two-digit month and day, so a groupId of "2018-08-03" is
        // rewritten as "2018-8-3" and groupName becomes "8-3".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d");
        Date normalDate;
        try {
            normalDate = format.parse(item.groupId);
            item.groupId = format.format(normalDate);
            format.applyPattern("M-d");
            item.groupName = format.format(normalDate);

            calendar = Calendar.getInstance();
            String today = format.format(calendar.getTime());
            // Today, tomorrow and the day after are matched on month and day only; the year is not
            // compared.
            if (item.groupName.equals(today)) {
                item.remark = "今天";
            } else {
                // roll keeps the year fixed, which does not affect the result because only month
                // and day are compared.
                calendar.roll(Calendar.DAY_OF_YEAR, 1);
                today = format.format(calendar.getTime());

                if (item.groupName.equals(today)) {
                    item.remark = "明天";
                } else {
                    calendar.roll(Calendar.DAY_OF_YEAR, 1);
                    today = format.format(calendar.getTime());

                    if (item.groupName.equals(today)) {
                        item.remark = "后天";
                    } else {

                        calendar.setTime(normalDate);

                        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting one
                        // gives 0 for Sunday through 6 for Saturday.
                        int weekdayIndex = calendar.get(Calendar.DAY_OF_WEEK);
                        weekdayIndex = weekdayIndex - 1; // 减1;
                        if (weekdayIndex < 0) {
                            weekdayIndex = 0;
                        }

                        if (weekdayIndex == 0) {
                            item.remark = "周日";
                        } else if (weekdayIndex == 1) {
                            item.remark = "周一";
                        } else if (weekdayIndex == 2) {
                            item.remark = "周二";
                        } else if (weekdayIndex == 3) {
                            item.remark = "周三";
                        } else if (weekdayIndex == 4) {
                            item.remark = "周四";
                        } else if (weekdayIndex == 5) {
                            item.remark = "周五";
                        } else if (weekdayIndex == 6) {
                            item.remark = "周六";
                        }
                    }
                }
            }


        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * 分解时间，形如 2018 Aug 03 星期五
     */
    public static String[] getDateParts(long date) {
        // Slots are year, English month abbreviation, two-digit day and Chinese weekday, in the
        // device's default time zone; e.g. 3 August 2018 gives {"2018", "Aug", "03", "星期五"}.
        String[] results = new String[4];
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int week = calendar.get(Calendar.DAY_OF_WEEK);
        results[0] = year + "";
        switch (month) {
            case 1:
                results[1] = "Jan";
                break;
            case 2:
                results[1] = "Feb";
                break;
            case 3:
                results[1] = "Mar";
                break;
            case 4:
                results[1] = "Apr";
                break;
            case 5:
                results[1] = "May";
                break;
            case 6:
                results[1] = "Jun";
                break;
            case 7:
                results[1] = "Jul";
                break;
            case 8:
                results[1] = "Aug";
                break;
            case 9:
                results[1] = "Sep";
                break;
            case 10:
                results[1] = "Oct";
                break;
            case 11:
                results[1] = "Nov";
                break;
            case 12:
                results[1] = "Dec";
                break;
        }
        if (day < 10) {
            results[2] = "0" + day;
        } else {
            results[2] = day + "";
        }
        switch (week) {
            case 1:
                results[3] = "星期日";
                break;
            case 2:
                results[3] = "星期一";
                break;
            case 3:
                results[3] = "星期二";
                break;
            case 4:
                results[3] = "星期三";
                break;
            case 5:
                results[3] = "星期四";
                break;
            case 6:
                results[3] = "星期五";
                break;
            case 7:
                results[3] = "星期六";
                break;
        }
        return results;
    }
}
