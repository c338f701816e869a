package app.modules.activities.core;

/** Layout ids of the activity screens, each the generated R field of the same name. */
public final class ActLayouts {

    public static final int act_classify_list = cn.raltero.uhome.R.layout.act_classify_list;
    public static final int act_detail = cn.raltero.uhome.R.layout.act_detail;
}
