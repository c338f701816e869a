package app.modules.pay.core;

/** Layout ids of the pay screens, each the generated R field of the same name. */
public final class PayLayouts {

    public static final int common_page_with_lv = cn.raltero.uhome.R.layout.common_page_with_lv;
    public static final int mooncard_history_item = cn.raltero.uhome.R.layout.mooncard_history_item;
    public static final int mooncard_main = cn.raltero.uhome.R.layout.mooncard_main;
}
