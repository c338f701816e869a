/*
 * Holds one advert group read from JSON and decides whether the group may show at the current
 * moment. fromJson fills the counters and the code, and builds the list of weekly time windows
 * through AdvertTime.fromJson. isDisabled combines two checks. isInShowTime compares the device
 * clock with those windows, and isShowLimitReached compares the played count with the configured
 * cap. No state is kept beyond the public fields, so a caller that raises groupCount changes the
 * next limit check.
 */
package com.welvaza.baselib.bean.advert;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdvertGroup {

    public String code;
    /**
     * 每组播放数目
     */
    public int groupCount;
    /**
     * 排期播放数量 0 代表不限制
     */
    public int showAdvCount;

    public List<AdvertTime> advertTimeList;

    public String getCode() {
        return code;
    }

    /**
     * 判断是否在该组允许的显示时间内
     *
     * @return
     */
    public boolean isInShowTime() {

        // 如果没有设置显示时间段 则不允许显示
        if (advertTimeList == null || advertTimeList.size() == 0) {
            return false;
        }

        // 获取当前日期
        Calendar calendar = Calendar.getInstance();
        // 获取 0-6，0 代表周日
        final int weekday = (calendar.get(Calendar.DAY_OF_WEEK) + 7 - 1) % 7;
        // The weekday above maps DAY_OF_WEEK 1 (Sunday) to (1+6)%7=0, Monday 2 to 1 and Saturday 7
        // to 13%7=6. minuteOfDay counts minutes since midnight in the default time zone, so 14:05
        // gives 845.
        final int minuteOfDay = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
        for (AdvertTime time : advertTimeList) {
            if (weekday == time.week) {
                if (!TextUtils.isEmpty(time.beginTime)) {
                    String[] arr = time.beginTime.split(":");
                    // Only a plain hour:minute pair counts, so "8" or "8:00:00" skips the window.
                    // A part that is not a number makes parseInt throw, and nothing in this method
                    // catches it.
                    if (arr.length == 2) {
                        // 格式有效
                        int st = Integer.parseInt(arr[0]) * 60 + Integer.parseInt(arr[1]);
                        // 已到开始时间
                        if (minuteOfDay >= st) {

                            if (!TextUtils.isEmpty(time.endTime)) {
                                arr = time.endTime.split(":");
                                if (arr.length == 2) {
                                    // 格式有效
                                    int et = Integer.parseInt(arr[0]) * 60 + Integer.parseInt(arr[1]);
                                    // 未过结束时间 认为是在展示时间段内
                                    if (minuteOfDay <= et) {
                                        // Both ends are inclusive and fall within one day.
                                        // "08:30"-"18:00" gives 510-1080, so 18:00 still matches,
                                        // but a window whose end is before its begin never
                                        // matches.
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached when no window for today's weekday contains the current minute.
        return false;
    }

    /**
     * 本组当前不可展示：不在允许的时段内，或已达到数量限制
     */
    public boolean isDisabled() {
        return !isInShowTime() || isShowLimitReached();
    }

    /**
     * 判断本组播放数目是否已经达到配置的数量限制
     * @return
     */
    public boolean isShowLimitReached() {
        // With showAdvCount 3, a groupCount of 3 or more returns true. A showAdvCount of 0 or less
        // never limits.
        return this.showAdvCount>0 && this.groupCount>= this.showAdvCount;
    }

    /**
     * 播放时段
     */
    public static class AdvertTime {

        /**
         * 广告播放开始时间 HH:mm
         */
        public String beginTime;
        /**
         * 广告播放结束时间 HH:mm
         */
        public String endTime;
        /**
         * 广告播放周几
         */
        public int week;

        /**
         * Returns null for a null object. Missing keys give empty times and week 0, and
         * isInShowTime skips a window with empty times.
         */
        public static AdvertTime fromJson(JSONObject json) {
            if (json == null) {
                return null;
            }
            AdvertTime time = new AdvertTime();
            time.beginTime = json.optString("beginTime");
            time.endTime = json.optString("endTime");
            time.week = json.optInt("week");
            return time;
        }
    }

    /**
     * Returns null for null input. advertTimeList stays null when the array is missing or empty,
     * and isInShowTime then returns false every time.
     */
    public static AdvertGroup fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }

        AdvertGroup advertGroup = new AdvertGroup();

        advertGroup.groupCount = json.optInt("groupCount");
        advertGroup.showAdvCount = json.optInt("showAdvCount");
        advertGroup.code = json.optString("code");
        // 该字段未使用
        long intervalTime = json.optLong("intervalTime");

        // 广告播放时段
        JSONArray array = json.optJSONArray("advertTimeList");
        if (array != null && array.length() > 0) {
            advertGroup.advertTimeList = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                AdvertTime time = AdvertTime.fromJson(array.optJSONObject(i));
                advertGroup.advertTimeList.add(time);
            }
        }

        return advertGroup;
    }
}
