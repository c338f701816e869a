package app.estate.house.auth;

/** Drawable ids, taken from the numbered drawable holder. */
public final class ResDrawables {
    public static final int icon_toast_fail = app.task.DrawableRes.icon_toast_fail;
}
