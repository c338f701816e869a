/*
 * Exposes style resource ids as static ints from the generated R class. AnimBottom2 and AnimBottom
 * are separate styles, as are customDialog and CustomDialog, which differ only in case.
 */
package app.res3;

/** Style ids, each the generated R field of the same name. */
public final class StyleRes2 {
    public static final int AnimBottom = cn.raltero.uhome.R.style.AnimBottom;
    public static final int AnimBottom2 = cn.raltero.uhome.R.style.AnimBottom2;
    public static final int BottomToTopAnim = cn.raltero.uhome.R.style.BottomToTopAnim;
    public static final int CustomDialog = cn.raltero.uhome.R.style.CustomDialog;
    public static final int Txt_1_R_22 = cn.raltero.uhome.R.style.Txt_1_R_22;
    public static final int Txt_1_R_26 = cn.raltero.uhome.R.style.Txt_1_R_26;
    public static final int Txt_1_R_32_1 = cn.raltero.uhome.R.style.Txt_1_R_32_1;
    /**
     * Txt_3_R_26 here and StyleResources.Txt_3_R_26 read one R field, so both give the same id.
     */
    public static final int Txt_3_R_26 = cn.raltero.uhome.R.style.Txt_3_R_26;
    public static final int Txt_T_R_26 = cn.raltero.uhome.R.style.Txt_T_R_26;
    public static final int customDialog = cn.raltero.uhome.R.style.customDialog;
}
