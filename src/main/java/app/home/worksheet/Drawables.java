/*
 * Static drawable ids for this package, each copied from the field of the same name in
 * app.task.DrawableRes so code here can use them by short name.
 */
package app.home.worksheet;

/** Drawable ids, taken from the numbered drawable holder. */
public final class Drawables {
    /**
     * Each line names its source field directly. If a drawable is renamed or removed in
     * DrawableRes, the matching line here must change too or the build fails.
     */
    public static final int bg_title = app.task.DrawableRes.bg_title;
    public static final int headportrait_default_80x80 = app.task.DrawableRes.headportrait_default_80x80;
    public static final int img_dotted_line = app.task.DrawableRes.img_dotted_line;
    public static final int img_orderpoint_gray = app.task.DrawableRes.img_orderpoint_gray;
    public static final int img_upload_badge = app.task.DrawableRes.img_upload_badge;
    public static final int line = app.task.DrawableRes.line;
    public static final int load_fail = app.task.DrawableRes.load_fail;
    public static final int pic_bg = app.task.DrawableRes.pic_bg;
    public static final int pic_default_release = app.task.DrawableRes.pic_default_release;
    public static final int praise_icon = app.task.DrawableRes.praise_icon;
    public static final int praise_icon_pre = app.task.DrawableRes.praise_icon_pre;
    public static final int selector_listview_item = app.task.DrawableRes.selector_listview_item;
    public static final int service_icon_default = app.task.DrawableRes.service_icon_default;
    public static final int shape_order_timeline_point_current = app.task.DrawableRes.shape_order_timeline_point_current;
    public static final int shape_radius_gray = app.task.DrawableRes.shape_radius_gray;
    public static final int shape_radius_green = app.task.DrawableRes.shape_radius_green;
}
