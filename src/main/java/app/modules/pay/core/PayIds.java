/*
 * Collects pay view ids as static ints drawn from three holders, so pay code names one class when
 * it looks up views, whatever holder an id lives in.
 */
package app.modules.pay.core;

/** View ids of the pay screens, taken from the numbered id holders. */
public final class PayIds {
    public static final int LButton = app.res5.IdRes2.LButton;
    public static final int RButton = app.res5.IdRes2.RButton;
    public static final int bg = app.res5.IdRes2.bg;
    public static final int carNumber = app.ids.ResourceIds.carNumber;
    public static final int choose_car_list_iv = app.ids.ResourceIds.choose_car_list_iv;
    /**
     * date is the only id here taken from app.owner.resource.ViewIds.
     */
    public static final int date = app.owner.resource.ViewIds.date;
    public static final int list = app.res5.IdRes2.list;
    public static final int list_empty = app.res5.IdRes2.list_empty;
    public static final int name = app.res5.IdRes2.name;
    public static final int price = app.res5.IdRes2.price;
    public static final int submit = app.res5.IdRes2.submit;
}
