/*
 * Copies int members of R.integer into public static final fields of the same names, so callers
 * can reach them through IntegerValues. Banner comments group the fields, but the grouping has no
 * effect on any value. There are no methods and no instance state: each value is fixed when the
 * class is initialized, or at compile time if the copied member is itself a constant.
 */
package app.res.ids;

public final class IntegerValues {
    //================================================【相关值】================================================//
    public static final int cancel_button_image_alpha
            = R.integer.cancel_button_image_alpha;
    public static final int config_tooltipAnimTime
            = R.integer.config_tooltipAnimTime;
    public static final int abc_config_activityDefaultDur
            = R.integer.abc_config_activityDefaultDur;
    public static final int abc_config_activityShortDur
            = R.integer.abc_config_activityShortDur;
    //================================================【指示】================================================//
    public static final int default_alpha_indicator
            = R.integer.default_alpha_indicator;
    /**
     * Each initializer names its R.integer member by its simple name, and there is no import, so R
     * must resolve inside app.res.ids. Renaming a member on either side alone breaks compilation
     * rather than quietly changing a value.
     */
    public static final int default_circle_indicator_orientation
            = R.integer.default_circle_indicator_orientation;
    public static final int default_title_indicator_footer_indicator_style
            = R.integer.default_title_indicator_footer_indicator_style;
    public static final int default_title_indicator_line_position
            = R.integer.default_title_indicator_line_position;
    public static final int default_underline_indicator_fade_delay
            = R.integer.default_underline_indicator_fade_delay;
    public static final int default_underline_indicator_fade_length
            = R.integer.default_underline_indicator_fade_length;
    //================================================【通知】================================================//
    public static final int status_bar_notification_info_maxnum
            = R.integer.status_bar_notification_info_maxnum;
}
