package app.integral.view.module;

/** Drawable ids, taken from the numbered drawable holder. */
public final class ResDrawable {
    public static final int pic_default_142x142 = app.res5.DrawableRes2.pic_default_142x142;
    public static final int selector_listview_item = app.res5.DrawableRes2.selector_listview_item;
}
