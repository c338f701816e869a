package app.res.module.gains;

/** Layout ids, each the generated R field of the same name. */
public final class GainsLayoutRes {

    public static final int youzan_detail_activity = cn.raltero.uhome.R.layout.youzan_detail_activity;
}
