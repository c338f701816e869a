package app.view.ids;

/** Layout ids, each the generated R field of the same name. */
public final class LayoutIds {

    public static final int template_view_check_item = cn.raltero.uhome.R.layout.template_view_check_item;
    public static final int template_view_rating_bar = cn.raltero.uhome.R.layout.template_view_rating_bar;
    public static final int lib_quick_view_load_more = cn.raltero.uhome.R.layout.lib_quick_view_load_more;
    public static final int template_empty_view = cn.raltero.uhome.R.layout.template_empty_view;
    public static final int act_create = cn.raltero.uhome.R.layout.act_create;
    public static final int common_listview = cn.raltero.uhome.R.layout.common_listview;
    public static final int common_viepager = cn.raltero.uhome.R.layout.common_viepager;
    public static final int ugc_recommend_list_pager_item = cn.raltero.uhome.R.layout.ugc_recommend_list_pager_item;
    public static final int template_expandabletv = cn.raltero.uhome.R.layout.template_expandabletv;
}
