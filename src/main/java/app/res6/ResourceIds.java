package app.res6;

/**
 * Holder of int ids only; every member is public static final, so nothing here can change after
 * class initialization. Two forms are mixed: fields with an initializer are compile-time
 * constants, and fields without one are blank finals filled in by the static block at the end. The
 * form decides how callers see the value.
 */
public final class ResourceIds {
    /** Auto-generated field for the project resources. */
	public static final int Lib_BaseQuickAdapter_databinding_support = 2131296266;
	/**
	 * A constant like this is copied into every class that reads it when that class is compiled.
	 * Changing the number here has no effect on already compiled callers until they are rebuilt
	 * too.
	 */
	public static final int Lib_BaseQuickAdapter_dragging_support = 2131296267;
	public static final int Lib_BaseQuickAdapter_swiping_support = 2131296268;
	public static final int Lib_BaseQuickAdapter_viewholder_support = 2131296269;
	/**
	 * This field sits out of numeric order; 2131296265 comes before the 2131296266 above. Order
	 * does not matter for constants, because each one is fixed at compile time and does not depend
	 * on the fields declared before it.
	 */
	public static final int Lib_BasePopup_content_id = 2131296265;

	/**
	 * A blank final, declared here and assigned only in the static block. It is not a constant
	 * expression, so it cannot be a switch case label or an annotation element value. Callers read
	 * it at run time instead of holding a copied number.
	 */
	public static final int RButton;
	/**
	 * Same rule as RButton. The static block must assign it exactly once, and the compiler rejects
	 * the class if the assignment is missing or repeated. Giving it an initializer here as well as
	 * the assignment below is also a compile error.
	 */
	public static final int LButton;

	/** Auto-generated field for the project resources. */
	public static final int FILL = 2131296261;
	/** Auto-generated field for the project resources. */
	public static final int STROKE = 2131296274;
	/** Auto-generated field for the project resources. */
	public static final int TOP_END = 2131296276;
	/** Auto-generated field for the project resources. */
	public static final int TOP_START = 2131296277;
	/** Auto-generated field for the project resources. */
	public static final int advert_layout = 2131296420;
	/** Auto-generated field for the project resources. */
	public static final int base_point_view = 2131296533;
	/** Auto-generated field for the project resources. */
	public static final int beginning = 2131296538;
	/** Auto-generated field for the project resources. */
	public static final int contain = 2131296926;
	/** Auto-generated field for the project resources. */
	public static final int end = 2131297191;
	/** Auto-generated field for the project resources. */
	public static final int ghost_view = 2131297318;
	/** Auto-generated field for the project resources. */
	public static final int ghost_view_holder = 2131297319;
	/** Auto-generated field for the project resources. */
	public static final int guide_content = 2131297355;
	/** Auto-generated field for the project resources. */
	public static final int guide_img = 2131297357;
	/** Auto-generated field for the project resources. */
	public static final int has_join_act = 2131297367;
	/** Auto-generated field for the project resources. */
	public static final int invisible = 2131297602;
	/** Auto-generated field for the project resources. */
	public static final int left = 2131297790;
	/** Auto-generated field for the project resources. */
	public static final int save_non_transition_alpha = 2131298756;
	/** Auto-generated field for the project resources. */
	public static final int save_overlay_view = 2131298757;
	/** Auto-generated field for the project resources. */
	public static final int top_layout = 2131299134;
	/** Auto-generated field for the project resources. */
	public static final int view_offset_helper = 2131299452;
	/** Auto-generated field for the project resources. */
	public static final int visible = 2131299457;
	/** Auto-generated field for the project resources. */
	public static final int visible_removing_fragment_view_tag = 2131299458;
	/** Auto-generated field for the project resources. */
	public static final int BOTTOM_END = 2131296257;
	/** Auto-generated field for the project resources. */
	public static final int BOTTOM_START = 2131296258;
	/** Auto-generated field for the project resources. */
	public static final int EButton = 2131296260;
	/** Auto-generated field for the project resources. */
	public static final int accessibility_action_clickable_span = 2131296279;
	/** Auto-generated field for the project resources. */
	public static final int accessibility_custom_action_0 = 2131296280;
	/** Auto-generated field for the project resources. */
	public static final int accessibility_custom_action_1 = 2131296281;
	/** Auto-generated field for the project resources. */
	public static final int accessibility_custom_action_10 = 2131296282;
	/** Auto-generated field for the project resources. */
	public static final int accessibility_custom_action_11 = 2131296283;
	/** Auto-generated field for the project resources. */
	public static final int accessibility_custom_action_12 = 2131296284;
	/** Auto-generated field for the project resources. */
	public static final int accessibility_custom_action_13 = 2131296285;
	/** Auto-generated field for the project resources. */
	public static final int accessibility_custom_action_14 = 2131296286;
	/** Auto-generated field for the project resources. */
	public static final int accessibility_custom_action_15 = 2131296287;
	/** Auto-generated field for the project resources. */
	public static final int accessibility_custom_action_16 = 2131296288;
	/** Auto-generated field for the project resources. */
	public static final int accessibility_custom_action_17 = 2131296289;
	/** Auto-generated field for the project resources. */
	public static final int accessibility_custom_action_18 = 2131296290;
	/** Auto-generated field for the project resources. */
	public static final int accessibility_custom_action_19 = 2131296291;
	/** Auto-generated field for the project resources. */
	public static final int accessibility_custom_action_2 = 2131296292;
	/** Auto-generated field for the project resources. */
	public static final int accessibility_custom_action_20 = 2131296293;
	/** Auto-generated field for the project resources. */
	public static final int accessibility_custom_action_21 = 2131296294;
	/** Auto-generated field for the project resources. */
	public static final int accessibility_custom_action_22 = 2131296295;
	/** Auto-generated field for the project resources. */
	public static final int accessibility_custom_action_23 = 2131296296;
	/** Auto-generated field for the project resources. */
	public static final int accessibility_custom_action_24 = 2131296297;
	/** Auto-generated field for the project resources. */
	public static final int accessibility_custom_action_25 = 2131296298;
	/** Auto-generated field for the project resources. */
	public static final int accessibility_custom_action_26 = 2131296299;
	/** Auto-generated field for the project resources. */
	public static final int accessibility_custom_action_27 = 2131296300;
	/** Auto-generated field for the project resources. */
	public static final int accessibility_custom_action_28 = 2131296301;
	/** Auto-generated field for the project resources. */
	public static final int accessibility_custom_action_29 = 2131296302;
	/** Auto-generated field for the project resources. */
	public static final int accessibility_custom_action_3 = 2131296303;
	/** Auto-generated field for the project resources. */
	public static final int accessibility_custom_action_30 = 2131296304;
	/** Auto-generated field for the project resources. */
	public static final int accessibility_custom_action_31 = 2131296305;
	/** Auto-generated field for the project resources. */
	public static final int accessibility_custom_action_4 = 2131296306;
	/** Auto-generated field for the project resources. */
	public static final int accessibility_custom_action_5 = 2131296307;
	/** Auto-generated field for the project resources. */
	public static final int accessibility_custom_action_6 = 2131296308;
	/** Auto-generated field for the project resources. */
	public static final int accessibility_custom_action_7 = 2131296309;
	/** Auto-generated field for the project resources. */
	public static final int accessibility_custom_action_8 = 2131296310;
	/** Auto-generated field for the project resources. */
	public static final int accessibility_custom_action_9 = 2131296311;
	/** Auto-generated field for the project resources. */
	public static final int action_bar = 2131296357;
	/** Auto-generated field for the project resources. */
	public static final int action_bar_activity_content = 2131296358;
	/** Auto-generated field for the project resources.*/
	public static final int action_bar_container = 2131296359;
	/** Auto-generated field for the project resources. */
	public static final int action_bar_root = 2131296360;
	/** Auto-generated field for the project resources. */
	public static final int action_bar_spinner = 2131296361;
	/** Auto-generated field for the project resources. */
	public static final int action_bar_subtitle = 2131296362;
	/** Auto-generated field for the project resources. */
	public static final int action_bar_title = 2131296363;
	/** Auto-generated field for the project resources. */
	public static final int action_container = 2131296364;
	/** Auto-generated field for the project resources. */
	public static final int action_context_bar = 2131296365;
	/** Auto-generated field for the project resources. */
	public static final int action_divider = 2131296367;
	/** Auto-generated field for the project resources. */
	public static final int action_image = 2131296368;
	/** Auto-generated field for the project resources. */
	public static final int action_menu_divider = 2131296369;
	/** Auto-generated field for the project resources. */
	public static final int action_menu_presenter = 2131296370;
	/** Auto-generated field for the project resources. */
	public static final int action_mode_bar = 2131296371;
	/** Auto-generated field for the project resources. */
	public static final int action_mode_bar_stub = 2131296372;
	/** Auto-generated field for the project resources. */
	public static final int action_mode_close_button = 2131296373;
	/** Auto-generated field for the project resources. */
	public static final int action_text = 2131296374;
	/** Auto-generated field for the project resources. */
	public static final int actions = 2131296376;
	/** Auto-generated field for the project resources. */
	public static final int activity_chooser_view_content = 2131296377;
	/** Auto-generated field for the project resources. */
	public static final int ad_container = 2131296381;
	/** Auto-generated field for the project resources. */
	public static final int ad_icon = 2131296384;
	/** Auto-generated field for the project resources. */
	public static final int ad_layout = 2131296385;
	/** Auto-generated field for the project resources. */
	public static final int adapter_q_ll = 2131296388;
	/** Auto-generated field for the project resources. */
	public static final int add_idle_view = 2131296395;
	/** Auto-generated field for the project resources. */
	public static final int add_quiz_view = 2131296398;
	/** Auto-generated field for the project resources. */
	public static final int advert_view = 2131296429;
	/** Auto-generated field for the project resources. */
	public static final int advert_view_layout = 2131296430;
	/** Auto-generated field for the project resources. */
	public static final int album = 2131296435;
	/** Auto-generated field for the project resources. */
	public static final int alertTitle = 2131296437;
	/** Auto-generated field for the project resources. */
	public static final int alert_content = 2131296438;
	/** Auto-generated field for the project resources. */
	public static final int alert_layout = 2131296441;
	/** Auto-generated field for the project resources. */
	public static final int alert_linear = 2131296443;
	/** Auto-generated field for the project resources. */
	public static final int alert_ll = 2131296447;
	/** Auto-generated field for the project resources. */
	public static final int all = 2131296451;
	/** Auto-generated field for the project resources. */
	public static final int always = 2131296462;
	/** Auto-generated field for the project resources. */
	public static final int animation_sun = 2131296469;
	/** Auto-generated field for the project resources. */
	public static final int animation_windmill = 2131296471;
	/** Auto-generated field for the project resources. */
	public static final int arrow = 2131296501;
	/** Auto-generated field for the project resources. */
	public static final int async = 2131296507;
	/** Auto-generated field for the project resources. */
	public static final int attion_view = 2131296509;
	/** Auto-generated field for the project resources. */
	public static final int auth_name_icon = 2131296512;
	/** Auto-generated field for the project resources. */
	public static final int auto = 2131296513;
	/** Auto-generated field for the project resources. */
	public static final int backgroud = 2131296519;
	/** Auto-generated field for the project resources. */
	public static final int bbs_img = 2131296535;
	/** Auto-generated field for the project resources. */
	public static final int begin = 2131296537;
	/** Auto-generated field for the project resources. */
	public static final int bg = 2131296539;
	/** Auto-generated field for the project resources. */
	public static final int bg_iv = 2131296541;
	/** Auto-generated field for the project resources. */
	public static final int bg_ll = 2131296542;
	/** Auto-generated field for the project resources. */
	public static final int biv_send = 2131296576;
	/** Auto-generated field for the project resources. */
	public static final int blocking = 2131296577;
	/** Auto-generated field for the project resources. */
	public static final int bottom = 2131296582;
	/** Auto-generated field for the project resources. */
	public static final int bottomLayout = 2131296583;
	/** Auto-generated field for the project resources. */
	public static final int bottom_line_view = 2131296588;
	/** Auto-generated field for the project resources. */
	public static final int bottom_ll = 2131296589;
	/** Auto-generated field for the project resources. */
	public static final int brows = 2131296599;
	/** Auto-generated field for the project resources. */
	public static final int btn = 2131296604;
	/** Auto-generated field for the project resources. */
	public static final int btn_1 = 2131296609;
	/** Auto-generated field for the project resources. */
	public static final int btn_2 = 2131296610;
	/** Auto-generated field for the project resources. */
	public static final int btn_3 = 2131296611;
	/** Auto-generated field for the project resources. */
	public static final int btn_4 = 2131296612;
	/** Auto-generated field for the project resources. */
	public static final int btn_5 = 2131296613;
	/** Auto-generated field for the project resources. */
	public static final int btn_album = 2131296616;
	/** Auto-generated field for the project resources. */
	public static final int btn_cancel = 2131296619;
	/** Auto-generated field for the project resources. */
	public static final int btn_close = 2131296621;
	/** Auto-generated field for the project resources. */
	public static final int btn_file = 2131296624;
	/** Auto-generated field for the project resources. */
	public static final int btn_go = 2131296627;
	/** Auto-generated field for the project resources. */
	public static final int btn_know = 2131296632;
	/** Auto-generated field for the project resources. */
	public static final int btn_left_img = 2131296635;
	/** Auto-generated field for the project resources. */
	public static final int btn_left_title = 2131296636;
	/** Auto-generated field for the project resources. */
	public static final int btn_left_with_img = 2131296637;
	/** Auto-generated field for the project resources. */
	public static final int btn_open = 2131296642;
	/** Auto-generated field for the project resources. */
	public static final int btn_right_img = 2131296645;
	/** Auto-generated field for the project resources. */
	public static final int btn_right_title = 2131296646;
	/** Auto-generated field for the project resources. */
	public static final int btn_right_with_img = 2131296647;
	/** Auto-generated field for the project resources. */
	public static final int btn_take_photo = 2131296650;
	/** Auto-generated field for the project resources. */
	public static final int btn_turn = 2131296651;
	/** Auto-generated field for the project resources. */
	public static final int btn_use = 2131296653;
	/** Auto-generated field for the project resources. */
	public static final int buttonPanel = 2131296667;
	/** Auto-generated field for the project resources. */
	public static final int cache_size = 2131296669;
	/** Auto-generated field for the project resources. */
	public static final int camera = 2131296673;
	/** Auto-generated field for the project resources. */
	public static final int camera_tv = 2131296674;
	/** Auto-generated field for the project resources. */
	public static final int cancelBtn = 2131296676;
	/** Auto-generated field for the project resources. */
	public static final int cancel_btn = 2131296677;
	/** Auto-generated field for the project resources. */
	public static final int cancel_button = 2131296678;
	/** Auto-generated field for the project resources. */
	public static final int cancel_tv = 2131296681;
	/** Auto-generated field for the project resources. */
	public static final int cart_update_num = 2131296719;
	/** Auto-generated field for the project resources. */
	public static final int center = 2131296726;
	/** Auto-generated field for the project resources. */
	public static final int centerLeft = 2131296727;
	/** Auto-generated field for the project resources. */
	public static final int centerRight = 2131296728;
	/** Auto-generated field for the project resources. */
	public static final int channel_bg_black = 2131296738;
	/** Auto-generated field for the project resources. */
	public static final int chat_bar = 2131296744;
	/** Auto-generated field for the project resources. */
	public static final int chat_chatroom_listview = 2131296746;
	/** Auto-generated field for the project resources. */
	public static final int chat_chatroom_title = 2131296747;
	/** Auto-generated field for the project resources. */
	public static final int chat_item_chatTime = 2131296748;
	/** Auto-generated field for the project resources. */
	public static final int chat_item_content = 2131296749;
	/** Auto-generated field for the project resources. */
	public static final int chat_item_desc = 2131296750;
	/** Auto-generated field for the project resources. */
	public static final int chat_item_head = 2131296751;
	/** Auto-generated field for the project resources. */
	public static final int chat_item_layout = 2131296752;
	/** Auto-generated field for the project resources. */
	public static final int chat_item_name = 2131296753;
	/** Auto-generated field for the project resources. */
	public static final int chat_item_status = 2131296754;
	/** Auto-generated field for the project resources. */
	public static final int checkbox = 2131296762;
	/** Auto-generated field for the project resources. */
	public static final int checked = 2131296763;
	/** Auto-generated field for the project resources. */
	public static final int chip = 2131296776;
	/** Auto-generated field for the project resources. */
	public static final int chip_group = 2131296780;
	/** Auto-generated field for the project resources. */
	public static final int choose = 2131296781;
	/** Auto-generated field for the project resources. */
	public static final int choose_address = 2131296784;
	/** Auto-generated field for the project resources. */
	public static final int choose_all = 2131296785;
	/** Auto-generated field for the project resources. */
	public static final int choose_all_iv = 2131296786;
	/** Auto-generated field for the project resources. */
	public static final int choosed = 2131296791;
	/** Auto-generated field for the project resources. */
	public static final int chronometer = 2131296792;
	/** Auto-generated field for the project resources.  */
	public static final int circle = 2131296793;
	/** Auto-generated field for the project resources. */
	public static final int clear_cache_btn = 2131296810;
	/** Auto-generated field for the project resources. */
	public static final int clear_text = 2131296811;
	/** Auto-generated field for the project resources. */
	public static final int clickRemove = 2131296812;
	/** Auto-generated field for the project resources. */
	public static final int close_advert_pop = 2131296818;
	/** Auto-generated field for the project resources. */
	public static final int close_switch_btn = 2131296821;
	/** Auto-generated field for the project resources. */
	public static final int collapseActionView = 2131296836;
	/** Auto-generated field for the project resources. */
	public static final int comment_input_view = 2131296863;
	/** Auto-generated field for the project resources. */
	public static final int comment_item_view = 2131296864;
	/** Auto-generated field for the project resources. */
	public static final int comment_list_lay = 2131296867;
	/** Auto-generated field for the project resources. */
	public static final int comment_view = 2131296877;
	/** Auto-generated field for the project resources. */
	public static final int comment_view_lay = 2131296878;
	/** Auto-generated field for the project resources. */
	public static final int comment_view_top = 2131296879;
	/** Auto-generated field for the project resources. */
	public static final int common_foot_view_lable = 2131296885;
	/** Auto-generated field for the project resources.  */
	public static final int common_menu_add_icon_iv = 2131296887;
	/** Auto-generated field for the project resources.  */
	public static final int common_menu_delete_icon_iv = 2131296888;
	/** Auto-generated field for the project resources. */
	public static final int common_menu_icon = 2131296889;
	/** Auto-generated field for the project resources. */
	public static final int common_menu_item_bg = 2131296890;
	/** Auto-generated field for the project resources. */
	public static final int common_menu_name_tv = 2131296891;
	/** Auto-generated field for the project resources. */
	public static final int common_menu_recycler_view = 2131296892;
	/** Auto-generated field for the project resources. */
	public static final int common_num = 2131296893;
	/** Auto-generated field for the project resources. */
	public static final int community_name_need_switch = 2131296904;
	/** Auto-generated field for the project resources. */
	public static final int confirm_button = 2131296918;
	/** Auto-generated field for the project resources. */
	public static final int contentLayout = 2131296929;
	/** Auto-generated field for the project resources. */
	public static final int contentPanel = 2131296930;
	/** Auto-generated field for the project resources. */
	public static final int content_input = 2131296934;
	/** Auto-generated field for the project resources. */
	public static final int content_layout = 2131296935;
	/** Auto-generated field for the project resources. */
	public static final int content_send = 2131296940;
	/** Auto-generated field for the project resources. */
	public static final int content_view_rl = 2131296941;
	/** Auto-generated field for the project resources. */
	public static final int conversation = 2131296943;
	/** Auto-generated field for the project resources. */
	public static final int coordinator = 2131296944;
	/** Auto-generated field for the project resources. */
	public static final int crop_box = 2131296969;
	/** Auto-generated field for the project resources. */
	public static final int crop_fl = 2131296970;
	/** Auto-generated field for the project resources. */
	public static final int crop_view = 2131296971;
	/** Auto-generated field for the project resources. */
	public static final int current_city_layout = 2131296982;
	/** Auto-generated field for the project resources. */
	public static final int current_page_site_tv = 2131296984;
	/** Auto-generated field for the project resources. */
	public static final int cursor = 2131296985;
	/** Auto-generated field for the project resources. */
	public static final int custom = 2131296986;
	/** Auto-generated field for the project resources.  */
	public static final int customPanel = 2131296987;
	/** Auto-generated field for the project resources. */
	public static final int cut = 2131296989;
	/** Auto-generated field for the project resources. */
	public static final int date_picker_actions = 2131296992;
	/** Auto-generated field for the project resources. */
	public static final int decor_content_parent = 2131296999;
	/** Auto-generated field for the project resources. */
	public static final int def_img = 2131297002;
	/** Auto-generated field for the project resources. */
	public static final int def_iv = 2131297003;
	/** Auto-generated field for the project resources. */
	public static final int default_activity_button = 2131297004;
	/** Auto-generated field for the project resources. */
	public static final int default_address = 2131297005;
	/** Auto-generated field for the project resources. */
	public static final int default_page = 2131297008;
	/** Auto-generated field for the project resources. */
	public static final int del_image_id = 2131297009;
	/** Auto-generated field for the project resources. */
	public static final int deliver_info = 2131297017;
	/** Auto-generated field for the project resources. */
	public static final int desc = 2131297025;
	/** Auto-generated field for the project resources. */
	public static final int design_bottom_sheet = 2131297028;
	/** Auto-generated field for the project resources. */
	public static final int design_menu_item_action_area = 2131297029;
	/** Auto-generated field for the project resources. */
	public static final int design_menu_item_action_area_stub = 2131297030;
	/** Auto-generated field for the project resources. */
	public static final int design_menu_item_text = 2131297031;
	/** Auto-generated field for the project resources. */
	public static final int design_navigation_view = 2131297032;
	/** Auto-generated field for the project resources. */
	public static final int dialog_back = 2131297056;
	/** Auto-generated field for the project resources. */
	public static final int dialog_button = 2131297061;
	/** Auto-generated field for the project resources. */
	public static final int dialog_content01 = 2131297063;
	/** Auto-generated field for the project resources. */
	public static final int dialog_content01_1 = 2131297064;
	/** Auto-generated field for the project resources. */
	public static final int dialog_content02 = 2131297065;
	/** Auto-generated field for the project resources. */
	public static final int dialog_content03 = 2131297066;
	/** Auto-generated field for the project resources. */
	public static final int dialog_content04 = 2131297067;
	/** Auto-generated field for the project resources. */
	public static final int dialog_lbtn = 2131297081;
	/** Auto-generated field for the project resources. */
	public static final int dialog_ok = 2131297083;
	/** Auto-generated field for the project resources. */
	public static final int dialog_rbtn = 2131297086;
	/** Auto-generated field for the project resources. */
	public static final int dialog_title = 2131297089;
	/** Auto-generated field for the project resources. */
	public static final int disableHome = 2131297103;
	/** Auto-generated field for the project resources. */
	public static final int diver = 2131297114;
	/** Auto-generated field for the project resources. */
	public static final int dotImage = 2131297140;
	/** Auto-generated field for the project resources. */
	public static final int drag_item_view = 2131297143;
	/** Auto-generated field for the project resources. */
	public static final int dropdown_menu = 2131297144;
	/** Auto-generated field for the project resources. */
	public static final int edit = 2131297145;
	/** Auto-generated field for the project resources. */
	public static final int edit_query = 2131297148;
	/** Auto-generated field for the project resources. */
	public static final int empty_default_layout = 2131297182;
	/** Auto-generated field for the project resources. */
	public static final int empty_top_img = 2131297187;
	/** Auto-generated field for the project resources. */
	public static final int expand_activities_button = 2131297212;
	/** Auto-generated field for the project resources. */
	public static final int expand_collapse = 2131297213;
	/** Auto-generated field for the project resources. */
	public static final int expand_tv = 2131297217;
	/** Auto-generated field for the project resources. */
	public static final int expandable_text = 2131297219;
	/** Auto-generated field for the project resources. */
	public static final int expanded_menu = 2131297220;
	/** Auto-generated field for the project resources. */
	public static final int expandtab_view = 2131297221;
	/** Auto-generated field for the project resources. */
	public static final int fade = 2131297249;
	/** Auto-generated field for the project resources. */
	public static final int file_layout = 2131297257;
	/** Auto-generated field for the project resources. */
	public static final int file_ll = 2131297258;
	/** Auto-generated field for the project resources. */
	public static final int file_rv = 2131297259;
	/** Auto-generated field for the project resources. */
	public static final int file_tv = 2131297260;
	/** Auto-generated field for the project resources. */
	public static final int fill = 2131297261;
	/** Auto-generated field for the project resources. */
	public static final int filled = 2131297264;
	/** Auto-generated field for the project resources. */
	public static final int finish_tv = 2131297266;
	/** Auto-generated field for the project resources. */
	public static final int first_tag = 2131297270;
	/** Auto-generated field for the project resources. */
	public static final int fixed = 2131297275;
	/** Auto-generated field for the project resources. */
	public static final int flingRemove = 2131297276;
	/** Auto-generated field for the project resources. */
	public static final int footer_arrow = 2131297281;
	/** Auto-generated field for the project resources. */
	public static final int footer_hint_text = 2131297282;
	/** Auto-generated field for the project resources. */
	public static final int footer_layout = 2131297283;
	/** Auto-generated field for the project resources. */
	public static final int footer_progressbar = 2131297284;
	/** Auto-generated field for the project resources. */
	public static final int forever = 2131297285;
	/** Auto-generated field for the project resources. */
	public static final int form_add = 2131297287;
	/** Auto-generated field for the project resources. */
	public static final int form_add_image = 2131297288;
	/** Auto-generated field for the project resources. */
	public static final int form_bottom_line = 2131297289;
	/** Auto-generated field for the project resources. */
	public static final int form_content = 2131297290;
	/** Auto-generated field for the project resources. */
	public static final int form_delete_iv = 2131297291;
	/** Auto-generated field for the project resources. */
	public static final int form_file_name = 2131297292;
	/** Auto-generated field for the project resources. */
	public static final int form_middle_line = 2131297293;
	/** Auto-generated field for the project resources. */
	public static final int form_record_again = 2131297294;
	/** Auto-generated field for the project resources. */
	public static final int form_requird_sign = 2131297295;
	/** Auto-generated field for the project resources. */
	public static final int form_show_image = 2131297296;
	/** Auto-generated field for the project resources. */
	public static final int form_shrink_title_layout = 2131297297;
	/** Auto-generated field for the project resources. */
	public static final int form_sub = 2131297298;
	/** Auto-generated field for the project resources. */
	public static final int form_title = 2131297299;
	/** Auto-generated field for the project resources. */
	public static final int form_top_line = 2131297300;
	/** Auto-generated field for the project resources. */
	public static final int fragment_bg = 2131297301;
	/** Auto-generated field for the project resources. */
	public static final int fragment_container_view_tag = 2131297302;
	/** Auto-generated field for the project resources. */
	public static final int gap = 2131297306;
	/** Auto-generated field for the project resources. */
	public static final int gdt_banner_container = 2131297307;
	/** Auto-generated field for the project resources. */
	public static final int gone = 2131297335;
	/** Auto-generated field for the project resources. */
	public static final int header_icon_max = 2131297382;
	/** Auto-generated field for the project resources. */
	public static final int gradient_header_hint_text = 2131297346;
	/** Auto-generated field for the project resources. */
	public static final int gradient_header_view = 2131297347;
	/** Auto-generated field for the project resources. */
	public static final int gradient_txt = 2131297348;
	/** Auto-generated field for the project resources. */
	public static final int graffiti_content_fl = 2131297349;
	/** Auto-generated field for the project resources. */
	public static final int group_divider = 2131297350;
	/** Auto-generated field for the project resources. */
	public static final int hasSelected = 2131297364;
	/** Auto-generated field for the project resources. */
	public static final int hasSelected_iv = 2131297366;
	/** Auto-generated field for the project resources. */
	public static final int hasSelected_cb = 2131297365;
	/** Auto-generated field for the project resources. */
	public static final int headRy = 2131297372;
	/** Auto-generated field for the project resources. */
	public static final int header_arrow = 2131297377;
	/** Auto-generated field for the project resources. */
	public static final int header_content = 2131297378;
	/** Auto-generated field for the project resources. */
	public static final int header_hint_text = 2131297379;
	/** Auto-generated field for the project resources. */
	public static final int header_hint_time = 2131297380;
	/** Auto-generated field for the project resources. */
	public static final int header_layout = 2131297383;
	/** Auto-generated field for the project resources. */
	public static final int header_progressbar = 2131297384;
	/** Auto-generated field for the project resources. */
	public static final int header_rl = 2131297385;
	/** Auto-generated field for the project resources. */
	public static final int header_text_layout = 2131297386;
	/** Auto-generated field for the project resources. */
	public static final int header_view = 2131297388;
	/** Auto-generated field for the project resources. */
	public static final int home = 2131297399;
	/** Auto-generated field for the project resources. */
	public static final int homeAsUp = 2131297400;
	/** Auto-generated field for the project resources. */
	public static final int home_service_recomend_title = 2131297406;
	/** Auto-generated field for the project resources. */
	public static final int horizontal = 2131297409;
	/** Auto-generated field for the project resources. */
	public static final int horizontal_menu_layout = 2131297410;
	/** Auto-generated field for the project resources. */
	public static final int hot_comment_tip = 2131297417;
	/** Auto-generated field for the project resources. */
	public static final int icon = 2131297461;
	/** Auto-generated field for the project resources. */
	public static final int icon_group = 2131297463;
	/** Auto-generated field for the project resources. */
	public static final int idle_goods_type_heder = 2131297470;
	/** Auto-generated field for the project resources. */
	public static final int idle_rent_tv = 2131297479;
	/** Auto-generated field for the project resources. */
	public static final int idle_title_lay = 2131297482;
	/** Auto-generated field for the project resources. */
	public static final int ifRoom = 2131297487;
	/** Auto-generated field for the project resources. */
	public static final int image = 2131297488;
	/** Auto-generated field for the project resources. */
	public static final int image_view_crop = 2131297496;
	/** Auto-generated field for the project resources. */
	public static final int img_verify_img = 2131297531;
	/** Auto-generated field for the project resources. */
	public static final int img_verity_code_et = 2131297533;
	/** Auto-generated field for the project resources. */
	public static final int imgloader_custom_view_target_tag = 2131297534;
	/** Auto-generated field for the project resources. */
	public static final int immersion_action_bar_container = 2131297535;
	/** Auto-generated field for the project resources. */
	public static final int immersion_fits_layout_overlap = 2131297536;
	/** Auto-generated field for the project resources. */
	public static final int immersion_navigation_bar_view = 2131297537;
	/** Auto-generated field for the project resources. */
	public static final int immersion_status_bar_view = 2131297538;
	/** Auto-generated field for the project resources. */
	public static final int indicator = 2131297543;
	/** Auto-generated field for the project resources. */
	public static final int indicatorImageView = 2131297544;
	/** Auto-generated field for the project resources. */
	public static final int indicatorImageView_normal = 2131297545;
	/** Auto-generated field for the project resources. */
	public static final int indicatorLayout = 2131297546;
	/** Auto-generated field for the project resources. */
	public static final int indicatorTextView = 2131297547;
	/** Auto-generated field for the project resources. */
	public static final int info = 2131297548;
	/** Auto-generated field for the project resources. */
	public static final int input_img_verify_tv = 2131297558;
	/** Auto-generated field for the project resources. */
	public static final int inside = 2131297569;
	/** Auto-generated field for the project resources. */
	public static final int inside_layout = 2131297570;
	/** Auto-generated field for the project resources. */
	public static final int integral_busin = 2131297571;
	/** Auto-generated field for the project resources. */
	public static final int integral_info = 2131297576;
	/** Auto-generated field for the project resources. */
	public static final int integral_layout = 2131297583;
	/** Auto-generated field for the project resources. */
	public static final int integral_value = 2131297595;
	/** Auto-generated field for the project resources. */
	public static final int invoice_tip = 2131297612;
	/** Auto-generated field for the project resources. */
	public static final int italic = 2131297617;
	/** Auto-generated field for the project resources. */
	public static final int itemImg = 2131297618;
	/** Auto-generated field for the project resources. */
	public static final int itemText = 2131297619;
	/** Auto-generated field for the project resources. */
	public static final int item_touch_helper_previous_elevation = 2131297628;
	/** Auto-generated field for the project resources. */
	public static final int iv_bg = 2131297636;
	/** Auto-generated field for the project resources. */
	public static final int iv_icon = 2131297650;
	/** Auto-generated field for the project resources. */
	public static final int iv_new = 2131297653;
	/** Auto-generated field for the project resources. */
	public static final int iv_red_point = 2131297659;
	/** Auto-generated field for the project resources. */
	public static final int iv_user_icon = 2131297666;
	/** Auto-generated field for the project resources. */
	public static final int join_time = 2131297671;
	/** Auto-generated field for the project resources. */
	public static final int join_user_view = 2131297683;
	/** Auto-generated field for the project resources. */
	public static final int key = 2131297688;
	/** Auto-generated field for the project resources. */
	public static final int key_1 = 2131297689;
	/** Auto-generated field for the project resources. */
	public static final int key_10 = 2131297690;
	/** Auto-generated field for the project resources. */
	public static final int key_11 = 2131297691;
	/** Auto-generated field for the project resources. */
	public static final int key_12 = 2131297692;
	/** Auto-generated field for the project resources. */
	public static final int key_13 = 2131297693;
	/** Auto-generated field for the project resources. */
	public static final int key_14 = 2131297694;
	/** Auto-generated field for the project resources. */
	public static final int key_15 = 2131297695;
	/** Auto-generated field for the project resources. */
	public static final int key_16 = 2131297696;
	/** Auto-generated field for the project resources. */
	public static final int key_17 = 2131297697;
	/** Auto-generated field for the project resources. */
	public static final int key_18 = 2131297698;
	/** Auto-generated field for the project resources. */
	public static final int key_19 = 2131297699;
	/** Auto-generated field for the project resources. */
	public static final int key_2 = 2131297700;
	/** Auto-generated field for the project resources. */
	public static final int key_20 = 2131297701;
	/** Auto-generated field for the project resources. */
	public static final int key_21 = 2131297702;
	/** Auto-generated field for the project resources. */
	public static final int key_22 = 2131297703;
	/** Auto-generated field for the project resources. */
	public static final int key_23 = 2131297704;
	/** Auto-generated field for the project resources. */
	public static final int key_24 = 2131297705;
	/** Auto-generated field for the project resources. */
	public static final int key_25 = 2131297706;
	/** Auto-generated field for the project resources. */
	public static final int key_26 = 2131297707;
	/** Auto-generated field for the project resources. */
	public static final int key_27 = 2131297708;
	/** Auto-generated field for the project resources. */
	public static final int key_28 = 2131297709;
	/** Auto-generated field for the project resources. */
	public static final int key_29 = 2131297710;
	/** Auto-generated field for the project resources. */
	public static final int key_3 = 2131297711;
	/** Auto-generated field for the project resources. */
	public static final int key_30 = 2131297712;
	/** Auto-generated field for the project resources. */
	public static final int key_31 = 2131297713;
	/** Auto-generated field for the project resources. */
	public static final int key_32 = 2131297714;
	/** Auto-generated field for the project resources. */
	public static final int key_4 = 2131297715;
	/** Auto-generated field for the project resources. */
	public static final int key_5 = 2131297716;
	/** Auto-generated field for the project resources. */
	public static final int key_6 = 2131297717;
	/** Auto-generated field for the project resources. */
	public static final int key_7 = 2131297718;
	/** Auto-generated field for the project resources. */
	public static final int key_8 = 2131297719;
	/** Auto-generated field for the project resources. */
	public static final int key_9 = 2131297720;
	/** Auto-generated field for the project resources. */
	public static final int labeled = 2131297723;
	/** Auto-generated field for the project resources. */
	public static final int largeLabel = 2131297724;
	/** Auto-generated field for the project resources. */
	public static final int layout = 2131297742;
	/** Auto-generated field for the project resources. */
	public static final int layout_left = 2131297767;
	/** Auto-generated field for the project resources. */
	public static final int layout_no_prize = 2131297772;
	/** Auto-generated field for the project resources. */
	public static final int layout_open = 2131297773;
	/** Auto-generated field for the project resources. */
	public static final int layout_right = 2131297779;
	/** Auto-generated field for the project resources. */
	public static final int layout_send = 2131297781;
	/** Auto-generated field for the project resources. */
	public static final int layout_show = 2131297783;
	/** Auto-generated field for the project resources. */
	public static final int lbtn_tv = 2131297788;
	/** Auto-generated field for the project resources. */
	public static final int line1 = 2131297807;
	/** Auto-generated field for the project resources. */
	public static final int line2 = 2131297808;
	/** Auto-generated field for the project resources. */
	public static final int line3 = 2131297809;
	/** Auto-generated field for the project resources. */
	public static final int linear = 2131297823;
	/** Auto-generated field for the project resources. */
	public static final int list = 2131297830;
	/** Auto-generated field for the project resources. */
	public static final int list2 = 2131297831;
	/** Auto-generated field for the project resources. */
	public static final int list3 = 2131297832;
	/** Auto-generated field for the project resources. */
	public static final int listMode = 2131297833;
	/** Auto-generated field for the project resources. */
	public static final int listView = 2131297834;
	/** Auto-generated field for the project resources. */
	public static final int listView2 = 2131297835;
	/** Auto-generated field for the project resources. */
	public static final int list_empty = 2131297840;
	/** Auto-generated field for the project resources. */
	public static final int list_item = 2131297841;
	/** Auto-generated field for the project resources. */
	public static final int list_view = 2131297845;
	/** Auto-generated field for the project resources. */
	public static final int ll_ugc_title = 2131297856;
	/** Auto-generated field for the project resources. */
	public static final int loading_progress = 2131297864;
	/** Auto-generated field for the project resources. */
	public static final int loading_text = 2131297865;
	/** Auto-generated field for the project resources. */
	public static final int location_city = 2131297866;
	/** Auto-generated field for the project resources. */
	public static final int logo = 2131297870;
	/** Auto-generated field for the project resources. */
	public static final int look_user_tv = 2131297872;
	/** Auto-generated field for the project resources. */
	public static final int lottery_name = 2131297899;
	/** Auto-generated field for the project resources. */
	public static final int lottery_type = 2131297918;
	/** Auto-generated field for the project resources. */
	public static final int masked = 2131297930;
	/** Auto-generated field for the project resources. */
	public static final int media = 2131297935;
	/** Auto-generated field for the project resources. */
	public static final int mini = 2131297992;
	/** Auto-generated field for the project resources. */
	public static final int month_grid = 2131298005;
	/** Auto-generated field for the project resources. */
	public static final int month_navigation_bar = 2131298006;
	/** Auto-generated field for the project resources. */
	public static final int month_navigation_fragment_toggle = 2131298007;
	/** Auto-generated field for the project resources. */
	public static final int month_navigation_next = 2131298008;
	/** Auto-generated field for the project resources. */
	public static final int month_navigation_previous = 2131298009;
	/** Auto-generated field for the project resources. */
	public static final int month_title = 2131298010;
	/** Auto-generated field for the project resources. */
	public static final int mtrl_calendar_day_selector_frame = 2131298016;
	/** Auto-generated field for the project resources. */
	public static final int mtrl_calendar_days_of_week = 2131298017;
	/** Auto-generated field for the project resources. */
	public static final int mtrl_calendar_frame = 2131298018;
	/** Auto-generated field for the project resources. */
	public static final int mtrl_calendar_main_pane = 2131298019;
	/** Auto-generated field for the project resources. */
	public static final int mtrl_calendar_months = 2131298020;
	/** Auto-generated field for the project resources. */
	public static final int mtrl_calendar_selection_frame = 2131298021;
	/** Auto-generated field for the project resources. */
	public static final int mtrl_calendar_text_input_frame = 2131298022;
	/** Auto-generated field for the project resources. */
	public static final int mtrl_calendar_year_selector_frame = 2131298023;
	/** Auto-generated field for the project resources. */
	public static final int mtrl_card_checked_layer_id = 2131298024;
	/** Auto-generated field for the project resources. */
	public static final int mtrl_child_content_container = 2131298025;
	/** Auto-generated field for the project resources. */
	public static final int mtrl_internal_children_alpha_tag = 2131298026;
	/** Auto-generated field for the project resources. */
	public static final int mtrl_picker_fullscreen = 2131298028;
	/** Auto-generated field for the project resources. */
	public static final int mtrl_picker_header = 2131298029;
	/** Auto-generated field for the project resources. */
	public static final int mtrl_picker_header_selection_text = 2131298030;
	/** Auto-generated field for the project resources. */
	public static final int mtrl_picker_header_title_and_selection = 2131298031;
	/** Auto-generated field for the project resources. */
	public static final int mtrl_picker_header_toggle = 2131298032;
	/** Auto-generated field for the project resources. */
	public static final int mtrl_picker_text_input_date = 2131298033;
	/** Auto-generated field for the project resources. */
	public static final int mtrl_picker_text_input_range_end = 2131298034;
	/** Auto-generated field for the project resources. */
	public static final int mtrl_picker_text_input_range_start = 2131298035;
	/** Auto-generated field for the project resources. */
	public static final int mtrl_picker_title_text = 2131298036;
	/** Auto-generated field for the project resources. */
	public static final int multiply = 2131298037;
	/** Auto-generated field for the project resources. */
	public static final int name = 2131298040;
	/** Auto-generated field for the project resources. */
	public static final int name_layout = 2131298044;
	/** Auto-generated field for the project resources. */
	public static final int name_tv = 2131298048;
	/** Auto-generated field for the project resources. */
	public static final int navigation_header_container = 2131298054;
	/** Auto-generated field for the project resources. */
	public static final int near_by_park = 2131298055;
	/** Auto-generated field for the project resources. */
	public static final int near_by_park_layout = 2131298056;
	/** Auto-generated field for the project resources. */
	public static final int neighbor_help_tabs = 2131298086;
	/** Auto-generated field for the project resources. */
	public static final int neighbor_help_viewPager = 2131298087;
	/** Auto-generated field for the project resources. */
	public static final int neighbor_tabs = 2131298088;
	/** Auto-generated field for the project resources. */
	public static final int never = 2131298091;
	/** Auto-generated field for the project resources. */
	public static final int new_comment_view = 2131298101;
	/** Auto-generated field for the project resources. */
	public static final int next = 2131298116;
	/** Auto-generated field for the project resources. */
	public static final int none = 2131298134;
	/** Auto-generated field for the project resources. */
	public static final int normal = 2131298135;
	/** Auto-generated field for the project resources. */
	public static final int normal_layout = 2131298137;
	/** Auto-generated field for the project resources. */
	public static final int normal_list = 2131298138;
	/** Auto-generated field for the project resources. */
	public static final int notic = 2131298141;
	/** Auto-generated field for the project resources. */
	public static final int notic_submit = 2131298142;
	/** Auto-generated field for the project resources. */
	public static final int notice_content = 2131298143;
	/** Auto-generated field for the project resources. */
	public static final int notice_desc = 2131298144;
	/** Auto-generated field for the project resources. */
	public static final int notice_header = 2131298145;
	/** Auto-generated field for the project resources. */
	public static final int notice_lay = 2131298147;
	/** Auto-generated field for the project resources. */
	public static final int notice_ll = 2131298148;
	/** Auto-generated field for the project resources. */
	public static final int notice_ll2 = 2131298149;
	/** Auto-generated field for the project resources. */
	public static final int notice_text = 2131298150;
	/** Auto-generated field for the project resources. */
	public static final int notice_time = 2131298151;
	/** Auto-generated field for the project resources. */
	public static final int notice_title = 2131298152;
	/** Auto-generated field for the project resources. */
	public static final int notice_tv = 2131298153;
	/** Auto-generated field for the project resources. */
	public static final int notice_tv2 = 2131298154;
	/** Auto-generated field for the project resources. */
	public static final int notice_tv_time = 2131298155;
	/** Auto-generated field for the project resources. */
	public static final int notice_tv_time2 = 2131298156;
	/** Auto-generated field for the project resources. */
	public static final int notice_urgent_img = 2131298157;
	/** Auto-generated field for the project resources. */
	public static final int notification_background = 2131298158;
	/** Auto-generated field for the project resources. */
	public static final int notification_main_column = 2131298159;
	/** Auto-generated field for the project resources. */
	public static final int notification_main_column_container = 2131298160;
	/** Auto-generated field for the project resources. */
	public static final int number = 2131298166;
	/** Auto-generated field for the project resources. */
	public static final int numberDecimal = 2131298167;
	/** Auto-generated field for the project resources. */
	public static final int numberSigned = 2131298168;
	/** Auto-generated field for the project resources. */
	public static final int off = 2131298174;
	/** Auto-generated field for the project resources. */
	public static final int okBtn = 2131298178;
	/** Auto-generated field for the project resources. */
	public static final int ok_btn = 2131298179;
	/** Auto-generated field for the project resources. */
	public static final int on = 2131298181;
	/** Auto-generated field for the project resources. */
	public static final int onDown = 2131298182;
	/** Auto-generated field for the project resources. */
	public static final int onLongPress = 2131298183;
	/** Auto-generated field for the project resources. */
	public static final int onMove = 2131298184;
	/** Auto-generated field for the project resources. */
	public static final int one_row_one_view = 2131298185;
	/** Auto-generated field for the project resources. */
	public static final int one_row_three_view = 2131298186;
	/** Auto-generated field for the project resources. */
	public static final int one_row_two_view = 2131298187;
	/** Auto-generated field for the project resources. */
	public static final int open_system_btn = 2131298193;
	/** Auto-generated field for the project resources. */
	public static final int order_more_btn = 2131298217;
	/** Auto-generated field for the project resources. */
	public static final int outline = 2131298237;
	/** Auto-generated field for the project resources. */
	public static final int owner_community_name = 2131298240;
	/** Auto-generated field for the project resources. */
	public static final int owner_desc = 2131298241;
	/** Auto-generated field for the project resources. */
	public static final int owner_edit_img = 2131298242;
	/** Auto-generated field for the project resources. */
	public static final int owner_icon = 2131298243;
	/** Auto-generated field for the project resources. */
	public static final int owner_icon_layout = 2131298244;
	/** Auto-generated field for the project resources. */
	public static final int owner_level = 2131298246;
	/** Auto-generated field for the project resources. */
	public static final int owner_name = 2131298247;
	/** Auto-generated field for the project resources. */
	public static final int owner_status = 2131298249;
	/** Auto-generated field for the project resources. */
	public static final int owner_status_text = 2131298250;
	/** Auto-generated field for the project resources. */
	public static final int packed = 2131298251;
	/** Auto-generated field for the project resources. */
	public static final int pager = 2131298253;
	/** Auto-generated field for the project resources. */
	public static final int parallax = 2131298254;
	/** Auto-generated field for the project resources. */
	public static final int parent = 2131298255;
	/** Auto-generated field for the project resources. */
	public static final int parentPanel = 2131298256;
	/** Auto-generated field for the project resources. */
	public static final int parent_matrix = 2131298257;
	/** Auto-generated field for the project resources. */
	public static final int password_toggle = 2131298263;
	/** Auto-generated field for the project resources. */
	public static final int pay_result = 2131298282;
	/** Auto-generated field for the project resources. */
	public static final int pay_success_tips = 2131298284;
	/** Auto-generated field for the project resources. */
	public static final int payment_fee = 2131298291;
	/** Auto-generated field for the project resources. */
	public static final int percent = 2131298295;
	/** Auto-generated field for the project resources. */
	public static final int personal_content_container = 2131298298;
	/** Auto-generated field for the project resources. */
	public static final int personal_data = 2131298299;
	/** Auto-generated field for the project resources. */
	public static final int personal_home_page_bg = 2131298301;
	/** Auto-generated field for the project resources. */
	public static final int pgc_ad_content_layout = 2131298305;
	/** Auto-generated field for the project resources. */
	public static final int pgc_ad_divider = 2131298307;
	/** Auto-generated field for the project resources. */
	public static final int pgc_load_more_view = 2131298317;
	/** Auto-generated field for the project resources. */
	public static final int pgc_pic_card_view = 2131298330;
	/** Auto-generated field for the project resources. */
	public static final int pgc_recomend_one_big_view = 2131298331;
	/** Auto-generated field for the project resources. */
	public static final int pgc_text_card_view = 2131298340;
	/** Auto-generated field for the project resources. */
	public static final int pictorial_detail_header = 2131298396;
	/** Auto-generated field for the project resources. */
	public static final int pictorial_view_p = 2131298401;
	/** Auto-generated field for the project resources. */
	public static final int pin = 2131298402;
	/** Auto-generated field for the project resources. */
	public static final int pop_layout = 2131298407;
	/** Auto-generated field for the project resources. */
	public static final int pop_ll = 2131298408;
	/** Auto-generated field for the project resources. */
	public static final int pop_lottery = 2131298409;
	/** Auto-generated field for the project resources. */
	public static final int pop_sign = 2131298410;
	/** Auto-generated field for the project resources. */
	public static final int pop_task = 2131298411;
	/** Auto-generated field for the project resources. */
	public static final int pop_title = 2131298412;
	/** Auto-generated field for the project resources. */
	public static final int preview_view = 2131298511;
	/** Auto-generated field for the project resources. */
	public static final int progress_circular = 2131298530;
	/** Auto-generated field for the project resources. */
	public static final int progress_horizontal = 2131298531;
	/** Auto-generated field for the project resources. */
	public static final int progress_pb = 2131298532;
	/** Auto-generated field for the project resources. */
	public static final int progress_tv = 2131298533;
	/** Auto-generated field for the project resources. */
	public static final int property_notice_null = 2131298534;
	/** Auto-generated field for the project resources. */
	public static final int pull_to_load_footer_content = 2131298551;
	/** Auto-generated field for the project resources. */
	public static final int pull_to_load_footer_hint_textview = 2131298552;
	/** Auto-generated field for the project resources. */
	public static final int pull_to_load_footer_progressbar = 2131298553;
	/** Auto-generated field for the project resources. */
	public static final int pull_to_refresh_header_arrow = 2131298554;
	/** Auto-generated field for the project resources. */
	public static final int pull_to_refresh_header_content = 2131298555;
	/** Auto-generated field for the project resources. */
	public static final int pull_to_refresh_header_hint_textview = 2131298556;
	/** Auto-generated field for the project resources. */
	public static final int pull_to_refresh_header_progressbar = 2131298557;
	/** Auto-generated field for the project resources. */
	public static final int pull_to_refresh_header_text = 2131298558;
	/** Auto-generated field for the project resources. */
	public static final int pull_to_refresh_header_time = 2131298559;
	/** Auto-generated field for the project resources. */
	public static final int pull_to_refresh_last_update_time_text = 2131298560;
	/** Auto-generated field for the project resources. */
	public static final int r1_c4_gridview = 2131298621;
	/** Auto-generated field for the project resources. */
	public static final int radio = 2131298622;
	/** Auto-generated field for the project resources. */
	public static final int rbtn_tv = 2131298624;
	/** Auto-generated field for the project resources. */
	public static final int readOnly = 2131298626;
	/** Auto-generated field for the project resources. */
	public static final int reason = 2131298629;
	/** Auto-generated field for the project resources. */
	public static final int record = 2131298644;
	/** Auto-generated field for the project resources. */
	public static final int rect = 2131298648;
	/** Auto-generated field for the project resources. */
	public static final int recycle_view = 2131298649;
	/** Auto-generated field for the project resources. */
	public static final int recycler_view_foot = 2131298650;
	/** Auto-generated field for the project resources. */
	public static final int redPonit = 2131298651;
	/** Auto-generated field for the project resources. */
	public static final int red_packet_title = 2131298653;
	/** Auto-generated field for the project resources. */
	public static final int red_point = 2131298654;
	/** Auto-generated field for the project resources. */
	public static final int red_point_btn = 2131298655;
	/** Auto-generated field for the project resources. */
	public static final int red_point_ivp = 2131298656;
	/** Auto-generated field for the project resources. */
	public static final int refresh_list = 2131298658;
	/** Auto-generated field for the project resources. */
	public static final int relative = 2131298667;
	/** Auto-generated field for the project resources. */
	public static final int remark_tv = 2131298693;
	/** Auto-generated field for the project resources. */
	public static final int return_base = 2131298712;
	/** Auto-generated field for the project resources. */
	public static final int return_detail = 2131298713;
	/** Auto-generated field for the project resources. */
	public static final int right = 2131298715;
	/** Auto-generated field for the project resources. */
	public static final int right_action = 2131298718;
	/** Auto-generated field for the project resources. */
	public static final int right_icon = 2131298722;
	/** Auto-generated field for the project resources. */
	public static final int right_p = 2131298723;
	/** Auto-generated field for the project resources. */
	public static final int right_side = 2131298724;
	/** Auto-generated field for the project resources. */
	public static final int rl_common_toolbar = 2131298727;
	/** Auto-generated field for the project resources. */
	public static final int root_layout = 2131298740;
	/** Auto-generated field for the project resources. */
	public static final int round_rect_img = 2131298741;
	/** Auto-generated field for the project resources. */
	public static final int round_rect_indicator = 2131298742;
	/** Auto-generated field for the project resources. */
	public static final int rounded = 2131298743;
	/** Auto-generated field for the project resources. */
	public static final int row_three_desc = 2131298747;
	/** Auto-generated field for the project resources. */
	public static final int row_two_pic_desc = 2131298748;
	/** Auto-generated field for the project resources. */
	public static final int row_two_pic_title = 2131298749;
	/** Auto-generated field for the project resources. */
	public static final int rubbler_view = 2131298750;
	/** Auto-generated field for the project resources. */
	public static final int scaffold_contentview = 2131298758;
	/** Auto-generated field for the project resources. */
	public static final int scaffold_floatview = 2131298759;
	/** Auto-generated field for the project resources. */
	public static final int scaffold_navigationview = 2131298760;
	/** Auto-generated field for the project resources. */
	public static final int scaffold_rootview = 2131298761;
	/** Auto-generated field for the project resources. */
	public static final int scaffold_scrollview = 2131298762;
	/** Auto-generated field for the project resources. */
	public static final int scale = 2131298763;
	/** Auto-generated field for the project resources. */
	public static final int scan_box_view = 2131298764;
	/** Auto-generated field for the project resources. */
	public static final int scan_decode = 2131298765;
	/** Auto-generated field for the project resources. */
	public static final int scan_decode_failed = 2131298766;
	/** Auto-generated field for the project resources. */
	public static final int scan_decode_succeeded = 2131298767;
	/** Auto-generated field for the project resources. */
	public static final int scan_quit = 2131298769;
	/** Auto-generated field for the project resources. */
	public static final int scan_restart_preview = 2131298770;
	/** Auto-generated field for the project resources. */
	public static final int scope_title = 2131298778;
	/** Auto-generated field for the project resources. */
	public static final int screen = 2131298780;
	/** Auto-generated field for the project resources. */
	public static final int scrollIndicatorDown = 2131298782;
	/** Auto-generated field for the project resources. */
	public static final int scrollIndicatorUp = 2131298783;
	/** Auto-generated field for the project resources. */
	public static final int scrollView = 2131298784;
	/** Auto-generated field for the project resources. */
	public static final int scrollable = 2131298787;
	/** Auto-generated field for the project resources. */
	public static final int search_badge = 2131298790;
	/** Auto-generated field for the project resources. */
	public static final int search_bar = 2131298791;
	/** Auto-generated field for the project resources. */
	public static final int search_button = 2131298792;
	/** Auto-generated field for the project resources. */
	public static final int search_close_btn = 2131298793;
	/** Auto-generated field for the project resources. */
	public static final int search_edit_frame = 2131298794;
	/** Auto-generated field for the project resources. */
	public static final int search_go_btn = 2131298796;
	/** Auto-generated field for the project resources. */
	public static final int search_mag_icon = 2131298798;
	/** Auto-generated field for the project resources. */
	public static final int search_plate = 2131298799;
	/** Auto-generated field for the project resources. */
	public static final int search_src_text = 2131298801;
	/** Auto-generated field for the project resources. */
	public static final int search_voice_btn = 2131298802;
	/** Auto-generated field for the project resources. */
	public static final int second_tag = 2131298806;
	/** Auto-generated field for the project resources. */
	public static final int select_all_cb = 2131298807;
	/** Auto-generated field for the project resources. */
	public static final int select_dialog_listview = 2131298810;
	/** Auto-generated field for the project resources. */
	public static final int selected = 2131298817;
	/** Auto-generated field for the project resources. */
	public static final int selected_iv = 2131298818;
	/** Auto-generated field for the project resources. */
	public static final int send_content = 2131298830;
	/** Auto-generated field for the project resources. */
	public static final int service_saying_desc = 2131298850;
	/** Auto-generated field for the project resources. */
	public static final int service_title_tv = 2131298851;
	/** Auto-generated field for the project resources. */
	public static final int shadow = 2131298859;
	/** Auto-generated field for the project resources. */
	public static final int share_first_view = 2131298865;
	/** Auto-generated field for the project resources. */
	public static final int share_list = 2131298866;
	/** Auto-generated field for the project resources. */
	public static final int share_second_list = 2131298868;
	/** Auto-generated field for the project resources. */
	public static final int share_second_view = 2131298869;
	/** Auto-generated field for the project resources. */
	public static final int share_title = 2131298870;
	/** Auto-generated field for the project resources. */
	public static final int shortcut = 2131298872;
	/** Auto-generated field for the project resources. */
	public static final int showCustom = 2131298879;
	/** Auto-generated field for the project resources. */
	public static final int showHome = 2131298880;
	/** Auto-generated field for the project resources. */
	public static final int showTitle = 2131298881;
	/** Auto-generated field for the project resources. */
	public static final int show_advert_default_id = 2131298882;
	/** Auto-generated field for the project resources. */
	public static final int show_image_default_id = 2131298884;
	/** Auto-generated field for the project resources. */
	public static final int sign_btn = 2131298892;
	/** Auto-generated field for the project resources. */
	public static final int size_tv = 2131298902;
	/** Auto-generated field for the project resources. */
	public static final int slide = 2131298906;
	/** Auto-generated field for the project resources. */
	public static final int slide_door_path_bg = 2131298907;
	/** Auto-generated field for the project resources. */
	public static final int slide_more = 2131298908;
	/** Auto-generated field for the project resources. */
	public static final int smallLabel = 2131298910;
	/** Auto-generated field for the project resources. */
	public static final int snackbar_action = 2131298914;
	/** Auto-generated field for the project resources. */
	public static final int snackbar_text = 2131298915;
	/** Auto-generated field for the project resources. */
	public static final int spacer = 2131298919;
	/** Auto-generated field for the project resources. */
	public static final int split_action_bar = 2131298922;
	/** Auto-generated field for the project resources. */
	public static final int spread = 2131298924;
	/** Auto-generated field for the project resources. */
	public static final int spread_inside = 2131298925;
	/** Auto-generated field for the project resources. */
	public static final int src_atop = 2131298926;
	/** Auto-generated field for the project resources. */
	public static final int src_in = 2131298927;
	/** Auto-generated field for the project resources. */
	public static final int src_over = 2131298928;
	/** Auto-generated field for the project resources. */
	public static final int start = 2131298930;
	/** Auto-generated field for the project resources. */
	public static final int status_iv = 2131298936;
	/** Auto-generated field for the project resources. */
	public static final int status_tv = 2131298938;
	/** Auto-generated field for the project resources. */
	public static final int stretch = 2131298942;
	/** Auto-generated field for the project resources. */
	public static final int submenuarrow = 2131298943;
	/** Auto-generated field for the project resources. */
	public static final int submit = 2131298944;
	/** Auto-generated field for the project resources. */
	public static final int submit_area = 2131298947;
	/** Auto-generated field for the project resources. */
	public static final int submit_btn = 2131298948;
	/** Auto-generated field for the project resources. */
	public static final int switch_btn = 2131298978;
	/** Auto-generated field for the project resources. */
	public static final int tabMode = 2131298979;
	/** Auto-generated field for the project resources. */
	public static final int tab_strip_bg_id = 2131298989;
	/** Auto-generated field for the project resources. */
	public static final int tab_strip_num_id = 2131298990;
	/** Auto-generated field for the project resources. */
	public static final int tag_accessibility_actions = 2131298995;
	/** Auto-generated field for the project resources. */
	public static final int tag_accessibility_clickable_spans = 2131298996;
	/** Auto-generated field for the project resources. */
	public static final int tag_accessibility_heading = 2131298997;
	/** Auto-generated field for the project resources. */
	public static final int tag_accessibility_pane_title = 2131298998;
	/** Auto-generated field for the project resources. */
	public static final int tag_screen_reader_focusable = 2131298999;
	/** Auto-generated field for the project resources. */
	public static final int tag_transition_group = 2131299000;
	/** Auto-generated field for the project resources. */
	public static final int tag_unhandled_key_event_manager = 2131299001;
	/** Auto-generated field for the project resources. */
	public static final int tag_unhandled_key_listeners = 2131299002;
	/** Auto-generated field for the project resources. */
	public static final int task_list_complete_num = 2131299010;
	/** Auto-generated field for the project resources. */
	public static final int task_show_bg = 2131299027;
	/** Auto-generated field for the project resources. */
	public static final int task_show_close = 2131299028;
	/** Auto-generated field for the project resources. */
	public static final int tel = 2131299032;
	/** Auto-generated field for the project resources. */
	public static final int template_file_name = 2131299035;
	/** Auto-generated field for the project resources. */
	public static final int template_left = 2131299036;
	/** Auto-generated field for the project resources. */
	public static final int template_record_again = 2131299037;
	/** Auto-generated field for the project resources. */
	public static final int template_record_play = 2131299038;
	/** Auto-generated field for the project resources. */
	public static final int template_right = 2131299039;
	/** Auto-generated field for the project resources. */
	public static final int test_checkbox_android_button_tint = 2131299041;
	/** Auto-generated field for the project resources. */
	public static final int test_checkbox_app_button_tint = 2131299042;
	/** Auto-generated field for the project resources. */
	public static final int text = 2131299045;
	/** Auto-generated field for the project resources. */
	public static final int text2 = 2131299046;
	/** Auto-generated field for the project resources. */
	public static final int textEmailAddress = 2131299047;
	/** Auto-generated field for the project resources. */
	public static final int textPassword = 2131299049;
	/** Auto-generated field for the project resources. */
	public static final int textSpacerNoButtons = 2131299050;
	/** Auto-generated field for the project resources. */
	public static final int textSpacerNoTitle = 2131299051;
	/** Auto-generated field for the project resources. */
	public static final int textView2 = 2131299054;
	/** Auto-generated field for the project resources. */
	public static final int textVisiblePassword = 2131299055;
	/** Auto-generated field for the project resources. */
	public static final int text_1 = 2131299056;
	/** Auto-generated field for the project resources. */
	public static final int text_2 = 2131299057;
	/** Auto-generated field for the project resources. */
	public static final int text_container = 2131299060;
	/** Auto-generated field for the project resources. */
	public static final int text_input_end_icon = 2131299061;
	/** Auto-generated field for the project resources. */
	public static final int text_input_start_icon = 2131299062;
	/** Auto-generated field for the project resources. */
	public static final int textinput_counter = 2131299069;
	/** Auto-generated field for the project resources. */
	public static final int textinput_error = 2131299070;
	/** Auto-generated field for the project resources. */
	public static final int textinput_helper_text = 2131299071;
	/** Auto-generated field for the project resources. */
	public static final int time = 2131299079;
	/** Auto-generated field for the project resources. */
	public static final int timeTv = 2131299081;
	/** Auto-generated field for the project resources. */
	public static final int time_content = 2131299082;
	/** Auto-generated field for the project resources. */
	public static final int time_view = 2131299086;
	/** Auto-generated field for the project resources. */
	public static final int tip = 2131299087;
	/** Auto-generated field for the project resources. */
	public static final int tip_tv = 2131299088;
	/** Auto-generated field for the project resources. */
	public static final int tips_1 = 2131299089;
	/** Auto-generated field for the project resources. */
	public static final int tips_2 = 2131299090;
	/** Auto-generated field for the project resources. */
	public static final int tips_tv = 2131299094;
	/** Auto-generated field for the project resources. */
	public static final int titleDividerNoCustom = 2131299096;
	/** Auto-generated field for the project resources. */
	public static final int title_bar = 2131299098;
	/** Auto-generated field for the project resources. */
	public static final int title_img_lay;
	/** Auto-generated field for the project resources. */
	public static final int title_lot = 2131299110;
	/** Auto-generated field for the project resources. */
	public static final int title_template = 2131299112;
	/** Auto-generated field for the project resources. */
	public static final int title_tv = 2131299113;
	/** Auto-generated field for the project resources. */
	public static final int toast_status_img = 2131299117;
	/** Auto-generated field for the project resources. */
	public static final int toast_tv = 2131299118;
	/** Auto-generated field for the project resources. */
	public static final int toolbar = 2131299122;
	/** Auto-generated field for the project resources. */
	public static final int top = 2131299123;
	/** Auto-generated field for the project resources. */
	public static final int topCenterTitle = 2131299124;
	/** Auto-generated field for the project resources. */
	public static final int topLeft = 2131299125;
	/** Auto-generated field for the project resources. */
	public static final int topLeftTitle = 2131299126;
	/** Auto-generated field for the project resources. */
	public static final int topPanel = 2131299127;
	/** Auto-generated field for the project resources. */
	public static final int topRight = 2131299128;
	/** Auto-generated field for the project resources. */
	public static final int top_bg = 2131299131;
	/** Auto-generated field for the project resources. */
	public static final int topic_image = 2131299149;
	/** Auto-generated field for the project resources. */
	public static final int topic_title = 2131299154;
	/** Auto-generated field for the project resources. */
	public static final int totalPrice = 2131299156;
	/** Auto-generated field for the project resources. */
	public static final int total_price = 2131299160;
	/** Auto-generated field for the project resources. */
	public static final int total_price_tips = 2131299161;
	/** Auto-generated field for the project resources. */
	public static final int total_size_tv = 2131299163;
	/** Auto-generated field for the project resources. */
	public static final int touch_outside = 2131299165;
	/** Auto-generated field for the project resources. */
	public static final int transition_current_scene = 2131299168;
	/** Auto-generated field for the project resources. */
	public static final int transition_layout_save = 2131299169;
	/** Auto-generated field for the project resources. */
	public static final int transition_position = 2131299170;
	/** Auto-generated field for the project resources. */
	public static final int transition_scene_layoutid_cache = 2131299171;
	/** Auto-generated field for the project resources. */
	public static final int transition_transform = 2131299172;
	/** Auto-generated field for the project resources. */
	public static final int transparent_foot = 2131299173;
	/** Auto-generated field for the project resources. */
	public static final int triangle = 2131299175;
	/** Auto-generated field for the project resources. */
	public static final int tv_money = 2131299218;
	/** Auto-generated field for the project resources. */
	public static final int tv_msg = 2131299219;
	/** Auto-generated field for the project resources. */
	public static final int tv_prompt = 2131299238;
	/** Auto-generated field for the project resources. */
	public static final int tv_right_arrow = 2131299239;
	/** Auto-generated field for the project resources. */
	public static final int tv_ticket = 2131299248;
	/** Auto-generated field for the project resources. */
	public static final int tv_tip = 2131299249;
	/** Auto-generated field for the project resources. */
	public static final int tv_tip_active = 2131299250;
	/** Auto-generated field for the project resources. */
	public static final int tv_tip_black = 2131299251;
	/** Auto-generated field for the project resources. */
	public static final int tv_tip_red = 2131299253;
	/** Auto-generated field for the project resources. */
	public static final int tv_tip_title = 2131299255;
	/** Auto-generated field for the project resources. */
	public static final int tv_wheel_left = 2131299261;
	/** Auto-generated field for the project resources. */
	public static final int tv_wheel_right = 2131299262;
	/** Auto-generated field for the project resources. */
	public static final int tv_wheel_title = 2131299263;
	/** Auto-generated field for the project resources. */
	public static final int tv_yuan = 2131299264;
	/** Auto-generated field for the project resources. */
	public static final int two_d_code = 2131299267;
	/** Auto-generated field for the project resources. */
	public static final int txt_item = 2131299291;
	/** Auto-generated field for the project resources. */
	public static final int txt_title = 2131299293;
	/** Auto-generated field for the project resources. */
	public static final int type_tv = 2131299302;
	/** Auto-generated field for the project resources. */
	public static final int ugc_bottom_lay = 2131299304;
	/** Auto-generated field for the project resources. */
	public static final int ugc_date_lay = 2131299310;
	/** Auto-generated field for the project resources. */
	public static final int ugc_delete = 2131299311;
	/** Auto-generated field for the project resources. */
	public static final int ugc_detail_title = 2131299313;
	/** Auto-generated field for the project resources. */
	public static final int ugc_list_header = 2131299321;
	/** Auto-generated field for the project resources. */
	public static final int ugc_list_item = 2131299323;
	/** Auto-generated field for the project resources. */
	public static final int ugc_recommend_card_head = 2131299329;
	/** Auto-generated field for the project resources. */
	public static final int ugc_recommend_card_rl = 2131299330;
	/** Auto-generated field for the project resources. */
	public static final int ugc_recommend_comment_header_view = 2131299333;
	/** Auto-generated field for the project resources. */
	public static final int ugc_recommend_comment_rl = 2131299344;
	/** Auto-generated field for the project resources. */
	public static final int ugc_recommend_date_ll = 2131299351;
	/** Auto-generated field for the project resources. */
	public static final int ugc_recommend_mrjx_iv = 2131299355;
	/** Auto-generated field for the project resources. */
	public static final int unchecked = 2131299370;
	/** Auto-generated field for the project resources. */
	public static final int underline = 2131299371;
	/** Auto-generated field for the project resources. */
	public static final int undo_iv = 2131299372;
	/** Auto-generated field for the project resources. */
	public static final int uniform = 2131299373;
	/** Auto-generated field for the project resources. */
	public static final int unit = 2131299374;
	/** Auto-generated field for the project resources. */
	public static final int unlabeled = 2131299377;
	/** Auto-generated field for the project resources. */
	public static final int up = 2131299384;
	/** Auto-generated field for the project resources. */
	public static final int update = 2131299385;
	/** Auto-generated field for the project resources. */
	public static final int updown_iv = 2131299390;
	/** Auto-generated field for the project resources. */
	public static final int useLogo = 2131299406;
	/** Auto-generated field for the project resources. */
	public static final int user_info = 2131299419;
	/** Auto-generated field for the project resources. */
	public static final int user_info_lay = 2131299420;
	/** Auto-generated field for the project resources. */
	public static final int user_sex_img = 2131299432;
	/** Auto-generated field for the project resources. */
	public static final int useritem_img = 2131299435;
	/** Auto-generated field for the project resources. */
	public static final int verify_img_refresh = 2131299444;
	/** Auto-generated field for the project resources. */
	public static final int verify_ll = 2131299445;
	/** Auto-generated field for the project resources. */
	public static final int vertical = 2131299448;
	/** Auto-generated field for the project resources. */
	public static final int web_close = 2131299466;
	/** Auto-generated field for the project resources. */
	public static final int wheel_picker_center = 2131299470;
	/** Auto-generated field for the project resources. */
	public static final int wheel_picker_left = 2131299471;
	/** Auto-generated field for the project resources. */
	public static final int wheel_picker_right = 2131299472;
	/** Auto-generated field for the project resources. */
	public static final int withText = 2131299486;
	/** Auto-generated field for the project resources. */
	public static final int wrap = 2131299488;
	/** Auto-generated field for the project resources. */
	public static final int wrap_content = 2131299489;
	/** Auto-generated field for the project resources. */
	public static final int writable = 2131299490;
	/** Auto-generated field for the project resources. */
	public static final int you_zan_img = 2131299498;

	/**
	 * From here on, most fields are blank finals, each with exactly one matching assignment in the
	 * static block. Adding a field without an initializer means adding its assignment there too.
	 * Removing one of the two halves stops the class from compiling.
	 */
	public static final int ugc_detail_layout;
	public static final int head_list;
	public static final int idle_type_list;
	public static final int provide_help_layout;
	public static final int ask_help_layout;
	public static final int add_help_type;
	public static final int hot_topic_list;
	public static final int neighbor_talks_list;
	public static final int ugc_list_header_layout;
	public static final int hot_list;
	public static final int ugc_content_list;
	public static final int comment_lay;


	/**
	 * Another run of blank finals, resolved at run time like the ones above. A switch over view
	 * ids cannot use these names as case labels, while it can use the constants in the first part
	 * of the class.
	 */
	public static final int show_card_view;
	public static final int show_open_inst;
	public static final int refresh_num_tip;
	public static final int refresh_scoll_iv;
	public static final int share_btn;
	public static final int share_rely;
	public static final int type_list;
    public static final int ask_help;
    public static final int provide_help;

	/**
	 * Blank finals again. If one of these is turned into a constant by moving its number up here,
	 * the static block assignment must be deleted in the same change. Callers then start inlining
	 * the number and need recompiling whenever it changes.
	 */
	public static final int no_data_icon;
	public static final int rl_ugc_refresh_loading;
	public static final int pb_ugc_loading;
	public static final int ll_ugc_refresh;
	public static final int btn_ugc_refresh;
	public static final int refresh_empty;
	public static final int bbs_header_view;
	public static final int ugc_report_list;
	public static final int ugc_report;
	public static final int idle_content;
	public static final int idle_title;
	public static final int idle_pic;
	public static final int idle_price;
	public static final int add;
	public static final int ugc_common_title;
	public static final int comment_header_view;
	public static final int btn_back;
	public static final int cancel;
	public static final int lab_icon;
	public static final int ugc_list_view;
	public static final int user_icon;
	public static final int user_nick_name_tv;
	public static final int user_level_img;
	public static final int close;
	public static final int idle_type_lay;
	public static final int ugc_normal;
	public static final int date_today;
	public static final int menu_view;
	public static final int gift_view;
	public static final int user_icon_img_lay;
	public static final int top_fix_layout;
	public static final int slide_view;
	public static final int release_agree;
	public static final int idle_type_tv;
	public static final int ugc_home_title;
	public static final int idle_type;
    public static final int ugc_pic;
    public static final int type_view_line;
	public static final int month_tv;
    public static final int topic;
    public static final int user_auth_btn;
    public static final int user_auth_img;
    /**
     * Unlike its neighbours, this field has an initializer and is a compile-time constant. It must
     * not also appear in the static block, and code may use it in case labels where the
     * surrounding names cannot be used.
     */
    public static final int advert_community_layout = 2131296414;
	public static final int community_name;
	public static final int community_new_new_message_iv;
	public static final int user_community_name_tv;
    public static final int comment_list;
	public static final int sec_hand_view;
	public static final int ugc_recommend_theme_ll;
	public static final int ugc_recommend_date;
	public static final int ugc_recommend_week;
	public static final int ugc_recommend_comment_loading;
	public static final int ugc_recommend_comment_tv;
	public static final int ugc_recommend_comment_theme_iv_tv_layout;
	public static final int ugc_recommend_comment_iv;
	public static final int ugc_recommend_comment_theme_tv;
	public static final int ugc_recommend_theme_comment_num_tv;
	public static final int title;
	public static final int year_tv;
	public static final int day_tv;
	public static final int type_title;
	public static final int swiping_left;
	public static final int swiping_right;
	public static final int select_idle_type_view;
	public static final int idle_rent_price;
	/**
	 * A constant placed among blank finals; its value is fixed here and copied into callers at
	 * compile time.
	 */
	public static final int all_comment = 2131296452;
    public static final int img;
    public static final int time_tv;
    public static final int contact_et;
    public static final int topic_desc_et;
    public static final int empty_img;
    public static final int empty_view;
    public static final int empty_txt;
    public static final int emptytxt;
    public static final int empty_layout;
    public static final int comment_tv;
    public static final int tx_personal_data;
    public static final int name_et;
    public static final int quiz_desc_et;
    public static final int chat_btn_tv;
    public static final int comment_btn;
    public static final int idle_goods_desc_et;
    public static final int comment_btn_tv;
    public static final int content;
    public static final int bg_content;
    public static final int topic_content;
    public static final int praise_btn_tv;
    public static final int exchangeable_btn;
    public static final int card_contact_name;
    public static final int card_contact;
    public static final int tv_zan;
    public static final int tv_zan_num;
    public static final int neighbor_talks;
    public static final int add_help_contact;

    /**
     * Blank finals continue; the value of each one lives only in the static block below.
     */
    public static final int state;
    public static final int idle_list_view;
    public static final int idle_list;
    public static final int idle_goods_type_list;
    public static final int topic_list;
    public static final int type_list_1;
    public static final int idle_goods_type_tv;
    public static final int xlistview;
    public static final int ugc_list_lay;
    public static final int ugc_strategy;
    public static final int type_hot;
    public static final int hot_comment_view;
    public static final int pgc_view;
    public static final int pgc_type_tabs;
    public static final int pgc_type_viewPager;
    public static final int pgc_share;
    public static final int pgc_comment_hate_and_like;
    public static final int pgc_share_title;
    public static final int pgc_share_content;
    public static final int pgc_share_pic;
    public static final int pgc_share_channel;
    public static final int pgc_one_big_view;
    public static final int pgc_one_big_iv;
    public static final int pgc_one_big_content;
    public static final int pgc_one_small_view;
    public static final int pgc_one_small_content;
    public static final int pgc_one_small_iv;
    public static final int pgc_one_small_bottom;
    public static final int pgc_one_big_bottom;
    public static final int pgc_word_view;
    public static final int pgc_word_bottom;
    public static final int pgc_content_word;
    public static final int pgc_three_small_view;
    public static final int pgc_three_content;
    public static final int pgc_three_bottom;
    public static final int pgc_three_one_iv;
    public static final int pgc_three_two_iv;
    public static final int pgc_three_three_iv;
    public static final int pgc_pic_card1;
    public static final int pgc_pic_card2;
    public static final int pgc_pic_card3;
    public static final int pgc_text_card1;
    public static final int pgc_text_card2;
    public static final int pgc_text_card3;
    public static final int tag;
    public static final int channel_name;
    public static final int pgc_conver_tag_id;
    public static final int pgc_conver_viewholder_id;
    public static final int channel_desc;
    public static final int channel_bg;
    public static final int pgc_loading;
    public static final int pgc_content_list;
    public static final int pgc_two_col_content_1;
    public static final int pgc_two_col_iv_1;
    public static final int pgc_two_col_bottom_1;
    public static final int pgc_two_col_content_2;
    public static final int pgc_two_col_iv_2;
    public static final int pgc_two_col_bottom_2;
    public static final int share_chanel_layout;
    public static final int pgc_ad_view;
    public static final int pgc_item_channal_praise_comment_view;
    public static final int pgc_ad_iv;
    public static final int pgc_ad_content;
    public static final int pgc_browse_time_tv;
    public static final int channel_image;
    public static final int pgc_ad_content_parent;
    public static final int channel_pgc_list;
    public static final int user_ugc_list;
    public static final int topic_item;
    public static final int join_topic;
    public static final int rend_view;
    public static final int reply;
    public static final int show_share_pop;



    /**
     * Blank finals; each must keep exactly one assignment in the static block.
     */
    public static final int ll_share;
    public static final int ll_delete;
    public static final int ll_jubao;
    public static final int idle_share;
    public static final int send_idle;
    public static final int ugc_topic_item;
    public static final int comment_total;
    public static final int type_icon;

	/**
	 * Two more blank finals whose numbers are set in the static block.
	 */
	public static final int user_lay;
	public static final int chat_lay;

	/**
	 * The act_ constants are listed out of numeric order: 2131296347, 2131296344, 2131296342,
	 * 2131296341, 2131296343. Declaration order has no effect on the values. Sorting or regrouping
	 * them is safe as long as each name keeps its number.
	 */
	public static final int act_pb = 2131296347;
	public static final int act_lottery_number = 2131296344;
	public static final int act_lottery_close = 2131296342;
	public static final int act_lottery = 2131296341;
	public static final int act_lottery_num = 2131296343;
	/**
	 * A blank final between constants; its value is assigned in the static block.
	 */
	public static final int topic_tag;
	public static final int alert_title = 2131296449;
	public static final int alert_lbtn = 2131296442;
	public static final int alert_rbtn = 2131296448;
	/**
	 * Blank final; see the static block for its number.
	 */
	public static final int title_lay;
	public static final int alert_list = 2131296444;
	public static final int alert_title_tv = 2131296450;
	public static final int alert_content_tv = 2131296439;

	/**
	 * Three blank finals; each is assigned once in the static block.
	 */
	public static final int advert_title;
	public static final int advert_desc;
	public static final int advert_time;

	/**
	 * Constant, inlined into callers at compile time.
	 */
	public static final int phone = 2131298358;

	/**
	 * From here the list mixes both forms line by line. A name with "=" is a compile-time
	 * constant. A name without it is a blank final whose only assignment is in the static block.
	 */
	public static final int action_desc = 2131296366;
	public static final int ad_desc = 2131296383;
	public static final int ad_rv = 2131296386;
	public static final int ad_title = 2131296387;
	public static final int add_image_id = 2131296396;
	public static final int add_quiz_title = 2131296397;
	public static final int add_ugc = 2131296402;
	public static final int address = 2131296405;
	public static final int advertTitle = 2131296412;
	public static final int advert_community = 2131296413;
	public static final int advert_container = 2131296415;
	/**
	 * Blank finals start again here within the mixed list; each needs its line in the static
	 * block.
	 */
	public static final int advert_icon;
	public static final int advert_img;
	public static final int advert_layout_parent;
	public static final int advert_parent_layout;
	public static final int advert_text;
	public static final int advert_title_tv = 2131296427;
	public static final int advert_video;
	public static final int album_tv = 2131296436;
	public static final int animation_windmill_active = 2131296472;
	public static final int arrow_iv = 2131296504;
	/**
	 * Blank finals; values come from the static block.
	 */
	public static final int attion_btn;
	public static final int attitude_comment_view;
	public static final int back_btn;
	public static final int back_share_view;
	public static final int bbs_text;
	public static final int bottomLeftTitle = 2131296584;
	public static final int card_comment_list;
	public static final int card_img;
	public static final int card_img_bottom;
	public static final int card_line;
	public static final int card_text;
	public static final int card_text_top;
	public static final int child_comment_list;
	public static final int child_comment_list_item;
	public static final int class_list_header;
	public static final int color_menu_five = 2131296837;
	public static final int color_menu_five_desc = 2131296838;
	public static final int color_menu_five_image = 2131296839;
	public static final int color_menu_five_name = 2131296840;
	public static final int color_menu_four = 2131296841;
	public static final int color_menu_four_desc = 2131296842;
	public static final int color_menu_four_image = 2131296843;
	public static final int color_menu_four_name = 2131296844;
	public static final int color_menu_one = 2131296845;
	public static final int color_menu_one_desc = 2131296846;
	public static final int color_menu_one_image = 2131296847;
	public static final int color_menu_one_name = 2131296848;
	public static final int color_menu_three = 2131296849;
	public static final int color_menu_three_desc = 2131296850;
	public static final int color_menu_three_image = 2131296851;
	public static final int color_menu_three_name = 2131296852;
	public static final int color_menu_two = 2131296853;
	public static final int color_menu_two_desc = 2131296854;
	public static final int color_menu_two_image = 2131296855;
	public static final int color_menu_two_name = 2131296856;
	public static final int comment_list_view;
	public static final int common_ugc_layout;
	public static final int container = 2131296927;
	public static final int content_et = 2131296932;
	public static final int content_list = 2131296936;
	public static final int content_ll = 2131296937;
	public static final int content_lv = 2131296938;
	public static final int content_name = 2131296939;
	public static final int create_image_id = 2131296964;
	public static final int create_iv_view;
	public static final int delete;
	public static final int dialog_ugc_btn;
	public static final int dialog_ugc_close;
	public static final int dialog_ugc_listview;
	public static final int empty_lay;
	public static final int head_view;
	public static final int header;
	public static final int help_type;
	public static final int idle_now_price;
	public static final int image_topic_ad_item_parent;
	public static final int image_topic_content;
	public static final int image_topic_lay;
	public static final int image_topic_pic;
	public static final int img_dot;
	public static final int img_ugc_close;
	public static final int img_ugc_delete;
	public static final int img_ugc_help;
	public static final int img_ugc_left;
	public static final int img_ugc_right;
	public static final int join_user_community = 2131297675;
	public static final int join_user_community_name = 2131297676;
	public static final int join_user_icon;
	public static final int join_user_level;
	public static final int join_user_name;
	public static final int join_user_sex;
	public static final int join_user_status;
	public static final int left_col;
	public static final int line;
	/**
	 * Constant amid blank finals; it must not be assigned again in the static block.
	 */
	public static final int line_view = 2131297822;
	public static final int ll_comment;
	public static final int ll_zan;
	public static final int load_failed;
	public static final int load_failed_img;
	public static final int load_more_load_end_view = 2131297861;
	public static final int load_more_load_fail_view = 2131297862;
	public static final int load_more_loading_view = 2131297863;
	public static final int menu_btn;
	public static final int menu_btn_left;
	public static final int menu_btn_middle;
	public static final int menu_btn_right;
	public static final int menu_btn_right_point;
	public static final int menu_desc = 2131297947;
	public static final int menu_icon = 2131297948;
	public static final int message = 2131297965;
	public static final int message_center = 2131297966;
	public static final int message_red_point = 2131297973;
	public static final int middle = 2131297984;
	public static final int middle_refresh_image;
	public static final int middle_refresh_text;
	public static final int new_comment_tip = 2131298100;
	public static final int notice_header_view = 2131298146;
	public static final int open_more_comment_tv;
	public static final int parise_total;
	public static final int personal_ugc_view;
	public static final int pgc_ad_content_divider;
	public static final int phone_num = 2131298365;
	public static final int photo_title = 2131298382;
	public static final int pic_option_delete = 2131298384;
	public static final int pic_option_image = 2131298385;
	public static final int pictorial_collect;
	public static final int pictorial_comment;
	public static final int pictorial_comment_bulb;
	public static final int pictorial_comment_list;
	public static final int pictorial_comment_total;
	public static final int pictorial_detail;
	public static final int pictorial_detail_view;
	public static final int pictorial_hot_comment_list;
	public static final int pictorial_html_content;
	public static final int pictorial_pb;
	public static final int praise_comment;
	public static final int praise_lay;
	public static final int praise_linear_view;
	public static final int praise_total;
	public static final int praise_view;
	public static final int price;
	public static final int push_time;
	public static final int release_regulations;
	public static final int right_col;
	public static final int rl_hate_and_like;
	public static final int rl_ugc_recom;
	public static final int rl_view;
	public static final int select_iv;
	public static final int select_type;
	public static final int talk_img_lay;
	public static final int talk_square_img;
	public static final int talk_square_tv;
	public static final int talk_tag;
	public static final int text_topic_lay;
	public static final int text_topic_list_item;
	public static final int text_topic_tv;
	public static final int title_big;
	public static final int title_big_2;
	public static final int title_container;
	public static final int title_img;
	public static final int topic_ad_img;
	public static final int topic_ad_tv;
	public static final int topic_comment_list;
	public static final int topic_desc;
	public static final int topic_detail_desc;
	public static final int topic_detail_img;
	public static final int topic_detail_more;
	public static final int topic_detail_pic;
	public static final int topic_detail_title;
	public static final int topic_detail_tv;
	public static final int topic_name;
	public static final int ugc_comment_lay;
	public static final int ugc_comment_list;
	public static final int ugc_content;
	public static final int ugc_idle_content;
	public static final int ugc_idle_img;
	public static final int ugc_idle_item;
	public static final int ugc_idle_price;
	public static final int ugc_idle_title;
	public static final int ugc_list;
	public static final int ugc_market;
	public static final int ugc_recommend_comment_card_list;
	public static final int ugc_recommend_comment_hate_and_like;
	public static final int ugc_recommend_comment_iv_layout;
	public static final int ugc_recommend_comment_iv_tv;
	public static final int ugc_recommend_comment_lay;
	public static final int ugc_recommend_comment_left_dislike_iv;
	public static final int ugc_recommend_comment_refresh_btn;
	public static final int ugc_recommend_comment_refresh_ll;
	public static final int ugc_recommend_comment_refresh_loading;
	public static final int ugc_recommend_comment_right_like_iv;
	public static final int ugc_recommend_comment_theme_iv_tv;
	public static final int ugc_recommend_content_text;
	public static final int ugc_recommend_empty_lay;
	public static final int ugc_recommend_festival;
	public static final int ugc_recommend_list_view_pager;
	public static final int ugc_recommend_pager_list_item_content_iv;
	public static final int ugc_recommend_year_mon;
	public static final int ugc_recommend_year_mon_tv;
	public static final int ugc_red_date_tv;
	public static final int ugc_red_festival_tv;
	public static final int ugc_red_week_tv;
	public static final int ugc_type_tv;
	public static final int user_icon_img;
	public static final int user_introduction_tv;
	public static final int view_overlay = 2131299453;
	public static final int view_pager = 2131299454;

	// These ids are assigned at class initialization, so they are not inlined as compile-time constants.
	static {
		// The assignments run in name order. Each one stores a literal and reads no other field,
		// so reordering them changes nothing. A field read before this block has finished, for
		// example during circular class initialization, yields 0 instead of its id.
		LButton = 2131296263;
		// RButton is declared beside LButton at the top of the class but is assigned here; a blank
		// final may be assigned anywhere in the static initializer, as long as it is assigned
		// exactly once.
		RButton = 2131296271;
		add = 2131296389;
		add_help_contact = 2131296393;
		add_help_type = 2131296394;
		advert_desc = 2131296416;
		advert_icon = 2131296418;
		advert_img = 2131296419;
		advert_layout_parent = 2131296421;
		advert_parent_layout = 2131296422;
		advert_text = 2131296424;
		advert_time = 2131296425;
		advert_title = 2131296426;
		advert_video = 2131296428;
		ask_help = 2131296505;
		ask_help_layout = 2131296506;
		attion_btn = 2131296508;
		attitude_comment_view = 2131296510;
		back_btn = 2131296517;
		back_share_view = 2131296518;
		bbs_header_view = 2131296534;
		bbs_text = 2131296536;
		bg_content = 2131296540;
		btn_back = 2131296617;
		btn_ugc_refresh = 2131296652;
		cancel = 2131296675;
		card_comment_list = 2131296693;
		card_contact = 2131296694;
		card_contact_name = 2131296695;
		card_img = 2131296698;
		card_img_bottom = 2131296699;
		card_line = 2131296703;
		card_text = 2131296716;
		card_text_top = 2131296717;
		channel_bg = 2131296737;
		channel_desc = 2131296739;
		channel_image = 2131296740;
		channel_name = 2131296741;
		channel_pgc_list = 2131296742;
		chat_btn_tv = 2131296745;
		chat_lay = 2131296755;
		child_comment_list = 2131296768;
		child_comment_list_item = 2131296769;
		class_list_header = 2131296807;
		close = 2131296817;
		comment_btn = 2131296858;
		comment_btn_tv = 2131296859;
		comment_header_view = 2131296862;
		comment_lay = 2131296865;
		comment_list = 2131296866;
		comment_list_view = 2131296868;
		comment_total = 2131296875;
		comment_tv = 2131296876;
		common_ugc_layout = 2131296895;
		community_name = 2131296903;
		community_new_new_message_iv = 2131296905;
		contact_et = 2131296923;
		content = 2131296928;
		create_iv_view = 2131296965;
		date_today = 2131296993;
		day_tv = 2131296997;
		delete = 2131297010;
		dialog_ugc_btn = 2131297094;
		dialog_ugc_close = 2131297095;
		dialog_ugc_listview = 2131297096;
		empty_img = 2131297183;
		empty_lay = 2131297184;
		empty_layout = 2131297185;
		empty_txt = 2131297188;
		empty_view = 2131297189;
		emptytxt = 2131297190;
		exchangeable_btn = 2131297209;
		gift_view = 2131297321;
		head_list = 2131297374;
		head_view = 2131297375;
		header = 2131297376;
		help_type = 2131297391;
		hot_comment_view = 2131297418;
		hot_list = 2131297421;
		hot_topic_list = 2131297423;
		idle_content = 2131297468;
		idle_goods_desc_et = 2131297469;
		idle_goods_type_list = 2131297471;
		idle_goods_type_tv = 2131297472;
		idle_list = 2131297473;
		idle_list_view = 2131297474;
		idle_now_price = 2131297475;
		idle_pic = 2131297476;
		idle_price = 2131297477;
		idle_rent_price = 2131297478;
		idle_share = 2131297480;
		idle_title = 2131297481;
		idle_type = 2131297483;
		idle_type_lay = 2131297484;
		idle_type_list = 2131297485;
		idle_type_tv = 2131297486;
		image_topic_ad_item_parent = 2131297491;
		image_topic_content = 2131297492;
		image_topic_lay = 2131297493;
		image_topic_pic = 2131297494;
		img = 2131297498;
		img_dot = 2131297516;
		img_ugc_close = 2131297525;
		img_ugc_delete = 2131297526;
		img_ugc_help = 2131297527;
		img_ugc_left = 2131297528;
		img_ugc_right = 2131297529;
		join_topic = 2131297672;
		join_user_icon = 2131297677;
		join_user_level = 2131297679;
		join_user_name = 2131297680;
		join_user_sex = 2131297681;
		join_user_status = 2131297682;
		lab_icon = 2131297722;
		left_col = 2131297794;
		line = 2131297806;
		ll_comment = 2131297847;
		ll_delete = 2131297848;
		ll_jubao = 2131297853;
		ll_share = 2131297854;
		ll_ugc_refresh = 2131297855;
		ll_zan = 2131297857;
		load_failed = 2131297859;
		load_failed_img = 2131297860;
		menu_btn = 2131297942;
		menu_btn_left = 2131297943;
		menu_btn_middle = 2131297944;
		menu_btn_right = 2131297945;
		menu_btn_right_point = 2131297946;
		menu_view = 2131297955;
		middle_refresh_image = 2131297986;
		middle_refresh_text = 2131297987;
		month_tv = 2131298011;
		name_et = 2131298043;
		neighbor_talks = 2131298089;
		neighbor_talks_list = 2131298090;
		no_data_icon = 2131298131;
		open_more_comment_tv = 2131298192;
		parise_total = 2131298258;
		pb_ugc_loading = 2131298293;
		personal_ugc_view = 2131298302;
		pgc_ad_content = 2131298303;
		pgc_ad_content_divider = 2131298304;
		pgc_ad_content_parent = 2131298306;
		pgc_ad_iv = 2131298308;
		pgc_ad_view = 2131298309;
		pgc_browse_time_tv = 2131298310;
		pgc_comment_hate_and_like = 2131298311;
		pgc_content_list = 2131298312;
		pgc_content_word = 2131298313;
		pgc_conver_tag_id = 2131298314;
		pgc_conver_viewholder_id = 2131298315;
		pgc_item_channal_praise_comment_view = 2131298316;
		pgc_loading = 2131298318;
		pgc_one_big_bottom = 2131298319;
		pgc_one_big_content = 2131298320;
		pgc_one_big_iv = 2131298321;
		pgc_one_big_view = 2131298322;
		pgc_one_small_bottom = 2131298323;
		pgc_one_small_content = 2131298324;
		pgc_one_small_iv = 2131298325;
		pgc_one_small_view = 2131298326;
		pgc_pic_card1 = 2131298327;
		pgc_pic_card2 = 2131298328;
		pgc_pic_card3 = 2131298329;
		pgc_share = 2131298332;
		pgc_share_channel = 2131298333;
		pgc_share_content = 2131298334;
		pgc_share_pic = 2131298335;
		pgc_share_title = 2131298336;
		pgc_text_card1 = 2131298337;
		pgc_text_card2 = 2131298338;
		pgc_text_card3 = 2131298339;
		pgc_three_bottom = 2131298341;
		pgc_three_content = 2131298342;
		pgc_three_one_iv = 2131298343;
		pgc_three_small_view = 2131298344;
		pgc_three_three_iv = 2131298345;
		pgc_three_two_iv = 2131298346;
		pgc_two_col_bottom_1 = 2131298347;
		pgc_two_col_bottom_2 = 2131298348;
		pgc_two_col_content_1 = 2131298349;
		pgc_two_col_content_2 = 2131298350;
		pgc_two_col_iv_1 = 2131298351;
		pgc_two_col_iv_2 = 2131298352;
		pgc_type_tabs = 2131298353;
		pgc_type_viewPager = 2131298354;
		pgc_view = 2131298355;
		pgc_word_bottom = 2131298356;
		pgc_word_view = 2131298357;
		pictorial_collect = 2131298390;
		pictorial_comment = 2131298391;
		pictorial_comment_bulb = 2131298392;
		pictorial_comment_list = 2131298393;
		pictorial_comment_total = 2131298394;
		pictorial_detail = 2131298395;
		pictorial_detail_view = 2131298397;
		pictorial_hot_comment_list = 2131298398;
		pictorial_html_content = 2131298399;
		pictorial_pb = 2131298400;
		praise_btn_tv = 2131298505;
		praise_comment = 2131298506;
		praise_lay = 2131298507;
		praise_linear_view = 2131298508;
		praise_total = 2131298509;
		praise_view = 2131298510;
		price = 2131298512;
		provide_help = 2131298537;
		provide_help_layout = 2131298538;
		push_time = 2131298594;
		quiz_desc_et = 2131298619;
		refresh_empty = 2131298657;
		refresh_num_tip = 2131298659;
		refresh_scoll_iv = 2131298661;
		release_agree = 2131298669;
		release_regulations = 2131298686;
		rend_view = 2131298694;
		reply = 2131298704;
		right_col = 2131298721;
		rl_hate_and_like = 2131298728;
		rl_ugc_recom = 2131298732;
		rl_ugc_refresh_loading = 2131298733;
		rl_view = 2131298734;
		sec_hand_view = 2131298803;
		select_idle_type_view = 2131298811;
		select_iv = 2131298813;
		select_type = 2131298816;
		send_idle = 2131298832;
		share_btn = 2131298863;
		share_chanel_layout = 2131298864;
		share_rely = 2131298867;
		show_card_view = 2131298883;
		show_open_inst = 2131298885;
		show_share_pop = 2131298886;
		slide_view = 2131298909;
		state = 2131298932;
		swiping_left = 2131298976;
		swiping_right = 2131298977;
		tag = 2131298994;
		talk_img_lay = 2131299003;
		talk_square_img = 2131299004;
		talk_square_tv = 2131299005;
		talk_tag = 2131299006;
		text_topic_lay = 2131299066;
		text_topic_list_item = 2131299067;
		text_topic_tv = 2131299068;
		time_tv = 2131299085;
		title = 2131299095;
		title_big = 2131299099;
		title_big_2 = 2131299100;
		title_container = 2131299101;
		title_img = 2131299105;
		// title_img_lay is declared among the constants, not in the blank-final blocks, yet it has
		// no initializer. This line is its only assignment, and without it the class does not
		// compile.
		title_img_lay = 2131299106;
		title_lay = 2131299108;
		top_fix_layout = 2131299132;
		topic = 2131299136;
		topic_ad_img = 2131299137;
		topic_ad_tv = 2131299138;
		topic_comment_list = 2131299139;
		topic_content = 2131299140;
		topic_desc = 2131299141;
		topic_desc_et = 2131299142;
		topic_detail_desc = 2131299143;
		topic_detail_img = 2131299144;
		topic_detail_more = 2131299145;
		topic_detail_pic = 2131299146;
		topic_detail_title = 2131299147;
		topic_detail_tv = 2131299148;
		topic_item = 2131299150;
		topic_list = 2131299151;
		topic_name = 2131299152;
		topic_tag = 2131299153;
		tv_zan = 2131299265;
		tv_zan_num = 2131299266;
		tx_personal_data = 2131299288;
		type_hot = 2131299296;
		type_icon = 2131299297;
		type_list = 2131299298;
		type_list_1 = 2131299299;
		type_title = 2131299301;
		type_view_line = 2131299303;
		ugc_comment_lay = 2131299305;
		ugc_comment_list = 2131299306;
		ugc_common_title = 2131299307;
		ugc_content = 2131299308;
		ugc_content_list = 2131299309;
		ugc_detail_layout = 2131299312;
		ugc_home_title = 2131299314;
		ugc_idle_content = 2131299315;
		ugc_idle_img = 2131299316;
		ugc_idle_item = 2131299317;
		ugc_idle_price = 2131299318;
		ugc_idle_title = 2131299319;
		ugc_list = 2131299320;
		ugc_list_header_layout = 2131299322;
		ugc_list_lay = 2131299324;
		ugc_list_view = 2131299325;
		ugc_market = 2131299326;
		ugc_normal = 2131299327;
		ugc_pic = 2131299328;
		ugc_recommend_comment_card_list = 2131299331;
		ugc_recommend_comment_hate_and_like = 2131299332;
		ugc_recommend_comment_iv = 2131299334;
		ugc_recommend_comment_iv_layout = 2131299335;
		ugc_recommend_comment_iv_tv = 2131299336;
		ugc_recommend_comment_lay = 2131299337;
		ugc_recommend_comment_left_dislike_iv = 2131299338;
		ugc_recommend_comment_loading = 2131299339;
		ugc_recommend_comment_refresh_btn = 2131299340;
		ugc_recommend_comment_refresh_ll = 2131299341;
		ugc_recommend_comment_refresh_loading = 2131299342;
		ugc_recommend_comment_right_like_iv = 2131299343;
		ugc_recommend_comment_theme_iv_tv = 2131299345;
		ugc_recommend_comment_theme_iv_tv_layout = 2131299346;
		ugc_recommend_comment_theme_tv = 2131299347;
		ugc_recommend_comment_tv = 2131299348;
		ugc_recommend_content_text = 2131299349;
		ugc_recommend_date = 2131299350;
		ugc_recommend_empty_lay = 2131299352;
		ugc_recommend_festival = 2131299353;
		ugc_recommend_list_view_pager = 2131299354;
		ugc_recommend_pager_list_item_content_iv = 2131299356;
		ugc_recommend_theme_comment_num_tv = 2131299357;
		ugc_recommend_theme_ll = 2131299358;
		ugc_recommend_week = 2131299359;
		ugc_recommend_year_mon = 2131299360;
		ugc_recommend_year_mon_tv = 2131299361;
		ugc_red_date_tv = 2131299362;
		ugc_red_festival_tv = 2131299363;
		ugc_red_week_tv = 2131299364;
		ugc_report = 2131299365;
		ugc_report_list = 2131299366;
		ugc_strategy = 2131299367;
		ugc_topic_item = 2131299368;
		ugc_type_tv = 2131299369;
		user_auth_btn = 2131299411;
		user_auth_img = 2131299412;
		user_community_name_tv = 2131299413;
		user_icon = 2131299415;
		user_icon_img = 2131299416;
		user_icon_img_lay = 2131299417;
		user_introduction_tv = 2131299421;
		user_lay = 2131299422;
		user_level_img = 2131299424;
		user_nick_name_tv = 2131299429;
		user_ugc_list = 2131299433;
		xlistview = 2131299494;
		// Last assignment. Every blank final declared above must be covered by this block before
		// the class can compile.
		year_tv = 2131299496;
	}
}
