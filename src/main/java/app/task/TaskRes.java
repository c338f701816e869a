package app.task;

/** Drawable ids, taken from the numbered drawable holder. */
public final class TaskRes {
    public static final int img_activity01_default_prize = app.resource3.DrawableIds.img_activity01_default_prize;
}
