/*
 * Collects colour resource ids as static ints copied from the generated R class. The values are
 * ids, so they must be resolved with ContextCompat.getColor or Resources.getColor before use.
 * Handing one straight to setTextColor or setBackgroundColor would paint with the id's bits as a
 * colour.
 */
package app.res3;

/** Colour ids, each the generated R field of the same name. */
public final class ColorRes2 {
    public static final int bar_color = cn.raltero.uhome.R.color.bar_color;
    public static final int black_tip = cn.raltero.uhome.R.color.black_tip;
    public static final int blue = cn.raltero.uhome.R.color.blue;
    public static final int color_s1 = cn.raltero.uhome.R.color.color_s1;
    public static final int color_s3 = cn.raltero.uhome.R.color.color_s3;
    public static final int color_theme = cn.raltero.uhome.R.color.color_theme;
    public static final int common_bg = cn.raltero.uhome.R.color.common_bg;
    public static final int common_bg2 = cn.raltero.uhome.R.color.common_bg2;
    public static final int common_line = cn.raltero.uhome.R.color.common_line;
    public static final int common_line2 = cn.raltero.uhome.R.color.common_line2;
    /**
     * divider_color_l reads the same R field as ColorIds.divider_color_l and
     * PayColors.divider_color_l, so all three are one id.
     */
    public static final int divider_color_l = cn.raltero.uhome.R.color.divider_color_l;
    public static final int gray = cn.raltero.uhome.R.color.gray;
    /**
     * ColorIds and BillColors also expose gray1 from the same R field.
     */
    public static final int gray1 = cn.raltero.uhome.R.color.gray1;
    public static final int gray2 = cn.raltero.uhome.R.color.gray2;
    public static final int gray3 = cn.raltero.uhome.R.color.gray3;
    public static final int gray4 = cn.raltero.uhome.R.color.gray4;
    public static final int gray5 = cn.raltero.uhome.R.color.gray5;
    public static final int gray6 = cn.raltero.uhome.R.color.gray6;
    public static final int housev2_release_btn = cn.raltero.uhome.R.color.housev2_release_btn;
    public static final int red = cn.raltero.uhome.R.color.red;
    public static final int refresh_top = cn.raltero.uhome.R.color.refresh_top;
    public static final int refresh_transparent = cn.raltero.uhome.R.color.refresh_transparent;
    /**
     * theme and color_theme are two different R fields. BillColors.theme is the same id as this
     * one.
     */
    public static final int theme = cn.raltero.uhome.R.color.theme;
    public static final int topic_text_item01 = cn.raltero.uhome.R.color.topic_text_item01;
    public static final int topic_text_item02 = cn.raltero.uhome.R.color.topic_text_item02;
    public static final int topic_text_item03 = cn.raltero.uhome.R.color.topic_text_item03;
    public static final int topic_text_item04 = cn.raltero.uhome.R.color.topic_text_item04;
    public static final int topic_text_item05 = cn.raltero.uhome.R.color.topic_text_item05;
    public static final int topic_text_item06 = cn.raltero.uhome.R.color.topic_text_item06;
    public static final int topic_text_item07 = cn.raltero.uhome.R.color.topic_text_item07;
    /**
     * transparent and transparent_half are separate colours with separate ids.
     */
    public static final int transparent = cn.raltero.uhome.R.color.transparent;
    public static final int transparent_half = cn.raltero.uhome.R.color.transparent_half;
    public static final int white = cn.raltero.uhome.R.color.white;
    /**
     * more_light_gray sits out of alphabetical order at the end; its placement does not affect its
     * value.
     */
    public static final int more_light_gray = cn.raltero.uhome.R.color.more_light_gray;
}
