/*
 * Declares ten named int identifiers with consecutive values from 0x7f050000 to 0x7f050009. Three
 * are inline compile-time constants; seven are blank finals the static block assigns once at class
 * initialisation, so those seven are read at run time and cannot be switch case labels.
 */
package app.res.ids;

public final class IndicatorIds {
    public static final int abc_action_bar_embed_tabs                = 0x7f050000;
    public static final int abc_allow_stacked_button_bar             = 0x7f050001;
    public static final int abc_config_actionMenuItemAllCaps         = 0x7f050002;
    public static final int default_circle_indicator_centered;
    public static final int default_circle_indicator_snap;
    public static final int default_line_indicator_centered;
    public static final int default_round_rect_indicator_centered;
    public static final int default_round_rect_indicator_snap;
    public static final int default_title_indicator_selected_bold;
    public static final int default_underline_indicator_fades;

    static {
        // The assignments continue the run from 0x7f050003 in declaration order.
        default_circle_indicator_centered        = 0x7f050003;
        default_circle_indicator_snap            = 0x7f050004;
        default_line_indicator_centered          = 0x7f050005;
        default_round_rect_indicator_centered    = 0x7f050006;
        default_round_rect_indicator_snap        = 0x7f050007;
        default_title_indicator_selected_bold    = 0x7f050008;
        default_underline_indicator_fades        = 0x7f050009;
    }
}
