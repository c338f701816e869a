/*
 * Colour resource ids exposed as constants of this package. Each value is an id from the generated
 * R class, not a colour, so it must be resolved before use, for example with
 * ContextCompat.getColor.
 */
package app.base.resources.main;

/** Colour ids, each the generated R field of the same name. */
public final class Colors {
    public static final int color_s1 = cn.raltero.uhome.R.color.color_s1;
    public static final int color_s3 = cn.raltero.uhome.R.color.color_s3;
    public static final int common_line = cn.raltero.uhome.R.color.common_line;
    public static final int divider_color_l = cn.raltero.uhome.R.color.divider_color_l;
    public static final int gray1 = cn.raltero.uhome.R.color.gray1;
    public static final int gray2 = cn.raltero.uhome.R.color.gray2;
    public static final int gray3 = cn.raltero.uhome.R.color.gray3;
    public static final int gray5 = cn.raltero.uhome.R.color.gray5;
    public static final int more_light_gray = cn.raltero.uhome.R.color.more_light_gray;
    public static final int red = cn.raltero.uhome.R.color.red;
    public static final int theme = cn.raltero.uhome.R.color.theme;
    public static final int transparent = cn.raltero.uhome.R.color.transparent;
    /**
     * A colour added to the R class is not visible here until a matching constant is declared.
     */
    public static final int white = cn.raltero.uhome.R.color.white;
}
