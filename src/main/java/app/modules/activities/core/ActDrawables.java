package app.modules.activities.core;

/** Drawable ids of the activity screens, taken from the numbered drawable holder. */
public final class ActDrawables {
    public static final int headportrait_default_84x84 = app.task.DrawableRes.headportrait_default_84x84;
    public static final int pic_default_720x480 = app.task.DrawableRes.pic_default_720x480;
}
