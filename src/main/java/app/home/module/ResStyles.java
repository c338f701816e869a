package app.home.module;

/** Style ids, each the generated R field of the same name. */
public final class ResStyles {
    public static final int CustomDialog = cn.raltero.uhome.R.style.CustomDialog;
}
