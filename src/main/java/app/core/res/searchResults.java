package app.core.res;

/** Layout ids of the number picker dialog, each the generated R field of the same name. */
public final class searchResults {
    public static final int v_alert_num_picker_dialog = cn.raltero.uhome.R.layout.v_alert_num_picker_dialog;
}
