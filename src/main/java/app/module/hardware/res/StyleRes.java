/*
 * Style ids used by this package, each equal to the generated R.style field of the same name.
 */
package app.module.hardware.res;

/** Style ids, each the generated R field of the same name. */
public final class StyleRes {
    public static final int CustomDialog = cn.raltero.uhome.R.style.CustomDialog;
    /**
     * The Txt names match R exactly, so a style renamed in the resources must be renamed here too.
     */
    public static final int Txt_1_B_44 = cn.raltero.uhome.R.style.Txt_1_B_44;
    public static final int Txt_1_R_26 = cn.raltero.uhome.R.style.Txt_1_R_26;
    public static final int Txt_1_R_30 = cn.raltero.uhome.R.style.Txt_1_R_30;
    public static final int Txt_1_R_32 = cn.raltero.uhome.R.style.Txt_1_R_32;
    public static final int Txt_3_R_20 = cn.raltero.uhome.R.style.Txt_3_R_20;
    public static final int Txt_3_R_26 = cn.raltero.uhome.R.style.Txt_3_R_26;
    public static final int Txt_R_R_48 = cn.raltero.uhome.R.style.Txt_R_R_48;
}
