/*
 * Holds a flat table of named int constants, grouped by name prefix, that other code refers to by
 * field name instead of writing the raw values. Most fields are compile-time constants initialised
 * inline. Three are blank finals assigned in the static block at the end, so they are ordinary
 * static fields read at run time, not values the compiler copies into callers. In declaration
 * order the values rise strictly, with runs of consecutive values inside most groups and gaps
 * between groups.
 */
package app.res.ids;

/**
 * Final, so it cannot be subclassed. It declares no constructor, so Java supplies a public
 * no-argument one, but every member is static and nothing needs an instance.
 */
public final class DrawableIds {
    /**
     * The abc_ group is one unbroken run from 0x7f080007 here to 0x7f08005c for abc_vector_test.
     * That is a span of 0x55 (85) steps covering 86 names, each value one above the line before
     * it.
     */
    public static final int abc_ab_share_pack_mtrl_alpha                          = 0x7f080007;
    public static final int abc_action_bar_item_background_material               = 0x7f080008;
    public static final int abc_btn_borderless_material                           = 0x7f080009;
    public static final int abc_btn_check_material                                = 0x7f08000a;
    public static final int abc_btn_check_material_anim                           = 0x7f08000b;
    /**
     * The numeric suffixes 000 and 015 are not reflected in the values, which simply continue the
     * +1 run: 0x7f08000c, then 0x7f08000d.
     */
    public static final int abc_btn_check_to_on_mtrl_000                          = 0x7f08000c;
    public static final int abc_btn_check_to_on_mtrl_015                          = 0x7f08000d;
    public static final int abc_btn_colored_material                              = 0x7f08000e;
    public static final int abc_btn_default_mtrl_shape                            = 0x7f08000f;
    public static final int abc_btn_radio_material                                = 0x7f080010;
    public static final int abc_btn_radio_material_anim                           = 0x7f080011;
    public static final int abc_btn_radio_to_on_mtrl_000                          = 0x7f080012;
    public static final int abc_btn_radio_to_on_mtrl_015                          = 0x7f080013;
    public static final int abc_btn_switch_to_on_mtrl_00001                       = 0x7f080014;
    public static final int abc_btn_switch_to_on_mtrl_00012                       = 0x7f080015;
    public static final int abc_cab_background_internal_bg                        = 0x7f080016;
    public static final int abc_cab_background_top_material                       = 0x7f080017;
    public static final int abc_cab_background_top_mtrl_alpha                     = 0x7f080018;
    public static final int abc_control_background_material                       = 0x7f080019;
    public static final int abc_dialog_material_background                        = 0x7f08001a;
    public static final int abc_edit_text_material                                = 0x7f08001b;
    public static final int abc_ic_ab_back_material                               = 0x7f08001c;
    public static final int abc_ic_arrow_drop_right_black_24dp                    = 0x7f08001d;
    public static final int abc_ic_clear_material                                 = 0x7f08001e;
    public static final int abc_ic_commit_search_api_mtrl_alpha                   = 0x7f08001f;
    public static final int abc_ic_go_search_api_material                         = 0x7f080020;
    public static final int abc_ic_menu_copy_mtrl_am_alpha                        = 0x7f080021;
    public static final int abc_ic_menu_cut_mtrl_alpha                            = 0x7f080022;
    public static final int abc_ic_menu_overflow_material                         = 0x7f080023;
    public static final int abc_ic_menu_paste_mtrl_am_alpha                       = 0x7f080024;
    public static final int abc_ic_menu_selectall_mtrl_alpha                      = 0x7f080025;
    public static final int abc_ic_menu_share_mtrl_alpha                          = 0x7f080026;
    public static final int abc_ic_search_api_material                            = 0x7f080027;
    public static final int abc_ic_star_black_16dp                                = 0x7f080028;
    public static final int abc_ic_star_black_36dp                                = 0x7f080029;
    public static final int abc_ic_star_black_48dp                                = 0x7f08002a;
    public static final int abc_ic_star_half_black_16dp                           = 0x7f08002b;
    public static final int abc_ic_star_half_black_36dp                           = 0x7f08002c;
    public static final int abc_ic_star_half_black_48dp                           = 0x7f08002d;
    public static final int abc_ic_voice_search_api_material                      = 0x7f08002e;
    /**
     * Each holo_dark entry in this group sits one below its holo_light partner, for example
     * 0x7f08002f and 0x7f080030 here, and 0x7f080035 and 0x7f080036 for the pressed pair.
     */
    public static final int abc_item_background_holo_dark                         = 0x7f08002f;
    public static final int abc_item_background_holo_light                        = 0x7f080030;
    public static final int abc_list_divider_material                              = 0x7f080031;
    public static final int abc_list_divider_mtrl_alpha                           = 0x7f080032;
    public static final int abc_list_focused_holo                                 = 0x7f080033;
    public static final int abc_list_longpressed_holo                             = 0x7f080034;
    public static final int abc_list_pressed_holo_dark                            = 0x7f080035;
    public static final int abc_list_pressed_holo_light                           = 0x7f080036;
    public static final int abc_list_selector_background_transition_holo_dark     = 0x7f080037;
    public static final int abc_list_selector_background_transition_holo_light    = 0x7f080038;
    public static final int abc_list_selector_disabled_holo_dark                  = 0x7f080039;
    public static final int abc_list_selector_disabled_holo_light                 = 0x7f08003a;
    public static final int abc_list_selector_holo_dark                           = 0x7f08003b;
    public static final int abc_list_selector_holo_light                          = 0x7f08003c;
    public static final int abc_menu_hardkey_panel_mtrl_mult                      = 0x7f08003d;
    public static final int abc_popup_background_mtrl_mult                       = 0x7f08003e;
    public static final int abc_ratingbar_indicator_material                      = 0x7f08003f;
    public static final int abc_ratingbar_material                                = 0x7f080040;
    public static final int abc_ratingbar_small_material                          = 0x7f080041;
    public static final int abc_scrubber_control_off_mtrl_alpha                   = 0x7f080042;
    public static final int abc_scrubber_control_to_pressed_mtrl_000              = 0x7f080043;
    public static final int abc_scrubber_control_to_pressed_mtrl_005              = 0x7f080044;
    public static final int abc_scrubber_primary_mtrl_alpha                       = 0x7f080045;
    public static final int abc_scrubber_track_mtrl_alpha                         = 0x7f080046;
    public static final int abc_seekbar_thumb_material                            = 0x7f080047;
    public static final int abc_seekbar_tick_mark_material                        = 0x7f080048;
    public static final int abc_seekbar_track_material                            = 0x7f080049;
    public static final int abc_spinner_mtrl_am_alpha                             = 0x7f08004a;
    public static final int abc_spinner_textfield_background_material             = 0x7f08004b;
    public static final int abc_switch_thumb_material                             = 0x7f08004c;
    public static final int abc_switch_track_mtrl_alpha                           = 0x7f08004d;
    public static final int abc_tab_indicator_material                            = 0x7f08004e;
    public static final int abc_tab_indicator_mtrl_alpha                          = 0x7f08004f;
    public static final int abc_text_cursor_material                              = 0x7f080050;
    /**
     * The text-select handles come in left, middle and right pairs, dark before light:
     * 0x7f080051/52, 0x7f080053/54 and 0x7f080055/56.
     */
    public static final int abc_text_select_handle_left_mtrl_dark                 = 0x7f080051;
    public static final int abc_text_select_handle_left_mtrl_light                = 0x7f080052;
    public static final int abc_text_select_handle_middle_mtrl_dark               = 0x7f080053;
    public static final int abc_text_select_handle_middle_mtrl_light              = 0x7f080054;
    public static final int abc_text_select_handle_right_mtrl_dark                = 0x7f080055;
    public static final int abc_text_select_handle_right_mtrl_light               = 0x7f080056;
    public static final int abc_textfield_activated_mtrl_alpha                    = 0x7f080057;
    public static final int abc_textfield_default_mtrl_alpha                      = 0x7f080058;
    public static final int abc_textfield_search_activated_mtrl_alpha             = 0x7f080059;
    public static final int abc_textfield_search_default_mtrl_alpha               = 0x7f08005a;
    public static final int abc_textfield_search_material                         = 0x7f08005b;
    public static final int abc_vector_test                                       = 0x7f08005c;

    /**
     * These two values are not adjacent: 0x7f0800c8 minus 0x7f0800b1 is 0x17 (23). Neither can be
     * worked out from the other by adding an offset, so each must be used by name.
     */
    public static final int bg_dialog_default_w                                   = 0x7f0800b1;
    public static final int bg_loading_mid                                        = 0x7f0800c8;

    /**
     * Four consecutive values, 0x7f080106 to 0x7f080109, continuing upward from the bg_ entries
     * above.
     */
    public static final int btn_checkbox_checked_mtrl                             = 0x7f080106;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation      = 0x7f080107;
    public static final int btn_checkbox_unchecked_mtrl                           = 0x7f080108;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation      = 0x7f080109;

    /**
     * Takes 0x7f08010a, the next value after the checkbox run, while btn_default_side_gray_nor
     * below jumps to 0x7f080111.
     */
    public static final int btn_close_gray                                        = 0x7f08010a;

    public static final int btn_default_side_gray_nor                             = 0x7f080111;

    /**
     * The back-button pair is consecutive, 0x7f08016b then 0x7f08016c.
     */
    public static final int btn_nav_back_nor                                      = 0x7f08016b;
    public static final int btn_nav_back_pre                                      = 0x7f08016c;

    /**
     * Four consecutive values, from 0x7f080183 to 0x7f080186.
     */
    public static final int btn_radio_off_mtrl                                    = 0x7f080183;
    public static final int btn_radio_off_to_on_mtrl_animation                    = 0x7f080184;
    public static final int btn_radio_on_mtrl                                     = 0x7f080185;
    public static final int btn_radio_on_to_off_mtrl_animation                    = 0x7f080186;

    /**
     * Declared without an initialiser. A static final field may do this only if the static block
     * assigns it exactly once, so deleting or duplicating the assignment there stops compilation.
     * Because it is not a constant variable, it cannot serve as a switch case label, and each
     * reader loads it from this class at run time.
     */
    public static final int img_editimg_cancel_nor;
    /**
     * Same blank-final rule as the field above. It is assigned 0x7f080391, one above its partner's
     * 0x7f080390.
     */
    public static final int img_editimg_cancel_pre;

    /**
     * Its value 0x7f0803c9 sits above the two img_editimg_ values assigned in the static block, so
     * the rising order holds across both inline and deferred fields.
     */
    public static final int img_upload_img                                        = 0x7f0803c9;

    /**
     * Twelve consecutive values, 0x7f08044a through 0x7f080455, covering every notification_ name
     * plus notify_panel_notification_icon_bg.
     */
    public static final int notification_action_background                        = 0x7f08044a;
    public static final int notification_bg                                       = 0x7f08044b;
    public static final int notification_bg_low                                   = 0x7f08044c;
    public static final int notification_bg_low_normal                            = 0x7f08044d;
    public static final int notification_bg_low_pressed                           = 0x7f08044e;
    public static final int notification_bg_normal                                = 0x7f08044f;
    public static final int notification_bg_normal_pressed                        = 0x7f080450;
    public static final int notification_icon_background                          = 0x7f080451;
    public static final int notification_template_icon_bg                          = 0x7f080452;
    public static final int notification_template_icon_low_bg                      = 0x7f080453;
    public static final int notification_tile_bg                                  = 0x7f080454;
    public static final int notify_panel_notification_icon_bg                      = 0x7f080455;

    /**
     * A single value, 0x7f0804e6, between the notification run and the pull_ group.
     */
    public static final int pic_loading_mid                                        = 0x7f0804e6;

    /**
     * The pull_updown_ trio runs 0x7f08053e, then 0x7f08053f, then 0x7f080540 for
     * pull_updown_rotate, whose value is given in the static block.
     */
    public static final int pull_updown_arrow                                      = 0x7f08053e;
    public static final int pull_updown_loading                                    = 0x7f08053f;
    /**
     * Blank final like the img_editimg_ pair, with the same limits: it is assigned only in the
     * static block and cannot be used where Java requires a compile-time constant.
     */
    public static final int pull_updown_rotate;

    /**
     * Two consecutive values, 0x7f080663 and 0x7f080664.
     */
    public static final int tooltip_frame_dark                                     = 0x7f080663;
    public static final int tooltip_frame_light                                    = 0x7f080664;

    /**
     * Eight consecutive values, from 0x7f08068c to 0x7f080693, for the v_ names.
     */
    public static final int v_btn_back_selector                                    = 0x7f08068c;
    public static final int v_dialog_bg                                            = 0x7f08068d;
    public static final int v_dialog_progress                                      = 0x7f08068e;
    public static final int v_dialog_tv_selector                                   = 0x7f08068f;
    public static final int v_edit_image_btn                                       = 0x7f080690;
    public static final int v_progress_web                                         = 0x7f080691;
    public static final int v_shape_edit_image                                     = 0x7f080692;
    public static final int v_vpi_tab_indicator                                    = 0x7f080693;

    /**
     * Six consecutive values, from 0x7f080696 to 0x7f08069b, the highest in the table. No field
     * here uses 0x7f080694 or 0x7f080695.
     */
    public static final int vpi_tab_selected_focused_holo                          = 0x7f080696;
    public static final int vpi_tab_selected_holo                                  = 0x7f080697;
    public static final int vpi_tab_selected_pressed_holo                          = 0x7f080698;
    public static final int vpi_tab_unselected_focused_holo                        = 0x7f080699;
    public static final int vpi_tab_unselected_holo                                = 0x7f08069a;
    public static final int vpi_tab_unselected_pressed_holo                        = 0x7f08069b;

    static {
        // Runs once when the class is initialised, at the latest on the first read of one of these
        // three fields from another class. Reading the inline constants does not depend on this
        // block having run.
        img_editimg_cancel_nor = 0x7f080390;
        img_editimg_cancel_pre = 0x7f080391;
        // Gets 0x7f080540, one past pull_updown_loading, so all three deferred fields keep the
        // rising order of the table.
        pull_updown_rotate     = 0x7f080540;
    }
}
