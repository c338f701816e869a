package app.template;

/** Dialog and popup styles, each the generated R field of the same name. */
public final class DialogStyleRes {
    public static final int BottomToTopAnim = cn.raltero.uhome.R.style.BottomToTopAnim;
    public static final int CustomDialog = cn.raltero.uhome.R.style.CustomDialog;
    public static final int RightToLeftAnim = cn.raltero.uhome.R.style.RightToLeftAnim;
}
