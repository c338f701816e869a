package app.modules.pay.core;

/** Colour ids of the pay screens, each the generated R field of the same name. */
public final class PayColors {
    public static final int divider_color_l = cn.raltero.uhome.R.color.divider_color_l;
    public static final int white = cn.raltero.uhome.R.color.white;
}
