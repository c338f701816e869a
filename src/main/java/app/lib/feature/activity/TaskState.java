package app.lib.feature.activity;

/** String ids the activity presenters pass as status text, taken from the numbered string holder. */
public final class TaskState {
    public static final int creating = app.res.drawable.StringIds.creating;
    public static final int have_sensitive_words = app.res.drawable.StringIds.have_sensitive_words;
    public static final int loading = app.res.drawable.StringIds.loading;
}
