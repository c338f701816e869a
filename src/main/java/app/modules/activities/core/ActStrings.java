/*
 * Exposes string resource ids as static ints; each id is turned into text with getString on a
 * Context or Resources.
 */
package app.modules.activities.core;

/** String ids of the activity screens, taken from the numbered string holder. */
public final class ActStrings {
    public static final int act_detail_userlist = app.res.drawable.StringIds.act_detail_userlist;
    public static final int act_startact_msg = app.res.drawable.StringIds.act_startact_msg;
    public static final int act_stop_apply = app.res.drawable.StringIds.act_stop_apply;
    public static final int actdetail_num2 = app.res.drawable.StringIds.actdetail_num2;
    public static final int actdetail_questiontip = app.res.drawable.StringIds.actdetail_questiontip;
    public static final int actlist_apply = app.res.drawable.StringIds.actlist_apply;
    public static final int detail = app.res.drawable.StringIds.detail;
    public static final int edit = app.res.drawable.StringIds.edit;
    /**
     * loading is the same StringIds field that BillStrings, PayStrings and AppStrings expose, so
     * editing that one string changes all of them.
     */
    public static final int loading = app.res.drawable.StringIds.loading;
}
