/*
 * View ids used by this package, each copied from the field of the same name in one of two
 * holders, app.res5.IdRes2 or app.res.drawable.ViewIds.
 */
package app.integral.view.module;

/** View ids, taken from the numbered id holders. */
public final class ResId {
    /**
     * The source holder differs from field to field. LButton, address, choose_address,
     * default_address, deliver_info, info, list, list_empty, name, share_btn, submit and tel come
     * from IdRes2, and the rest from ViewIds, so a change must go to the holder named on that
     * line.
     */
    public static final int LButton = app.res5.IdRes2.LButton;
    public static final int address = app.res5.IdRes2.address;
    /**
     * Fields from the two holders are interleaved in one alphabetical list rather than grouped by
     * holder. LButton sorts first because uppercase letters come before lowercase in character
     * order.
     */
    public static final int business_logo = app.res.drawable.ViewIds.business_logo;
    public static final int choose_address = app.res5.IdRes2.choose_address;
    public static final int code_tip = app.res.drawable.ViewIds.code_tip;
    public static final int default_address = app.res5.IdRes2.default_address;
    public static final int deliver_info = app.res5.IdRes2.deliver_info;
    public static final int exchange_num = app.res.drawable.ViewIds.exchange_num;
    public static final int exchange_num_layout = app.res.drawable.ViewIds.exchange_num_layout;
    public static final int exchange_num_title = app.res.drawable.ViewIds.exchange_num_title;
    public static final int goods_img = app.res.drawable.ViewIds.goods_img;
    public static final int goods_name = app.res.drawable.ViewIds.goods_name;
    public static final int goods_num = app.res.drawable.ViewIds.goods_num;
    public static final int goods_num_layout = app.res.drawable.ViewIds.goods_num_layout;
    public static final int goods_total_price = app.res.drawable.ViewIds.goods_total_price;
    public static final int goods_value = app.res.drawable.ViewIds.goods_value;
    public static final int info = app.res5.IdRes2.info;
    public static final int integral_notice_list = app.res.drawable.ViewIds.integral_notice_list;
    public static final int list = app.res5.IdRes2.list;
    public static final int list_empty = app.res5.IdRes2.list_empty;
    public static final int name = app.res5.IdRes2.name;
    public static final int num_add = app.res.drawable.ViewIds.num_add;
    public static final int num_cut = app.res.drawable.ViewIds.num_cut;
    public static final int order_address = app.res.drawable.ViewIds.order_address;
    public static final int share2code = app.res.drawable.ViewIds.share2code;
    public static final int share2code_container = app.res.drawable.ViewIds.share2code_container;
    public static final int share_btn = app.res5.IdRes2.share_btn;
    public static final int submit = app.res5.IdRes2.submit;
    public static final int success_tip = app.res.drawable.ViewIds.success_tip;
    public static final int tel = app.res5.IdRes2.tel;
    public static final int turn_to_record = app.res.drawable.ViewIds.turn_to_record;
    public static final int virtual_num = app.res.drawable.ViewIds.virtual_num;
    public static final int virtual_num_layout = app.res.drawable.ViewIds.virtual_num_layout;
}
