package app.ui.animation;

/** Drawable ids (from the numbered holder beside it) and the colours its screens read under the same class. */
public final class DrawableRes2 {
    public static final int color_s1 = cn.raltero.uhome.R.color.color_s1;
    public static final int color_theme = cn.raltero.uhome.R.color.color_theme;
    public static final int divider_color_l = cn.raltero.uhome.R.color.divider_color_l;
    public static final int gray1 = cn.raltero.uhome.R.color.gray1;
    public static final int gray3 = cn.raltero.uhome.R.color.gray3;
    public static final int lottery_egg_content = cn.raltero.uhome.R.color.lottery_egg_content;
    public static final int transparent = app.task.DrawableRes.transparent;
    public static final int white = app.task.DrawableRes.white;
}
