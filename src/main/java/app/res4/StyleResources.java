package app.res4;

/** Style ids, each the generated R field of the same name. */
public final class StyleResources {
    public static final int Txt_1_R_30 = cn.raltero.uhome.R.style.Txt_1_R_30;
    public static final int Txt_2_R_20 = cn.raltero.uhome.R.style.Txt_2_R_20;
    public static final int Txt_2_R_30 = cn.raltero.uhome.R.style.Txt_2_R_30;
    public static final int Txt_3_R_26 = cn.raltero.uhome.R.style.Txt_3_R_26;
    public static final int customDialog = cn.raltero.uhome.R.style.customDialog;
}
