/*
 * Gathers the view ids of the activity editing screens into one class of constants, so code can
 * reach ids from two resource holders through a single name.
 */
package app.ui.act.core;

/** View ids of the activity editing screens, taken from the numbered id holder. */
public final class ViewIds {
    /**
     * The two button ids and create_iv_view come from app.res5.IdRes2, the neigh_myact ids from
     * app.ui.animation.IdRes2; each keeps its source name unchanged.
     */
    public static final int LButton = app.res5.IdRes2.LButton;
    public static final int RButton = app.res5.IdRes2.RButton;
    public static final int create_iv_view = app.res5.IdRes2.create_iv_view;
    public static final int neigh_myact_btn = app.ui.animation.IdRes2.neigh_myact_btn;
    public static final int neigh_myact_create_etime = app.ui.animation.IdRes2.neigh_myact_create_etime;
    public static final int neigh_myact_create_info = app.ui.animation.IdRes2.neigh_myact_create_info;
    public static final int neigh_myact_create_name = app.ui.animation.IdRes2.neigh_myact_create_name;
    public static final int neigh_myact_create_ptime = app.ui.animation.IdRes2.neigh_myact_create_ptime;
    public static final int neigh_myact_create_stime = app.ui.animation.IdRes2.neigh_myact_create_stime;
    public static final int neigh_myact_create_total_count = app.ui.animation.IdRes2.neigh_myact_create_total_count;
}
