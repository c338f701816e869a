/*
 * Exposes array resource ids as static ints, all read from app.owner.resource.OwnerResourceIds.
 * Each id names a whole array, which is read through Resources as one value.
 */
package app.owner.base.module;

/** Array ids, taken from the numbered array holder. */
public final class OwnerArrayRes {
    public static final int date_display_31 = app.owner.resource.OwnerResourceIds.date_display_31;
    public static final int house_hold_type_key = app.owner.resource.OwnerResourceIds.house_hold_type_key;
    public static final int house_hold_type_value = app.owner.resource.OwnerResourceIds.house_hold_type_value;
    public static final int uhome_month_display = app.owner.resource.OwnerResourceIds.uhome_month_display;
    public static final int uhome_year_display = app.owner.resource.OwnerResourceIds.uhome_year_display;
}
