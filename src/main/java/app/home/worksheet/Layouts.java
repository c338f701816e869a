package app.home.worksheet;

/** Layout ids, each the generated R field of the same name. */
public final class Layouts {

    public static final int bbs_answer_list_item = cn.raltero.uhome.R.layout.bbs_answer_list_item;
    public static final int common_page_with_refreshlv = cn.raltero.uhome.R.layout.common_page_with_refreshlv;
    public static final int common_slide_page = cn.raltero.uhome.R.layout.common_slide_page;
    public static final int quiz_answ = cn.raltero.uhome.R.layout.quiz_answ;
    public static final int quiz_detail_list_header = cn.raltero.uhome.R.layout.quiz_detail_list_header;
    public static final int task_handle_pop_activity = cn.raltero.uhome.R.layout.task_handle_pop_activity;
    public static final int task_pop_list_item = cn.raltero.uhome.R.layout.task_pop_list_item;
    public static final int welratia_line_invitation = cn.raltero.uhome.R.layout.welratia_line_invitation;
    public static final int welratia_mineupload_list_item = cn.raltero.uhome.R.layout.welratia_mineupload_list_item;
}
