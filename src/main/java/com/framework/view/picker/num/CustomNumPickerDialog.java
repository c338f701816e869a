/*
 * Shows a dialog pinned to the bottom of the window with a row of wheel columns. Which columns
 * appear depends on the chosen PickerEnum, and OK reports the selection as text. Settings come
 * from the constructors or the chained setters and are read when initViews runs. initPickerView
 * builds the columns and picks the matching pattern, then setPickerViewParamsAndValue parses the
 * initial time, caches its parts and adds each column. Year and month listeners keep the day
 * column's length in step with the month. On OK, shown columns supply their text and missing ones
 * fall back to the cached parts.
 */
package com.framework.view.picker.num;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.crash.Logger;
import app.core.res.communityId;
import app.core.res.locationCallBack;
import app.core.res.searchResults;

import com.framework.lib.dialog.FrameworkDialog;
import com.framework.lib.util.ScreenUtils;
import com.framework.lib.util.StringUtil2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Columns are created per dialog, so each dialog shows only the columns its type needs.
 */
public class CustomNumPickerDialog extends FrameworkDialog implements View.OnClickListener {
    /**
     * Row the columns are appended to, in the order year, month, day, day count, hour, minute,
     * then day range.
     */
    protected LinearLayout mContentLayout;
    protected CustomNumberPickerView mYearPickerView;
    protected CustomNumberPickerView mMonthPickerView;
    protected CustomNumberPickerView mDayPickerView;
    /**
     * Day-count column from 0 to 30 labelled with 天; only the DDHH type uses it, in place of the
     * day-of-month column.
     */
    protected CustomNumberPickerView mDatePickerView;
    protected CustomNumberPickerView mHourPickerView;
    protected CustomNumberPickerView mMinutePickerView;
    /**
     * Two-value column where 0 means MORNING and 1 means AFTERNOON; it exists only when day ranges
     * are allowed at init time.
     */
    protected CustomNumberPickerView mDayRangePickerView;

    /**
     * Cached parts, seeded from the initial time or the current time. The year and month listeners
     * update the first two. onClick falls back to them for columns the type does not show; month
     * is 1-based, unlike Calendar.
     */
    public int mYear = 0;
    protected int mMonth = 0;
    protected int mDay = 0;
    protected int mHour = 0;
    protected int mMinute = 0;
    /**
     * initPickerView replaces this with the pattern for the picker type, so the initial time text
     * must follow that pattern.
     */
    protected String mFormatStr = "yyyy-MM-dd HH:mm:ss";


    protected PickerEnum mPickType;
    private NumPickerListener mNumPickerListener;
    private String mTitleName;
    protected String mInitTime;

    /**
     * 高级对话框才会进去的参数
     */
    private DayRangeEnum mInitDayRange;
    /**
     * Gates both building the day-range column and sending the six-argument callback; the full
     * constructor sets it from whether an initial range was given.
     */
    private boolean mAllowDayRange;

    /**
     * Builder-style entry that defaults to the year-to-minute type; title, listener and initial
     * time come from the chained setters.
     */
    public CustomNumPickerDialog(Context context) {
        super(context, locationCallBack.CustomDialog);
        format(PickerEnum.YYYYMMDDHHMM);
    }

    public CustomNumPickerDialog(Context context, String titleName, PickerEnum type, NumPickerListener listener) {
        this(context, titleName, type, listener, null);
    }

    public CustomNumPickerDialog(Context context, String titleName, NumPickerListener listener) {
        this(context, titleName, PickerEnum.YYYYMMDDHHMM, listener);
    }

    public CustomNumPickerDialog(Context context, String titleName, PickerEnum type, NumPickerListener listener, String initTime) {
        this(context, locationCallBack.CustomDialog, titleName, type, listener, initTime);
    }

    public CustomNumPickerDialog(Context context, int themeResId, String titleName, PickerEnum type, NumPickerListener listener, String initTime) {
        this(context, themeResId, titleName, type, listener, initTime, null);
    }

    /**
     * Every other constructor ends here, and passing a non-null initial day range also turns on
     * the day-range column.
     */
    public CustomNumPickerDialog(Context context, int themeResId, String titleName, PickerEnum type, NumPickerListener listener, String initTime, DayRangeEnum initDayRange) {
        super(context, themeResId);
        mTitleName = titleName;
        mPickType = type;
        mNumPickerListener = listener;
        mInitTime = initTime;
        mInitDayRange = initDayRange;
        mAllowDayRange = mInitDayRange != null;
    }


    @Override
    protected int bindLayoutId() {
        return searchResults.v_alert_num_picker_dialog;
    }


    @Override
    protected void initDatas() {

    }

    @Override
    protected void initEvents() {
        // Both buttons go to onClick, which closes the dialog for either one and reports values
        // only for OK.
        findViewById(communityId.cancel_btn).setOnClickListener(this);
        findViewById(communityId.ok_btn).setOnClickListener(this);
    }

    /**
     * Creates only the columns this type needs, each with its own theme, and sets the matching
     * pattern. The other column fields stay null, which the setters and onClick test for. Must run
     * before setPickerViewParamsAndValue, which parses with that pattern.
     */
    protected void initPickerView() {
        if (PickerEnum.YYYYMMDDHHMM == mPickType) {
            mYearPickerView = new CustomNumberPickerView(getContext(), locationCallBack.YearNumPickerTheme);
            mMonthPickerView = new CustomNumberPickerView(getContext(), locationCallBack.MonthNumPickerTheme);
            mDayPickerView = new CustomNumberPickerView(getContext(), locationCallBack.DayNumPickerTheme);
            mHourPickerView = new CustomNumberPickerView(getContext(), locationCallBack.HourNumPickerTheme);
            mMinutePickerView = new CustomNumberPickerView(getContext(), locationCallBack.MinuteNumPickerTheme);

            // Types with both a day column and a year or month column attach listeners, so
            // changing either one recomputes the number of days.
            setYearValueChangeListener();
            setMonthValueChangeListener();

            mFormatStr = "yyyy-MM-dd HH:mm";
        } else if (PickerEnum.YYYYMMDDHH == mPickType) {
            mYearPickerView = new CustomNumberPickerView(getContext(), locationCallBack.YearNumPickerTheme);
            mMonthPickerView = new CustomNumberPickerView(getContext(), locationCallBack.MonthNumPickerTheme);
            mDayPickerView = new CustomNumberPickerView(getContext(), locationCallBack.DayNumPickerTheme);
            mHourPickerView = new CustomNumberPickerView(getContext(), locationCallBack.HourNumPickerTheme);

            setYearValueChangeListener();
            setMonthValueChangeListener();

            mFormatStr = "yyyy-MM-dd HH";
        } else if (PickerEnum.YYYYMMDD == mPickType) {
            mYearPickerView = new CustomNumberPickerView(getContext(), locationCallBack.YearNumPickerTheme);
            mMonthPickerView = new CustomNumberPickerView(getContext(), locationCallBack.MonthNumPickerTheme);
            mDayPickerView = new CustomNumberPickerView(getContext(), locationCallBack.DayNumPickerTheme);

            setYearValueChangeListener();
            setMonthValueChangeListener();

            mFormatStr = "yyyy-MM-dd";
        } else if (PickerEnum.YYYYMM == mPickType) {
            mYearPickerView = new CustomNumberPickerView(getContext(), locationCallBack.YearNumPickerTheme);
            mMonthPickerView = new CustomNumberPickerView(getContext(), locationCallBack.MonthNumPickerTheme);

            // With no day column there is no day length to keep in step, so no listeners are
            // attached.
            mFormatStr = "yyyy-MM";
        } else if (PickerEnum.MMDDHHMM == mPickType) {
            mMonthPickerView = new CustomNumberPickerView(getContext(), locationCallBack.MonthNumPickerTheme);
            mDayPickerView = new CustomNumberPickerView(getContext(), locationCallBack.DayNumPickerTheme);
            mHourPickerView = new CustomNumberPickerView(getContext(), locationCallBack.HourNumPickerTheme);
            mMinutePickerView = new CustomNumberPickerView(getContext(), locationCallBack.MinuteNumPickerTheme);

            setMonthValueChangeListener();

            mFormatStr = "MM-dd HH:mm";
        } else if (PickerEnum.HHMM == mPickType) {
            mHourPickerView = new CustomNumberPickerView(getContext(), locationCallBack.HourNumPickerTheme);
            mMinutePickerView = new CustomNumberPickerView(getContext(), locationCallBack.MinuteNumPickerTheme);

            mFormatStr = "HH:mm";
        } else if (PickerEnum.MMDD == mPickType) {
            mMonthPickerView = new CustomNumberPickerView(getContext(), locationCallBack.MonthNumPickerTheme);
            mDayPickerView = new CustomNumberPickerView(getContext(), locationCallBack.DayNumPickerTheme);

            setMonthValueChangeListener();

            mFormatStr = "MM-dd";
        } else if (PickerEnum.MMDDHH == mPickType) {
            mMonthPickerView = new CustomNumberPickerView(getContext(), locationCallBack.MonthNumPickerTheme);
            mDayPickerView = new CustomNumberPickerView(getContext(), locationCallBack.DayNumPickerTheme);
            mHourPickerView = new CustomNumberPickerView(getContext(), locationCallBack.HourNumPickerTheme);

            setMonthValueChangeListener();
            mFormatStr = "MM-dd HH";
        } else if (PickerEnum.YYYY == mPickType) {
            mYearPickerView = new CustomNumberPickerView(getContext(), locationCallBack.YearNumPickerTheme);

            mFormatStr = "yyyy";
        } else if (PickerEnum.MM == mPickType) {
            mMonthPickerView = new CustomNumberPickerView(getContext(), locationCallBack.MonthNumPickerTheme);

            mFormatStr = "MM";
        } else if (PickerEnum.DD == mPickType) {
            mDayPickerView = new CustomNumberPickerView(getContext(), locationCallBack.DayNumPickerTheme);

            mFormatStr = "dd";
        } else if (PickerEnum.DDHH == mPickType) {
            // The day-count column replaces the day-of-month one here, so the day value is a count
            // that starts at 0.
            mDatePickerView = new CustomNumberPickerView(getContext(), locationCallBack.DateNumPickerTheme);
            mHourPickerView = new CustomNumberPickerView(getContext(), locationCallBack.HourNumPickerTheme);

            mFormatStr = "dd HH";
        } else if (PickerEnum.DDHHMM == mPickType) {
            mDayPickerView = new CustomNumberPickerView(getContext(), locationCallBack.DayNumPickerTheme);
            mHourPickerView = new CustomNumberPickerView(getContext(), locationCallBack.HourNumPickerTheme);
            mMinutePickerView = new CustomNumberPickerView(getContext(), locationCallBack.MinuteNumPickerTheme);


            setMonthValueChangeListener();
            mFormatStr = "dd HH:mm";
        } else if (PickerEnum.HH == mPickType) {
            mHourPickerView = new CustomNumberPickerView(getContext(), locationCallBack.HourNumPickerTheme);

            mFormatStr = "HH";
        } else if (PickerEnum.mm == mPickType) {
            mMinutePickerView = new CustomNumberPickerView(getContext(), locationCallBack.MinuteNumPickerTheme);

            mFormatStr = "mm";
        }
        //设置上下午
        if (mAllowDayRange) {
            mDayRangePickerView = new CustomNumberPickerView(getContext(), locationCallBack.DayRangeNumPickerTheme);
        }

        setPickerViewParamsAndValue();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        getWindow().setGravity(Gravity.BOTTOM);//设置dialog在窗口底部
        mContentLayout = (LinearLayout) findViewById(communityId.content_ll);

        TextView titleTv = (TextView) findViewById(communityId.title_tv);
        // An empty or null title keeps whatever text the layout gives the title view.
        if (!TextUtils.isEmpty(mTitleName)) {
            titleTv.setText(mTitleName);
        }

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mContentLayout
                .getLayoutParams();

        // The row is stretched to the full screen width so the weighted columns divide it evenly.
        params.width = ScreenUtils.getScreenWidth();

        mContentLayout.setLayoutParams(params);

        // Columns are built last, because adding them needs mContentLayout found above.
        initPickerView();
    }

    /**
     * The chained setters only store values, so they take effect only if called before initViews
     * reads them.
     */
    public CustomNumPickerDialog format(PickerEnum type) {
        mPickType = type;
        return this;
    }

    public CustomNumPickerDialog title(String title) {
        mTitleName = title;
        return this;
    }

    public CustomNumPickerDialog listener(NumPickerListener listener) {
        mNumPickerListener = listener;
        return this;
    }

    public CustomNumPickerDialog initTime(String initTime) {
        mInitTime = initTime;
        return this;
    }

    /**
     * Unlike the full constructor, this does not enable the day-range column; allowDayRange(true)
     * is needed as well.
     */
    public CustomNumPickerDialog initDayRange(DayRangeEnum initDayRange) {
        mInitDayRange = initDayRange;
        return this;
    }

    public CustomNumPickerDialog allowDayRange(boolean allowDayRange) {
        mAllowDayRange = allowDayRange;
        return this;
    }

    /**
     * Overload for the day-range listener that stores into the same field; onClick checks the
     * runtime type to send the extra callback.
     */
    public CustomNumPickerDialog listener(DayRangePickerListener listener) {
        mNumPickerListener = listener;
        return this;
    }

    /**
     * Ignored when the type has no year column, when called before initViews creates it, or when
     * the year is above the column's maximum.
     */
    public void setYear(int year) {
        if (mYearPickerView != null && mYearPickerView.getMaxValue() >= year) {
            mYearPickerView.setValue(year);
        }
    }

    /**
     * Same checks as setYear, against the month column's maximum of 12.
     */
    public void setMonth(int month) {
        if (mMonthPickerView != null && mMonthPickerView.getMaxValue() >= month) {
            mMonthPickerView.setValue(month);
        }
    }

    /**
     * The limit is the day column's current maximum, which follows the selected month.
     */
    public void setDay(int day) {
        if (mDayPickerView != null && mDayPickerView.getMaxValue() >= day) {
            mDayPickerView.setValue(day);
        }
    }

    /**
     * Ignored without an hour column or when the hour is above 23.
     */
    public void setHour(int hour) {
        if (mHourPickerView != null && mHourPickerView.getMaxValue() >= hour) {
            mHourPickerView.setValue(hour);
        }
    }

    /**
     * Ignored without a minute column or when the minute is above 59.
     */
    public void setMinute(int minute) {
        if (mMinutePickerView != null && mMinutePickerView.getMaxValue() >= minute) {
            mMinutePickerView.setValue(minute);
        }
    }


    @Override
    public void onClick(View view) {
        // Either button closes the dialog; only OK goes on to report the values.
        dismiss();
        if (communityId.ok_btn == view.getId()) {
            if (null != mNumPickerListener) {
                String year;
                String month;
                String day;
                String hour;
                String minute;

                // Each part comes from its column's shown content when that column exists, or else
                // from the cached field. For example, an HHMM picker reports year, month and day
                // parsed from the initial time.
                if (null != mYearPickerView) {
                    year = StringUtil2.toText(mYearPickerView.getContentByCurrValue());
                } else {
                    year = Integer.toString(mYear);
                }


                if (null != mMonthPickerView) {
                    month = StringUtil2.toText(mMonthPickerView.getContentByCurrValue());
                } else {
                    month = Integer.toString(mMonth);
                }
                // For DDHH the day-count column's text is reported in the day slot.
                if (mDayPickerView != null) {
                    day = StringUtil2.toText(mDayPickerView.getContentByCurrValue());
                } else if (null != mDatePickerView) {
                    day = StringUtil2.toText(mDatePickerView.getContentByCurrValue());
                } else {
                    day = Integer.toString(mDay);
                }

                if (null != mHourPickerView) {
                    hour = StringUtil2.toText(mHourPickerView.getContentByCurrValue());
                } else {
                    hour = Integer.toString(mHour);
                }

                if (null != mMinutePickerView) {
                    minute = StringUtil2.toText(mMinutePickerView.getContentByCurrValue());
                } else {
                    minute = Integer.toString(mMinute);
                }

                // Sent to every listener type. A DayRangePickerListener inherits an empty body for
                // this call, so its subclasses only act on the six-argument call.
                mNumPickerListener.timeSelectedCallBack(year, month, day, hour, minute);

                //高级对话框回调上下午值
                if (mAllowDayRange && mNumPickerListener instanceof DayRangePickerListener) {
                    if (null != mDayRangePickerView) {
                        int value = mDayRangePickerView.getValue();
                        ((DayRangePickerListener) mNumPickerListener).timeSelectedCallBack(
                                year,
                                month,
                                day,
                                hour,
                                minute,
                                (value == 0 ? DayRangeEnum.MORNING : DayRangeEnum.AFTERNOON)
                        );
                    }
                }
            }
        }
    }

    /**
     * Parses mInitTime with mFormatStr, or uses the current time in the China locale when either
     * is empty or parsing fails. It then sets each created column's range and value and appends it
     * to the row.
     */
    protected void setPickerViewParamsAndValue() {
        Calendar calendar;
        if (TextUtils.isEmpty(mInitTime) || TextUtils.isEmpty(mFormatStr)) {
            calendar = Calendar.getInstance(Locale.CHINA);
        } else {
            calendar = Calendar.getInstance(Locale.CHINA);
            SimpleDateFormat format = new SimpleDateFormat(mFormatStr);
            try {
                // Fields absent from the pattern take SimpleDateFormat's defaults from the start
                // of the epoch, so an HH:mm picker caches that default year, month and day rather
                // than today's.
                calendar.setTime(format.parse(mInitTime));
            } catch (ParseException e) {
                // Unparseable text is only printed, and the dialog still opens on the current
                // time.
                e.printStackTrace();
                calendar = Calendar.getInstance(Locale.CHINA);
            }
        }

        if (null != calendar) {
            mYear = calendar.get(Calendar.YEAR);

            // Keeps the year inside the year column's 1950 to 2050 range; for example, a parsed
            // 1900 becomes the current year while month, day and time are kept.
            if (mYear > 2050 || mYear < 1950) {
                //1950年之前，2050年之后，全部按当前年算
                mYear = Calendar.getInstance(Locale.CHINA).get(Calendar.YEAR);
            }

            // Calendar months start at 0, while the month column runs from 1 to 12.
            mMonth = calendar.get(Calendar.MONTH) + 1;

            mDay = calendar.get(Calendar.DAY_OF_MONTH);
            mHour = calendar.get(Calendar.HOUR_OF_DAY);
            mMinute = calendar.get(Calendar.MINUTE);


            // One params object with weight 1 is shared, so each column takes an equal share of
            // the row width.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.weight = 1;
            if (null != mYearPickerView) {
                mYearPickerView.setLayoutParams(params);
                mYearPickerView.setMinValue(1950);
                mYearPickerView.setMaxValue(2050);
                mYearPickerView.setValue(mYear);

                mContentLayout.addView(mYearPickerView);
                // If the layout lacks this label, the null view or missing resource field is
                // swallowed so the column still shows.
                try {
                    findViewById(communityId.year_title_tv).setVisibility(View.VISIBLE);
                } catch (NoSuchFieldError | NullPointerException e) {
                }
            }
            if (null != mMonthPickerView) {
                mMonthPickerView.setLayoutParams(params);
                mMonthPickerView.setMinValue(1);
                mMonthPickerView.setMaxValue(12);
                mMonthPickerView.setValue(mMonth);

                mContentLayout.addView(mMonthPickerView);
                try {
                    findViewById(communityId.month_title_tv).setVisibility(View.VISIBLE);
                } catch (NoSuchFieldError | NullPointerException e) {
                }
            }
            if (null != mDayPickerView) {
                // Days in the initial month, for example 29 for February of a leap year or 30 for
                // April.
                int maxValue = calendar.getActualMaximum(Calendar.DATE);
                refreshDayPickerView(mDayPickerView, 1, maxValue, "日");

                mDayPickerView.setLayoutParams(params);
                mDayPickerView.setValue(mDay);

                mContentLayout.addView(mDayPickerView);
                try {
                    findViewById(communityId.day_title_tv).setVisibility(View.VISIBLE);
                } catch (NoSuchFieldError | NullPointerException e) {
                }
            }
            if (null != mDatePickerView) {
                mDatePickerView.setLayoutParams(params);
                // The range is 0 to 30 with 天 labels, so a cached day of month of 31 falls outside
                // it and is reset to 0 below.
                refreshDayPickerView(mDatePickerView, 0, 30, "天");
                if (mDay > 30 || mDay < 0) {
                    mDay = 0;
                }
                mDatePickerView.setValue(mDay);

                mContentLayout.addView(mDatePickerView);
                try {
                    // Reuses the day label, renamed to 天 to match the day-count column.
                    TextView tv = (TextView) findViewById(communityId.day_title_tv);
                    if (tv != null) {
                        tv.setText("天");
                        tv.setVisibility(View.VISIBLE);
                    }
                } catch (NoSuchFieldError | NullPointerException e) {
                }
            }
            if (null != mHourPickerView) {
                mHourPickerView.setLayoutParams(params);
                mHourPickerView.setMinValue(0);
                mHourPickerView.setMaxValue(23);
                mHourPickerView.setValue(mHour);

                mContentLayout.addView(mHourPickerView);
                try {
                    findViewById(communityId.hour_title_tv).setVisibility(View.VISIBLE);
                } catch (NoSuchFieldError | NullPointerException e) {
                }
            }
            if (null != mMinutePickerView) {
                mMinutePickerView.setLayoutParams(params);
                mMinutePickerView.setMinValue(0);
                mMinutePickerView.setMaxValue(59);
                mMinutePickerView.setValue(mMinute);

                mContentLayout.addView(mMinutePickerView);
                try {
                    findViewById(communityId.minute_title_tv).setVisibility(View.VISIBLE);
                } catch (NoSuchFieldError | NullPointerException e) {
                }
            }
            if (null != mDayRangePickerView) {
                mDayRangePickerView.setLayoutParams(params);
                mDayRangePickerView.setMinValue(0);
                mDayRangePickerView.setMaxValue(1);
                // Without an initial range, the column keeps the value it starts with.
                if (null != mInitDayRange) {
                    mDayRangePickerView.setValue(mInitDayRange == DayRangeEnum.MORNING ? 0 : 1);
                }

                mContentLayout.addView(mDayRangePickerView);
            }

        } else {
            dismiss();
        }
    }

    /**
     * Recomputes the month's length for the newly chosen year, so February switches between 28 and
     * 29 days.
     */
    private void setYearValueChangeListener() {
        if (null != mYearPickerView) {
            mYearPickerView.setOnValueChangedListener(new CustomNumberPickerView.OnValueChangeListener() {
                @Override
                public void onValueChange(CustomNumberPickerView picker, int oldVal, int newVal) {
                    // The cached year updated here is also what the month listener uses for its
                    // own length check.
                    mYear = (int) StringUtil2.toInt(mYearPickerView.getContentByCurrValue());
                    Calendar cal = Calendar.getInstance(Locale.CHINA);
                    //这里要注意一下，calendar对象默认的月份是这个月，但是年份是可以以当前年份来设置的。
                    cal.set(Calendar.DATE, 1);
                    // Setting day 1 above keeps the month change from rolling over; for example,
                    // on the 31st, setting February would otherwise land in March.
                    cal.set(Calendar.YEAR, mYear);
                    cal.set(Calendar.MONTH, mMonth - 1);
                    int actualMaximum = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
                    //不是每年都有2月29的，如果选到2月了，还要重新抓取月份的最大值，才知道正确的天数
                    if (mDayPickerView.getMaxValue() != actualMaximum) {
                        // Rebuilt only when the length changes, and the chosen day is clamped; for
                        // example, day 31 with a switch to a 30-day month selects 30.
                        int day = (int) StringUtil2.toInt(mDayPickerView.getContentByCurrValue());
                        refreshDayPickerView(mDayPickerView, 1, actualMaximum, "日");
                        mDayPickerView.setValue(day > actualMaximum ? actualMaximum : day);
                    }

                    Logger.log("onValueChange", new Object[]{mYearPickerView.getContentByCurrValue() + " " + actualMaximum});
                }
            });
        }
    }


    /**
     * Same day-length refresh as the year listener, but for month changes against the cached
     * mYear, with the labels built inline in the 01日 style.
     */
    private void setMonthValueChangeListener() {
        if (null != mMonthPickerView) {
            mMonthPickerView.setOnValueChangedListener(new CustomNumberPickerView.OnValueChangeListener() {
                @Override
                public void onValueChange(CustomNumberPickerView picker, int oldVal, int newVal) {
                    // The cached month is updated first so that this length, and later year
                    // changes, use the new month.
                    mMonth = (int) StringUtil2.toInt(mMonthPickerView.getContentByCurrValue());
                    Calendar cal = Calendar.getInstance(Locale.CHINA);
                    //这里要注意一下，calendar对象默认的月份是这个月，但是年份是可以以当前年份来设置的。
                    cal.set(Calendar.DATE, 1);
                    cal.set(Calendar.YEAR, mYear);
                    cal.set(Calendar.MONTH, mMonth - 1);
                    int actualMaximum = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
                    //不是每年都有2月29的，如果选到2月了，还要重新抓取月份的最大值，才知道正确的天数
                    if (mDayPickerView.getMaxValue() != actualMaximum) {

                        // One label per day at index i-1, padded with a zero below 10; for
                        // example, 30 days gives 01日 to 30日.
                        String arr[] = new String[actualMaximum];
                        for (int i = 1; i <= actualMaximum; i++) {
                            if (i <= 9) {
                                arr[i - 1] = "0" + Integer.toString(i) + "日";
                            } else {
                                arr[i - 1] = Integer.toString(i) + "日";
                            }
                        }
                        int day = (int) StringUtil2.toInt(mDayPickerView.getContentByCurrValue());
                        // The labels are swapped in before the maximum changes, then the
                        // previously chosen day is clamped to the new length.
                        mDayPickerView.setDisplayedValues(arr, true);
                        mDayPickerView.setMaxValue(actualMaximum);
                        mDayPickerView.setValue(day > actualMaximum ? actualMaximum : day);
                    }

                    Logger.log("onValueChange", new Object[]{mMonthPickerView.getContentByCurrValue() + " " + actualMaximum});
                }
            });
        }
    }

    /**
     * Fills a column with labels padded with a zero below 10, made of the number plus the unit,
     * and sets its range. A start of 0 indexes the labels by value, and any other start indexes
     * them by value minus one.
     */
    protected void refreshDayPickerView(CustomNumberPickerView pickerView, int start, int end, String unit) {
        if (start == 0) {
            // For example, an end of 30 gives 31 labels, 00天 to 30天.
            int count = end + 1;
            String[] contentsA = new String[count];
            for (int j = start; j < count; j++) {
                if (j <= 9) {
                    contentsA[j] = "0" + j + unit;
                } else {
                    contentsA[j] = j + unit;
                }
            }
            pickerView.setDisplayedValues(contentsA, false);
            pickerView.setMinValue(start);
            pickerView.setMaxValue(end);
        } else {
            // For example, an end of 28 gives 28 labels, 01日 to 28日.
            String[] contentsA = new String[end];
            for (int j = start; j <= end; j++) {
                if (j <= 9) {
                    contentsA[j - 1] = "0" + j + unit;
                } else {
                    contentsA[j - 1] = j + unit;
                }
            }
            pickerView.setDisplayedValues(contentsA, true);
            pickerView.setMinValue(start);
            pickerView.setMaxValue(end);
        }
    }


    /**
     * Receives every part as text; parts the type does not show come from the cached fields.
     */
    public interface NumPickerListener {
        void timeSelectedCallBack(String year, String month, String day, String hour, String minute);
    }

    /**
     * Listener for the day-range variant, whose five-argument call does nothing. onClick follows
     * that call with the six-argument one when day ranges are allowed and the column exists.
     */
    public static abstract class DayRangePickerListener implements NumPickerListener {

        public abstract void timeSelectedCallBack(String year, String month, String day, String hour, String minute, DayRangeEnum dayRange);

        @Override
        public void timeSelectedCallBack(String year, String month, String day, String hour, String minute) {

        }
    }
}
