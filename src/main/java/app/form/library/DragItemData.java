package app.form.library;

/** Colours the form views read under this name, each the generated R field of the same name. */
public final class DragItemData {
    public static final int red = cn.raltero.uhome.R.color.red;
}
