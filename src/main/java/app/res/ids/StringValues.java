/*
 * Copies int members of R.string into public static final fields that keep the same names, so
 * callers can refer to them through StringValues. Banner comments sort the fields into system,
 * shared, permission, a second permission set, basic widget, refresh and status bar groups, and
 * none of this grouping affects a value. There are no methods and no instance state. No field is
 * derived from another, and nothing checks that two fields hold different values.
 */
package app.res.ids;

/**
 * The class is final and holds only static fields. A field here is a compile-time constant only if
 * the R.string member it copies is one; otherwise it is assigned when StringValues is first
 * initialized and cannot serve as a switch case label.
 */
public final class StringValues {
    //================================================【系统】================================================//
    public static final int abc_action_bar_home_description           = R.string.abc_action_bar_home_description;
    /**
     * When the copied member is a constant variable, javac inlines its number into every caller.
     * After R.string changes, any caller compiled against StringValues must be rebuilt to pick up
     * the new number. When the member is not a constant, the value is read once, during
     * initialization of StringValues.
     */
    public static final int abc_action_bar_up_description            = R.string.abc_action_bar_up_description;
    public static final int abc_action_menu_overflow_description     = R.string.abc_action_menu_overflow_description;
    public static final int abc_action_mode_done                     = R.string.abc_action_mode_done;
    public static final int abc_activity_chooser_view_see_all        = R.string.abc_activity_chooser_view_see_all;
    public static final int abc_activitychooserview_choose_application = R.string.abc_activitychooserview_choose_application;
    public static final int abc_capital_off                          = R.string.abc_capital_off;
    public static final int abc_capital_on                           = R.string.abc_capital_on;
    public static final int abc_menu_alt_shortcut_label              = R.string.abc_menu_alt_shortcut_label;
    public static final int abc_menu_ctrl_shortcut_label             = R.string.abc_menu_ctrl_shortcut_label;
    public static final int abc_menu_delete_shortcut_label           = R.string.abc_menu_delete_shortcut_label;
    public static final int abc_menu_enter_shortcut_label            = R.string.abc_menu_enter_shortcut_label;
    public static final int abc_menu_function_shortcut_label         = R.string.abc_menu_function_shortcut_label;
    public static final int abc_menu_meta_shortcut_label             = R.string.abc_menu_meta_shortcut_label;
    public static final int abc_menu_shift_shortcut_label            = R.string.abc_menu_shift_shortcut_label;
    public static final int abc_menu_space_shortcut_label            = R.string.abc_menu_space_shortcut_label;
    public static final int abc_menu_sym_shortcut_label              = R.string.abc_menu_sym_shortcut_label;
    public static final int abc_prepend_shortcut_label               = R.string.abc_prepend_shortcut_label;
    public static final int abc_search_hint                          = R.string.abc_search_hint;
    public static final int abc_searchview_description_clear         = R.string.abc_searchview_description_clear;
    public static final int abc_searchview_description_query         = R.string.abc_searchview_description_query;
    public static final int abc_searchview_description_search        = R.string.abc_searchview_description_search;
    public static final int abc_searchview_description_submit        = R.string.abc_searchview_description_submit;
    public static final int abc_searchview_description_voice         = R.string.abc_searchview_description_voice;
    public static final int abc_shareactionprovider_share_with       = R.string.abc_shareactionprovider_share_with;
    /**
     * This field and abc_shareactionprovider_share_with above copy two separate R.string members,
     * so one cannot stand in for the other.
     */
    public static final int abc_shareactionprovider_share_with_application
            = R.string.abc_shareactionprovider_share_with_application;
    public static final int abc_toolbar_collapse_description         = R.string.abc_toolbar_collapse_description;
    /**
     * search_menu_title lacks the abc_ prefix of its neighbours, yet it sits in the same group.
     * Grouping follows the banners, not the prefixes; the prefix matters only as part of the exact
     * name copied from R.string.
     */
    public static final int search_menu_title                        = R.string.search_menu_title;
    //================================================【公用】================================================//
    public static final int app_name                = R.string.app_name;
    //================================================【权限】================================================//
    public static final int permission_rationale_tips = R.string.permission_rationale_tips;
    /**
     * The permission_name_* fields form one set, and the lib_permission_name_* fields below form
     * another. The two sets copy separate R.string members, so changing the text behind one leaves
     * the other untouched, even where the names match after the prefix, such as calendar, camera
     * or contacts.
     */
    public static final int permission_name_contacts = R.string.permission_name_contacts;
    public static final int permission_name_phone = R.string.permission_name_phone;
    /**
     * call_log, together with background_location, activity_recognition, notification, install,
     * system_alter_window, write_settings, media and gps further down, appears only in this set.
     * The lib_permission_name_* group has no field with any of these suffixes, so a name-for-name
     * mapping between the two sets does not cover them.
     */
    public static final int permission_name_call_log = R.string.permission_name_call_log;
    public static final int permission_name_microphone = R.string.permission_name_microphone;
    public static final int permission_name_sensors = R.string.permission_name_sensors;
    public static final int permission_name_sms = R.string.permission_name_sms;
    public static final int permission_name_storage = R.string.permission_name_storage;
    public static final int permission_name_calendar = R.string.permission_name_calendar;
    public static final int permission_name_camera = R.string.permission_name_camera;
    public static final int permission_name_location = R.string.permission_name_location;
    public static final int permission_name_background_location = R.string.permission_name_background_location;
    public static final int permission_name_activity_recognition = R.string.permission_name_activity_recognition;
    public static final int permission_name_notification = R.string.permission_name_notification;
    public static final int permission_name_install = R.string.permission_name_install;
    public static final int permission_name_system_alter_window = R.string.permission_name_system_alter_window;
    public static final int permission_name_write_settings = R.string.permission_name_write_settings;
    public static final int permission_name_media = R.string.permission_name_media;
    public static final int permission_name_gps = R.string.permission_name_gps;
    /**
     * permission_go and permission_cancel are separate from the lib_permission_dialog_ok/cancel
     * pair below and from the plain ok and cancel in the basic group. Three different R.string
     * members therefore back the three cancel fields, and each can change on its own.
     */
    public static final int permission_go = R.string.permission_go;
    public static final int permission_cancel = R.string.permission_cancel;
    //====================【XPermission】====================//
    public static final int lib_permission_dialog_cancel = R.string.lib_permission_dialog_cancel;
    public static final int lib_permission_dialog_ok = R.string.lib_permission_dialog_ok;
    /**
     * The low-SDK error tip and the general error tip copy two separate members, so either text
     * can be edited without touching the other.
     */
    public static final int lib_permission_error_low_sdk_tips = R.string.lib_permission_error_low_sdk_tips;
    public static final int lib_permission_error_tips = R.string.lib_permission_error_tips;
    public static final int lib_permission_name_calendar = R.string.lib_permission_name_calendar;
    public static final int lib_permission_name_camera = R.string.lib_permission_name_camera;
    public static final int lib_permission_name_contacts = R.string.lib_permission_name_contacts;
    public static final int lib_permission_name_location = R.string.lib_permission_name_location;
    public static final int lib_permission_name_microphone = R.string.lib_permission_name_microphone;
    public static final int lib_permission_name_phone = R.string.lib_permission_name_phone;
    public static final int lib_permission_name_sensors = R.string.lib_permission_name_sensors;
    public static final int lib_permission_name_sms = R.string.lib_permission_name_sms;
    public static final int lib_permission_name_storage = R.string.lib_permission_name_storage;
    //================================================【控件 basic】================================================//
    public static final int ok             = R.string.ok;
    public static final int cancel         = R.string.cancel;
    public static final int unit_name      = R.string.unit_name;
    public static final int no_sdcard      = R.string.no_sdcard;
    public static final int progress_tip   = R.string.progress_tip;
    //================================================【控件 refresh】================================================//
    public static final int pull_to_refresh_header_hint_normal      = R.string.pull_to_refresh_header_hint_normal;
    public static final int pull_to_refresh_header_hint_ready       = R.string.pull_to_refresh_header_hint_ready;
    public static final int pull_to_refresh_header_hint_loading     = R.string.pull_to_refresh_header_hint_loading;
    public static final int pull_to_refresh_header_last_time        = R.string.pull_to_refresh_header_last_time;
    public static final int pull_to_refresh_no_more_data            = R.string.pull_to_refresh_no_more_data;
    public static final int pull_to_refresh_footer_hint_ready       = R.string.pull_to_refresh_footer_hint_ready;
    public static final int pull_to_refresh_footer_hint_normal      = R.string.pull_to_refresh_footer_hint_normal;
    //================================================【状态 bar】================================================//
    public static final int status_bar_notification_info_overflow   = R.string.status_bar_notification_info_overflow;
}
