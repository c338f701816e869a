/*
 * Fixed int ids of string resources. The door controllers pass several of them to
 * Context.getString to build the text sent with each DoorCallback status. getString resolves
 * whatever resource carries the exact id, so each value has to agree with the resources built into
 * the app.
 */
package app.res2;

public final class ResIds {

    public static final int abc_action_bar_home_description = 2131689473;
    public static final int abc_action_bar_up_description = 2131689474;
    public static final int abc_action_menu_overflow_description = 2131689475;
    public static final int abc_action_mode_done = 2131689476;
    public static final int abc_activity_chooser_view_see_all = 2131689477;
    public static final int abc_activitychooserview_choose_application = 2131689478;
    public static final int abc_capital_off = 2131689479;
    public static final int abc_capital_on = 2131689480;
    public static final int abc_search_hint = 2131689491;
    public static final int abc_searchview_description_clear = 2131689492;
    public static final int abc_searchview_description_query = 2131689493;
    public static final int abc_searchview_description_search = 2131689494;
    public static final int abc_searchview_description_submit = 2131689495;
    public static final int abc_searchview_description_voice = 2131689496;
    public static final int abc_shareactionprovider_share_with = 2131689497;
    public static final int abc_shareactionprovider_share_with_application = 2131689498;
    public static final int abc_toolbar_collapse_description = 2131689499;
    public static final int app_name = 2131689635;
    /**
     * Used by LopeDoorController for error code 6.
     */
    public static final int bluetooth_is_close = 2131689735;
    public static final int call_elevator_fail = 2131689761;
    public static final int call_elevator_success = 2131689762;
    /**
     * Used for connect failures in BleDoorController and for error code 5 in LopeDoorController.
     */
    public static final int connet_bluetooth_fail = 2131689891;
    /**
     * Sent with BLUETOOTH_CONNECTING by BluetoothDoorController.connect.
     */
    public static final int connetting_bluetooth = 2131689892;
    public static final int device_info_error = 2131689942;
    public static final int lib_permission_dialog_cancel = 2131690403;
    public static final int lib_permission_dialog_ok = 2131690404;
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
     * Sent with failed open results, and by LopeDoorController for error codes 1, 2 and any
     * unknown code.
     */
    public static final int open_door_fail = 2131690648;
    /**
     * Sent with OPENDOOR_SUCCESS by both lock controllers.
     */
    public static final int open_door_success = 2131690659;
    public static final int opening_bluetooth = 2131690666;
    /**
     * LopeDoorController's text for a disabled adapter, where the other controllers pass a literal
     * string instead.
     */
    public static final int please_bluetooth = 2131690865;
    /**
     * Sent by every notifyPreparing with PREPARE_OPEN_DOOR.
     */
    public static final int prepare_open_door = 2131691131;
    public static final int seach_cancle = 2131691281;
    /**
     * Sent by startSearch with BLUETOOTH_SEARCHING.
     */
    public static final int seaching_bluetooth = 2131691282;
    /**
     * Sent when a scan ends, fails or finds no matching lock.
     */
    public static final int search_bluetooth_fail = 2131691284;
    public static final int search_menu_title = 2131691288;
    public static final int status_bar_notification_info_overflow = 2131691390;
    public static final int two_code_door_open_success = 2131691528;
    /**
     * Sent when there is no adapter, when BLE initialize returns -4, and for error codes 3 and 4.
     */
    public static final int un_support_bluetooth = 2131691565;
    public static final int wifidoor_connect_fail = 2131691648;
}
