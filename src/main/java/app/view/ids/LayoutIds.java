package app.view.ids;

/** Layout ids, each the generated R field of the same name. */
public final class LayoutIds {

    public static final int template_view_check_item = cn.raltero.uhome.R.layout.template_view_check_item;
    public static final int template_view_rating_bar = cn.raltero.uhome.R.layout.template_view_rating_bar;
}
