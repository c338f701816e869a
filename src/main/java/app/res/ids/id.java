/*
 * Gathers view ids as static ints, all read from app.res5.IdRes2. Because the class name is
 * lower-case, code that imports it writes id.title_tv in the same form as R.id.title_tv.
 */
package app.res.ids;

/** View ids of the framework dialogs, taken from the numbered id holders. */
public final class id {
    public static final int album_tv = app.res5.IdRes2.album_tv;
    /**
     * The four alert_ ids are separate fields. alert_lbtn and alert_rbtn are distinct from lbtn_tv
     * and rbtn_tv further down.
     */
    public static final int alert_content_tv = app.res5.IdRes2.alert_content_tv;
    public static final int alert_lbtn = app.res5.IdRes2.alert_lbtn;
    public static final int alert_rbtn = app.res5.IdRes2.alert_rbtn;
    public static final int alert_title_tv = app.res5.IdRes2.alert_title_tv;
    public static final int bg_ll = app.res5.IdRes2.bg_ll;
    public static final int bottom_line_view = app.res5.IdRes2.bottom_line_view;
    public static final int bottom_ll = app.res5.IdRes2.bottom_ll;
    public static final int camera_tv = app.res5.IdRes2.camera_tv;
    public static final int cancel_tv = app.res5.IdRes2.cancel_tv;
    public static final int content_lv = app.res5.IdRes2.content_lv;
    public static final int current_page_site_tv = app.res5.IdRes2.current_page_site_tv;
    public static final int file_ll = app.res5.IdRes2.file_ll;
    public static final int file_tv = app.res5.IdRes2.file_tv;
    public static final int lbtn_tv = app.res5.IdRes2.lbtn_tv;
    public static final int pop_ll = app.res5.IdRes2.pop_ll;
    public static final int preview_view = app.res5.IdRes2.preview_view;
    public static final int progress_pb = app.res5.IdRes2.progress_pb;
    public static final int progress_tv = app.res5.IdRes2.progress_tv;
    public static final int rbtn_tv = app.res5.IdRes2.rbtn_tv;
    public static final int scan_box_view = app.res5.IdRes2.scan_box_view;
    public static final int scan_decode_failed = app.res5.IdRes2.scan_decode_failed;
    public static final int scan_decode_succeeded = app.res5.IdRes2.scan_decode_succeeded;
    public static final int scan_restart_preview = app.res5.IdRes2.scan_restart_preview;
    public static final int tip_tv = app.res5.IdRes2.tip_tv;
    public static final int title_tv = app.res5.IdRes2.title_tv;
    /**
     * view_pager, like every field here, is copied from app.res5.IdRes2. The module id classes
     * also take LButton from that holder.
     */
    public static final int view_pager = app.res5.IdRes2.view_pager;
}
