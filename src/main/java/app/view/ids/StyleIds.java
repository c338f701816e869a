package app.view.ids;

/** Style ids, each the generated R field of the same name. */
public final class StyleIds {
    public static final int WhellshareDialog = cn.raltero.uhome.R.style.WhellshareDialog;
}
