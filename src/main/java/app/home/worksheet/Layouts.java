/*
 * Layout resource ids for this package, each equal to the generated R.layout field of the same
 * name. Code in this package can refer to them through this class instead of the R class.
 */
package app.home.worksheet;

/** Layout ids, each the generated R field of the same name. */
public final class Layouts {

    /**
     * Every field keeps its R name unchanged, so a layout file renamed in the resources must be
     * renamed here as well, or the build fails on the missing R field.
     */
    public static final int bbs_answer_list_item = cn.raltero.uhome.R.layout.bbs_answer_list_item;
    public static final int common_page_with_refreshlv = cn.raltero.uhome.R.layout.common_page_with_refreshlv;
    public static final int common_slide_page = cn.raltero.uhome.R.layout.common_slide_page;
    public static final int quiz_answ = cn.raltero.uhome.R.layout.quiz_answ;
    public static final int quiz_detail_list_header = cn.raltero.uhome.R.layout.quiz_detail_list_header;
    public static final int task_handle_pop_activity = cn.raltero.uhome.R.layout.task_handle_pop_activity;
    public static final int task_pop_list_item = cn.raltero.uhome.R.layout.task_pop_list_item;
    public static final int welratia_line_invitation = cn.raltero.uhome.R.layout.welratia_line_invitation;
    public static final int welratia_mineupload_list_item = cn.raltero.uhome.R.layout.welratia_mineupload_list_item;
    /**
     * Alphabetical order restarts here: the first run ends at welratia_mineupload_list_item and a
     * second sorted run begins, so a search for an id should cover both runs.
     */
    public static final int appointment_history_item = cn.raltero.uhome.R.layout.appointment_history_item;
    public static final int employee_detail_activity = cn.raltero.uhome.R.layout.employee_detail_activity;
    public static final int employee_list_activity = cn.raltero.uhome.R.layout.employee_list_activity;
    public static final int handler_order = cn.raltero.uhome.R.layout.handler_order;
    public static final int order_service_or_material_pay_activity = cn.raltero.uhome.R.layout.order_service_or_material_pay_activity;
    public static final int service_cancel_order_activity = cn.raltero.uhome.R.layout.service_cancel_order_activity;
    public static final int service_order_detail_item = cn.raltero.uhome.R.layout.service_order_detail_item;
    public static final int telsara_list_activity = cn.raltero.uhome.R.layout.telsara_list_activity;
    public static final int telsara_list_footer = cn.raltero.uhome.R.layout.telsara_list_footer;
    public static final int telsara_one_activity_header = cn.raltero.uhome.R.layout.telsara_one_activity_header;
    public static final int v_pick_file_activity = cn.raltero.uhome.R.layout.v_pick_file_activity;
    public static final int v_pick_file_item = cn.raltero.uhome.R.layout.v_pick_file_item;
    public static final int v_pick_file_type_item = cn.raltero.uhome.R.layout.v_pick_file_type_item;
}
