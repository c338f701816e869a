package app.core.res;

/** View ids of the number picker dialog: numbered ones from the id holders, the rest the generated R field of the same name. */
public final class communityId {
    public static final int cancel_btn = app.res5.IdRes2.cancel_btn;
    public static final int content_ll = app.res5.IdRes2.content_ll;
    public static final int day_title_tv = cn.raltero.uhome.R.id.day_title_tv;
    public static final int hour_title_tv = cn.raltero.uhome.R.id.hour_title_tv;
    public static final int minute_title_tv = cn.raltero.uhome.R.id.minute_title_tv;
    public static final int month_title_tv = cn.raltero.uhome.R.id.month_title_tv;
    public static final int ok_btn = app.res5.IdRes2.ok_btn;
    public static final int title_tv = app.res5.IdRes2.title_tv;
    public static final int year_title_tv = cn.raltero.uhome.R.id.year_title_tv;
}
