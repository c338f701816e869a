/*
 * Exposes style resource ids as static ints from the generated R class, for code that passes a
 * style id to a dialog, animation or text view.
 */
package app.owner.resource;

/** Style ids, each the generated R field of the same name. */
public final class ResStyle {
    public static final int AnimBottom = cn.raltero.uhome.R.style.AnimBottom;
    public static final int BottomToTopAnim = cn.raltero.uhome.R.style.BottomToTopAnim;
    public static final int CustomDialog = cn.raltero.uhome.R.style.CustomDialog;
    public static final int Txt_1_R_20 = cn.raltero.uhome.R.style.Txt_1_R_20;
    public static final int Txt_1_R_26 = cn.raltero.uhome.R.style.Txt_1_R_26;
    public static final int Txt_2_R_26 = cn.raltero.uhome.R.style.Txt_2_R_26;
    public static final int Txt_G_R_32 = cn.raltero.uhome.R.style.Txt_G_R_32;
    public static final int Txt_W_R_32 = cn.raltero.uhome.R.style.Txt_W_R_32;
    /**
     * customDialog and CustomDialog above differ only in case. They are two distinct R fields, so
     * choosing the wrong spelling gives the other style.
     */
    public static final int customDialog = cn.raltero.uhome.R.style.customDialog;
    public static final int shareDialog_bch_approve = cn.raltero.uhome.R.style.shareDialog_bch_approve;
}
