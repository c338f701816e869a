package app.modules.activities.core;

/** Colour ids of the activity screens, each the generated R field of the same name. */
public final class ActColors {
    public static final int divider_color_l = cn.raltero.uhome.R.color.divider_color_l;
}
