/*
 * Holds named integer resource identifiers for the owner module as static final ints. Some are set
 * inline and the rest in the static block. Both kinds are fixed once class initialization
 * finishes.
 */
package app.owner.resource;

public final class OwnerResourceIds {
    public static final int date_display_31;
    public static final int house_hold_type_key;
    public static final int house_hold_type_value;
    public static final int tab_host_item_tag = 2130903043;
    public static final int tab_host_item_title = 2130903044;
    public static final int uhome_month_display;
    public static final int uhome_year_display;
    public static final int v_date_display = 2130903047;
    public static final int v_day_display = 2130903048;
    public static final int v_day_range_display = 2130903049;
    public static final int v_hour_display = 2130903050;
    public static final int v_minute_display = 2130903051;
    public static final int v_month_display = 2130903052;
    public static final int v_year_display = 2130903053;

    static {
        // Blank finals must be assigned exactly once here. Unlike the inline constants, they are
        // not compile-time constants, so reading one triggers initialization of this class.
        date_display_31 = 2130903040;
        house_hold_type_key = 2130903041;
        house_hold_type_value = 2130903042;
        uhome_month_display = 2130903045;
        uhome_year_display = 2130903046;
    }
}
