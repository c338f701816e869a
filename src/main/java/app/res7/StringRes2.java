/*
 * Gathers named int constants in one class so that other code can refer to each value by name
 * rather than by its literal. Every field is public, static, final and set from a literal, which
 * makes each one a compile-time constant. The compiler copies the number into any class that reads
 * it, so changing a value here reaches a caller only once that caller is recompiled. The values
 * rise strictly in declaration order, from 2131689473 to 2131691568, so no two fields share a
 * value, and all of them sit well below Integer.MAX_VALUE (2147483647).
 */
package app.res7;

/**
 * Declared final, so it can't be subclassed. No constructor is written, so Java supplies a public
 * no-argument one, but the class holds no instance state and only its static fields are of use.
 */
public final class StringRes2 {
    /**
     * From this field at 2131689473 to abc_toolbar_collapse_description at 2131689499, the values
     * step by exactly one across 27 fields with no gaps. A new constant placed inside this run
     * would collide with a neighbour unless every later value moved.
     */
    public static final int abc_action_bar_home_description = 2131689473;
    public static final int abc_action_bar_up_description = 2131689474;
    public static final int abc_action_menu_overflow_description = 2131689475;
    public static final int abc_action_mode_done = 2131689476;
    public static final int abc_activity_chooser_view_see_all = 2131689477;
    public static final int abc_activitychooserview_choose_application = 2131689478;
    public static final int abc_capital_off = 2131689479;
    public static final int abc_capital_on = 2131689480;
    public static final int abc_menu_alt_shortcut_label = 2131689481;
    public static final int abc_menu_ctrl_shortcut_label = 2131689482;
    public static final int abc_menu_delete_shortcut_label = 2131689483;
    public static final int abc_menu_enter_shortcut_label = 2131689484;
    public static final int abc_menu_function_shortcut_label = 2131689485;
    public static final int abc_menu_meta_shortcut_label = 2131689486;
    public static final int abc_menu_shift_shortcut_label = 2131689487;
    public static final int abc_menu_space_shortcut_label = 2131689488;
    public static final int abc_menu_sym_shortcut_label = 2131689489;
    public static final int abc_prepend_shortcut_label = 2131689490;
    public static final int abc_search_hint = 2131689491;
    public static final int abc_searchview_description_clear = 2131689492;
    public static final int abc_searchview_description_query = 2131689493;
    public static final int abc_searchview_description_search = 2131689494;
    public static final int abc_searchview_description_submit = 2131689495;
    public static final int abc_searchview_description_voice = 2131689496;
    public static final int abc_shareactionprovider_share_with = 2131689497;
    public static final int abc_shareactionprovider_share_with_application = 2131689498;
    public static final int abc_toolbar_collapse_description = 2131689499;
    /**
     * The run breaks here: app_name jumps from 2131689499 to 2131689635, a gap of 136, and cancel
     * follows at 2131689766. No field in this class uses the numbers inside such gaps.
     */
    public static final int app_name = 2131689635;
    public static final int cancel = 2131689766;
    /**
     * The lib_permission_ constants (2131690403 to 2131690415) are separate from the permission_
     * ones further down (2131690798 onward). So lib_permission_name_camera and
     * permission_name_camera hold different numbers, and one can't be used in place of the other.
     */
    public static final int lib_permission_dialog_cancel = 2131690403;
    public static final int lib_permission_dialog_ok = 2131690404;
    public static final int lib_permission_error_low_sdk_tips = 2131690405;
    public static final int lib_permission_error_tips = 2131690406;
    public static final int lib_permission_name_calendar = 2131690407;
    public static final int lib_permission_name_camera = 2131690408;
    public static final int lib_permission_name_contacts = 2131690409;
    public static final int lib_permission_name_location = 2131690410;
    public static final int lib_permission_name_microphone = 2131690411;
    public static final int lib_permission_name_phone = 2131690412;
    public static final int lib_permission_name_sensors = 2131690413;
    public static final int lib_permission_name_sms = 2131690414;
    public static final int lib_permission_name_storage = 2131690415;
    /**
     * no_sdcard and ok also fall between the two permission groups by value (2131690614 and
     * 2131690633), because declaration order in this class matches numeric order.
     */
    public static final int no_sdcard = 2131690614;
    public static final int ok = 2131690633;
    /**
     * cancel, lib_permission_dialog_cancel and permission_cancel hold three distinct values
     * (2131689766, 2131690403, 2131690798), so a comparison against one of them never matches the
     * other two.
     */
    public static final int permission_cancel = 2131690798;
    public static final int permission_go = 2131690799;
    public static final int permission_name_activity_recognition = 2131690800;
    public static final int permission_name_background_location = 2131690801;
    public static final int permission_name_calendar = 2131690802;
    public static final int permission_name_call_log = 2131690803;
    public static final int permission_name_camera = 2131690804;
    public static final int permission_name_contacts = 2131690805;
    public static final int permission_name_gps = 2131690806;
    public static final int permission_name_install = 2131690807;
    public static final int permission_name_location = 2131690808;
    public static final int permission_name_media = 2131690809;
    public static final int permission_name_microphone = 2131690810;
    public static final int permission_name_notification = 2131690811;
    public static final int permission_name_phone = 2131690812;
    public static final int permission_name_sensors = 2131690813;
    public static final int permission_name_sms = 2131690814;
    public static final int permission_name_storage = 2131690815;
    public static final int permission_name_system_alter_window = 2131690816;
    public static final int permission_name_write_settings = 2131690817;
    public static final int permission_rationale_tips = 2131690818;
    public static final int progress_tip = 2131691149;
    public static final int pull_to_refresh_footer_hint_normal = 2131691162;
    public static final int pull_to_refresh_footer_hint_ready = 2131691163;
    public static final int pull_to_refresh_header_hint_loading = 2131691164;
    public static final int pull_to_refresh_header_hint_normal = 2131691165;
    /**
     * The pull_to_refresh_ run skips 2131691166 and 2131691169: header_hint_normal is 2131691165
     * and this field is 2131691167. A value found by adding one to a neighbour therefore may not
     * land on a declared field.
     */
    public static final int pull_to_refresh_header_hint_ready = 2131691167;
    public static final int pull_to_refresh_header_last_time = 2131691168;
    public static final int pull_to_refresh_no_more_data = 2131691170;
    public static final int search_menu_title = 2131691288;
    public static final int status_bar_notification_info_overflow = 2131691390;
    /**
     * From template_busy at 2131691444 to template_sub_title2 at 2131691468, the template_ fields
     * step by one across all 25 entries, so a field's position maps to an offset from the first.
     * For example, template_loading is eleventh, giving 2131691444 + 10 = 2131691454.
     */
    public static final int template_busy = 2131691444;
    public static final int template_busy_remark = 2131691445;
    public static final int template_data_null = 2131691446;
    public static final int template_detail = 2131691447;
    public static final int template_device_code = 2131691448;
    public static final int template_device_name = 2131691449;
    public static final int template_device_type = 2131691450;
    public static final int template_idle = 2131691451;
    public static final int template_idle_remark = 2131691452;
    public static final int template_is_paid = 2131691453;
    public static final int template_loading = 2131691454;
    public static final int template_look_user = 2131691455;
    public static final int template_need_paid = 2131691456;
    public static final int template_not_paid = 2131691457;
    public static final int template_rest = 2131691458;
    public static final int template_scan_device_hint = 2131691459;
    public static final int template_select_all = 2131691460;
    public static final int template_select_device_name_hint = 2131691461;
    public static final int template_selected = 2131691462;
    public static final int template_selected_score = 2131691463;
    public static final int template_spot_check_hint = 2131691464;
    public static final int template_sub_desc1 = 2131691465;
    public static final int template_sub_desc2 = 2131691466;
    public static final int template_sub_title1 = 2131691467;
    public static final int template_sub_title2 = 2131691468;
    /**
     * unit_name is the largest value in the class, 2131691568, exactly one hundred above
     * template_sub_title2.
     */
    public static final int unit_name = 2131691568;
}
