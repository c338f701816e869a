/*
 * Layout ids used by this package, each equal to the generated R.layout field of the same name, so
 * screens here can refer to them without the R class.
 */
package app.integral.view.module;

/** Layout ids, each the generated R field of the same name. */
public final class ResLayout {
    public static final int common_page_with_lv = cn.raltero.uhome.R.layout.common_page_with_lv;
    public static final int integral_notice = cn.raltero.uhome.R.layout.integral_notice;
    public static final int integral_notice_item = cn.raltero.uhome.R.layout.integral_notice_item;
    public static final int points_exchange_success = cn.raltero.uhome.R.layout.points_exchange_success;
    public static final int points_firm_order = cn.raltero.uhome.R.layout.points_firm_order;
    public static final int share_app_new_activity = cn.raltero.uhome.R.layout.share_app_new_activity;
    public static final int wallet_coupon_item = cn.raltero.uhome.R.layout.wallet_coupon_item;
}
