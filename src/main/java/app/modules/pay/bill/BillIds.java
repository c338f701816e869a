/*
 * Copies bill view ids into static ints from two holders: LButton and address from
 * app.res5.IdRes2, and the rest from app.ids.ResourceIds.
 */
package app.modules.pay.bill;

/** View ids of the bill screens, taken from the numbered id holders. */
public final class BillIds {
    public static final int LButton = app.res5.IdRes2.LButton;
    public static final int address = app.res5.IdRes2.address;
    /**
     * address_layout comes from app.ids.ResourceIds, though its neighbour address comes from
     * app.res5.IdRes2; the two are separate fields.
     */
    public static final int address_layout = app.ids.ResourceIds.address_layout;
    public static final int bill_search = app.ids.ResourceIds.bill_search;
    public static final int bill_year = app.ids.ResourceIds.bill_year;
    public static final int bill_year_detail = app.ids.ResourceIds.bill_year_detail;
    public static final int choose_year = app.ids.ResourceIds.choose_year;
    public static final int go_pay = app.ids.ResourceIds.go_pay;
    public static final int month_bill_view = app.ids.ResourceIds.month_bill_view;
    public static final int no_bill_data_view = app.ids.ResourceIds.no_bill_data_view;
    public static final int search_all = app.ids.ResourceIds.search_all;
    public static final int should_payment = app.ids.ResourceIds.should_payment;
    public static final int six_month = app.ids.ResourceIds.six_month;
    public static final int three_month = app.ids.ResourceIds.three_month;
}
