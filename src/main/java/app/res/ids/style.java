package app.res.ids;

/** Dialog styles, each the generated R field of the same name. */
public final class style {
    public static final int BottomToTopAnim = cn.raltero.uhome.R.style.BottomToTopAnim;
    public static final int CustomDialog = cn.raltero.uhome.R.style.CustomDialog;
    public static final int CustomProgressDialog = cn.raltero.uhome.R.style.CustomProgressDialog;
}
