/*
 * Gathers named int constants in one final class; each is a compile-time constant set from a
 * literal, so other code can name a value rather than repeat the number. The fields fall into two
 * blocks. The first, ending at wrap_content, is not in numeric order. The second, from LButton to
 * unit, rises strictly, and its values land in gaps between the first block's numbers. The
 * compiler inlines each value into every class that reads it, so an edit here reaches a caller
 * only after that caller is recompiled. A switch with case labels on two fields that share a value
 * would not compile.
 */
package app.res7;

/**
 * Declared final with no constructor written, so Java supplies a public no-argument one, but there
 * is no instance state and only the static fields matter.
 */
public final class ViewIds {
    /**
     * The five Lib_ fields take the consecutive values 2131296265 to 2131296269, yet they come
     * before EButton at 2131296260. Reading the list from top to bottom is therefore no guide to
     * numeric order.
     */
    public static final int Lib_BasePopup_content_id = 2131296265;
    public static final int Lib_BaseQuickAdapter_databinding_support = 2131296266;
    public static final int Lib_BaseQuickAdapter_dragging_support = 2131296267;
    public static final int Lib_BaseQuickAdapter_swiping_support = 2131296268;
    public static final int Lib_BaseQuickAdapter_viewholder_support = 2131296269;
    /**
     * EButton, FILL and STROKE (2131296260, 2131296261, 2131296274) leave gaps that the second
     * block partly fills: LButton takes 2131296263 and RButton takes 2131296271.
     */
    public static final int EButton = 2131296260;
    public static final int FILL = 2131296261;
    public static final int STROKE = 2131296274;
    public static final int accessibility_action_clickable_span = 2131296279;
    /**
     * The accessibility_custom_action_ fields are numbered in the text order of their names, not
     * by their numeric suffix. So _0 is 2131296280, _1 is 2131296281, _10 is 2131296282, and _2
     * only comes at 2131296292. The value for suffix n can't be found by adding n to the value of
     * _0.
     */
    public static final int accessibility_custom_action_0 = 2131296280;
    public static final int accessibility_custom_action_1 = 2131296281;
    public static final int accessibility_custom_action_10 = 2131296282;
    public static final int accessibility_custom_action_11 = 2131296283;
    public static final int accessibility_custom_action_12 = 2131296284;
    public static final int accessibility_custom_action_13 = 2131296285;
    public static final int accessibility_custom_action_14 = 2131296286;
    public static final int accessibility_custom_action_15 = 2131296287;
    public static final int accessibility_custom_action_16 = 2131296288;
    public static final int accessibility_custom_action_17 = 2131296289;
    public static final int accessibility_custom_action_18 = 2131296290;
    public static final int accessibility_custom_action_19 = 2131296291;
    public static final int accessibility_custom_action_2 = 2131296292;
    public static final int accessibility_custom_action_20 = 2131296293;
    public static final int accessibility_custom_action_21 = 2131296294;
    public static final int accessibility_custom_action_22 = 2131296295;
    public static final int accessibility_custom_action_23 = 2131296296;
    public static final int accessibility_custom_action_24 = 2131296297;
    public static final int accessibility_custom_action_25 = 2131296298;
    public static final int accessibility_custom_action_26 = 2131296299;
    public static final int accessibility_custom_action_27 = 2131296300;
    public static final int accessibility_custom_action_28 = 2131296301;
    public static final int accessibility_custom_action_29 = 2131296302;
    /**
     * Following the same text order, _3 (2131296303) comes after _29 and before _30 and _31. Then
     * _4 through _9 follow one apart, ending at 2131296311 for _9.
     */
    public static final int accessibility_custom_action_3 = 2131296303;
    public static final int accessibility_custom_action_30 = 2131296304;
    public static final int accessibility_custom_action_31 = 2131296305;
    public static final int accessibility_custom_action_4 = 2131296306;
    public static final int accessibility_custom_action_5 = 2131296307;
    public static final int accessibility_custom_action_6 = 2131296308;
    public static final int accessibility_custom_action_7 = 2131296309;
    public static final int accessibility_custom_action_8 = 2131296310;
    public static final int accessibility_custom_action_9 = 2131296311;
    /**
     * The action_ fields run from 2131296357 to 2131296377 with holes. For instance, 2131296366
     * falls between action_context_bar and action_divider, and no field in this class uses it.
     */
    public static final int action_bar = 2131296357;
    public static final int action_bar_activity_content = 2131296358;
    public static final int action_bar_container = 2131296359;
    public static final int action_bar_root = 2131296360;
    public static final int action_bar_spinner = 2131296361;
    public static final int action_bar_subtitle = 2131296362;
    public static final int action_bar_title = 2131296363;
    public static final int action_container = 2131296364;
    public static final int action_context_bar = 2131296365;
    public static final int action_divider = 2131296367;
    public static final int action_image = 2131296368;
    public static final int action_menu_divider = 2131296369;
    public static final int action_menu_presenter = 2131296370;
    public static final int action_mode_bar = 2131296371;
    public static final int action_mode_bar_stub = 2131296372;
    public static final int action_mode_close_button = 2131296373;
    public static final int action_text = 2131296374;
    public static final int actions = 2131296376;
    public static final int activity_chooser_view_content = 2131296377;
    /**
     * Here name order and numeric order diverge: add is 2131296389, yet the next field,
     * adapter_q_ll, is one lower at 2131296388.
     */
    public static final int add = 2131296389;
    public static final int adapter_q_ll = 2131296388;
    public static final int advert_title_tv = 2131296427;
    public static final int album_tv = 2131296436;
    public static final int alertTitle = 2131296437;
    public static final int alert_content_tv = 2131296439;
    public static final int alert_lbtn = 2131296442;
    public static final int alert_ll = 2131296447;
    public static final int alert_rbtn = 2131296448;
    public static final int alert_title_tv = 2131296450;
    public static final int arrow_iv = 2131296504;
    public static final int async = 2131296507;
    public static final int base_point_view = 2131296533;
    public static final int bg_ll = 2131296542;
    public static final int blocking = 2131296577;
    /**
     * bottom (2131296582) and bottom_line_view (2131296588) bracket bottomLayout at 2131296583
     * from the second block, so the two blocks' numbers interleave here without sharing a value.
     */
    public static final int bottom = 2131296582;
    public static final int bottom_line_view = 2131296588;
    public static final int brows = 2131296599;
    public static final int buttonPanel = 2131296667;
    public static final int camera_tv = 2131296674;
    public static final int cancel_btn = 2131296677;
    public static final int cancel_tv = 2131296681;
    public static final int checkbox = 2131296762;
    public static final int chronometer = 2131296792;
    public static final int circle = 2131296793;
    public static final int contain = 2131296926;
    public static final int contentPanel = 2131296930;
    public static final int content_ll = 2131296937;
    public static final int content_lv = 2131296938;
    public static final int current_page_site_tv = 2131296984;
    public static final int custom = 2131296986;
    public static final int customPanel = 2131296987;
    public static final int decor_content_parent = 2131296999;
    public static final int def_iv = 2131297003;
    public static final int default_activity_button = 2131297004;
    public static final int dialog_button = 2131297061;
    public static final int edit = 2131297145;
    public static final int edit_query = 2131297148;
    public static final int empty_img = 2131297183;
    public static final int emptytxt = 2131297190;
    public static final int expand_activities_button = 2131297212;
    public static final int expand_collapse = 2131297213;
    public static final int expandable_text = 2131297219;
    public static final int expanded_menu = 2131297220;
    public static final int file_ll = 2131297258;
    public static final int file_rv = 2131297259;
    public static final int file_tv = 2131297260;
    public static final int finish_tv = 2131297266;
    public static final int forever = 2131297285;
    public static final int fragment_container_view_tag = 2131297302;
    public static final int gone = 2131297335;
    public static final int graffiti_content_fl = 2131297349;
    public static final int group_divider = 2131297350;
    public static final int header_rl = 2131297385;
    public static final int home = 2131297399;
    public static final int icon = 2131297461;
    public static final int icon_group = 2131297463;
    public static final int image = 2131297488;
    public static final int imgloader_custom_view_target_tag = 2131297534;
    public static final int immersion_action_bar_container = 2131297535;
    public static final int immersion_fits_layout_overlap = 2131297536;
    public static final int immersion_navigation_bar_view = 2131297537;
    public static final int immersion_status_bar_view = 2131297538;
    public static final int indicator = 2131297543;
    public static final int info = 2131297548;
    public static final int invisible = 2131297602;
    public static final int italic = 2131297617;
    public static final int item_touch_helper_previous_elevation = 2131297628;
    public static final int lbtn_tv = 2131297788;
    public static final int left = 2131297790;
    public static final int line1 = 2131297807;
    public static final int line2 = 2131297808;
    public static final int line3 = 2131297809;
    public static final int line_view = 2131297822;
    public static final int linear = 2131297823;
    public static final int listMode = 2131297833;
    public static final int list_empty = 2131297840;
    public static final int list_item = 2131297841;
    public static final int load_more_load_end_view = 2131297861;
    public static final int load_more_load_fail_view = 2131297862;
    public static final int load_more_loading_view = 2131297863;
    public static final int loading_progress = 2131297864;
    public static final int loading_text = 2131297865;
    public static final int message = 2131297965;
    public static final int multiply = 2131298037;
    public static final int none = 2131298134;
    public static final int normal = 2131298135;
    public static final int notification_background = 2131298158;
    public static final int notification_main_column = 2131298159;
    public static final int notification_main_column_container = 2131298160;
    public static final int off = 2131298174;
    public static final int ok_btn = 2131298179;
    public static final int on = 2131298181;
    public static final int open_system_btn = 2131298193;
    public static final int packed = 2131298251;
    public static final int pager = 2131298253;
    public static final int parent = 2131298255;
    public static final int parentPanel = 2131298256;
    public static final int percent = 2131298295;
    public static final int pic_option_delete = 2131298384;
    public static final int pic_option_image = 2131298385;
    public static final int pop_ll = 2131298408;
    public static final int progress_circular = 2131298530;
    public static final int progress_horizontal = 2131298531;
    public static final int progress_pb = 2131298532;
    public static final int progress_tv = 2131298533;
    /**
     * From pull_to_load_footer_content at 2131298551 through pull_to_refresh_last_update_time_text
     * at 2131298560, these ten fields form one unbroken run of consecutive values.
     */
    public static final int pull_to_load_footer_content = 2131298551;
    public static final int pull_to_load_footer_hint_textview = 2131298552;
    public static final int pull_to_load_footer_progressbar = 2131298553;
    public static final int pull_to_refresh_header_arrow = 2131298554;
    public static final int pull_to_refresh_header_content = 2131298555;
    public static final int pull_to_refresh_header_hint_textview = 2131298556;
    public static final int pull_to_refresh_header_progressbar = 2131298557;
    public static final int pull_to_refresh_header_text = 2131298558;
    public static final int pull_to_refresh_header_time = 2131298559;
    public static final int pull_to_refresh_last_update_time_text = 2131298560;
    public static final int radio = 2131298622;
    public static final int rbtn_tv = 2131298624;
    public static final int rect = 2131298648;
    public static final int redPonit = 2131298651;
    public static final int relative = 2131298667;
    public static final int right = 2131298715;
    public static final int right_icon = 2131298722;
    public static final int right_side = 2131298724;
    public static final int screen = 2131298780;
    public static final int scrollIndicatorDown = 2131298782;
    public static final int scrollIndicatorUp = 2131298783;
    public static final int scrollView = 2131298784;
    public static final int search_badge = 2131298790;
    public static final int search_bar = 2131298791;
    public static final int search_button = 2131298792;
    public static final int search_close_btn = 2131298793;
    public static final int search_edit_frame = 2131298794;
    /**
     * search_go_btn (2131298796) and search_mag_icon (2131298798) skip 2131298795 and 2131298797,
     * and search_src_text (2131298801) skips 2131298800. None of these skipped numbers is used by
     * any field in this class.
     */
    public static final int search_go_btn = 2131298796;
    public static final int search_mag_icon = 2131298798;
    public static final int search_plate = 2131298799;
    public static final int search_src_text = 2131298801;
    public static final int search_voice_btn = 2131298802;
    public static final int select_dialog_listview = 2131298810;
    public static final int shortcut = 2131298872;
    public static final int size_tv = 2131298902;
    public static final int spacer = 2131298919;
    public static final int split_action_bar = 2131298922;
    public static final int spread = 2131298924;
    public static final int spread_inside = 2131298925;
    public static final int src_atop = 2131298926;
    public static final int src_in = 2131298927;
    public static final int src_over = 2131298928;
    public static final int start = 2131298930;
    public static final int status_iv = 2131298936;
    public static final int submenuarrow = 2131298943;
    public static final int submit_area = 2131298947;
    public static final int submit_btn = 2131298948;
    public static final int tabMode = 2131298979;
    public static final int tab_strip_bg_id = 2131298989;
    public static final int tab_strip_num_id = 2131298990;
    /**
     * The eight tag_ fields step by one from 2131298995 to 2131299002. The run crosses 2131299000
     * with no break, so an offset from tag_accessibility_actions gives each field's value.
     */
    public static final int tag_accessibility_actions = 2131298995;
    public static final int tag_accessibility_clickable_spans = 2131298996;
    public static final int tag_accessibility_heading = 2131298997;
    public static final int tag_accessibility_pane_title = 2131298998;
    public static final int tag_screen_reader_focusable = 2131298999;
    public static final int tag_transition_group = 2131299000;
    public static final int tag_unhandled_key_event_manager = 2131299001;
    public static final int tag_unhandled_key_listeners = 2131299002;
    public static final int text = 2131299045;
    public static final int text2 = 2131299046;
    public static final int textSpacerNoButtons = 2131299050;
    public static final int textSpacerNoTitle = 2131299051;
    public static final int time = 2131299079;
    public static final int time_tv = 2131299085;
    public static final int tip_tv = 2131299088;
    public static final int titleDividerNoCustom = 2131299096;
    public static final int title_bar = 2131299098;
    public static final int title_template = 2131299112;
    public static final int title_tv = 2131299113;
    public static final int top = 2131299123;
    public static final int topPanel = 2131299127;
    public static final int total_size_tv = 2131299163;
    public static final int triangle = 2131299175;
    public static final int tv_prompt = 2131299238;
    public static final int type_tv = 2131299302;
    public static final int unchecked = 2131299370;
    public static final int underline = 2131299371;
    public static final int undo_iv = 2131299372;
    public static final int uniform = 2131299373;
    public static final int up = 2131299384;
    public static final int view_pager = 2131299454;
    public static final int visible_removing_fragment_view_tag = 2131299458;
    /**
     * wrap_content, at 2131299489, is the highest value in the class and ends the first block.
     * Even this value leaves more than 15 million below Integer.MAX_VALUE, so none of these
     * literals is near int overflow.
     */
    public static final int wrap = 2131299488;
    public static final int wrap_content = 2131299489;
    /**
     * The second block starts here and drops back to 2131296263, between EButton and the Lib_ run.
     * From here to the end, values rise strictly, and each one fills a gap left by the first
     * block. For example, arrow at 2131296501 sits just below arrow_iv at 2131296504, and begin at
     * 2131296537 sits between base_point_view and bg_ll.
     */
    public static final int LButton = 2131296263;
    public static final int RButton = 2131296271;
    public static final int arrow = 2131296501;
    public static final int begin = 2131296537;
    public static final int bottomLayout = 2131296583;
    public static final int bottom_ll = 2131296589;
    public static final int checked = 2131296763;
    public static final int choose = 2131296781;
    public static final int choosed = 2131296791;
    public static final int content = 2131296928;
    public static final int contentLayout = 2131296929;
    public static final int desc = 2131297025;
    public static final int end = 2131297191;
    public static final int expand_tv = 2131297217;
    /**
     * hasSelected, hasSelected_cb and hasSelected_iv take three consecutive values, 2131297364 to
     * 2131297366. Likewise list, list2 and list3 take 2131297830 to 2131297832, just below
     * listMode at 2131297833.
     */
    public static final int hasSelected = 2131297364;
    public static final int hasSelected_cb = 2131297365;
    public static final int hasSelected_iv = 2131297366;
    public static final int list = 2131297830;
    public static final int list2 = 2131297831;
    public static final int list3 = 2131297832;
    public static final int look_user_tv = 2131297872;
    /**
     * name (2131298040) and name_tv (2131298048) both fall between multiply at 2131298037 and none
     * at 2131298134 in the first block, so they collide with neither.
     */
    public static final int name = 2131298040;
    public static final int name_tv = 2131298048;
    public static final int price = 2131298512;
    public static final int reason = 2131298629;
    public static final int record = 2131298644;
    public static final int remark_tv = 2131298693;
    public static final int select_all_cb = 2131298807;
    public static final int selected_iv = 2131298818;
    public static final int status_tv = 2131298938;
    public static final int submit = 2131298944;
    public static final int switch_btn = 2131298978;
    /**
     * The five template_ fields here run from 2131299035 to 2131299039 without a gap, below text
     * at 2131299045. They bear no numeric relation to the template_ constants in StringRes2, whose
     * values start at 2131691444.
     */
    public static final int template_file_name = 2131299035;
    public static final int template_left = 2131299036;
    public static final int template_record_again = 2131299037;
    public static final int template_record_play = 2131299038;
    public static final int template_right = 2131299039;
    public static final int title = 2131299095;
    public static final int totalPrice = 2131299156;
    /**
     * unit closes the class at 2131299374, one above uniform at 2131299373 in the first block, so
     * the two blocks meet here without sharing a number.
     */
    public static final int unit = 2131299374;
}
