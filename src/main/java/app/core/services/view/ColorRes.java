/*
 * Colour resource ids kept as constants of this package, copied from the generated R class. Each
 * is an id to resolve through resources, not a colour value, so passing it directly where a colour
 * is expected would draw the wrong colour.
 */
package app.core.services.view;

/** Colour ids, each the generated R field of the same name. */
public final class ColorRes {
    public static final int color_theme = cn.raltero.uhome.R.color.color_theme;
    public static final int divider_color_l = cn.raltero.uhome.R.color.divider_color_l;
    public static final int gray1 = cn.raltero.uhome.R.color.gray1;
    public static final int gray3 = cn.raltero.uhome.R.color.gray3;
    public static final int gray5 = cn.raltero.uhome.R.color.gray5;
    public static final int more_light_gray = cn.raltero.uhome.R.color.more_light_gray;
    public static final int red = cn.raltero.uhome.R.color.red;
    public static final int theme = cn.raltero.uhome.R.color.theme;
    public static final int transparent = cn.raltero.uhome.R.color.transparent;
    public static final int white = cn.raltero.uhome.R.color.white;
}
