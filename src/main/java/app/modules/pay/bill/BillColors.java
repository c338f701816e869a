package app.modules.pay.bill;

/** Colour ids of the bill screens, each the generated R field of the same name. */
public final class BillColors {
    public static final int gray1 = cn.raltero.uhome.R.color.gray1;
    public static final int theme = cn.raltero.uhome.R.color.theme;
}
