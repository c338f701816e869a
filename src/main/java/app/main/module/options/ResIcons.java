package app.main.module.options;

/** Icon drawable ids, taken from the numbered drawable holder. */
public final class ResIcons {
    public static final int icon_toast_fail = app.task.DrawableRes.icon_toast_fail;
    public static final int icon_toast_success = app.task.DrawableRes.icon_toast_success;
}
