/*
 * Gives owner code colour resource ids as static ints copied from the generated R class. Each
 * value is an id, not a colour. It must go through Resources or ContextCompat.getColor before it
 * reaches a method that takes an ARGB int.
 */
package app.owner.resource;

/** Colour ids, each the generated R field of the same name. */
public final class ColorIds {
    public static final int black_tip = cn.raltero.uhome.R.color.black_tip;
    public static final int color_s3 = cn.raltero.uhome.R.color.color_s3;
    public static final int color_theme = cn.raltero.uhome.R.color.color_theme;
    public static final int divider_color_l = cn.raltero.uhome.R.color.divider_color_l;
    public static final int gray = cn.raltero.uhome.R.color.gray;
    public static final int gray1 = cn.raltero.uhome.R.color.gray1;
    public static final int gray2 = cn.raltero.uhome.R.color.gray2;
    public static final int gray3 = cn.raltero.uhome.R.color.gray3;
    public static final int more_light_gray = cn.raltero.uhome.R.color.more_light_gray;
    public static final int transparent = cn.raltero.uhome.R.color.transparent;
    public static final int white = cn.raltero.uhome.R.color.white;
}
