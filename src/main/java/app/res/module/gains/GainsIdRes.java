package app.res.module.gains;

/** View ids, taken from the numbered id holders. */
public final class GainsIdRes {
    public static final int LButton = app.res5.IdRes2.LButton;
    public static final int pb = app.res5.IdRes2.pb;
    public static final int web_close = app.res5.IdRes2.web_close;
    public static final int you_zan_view = cn.raltero.uhome.R.id.you_zan_view;
}
