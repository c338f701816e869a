/*
 * Collects view ids into one class as static ints copied from three holders, so screen code names
 * ActIds alone when it looks up views. If a holder field is renamed or removed, this class stops
 * compiling rather than failing at run time.
 */
package app.modules.activities.core;

/** View ids of the activity screens, taken from the numbered id holders. */
public final class ActIds {
    /**
     * LButton and RButton come from app.res5.IdRes2. BillIds, PayIds and GainsIdRes read LButton
     * from that same holder, so all four resolve to one id value.
     */
    public static final int LButton = app.res5.IdRes2.LButton;
    public static final int RButton = app.res5.IdRes2.RButton;
    public static final int all_layout = app.ui.animation.IdRes2.all_layout;
    public static final int all_line = app.ui.animation.IdRes2.all_line;
    public static final int all_list = app.ui.animation.IdRes2.all_list;
    public static final int all_num = app.ui.animation.IdRes2.all_num;
    public static final int hot_layout = app.ui.animation.IdRes2.hot_layout;
    public static final int hot_line = app.ui.animation.IdRes2.hot_line;
    /**
     * hot_list is read from app.res6.ResourceIds, while its neighbours hot_layout, hot_line and
     * hot_num come from app.ui.animation.IdRes2. Moving or renaming it means editing that other
     * holder.
     */
    public static final int hot_list = app.res6.ResourceIds.hot_list;
    public static final int hot_num = app.ui.animation.IdRes2.hot_num;
    public static final int join_num_line = app.ui.animation.IdRes2.join_num_line;
    public static final int mimu_btn = app.ui.animation.IdRes2.mimu_btn;
    public static final int neigh_act_detail_userlist = app.ui.animation.IdRes2.neigh_act_detail_userlist;
    public static final int neigh_act_detail_usernum = app.ui.animation.IdRes2.neigh_act_detail_usernum;
    public static final int neigh_applybtn = app.ui.animation.IdRes2.neigh_applybtn;
    public static final int neigh_founder = app.ui.animation.IdRes2.neigh_founder;
    public static final int neigh_founder_img = app.ui.animation.IdRes2.neigh_founder_img;
    public static final int neigh_img = app.ui.animation.IdRes2.neigh_img;
    public static final int neigh_info = app.ui.animation.IdRes2.neigh_info;
    public static final int neigh_join_num = app.ui.animation.IdRes2.neigh_join_num;
    public static final int neigh_join_num_table = app.ui.animation.IdRes2.neigh_join_num_table;
    public static final int neigh_name = app.ui.animation.IdRes2.neigh_name;
    public static final int neigh_num = app.ui.animation.IdRes2.neigh_num;
    public static final int neigh_ptime = app.ui.animation.IdRes2.neigh_ptime;
    public static final int neigh_time = app.ui.animation.IdRes2.neigh_time;
    public static final int plus_btn = app.ui.animation.IdRes2.plus_btn;
    public static final int ptime_layout = app.ui.animation.IdRes2.ptime_layout;
    public static final int ptime_line = app.ui.animation.IdRes2.ptime_line;
    public static final int recommended_layout = app.ui.animation.IdRes2.recommended_layout;
    public static final int recommended_list = app.ui.animation.IdRes2.recommended_list;
    public static final int recommended_num = app.ui.animation.IdRes2.recommended_num;
    /**
     * refresh_empty, like the two buttons, comes from app.res5.IdRes2 rather than from the
     * animation holder.
     */
    public static final int refresh_empty = app.res5.IdRes2.refresh_empty;
    public static final int scroll_list = app.ui.animation.IdRes2.scroll_list;
}
