package app.res.ids;

/** String ids of the framework dialogs, taken from the numbered string holder. */
public final class string {
    public static final int progress_tip = app.res.drawable.StringIds.progress_tip;
}
