/*
 * Style resource ids for the number picker dialog, copied from the generated R class. The dialog
 * style and one picker theme per field (year, month, day, hour, minute, date, day range) are each
 * a separate id, passed where a style is expected.
 */
package app.core.res;

/** Styles of the number picker dialog, each the generated R field of the same name. */
public final class locationCallBack {
    public static final int CustomDialog = cn.raltero.uhome.R.style.CustomDialog;
    public static final int DateNumPickerTheme = cn.raltero.uhome.R.style.DateNumPickerTheme;
    public static final int DayNumPickerTheme = cn.raltero.uhome.R.style.DayNumPickerTheme;
    public static final int DayRangeNumPickerTheme = cn.raltero.uhome.R.style.DayRangeNumPickerTheme;
    public static final int HourNumPickerTheme = cn.raltero.uhome.R.style.HourNumPickerTheme;
    public static final int MinuteNumPickerTheme = cn.raltero.uhome.R.style.MinuteNumPickerTheme;
    public static final int MonthNumPickerTheme = cn.raltero.uhome.R.style.MonthNumPickerTheme;
    public static final int YearNumPickerTheme = cn.raltero.uhome.R.style.YearNumPickerTheme;
}
