/*
 * Exposes task string ids as static ints; renaming a field in StringIds breaks compilation here.
 */
package app.platform.manage.task;

/** String ids, taken from the numbered string holder. */
public final class AppStrings {
    public static final int actdetail_resulttip_fail = app.res.drawable.StringIds.actdetail_resulttip_fail;
    public static final int creating = app.res.drawable.StringIds.creating;
    public static final int have_sensitive_words = app.res.drawable.StringIds.have_sensitive_words;
    /**
     * This is the same StringIds.loading id the module string classes expose.
     */
    public static final int loading = app.res.drawable.StringIds.loading;
    public static final int task_end_time_tips = app.res.drawable.StringIds.task_end_time_tips;
}
