package app.res.ids;

/** Layout ids of the framework dialogs, each the generated R field of the same name. */
public final class layout {
    public static final int scan_camera = cn.raltero.uhome.R.layout.scan_camera;
    public static final int v_alert_determine_progress_dialog = cn.raltero.uhome.R.layout.v_alert_determine_progress_dialog;
    public static final int v_alert_dialog = cn.raltero.uhome.R.layout.v_alert_dialog;
    public static final int v_alert_list_dialog = cn.raltero.uhome.R.layout.v_alert_list_dialog;
    public static final int v_alert_pic_type_select_ppw = cn.raltero.uhome.R.layout.v_alert_pic_type_select_ppw;
    public static final int v_alert_progress_dialog = cn.raltero.uhome.R.layout.v_alert_progress_dialog;
}
