/*
 * Gives bill code one class to read its string ids from; renaming a field in
 * app.res.drawable.StringIds breaks compilation here first.
 */
package app.modules.pay.bill;

/** String ids of the bill screens, taken from the numbered string holder. */
public final class BillStrings {
    public static final int bill_no_house = app.res.drawable.StringIds.bill_no_house;
    public static final int bill_search_time04 = app.res.drawable.StringIds.bill_search_time04;
    public static final int bill_search_title = app.res.drawable.StringIds.bill_search_title;
    public static final int bill_search_year_dialog_title = app.res.drawable.StringIds.bill_search_year_dialog_title;
    public static final int bill_year_name = app.res.drawable.StringIds.bill_year_name;
    /**
     * This is the same StringIds.loading value as the other modules' loading fields.
     */
    public static final int loading = app.res.drawable.StringIds.loading;
}
