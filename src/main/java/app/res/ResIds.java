/*
 * Holds a flat table of named int ids that all share the 0x7F09 high half. Most are compile-time
 * constants, which javac copies into every class that reads them, so a changed value reaches
 * callers only after they are recompiled. Seven are blank finals set in the static block; readers
 * fetch those at run time, and they cannot be used as switch case labels. Values rise with the
 * names in ASCII string order, not declaration order, and they are not contiguous.
 */
package app.res;

public final class ResIds {
    /**
     * Comes just before the custom_action block because "accessibility_a" sorts ahead of
     * "accessibility_c", which is why it holds 0x7F090017, one below custom_action_0.
     */
    public static final int accessibility_action_clickable_span         = 0x7F090017;

    /**
     * The numeric suffixes sort as text, so the ids run in the order 0, 1, 10 to 19, 2, 20 to 29,
     * 3, 30, 31, 4 to 9; an action's id cannot be computed as _0 plus its number.
     */
    public static final int accessibility_custom_action_0               = 0x7F090018;
    public static final int accessibility_custom_action_1               = 0x7F090019;
    public static final int accessibility_custom_action_10              = 0x7F09001A;
    public static final int accessibility_custom_action_11              = 0x7F09001B;
    public static final int accessibility_custom_action_12              = 0x7F09001C;
    public static final int accessibility_custom_action_13              = 0x7F09001D;
    public static final int accessibility_custom_action_14              = 0x7F09001E;
    public static final int accessibility_custom_action_15              = 0x7F09001F;
    public static final int accessibility_custom_action_16              = 0x7F090020;
    public static final int accessibility_custom_action_17              = 0x7F090021;
    public static final int accessibility_custom_action_18              = 0x7F090022;
    public static final int accessibility_custom_action_19              = 0x7F090023;
    /**
     * Worked case: _2 is 0x7F090024, twelve past _0 at 0x7F090018, because _1 and _10 through _19
     * sort between them.
     */
    public static final int accessibility_custom_action_2               = 0x7F090024;
    public static final int accessibility_custom_action_20              = 0x7F090025;
    public static final int accessibility_custom_action_21              = 0x7F090026;
    public static final int accessibility_custom_action_22              = 0x7F090027;
    public static final int accessibility_custom_action_23              = 0x7F090028;
    public static final int accessibility_custom_action_24              = 0x7F090029;
    public static final int accessibility_custom_action_25              = 0x7F09002A;
    public static final int accessibility_custom_action_26              = 0x7F09002B;
    public static final int accessibility_custom_action_27              = 0x7F09002C;
    public static final int accessibility_custom_action_28              = 0x7F09002D;
    public static final int accessibility_custom_action_29              = 0x7F09002E;
    public static final int accessibility_custom_action_3               = 0x7F09002F;
    public static final int accessibility_custom_action_30              = 0x7F090030;
    public static final int accessibility_custom_action_31              = 0x7F090031;
    public static final int accessibility_custom_action_4               = 0x7F090032;
    public static final int accessibility_custom_action_5               = 0x7F090033;
    public static final int accessibility_custom_action_6               = 0x7F090034;
    public static final int accessibility_custom_action_7               = 0x7F090035;
    public static final int accessibility_custom_action_8               = 0x7F090036;
    /**
     * The 32 custom actions fill 0x7F090018 through 0x7F090037 without a gap.
     */
    public static final int accessibility_custom_action_9               = 0x7F090037;
    /**
     * The action_bar run is consecutive from 0x7F090065 to 0x7F09006D, then jumps to 0x7F09006F at
     * action_divider, so neighbouring names do not imply neighbouring values.
     */
    public static final int action_bar                                  = 0x7F090065;
    public static final int action_bar_activity_content                 = 0x7F090066;
    public static final int action_bar_container                        = 0x7F090067;
    public static final int action_bar_root                             = 0x7F090068;
    public static final int action_bar_spinner                          = 0x7F090069;
    public static final int action_bar_subtitle                         = 0x7F09006A;
    public static final int action_bar_title                            = 0x7F09006B;
    public static final int action_container                            = 0x7F09006C;
    public static final int action_context_bar                          = 0x7F09006D;
    public static final int action_divider                              = 0x7F09006F;
    public static final int action_image                                = 0x7F090070;
    public static final int action_menu_divider                         = 0x7F090071;
    public static final int action_menu_presenter                       = 0x7F090072;
    public static final int action_mode_bar                             = 0x7F090073;
    public static final int action_mode_bar_stub                        = 0x7F090074;
    public static final int action_mode_close_button                    = 0x7F090075;
    public static final int action_text                                 = 0x7F090076;
    /**
     * actions comes after every action_ name because '_' (0x5F) sorts below 's' in ASCII.
     */
    public static final int actions                                     = 0x7F090078;
    public static final int activity_chooser_view_content               = 0x7F090079;
    public static final int add                                         = 0x7F090085;
    /**
     * camelCase names follow the same byte-wise ordering: alertTitle falls after add because 'l'
     * is greater than 'd'.
     */
    public static final int alertTitle                                  = 0x7F0900B5;
    public static final int async                                       = 0x7F0900FB;
    public static final int blocking                                    = 0x7F090141;
    public static final int bottom                                      = 0x7F090146;
    public static final int buttonPanel                                 = 0x7F09019B;
    public static final int checkbox                                    = 0x7F0901FA;
    public static final int checked                                     = 0x7F0901FB;
    public static final int chronometer                                 = 0x7F090218;
    /**
     * A name that is a prefix of another sorts first, so content (0x7F0902A0) comes before
     * contentPanel (0x7F0902A2).
     */
    public static final int content                                     = 0x7F0902A0;
    public static final int contentPanel                                = 0x7F0902A2;
    public static final int custom                                      = 0x7F0902DA;
    public static final int customPanel                                 = 0x7F0902DB;
    public static final int decor_content_parent                        = 0x7F0902E7;
    public static final int default_activity_button                     = 0x7F0902EC;
    public static final int dialog_button                               = 0x7F090325;
    public static final int edit_query                                  = 0x7F09037C;
    public static final int end                                         = 0x7F0903A7;
    /**
     * expand_activities_button sorts before expanded_menu because '_' is below 'e'.
     */
    public static final int expand_activities_button                    = 0x7F0903BC;
    public static final int expanded_menu                               = 0x7F0903C4;
    public static final int forever                                     = 0x7F090405;
    public static final int fragment_container_view_tag                 = 0x7F090416;
    public static final int gone                                        = 0x7F090437;
    public static final int group_divider                               = 0x7F090446;
    public static final int home                                        = 0x7F090477;
    public static final int icon                                        = 0x7F0904B5;
    public static final int icon_group                                  = 0x7F0904B7;
    public static final int image                                       = 0x7F0904D0;
    /**
     * The four immersion_ ids run consecutively from 0x7F0904FF to 0x7F090502, in a, f, n, s
     * order.
     */
    public static final int immersion_action_bar_container               = 0x7F0904FF;
    public static final int immersion_fits_layout_overlap               = 0x7F090500;
    public static final int immersion_navigation_bar_view                = 0x7F090501;
    public static final int immersion_status_bar_view                   = 0x7F090502;
    public static final int info                                        = 0x7F09050C;
    public static final int invisible                                   = 0x7F090542;
    public static final int italic                                      = 0x7F090551;
    public static final int item_touch_helper_previous_elevation        = 0x7F09055C;
    public static final int left                                        = 0x7F0905FE;
    /**
     * line1 and line3 are two apart, another case where adjacent entries do not hold adjacent
     * values.
     */
    public static final int line1                                       = 0x7F09060F;
    public static final int line3                                       = 0x7F090611;
    /**
     * Uppercase letters sort before '_', so listMode (0x7F090629) comes before list_item
     * (0x7F090631).
     */
    public static final int listMode                                    = 0x7F090629;
    public static final int list_item                                   = 0x7F090631;
    /**
     * Declared without a value, so the static block must assign it exactly once or compilation
     * fails; its value, 0x7F090645, still fits string order between list_item and
     * loading_progress.
     */
    public static final int load_more_load_end_view;
    public static final int load_more_load_fail_view;
    public static final int load_more_loading_view;
    /**
     * At 0x7F090648 it sits one past load_more_loading_view, since "load_" sorts before "loadi".
     */
    public static final int loading_progress                            = 0x7F090648;
    public static final int loading_text                                = 0x7F090649;
    public static final int message                                     = 0x7F0906AD;
    public static final int multiply                                    = 0x7F0906F5;

    public static final int none                                        = 0x7F090756;
    public static final int normal                                      = 0x7F090757;
    public static final int notification_background                     = 0x7F09076E;
    public static final int notification_main_column                    = 0x7F09076F;
    public static final int notification_main_column_container          = 0x7F090770;
    /**
     * off (0x7F09077E) comes before on (0x7F090785) because 'f' sorts below 'n'.
     */
    public static final int off                                         = 0x7F09077E;
    public static final int on                                          = 0x7F090785;
    public static final int packed                                      = 0x7F0907CB;
    public static final int parent                                      = 0x7F0907CF;
    public static final int parentPanel                                 = 0x7F0907D0;
    public static final int percent                                     = 0x7F0907F7;
    public static final int progress_circular                           = 0x7F0908E2;
    public static final int progress_horizontal                         = 0x7F0908E3;
    public static final int radio                                       = 0x7F09093E;
    public static final int right                                       = 0x7F09099B;
    public static final int right_icon                                  = 0x7F0909A2;
    public static final int right_side                                  = 0x7F0909A4;
    public static final int screen                                      = 0x7F0909DC;
    /**
     * scrollIndicatorDown, scrollIndicatorUp and scrollView are consecutive because "scrollI"
     * sorts before "scrollV".
     */
    public static final int scrollIndicatorDown                         = 0x7F0909DE;
    public static final int scrollIndicatorUp                           = 0x7F0909DF;
    public static final int scrollView                                  = 0x7F0909E0;
    /**
     * The search_ ids are alphabetical but skip values; for example, search_edit_frame is
     * 0x7F0909EA and search_go_btn is 0x7F0909EC.
     */
    public static final int search_badge                                = 0x7F0909E6;
    public static final int search_bar                                  = 0x7F0909E7;
    public static final int search_button                               = 0x7F0909E8;
    public static final int search_close_btn                            = 0x7F0909E9;
    public static final int search_edit_frame                           = 0x7F0909EA;
    public static final int search_go_btn                               = 0x7F0909EC;
    public static final int search_mag_icon                             = 0x7F0909EE;
    public static final int search_plate                                = 0x7F0909EF;
    public static final int search_src_text                             = 0x7F0909F1;
    public static final int search_voice_btn                            = 0x7F0909F2;
    public static final int select_dialog_listview                      = 0x7F0909FA;
    public static final int shortcut                                    = 0x7F090A38;
    public static final int spacer                                      = 0x7F090A67;
    public static final int split_action_bar                            = 0x7F090A6A;
    public static final int spread                                      = 0x7F090A6C;
    public static final int spread_inside                               = 0x7F090A6D;
    /**
     * The src_ entries follow spread_inside directly because "sp" sorts before "sr".
     */
    public static final int src_atop                                    = 0x7F090A6E;
    public static final int src_in                                      = 0x7F090A6F;
    public static final int src_over                                    = 0x7F090A70;
    public static final int start                                       = 0x7F090A72;
    public static final int submenuarrow                                = 0x7F090A7F;
    public static final int submit_area                                 = 0x7F090A83;
    public static final int tabMode                                     = 0x7F090AA3;
    /**
     * The eight tag_ ids form one unbroken run from 0x7F090AB3 to 0x7F090ABA.
     */
    public static final int tag_accessibility_actions                   = 0x7F090AB3;
    public static final int tag_accessibility_clickable_spans           = 0x7F090AB4;
    public static final int tag_accessibility_heading                   = 0x7F090AB5;
    public static final int tag_accessibility_pane_title                = 0x7F090AB6;
    public static final int tag_screen_reader_focusable                 = 0x7F090AB7;
    public static final int tag_transition_group                         = 0x7F090AB8;
    public static final int tag_unhandled_key_event_manager             = 0x7F090AB9;
    public static final int tag_unhandled_key_listeners                 = 0x7F090ABA;
    /**
     * The digit '2' sorts below 'S', so text2 comes between text and textSpacerNoButtons.
     */
    public static final int text                                        = 0x7F090AE5;
    public static final int text2                                       = 0x7F090AE6;
    public static final int textSpacerNoButtons                         = 0x7F090AEA;
    public static final int textSpacerNoTitle                           = 0x7F090AEB;
    public static final int time                                        = 0x7F090B07;
    /**
     * title, titleDividerNoCustom and title_template show uppercase sorting below underscore:
     * 0x7F090B17, 0x7F090B18, 0x7F090B28.
     */
    public static final int title                                       = 0x7F090B17;
    public static final int titleDividerNoCustom                        = 0x7F090B18;
    public static final int title_template                              = 0x7F090B28;
    public static final int top                                         = 0x7F090B33;
    public static final int topPanel                                    = 0x7F090B37;
    public static final int tv_prompt                                   = 0x7F090BA6;
    public static final int unchecked                                   = 0x7F090C2A;
    public static final int uniform                                     = 0x7F090C2D;
    public static final int up                                          = 0x7F090C38;
    public static final int visible_removing_fragment_view_tag          = 0x7F090C82;
    public static final int wrap                                        = 0x7F090CA0;
    /**
     * At 0x7F090CA1, wrap_content holds the highest value in the table.
     */
    public static final int wrap_content                                = 0x7F090CA1;
    /**
     * The Lib_ names are listed last yet hold the lowest values, 0x7F090009 to 0x7F09000D, because
     * uppercase 'L' sorts before every lowercase name; where a field is declared has no effect on
     * its value.
     */
    public static final int Lib_BasePopup_content_id;
    /**
     * Unlike its four Lib_ neighbours, this one is a constant, so callers get 0x7F09000A inlined
     * while the others are read from ResIds at run time.
     */
    public static final int Lib_BaseQuickAdapter_databinding_support    = 0x7F09000A;
    public static final int Lib_BaseQuickAdapter_dragging_support;
    public static final int Lib_BaseQuickAdapter_swiping_support;
    public static final int Lib_BaseQuickAdapter_viewholder_support;

    // These ids are assigned at class initialization, so they are not compile-time constants.
    static {
        Lib_BasePopup_content_id                = 0x7F090009;
        Lib_BaseQuickAdapter_dragging_support   = 0x7F09000B;
        Lib_BaseQuickAdapter_swiping_support    = 0x7F09000C;
        Lib_BaseQuickAdapter_viewholder_support = 0x7F09000D;
        // The load_more_ ids are set consecutively, 0x7F090645 to 0x7F090647, in the same string
        // order as their names.
        load_more_load_end_view                 = 0x7F090645;
        load_more_load_fail_view                = 0x7F090646;
        load_more_loading_view                  = 0x7F090647;
    }
}
