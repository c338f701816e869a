/*
 * Holds a flat table of named int values: one public static final field per name, in a final class
 * with no methods and no instance state. Callers read a value by its field name. Nothing in the
 * class computes, looks anything up or changes at run time, apart from the single assignment in
 * its static initializer. All fields but one are set from literals at their declarations.
 * img_activity01_default_prize alone is declared without a value and filled in by the static
 * block. Down the listing the values only rise and never repeat, so each value maps back to
 * exactly one name.
 */
package app.task;

/**
 * Every field initialised with a literal is a compile-time constant variable. javac copies its
 * value into each class that reads it, so changing a number here reaches a caller only after that
 * caller is recompiled. Reading such a field does not cause this class to be initialised. Because
 * the constant values are distinct ints, any of them can sit together as case labels in one switch
 * without a duplicate-label error. The one field set in the static block is the exception to all
 * of this.
 */
public final class DrawableRes {
	/**
	 * 2131230726 is the lowest value in the class. From here down to ad_default_688x180_small
	 * (2131230817) the 92 values run one apart with no gap. Each field in this run therefore
	 * equals 2131230726 plus its place in the run counted from zero. For example,
	 * abc_btn_check_material is fifth, so its value is 2131230726 + 4 = 2131230730.
	 */
	public static final int aas_login_spinner_close = 2131230726;
	public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
	public static final int abc_action_bar_item_background_material = 2131230728;
	public static final int abc_btn_borderless_material = 2131230729;
	public static final int abc_btn_check_material = 2131230730;
	public static final int abc_btn_check_material_anim = 2131230731;
	/**
	 * The trailing digits in these two names are 000 and 015, yet their values 2131230732 and
	 * 2131230733 are only one apart. The digits in a name play no part in the value it holds.
	 */
	public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;
	public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;
	public static final int abc_btn_colored_material = 2131230734;
	public static final int abc_btn_default_mtrl_shape = 2131230735;
	public static final int abc_btn_radio_material = 2131230736;
	public static final int abc_btn_radio_material_anim = 2131230737;
	public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;
	public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;
	/**
	 * As with the check and radio pairs above, the numbers closing these names (00001 and 00012)
	 * do not carry into the values, which are 2131230740 and 2131230741, adjacent.
	 */
	public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;
	public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;
	public static final int abc_cab_background_internal_bg = 2131230742;
	public static final int abc_cab_background_top_material = 2131230743;
	public static final int abc_cab_background_top_mtrl_alpha = 2131230744;
	public static final int abc_control_background_material = 2131230745;
	public static final int abc_dialog_material_background = 2131230746;
	public static final int abc_edit_text_material = 2131230747;
	public static final int abc_ic_ab_back_material = 2131230748;
	public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;
	public static final int abc_ic_clear_material = 2131230750;
	public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;
	public static final int abc_ic_go_search_api_material = 2131230752;
	public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;
	public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;
	public static final int abc_ic_menu_overflow_material = 2131230755;
	public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;
	public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;
	public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;
	public static final int abc_ic_search_api_material = 2131230759;
	public static final int abc_ic_star_black_16dp = 2131230760;
	public static final int abc_ic_star_black_36dp = 2131230761;
	public static final int abc_ic_star_black_48dp = 2131230762;
	public static final int abc_ic_star_half_black_16dp = 2131230763;
	public static final int abc_ic_star_half_black_36dp = 2131230764;
	public static final int abc_ic_star_half_black_48dp = 2131230765;
	public static final int abc_ic_voice_search_api_material = 2131230766;
	public static final int abc_item_background_holo_dark = 2131230767;
	public static final int abc_item_background_holo_light = 2131230768;
	public static final int abc_list_divider_material = 2131230769;
	public static final int abc_list_divider_mtrl_alpha = 2131230770;
	public static final int abc_list_focused_holo = 2131230771;
	public static final int abc_list_longpressed_holo = 2131230772;
	/**
	 * Neighbouring names that differ only in a last word hold neighbouring values here. For
	 * example, abc_list_pressed_holo_dark is 2131230773 and abc_list_pressed_holo_light is
	 * 2131230774, one apart. The same holds for the other dark/light pairs in this stretch.
	 */
	public static final int abc_list_pressed_holo_dark = 2131230773;
	public static final int abc_list_pressed_holo_light = 2131230774;
	public static final int abc_list_selector_background_transition_holo_dark = 2131230775;
	public static final int abc_list_selector_background_transition_holo_light = 2131230776;
	public static final int abc_list_selector_disabled_holo_dark = 2131230777;
	public static final int abc_list_selector_disabled_holo_light = 2131230778;
	public static final int abc_list_selector_holo_dark = 2131230779;
	public static final int abc_list_selector_holo_light = 2131230780;
	public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230781;
	public static final int abc_popup_background_mtrl_mult = 2131230782;
	public static final int abc_ratingbar_indicator_material = 2131230783;
	public static final int abc_ratingbar_material = 2131230784;
	public static final int abc_ratingbar_small_material = 2131230785;
	public static final int abc_scrubber_control_off_mtrl_alpha = 2131230786;
	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230787;
	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230788;
	public static final int abc_scrubber_primary_mtrl_alpha = 2131230789;
	public static final int abc_scrubber_track_mtrl_alpha = 2131230790;
	public static final int abc_seekbar_thumb_material = 2131230791;
	public static final int abc_seekbar_tick_mark_material = 2131230792;
	public static final int abc_seekbar_track_material = 2131230793;
	public static final int abc_spinner_mtrl_am_alpha = 2131230794;
	public static final int abc_spinner_textfield_background_material = 2131230795;
	public static final int abc_switch_thumb_material = 2131230796;
	public static final int abc_switch_track_mtrl_alpha = 2131230797;
	public static final int abc_tab_indicator_material = 2131230798;
	public static final int abc_tab_indicator_mtrl_alpha = 2131230799;
	public static final int abc_text_cursor_material = 2131230800;
	public static final int abc_text_select_handle_left_mtrl_dark = 2131230801;
	public static final int abc_text_select_handle_left_mtrl_light = 2131230802;
	public static final int abc_text_select_handle_middle_mtrl_dark = 2131230803;
	public static final int abc_text_select_handle_middle_mtrl_light = 2131230804;
	public static final int abc_text_select_handle_right_mtrl_dark = 2131230805;
	public static final int abc_text_select_handle_right_mtrl_light = 2131230806;
	public static final int abc_textfield_activated_mtrl_alpha = 2131230807;
	public static final int abc_textfield_default_mtrl_alpha = 2131230808;
	public static final int abc_textfield_search_activated_mtrl_alpha = 2131230809;
	public static final int abc_textfield_search_default_mtrl_alpha = 2131230810;
	public static final int abc_textfield_search_material = 2131230811;
	/**
	 * No unused number lies between the values in this stretch. A new field placed between two of
	 * these names could not keep the listing in rising order without changing values that already
	 * exist.
	 */
	public static final int abc_vector_test = 2131230812;
	public static final int about_us = 2131230813;
	public static final int about_us_business_cooperation = 2131230814;
	public static final int about_us_property_cooperation = 2131230815;
	public static final int access_control = 2131230816;
	public static final int ad_default_688x180_small = 2131230817;
	/**
	 * The values jump here from 2131230817 to 2131230820, so 2131230818 and 2131230819 belong to
	 * no field. A range test between two fields of this class can therefore take in numbers that
	 * no name here holds.
	 */
	public static final int add_image_btn = 2131230820;
	public static final int add_tips = 2131230821;
	public static final int addpicture_btn = 2131230822;
	public static final int addpicture_white_btn = 2131230823;
	public static final int administrators_logo = 2131230824;
	public static final int alert_bg = 2131230825;
	public static final int alert_update_top_close = 2131230826;
	/**
	 * 2131230827 is skipped: alert_update_top_close holds 2131230826 and this field holds
	 * 2131230828. This is a one-number gap of the kind that recurs all through the listing.
	 */
	public static final int android_cart_countadd = 2131230828;
	public static final int android_cart_countminus = 2131230829;
	/**
	 * Two numbers, 2131230830 and 2131230831, are skipped between android_cart_countminus
	 * (2131230829) and this field (2131230832).
	 */
	public static final int anim_flash_box_gif = 2131230832;
	public static final int anim_lottery_egg_hammer = 2131230833;
	public static final int anim_lottery_egg_losing_big = 2131230834;
	public static final int anim_lottery_egg_losing_small = 2131230835;
	public static final int anim_lottery_egg_winning_big = 2131230836;
	public static final int anim_lottery_egg_winning_small = 2131230837;
	public static final int anim_lottery_pan_bg = 2131230838;
	public static final int animlist_xlistview_loadmore = 2131230839;
	public static final int app_download = 2131230840;
	/**
	 * 2131230841 has no name. app_download is 2131230840 and app_logo is 2131230842, so any count
	 * of values between them must subtract one for the hole.
	 */
	public static final int app_logo = 2131230842;
	public static final int app_logo_shadow = 2131230843;
	public static final int arrow_btn = 2131230844;
	public static final int arrow_down = 2131230845;
	public static final int arrow_up = 2131230846;
	public static final int authentication_image = 2131230847;
	public static final int avd_hide_password = 2131230848;
	public static final int avd_show_password = 2131230849;
	/**
	 * These six b-prefixed names hold 2131230850 through 2131230855 without a break. The k-th of
	 * them, counting from one, holds 2131230849 + k. For example, b5_stroke_c30_oval, the sixth,
	 * holds 2131230855.
	 */
	public static final int b1_fill_c19_oval = 2131230850;
	public static final int b1_fill_rect = 2131230851;
	public static final int b1_fill_rect_pre = 2131230852;
	public static final int b1_fill_rect_selector = 2131230853;
	public static final int b5_fill_c30_oval_pre = 2131230854;
	public static final int b5_stroke_c30_oval = 2131230855;
	/**
	 * A gap of 25 opens here. The previous field holds 2131230855 and this one 2131230881, so
	 * 2131230856 through 2131230880 are held by no field.
	 */
	public static final int bg3_fill_c4_oval = 2131230881;
	public static final int bg_activity01_dialog = 2131230882;
	public static final int bg_activity01_dialog02 = 2131230883;
	public static final int bg_activity03_dialog = 2131230884;
	public static final int bg_activity03_dialog02 = 2131230885;
	public static final int bg_activity03_dialogt = 2131230886;
	public static final int bg_border = 2131230887;
	public static final int bg_btn = 2131230888;
	public static final int bg_btn_border = 2131230889;
	public static final int bg_btn_linliquan = 2131230890;
	public static final int bg_card_lower = 2131230891;
	public static final int bg_card_top = 2131230892;
	public static final int bg_common_dotted_radius = 2131230893;
	/**
	 * 2131230894 is skipped between bg_common_dotted_radius (2131230893) and this field
	 * (2131230895).
	 */
	public static final int bg_commondoor = 2131230895;
	public static final int bg_community_menu = 2131230896;
	public static final int bg_dialog_default_w = 2131230897;
	public static final int bg_dialog_guaka = 2131230898;
	public static final int bg_door_dialog_delete = 2131230899;
	public static final int bg_door_set = 2131230900;
	public static final int bg_fail_btn = 2131230901;
	public static final int bg_fenxiang_address = 2131230902;
	public static final int bg_fulishe_list_01 = 2131230903;
	public static final int bg_fulishe_list_02 = 2131230904;
	public static final int bg_fulishe_list_03 = 2131230905;
	public static final int bg_fulishe_list_04 = 2131230906;
	public static final int bg_gerenzhuye = 2131230907;
	public static final int bg_guanjia = 2131230908;
	public static final int bg_home_avatar = 2131230909;
	public static final int bg_home_w_01 = 2131230910;
	public static final int bg_home_w_02 = 2131230911;
	public static final int bg_house_tab = 2131230912;
	public static final int bg_im_friend_message = 2131230913;
	public static final int bg_im_my_message = 2131230914;
	public static final int bg_invite = 2131230915;
	public static final int bg_label = 2131230916;
	public static final int bg_lifenews_inputbg = 2131230917;
	/**
	 * Two numbers go unheld here: bg_lifenews_inputbg is 2131230917 and this field is 2131230920,
	 * leaving 2131230918 and 2131230919 unused.
	 */
	public static final int bg_loading_mid = 2131230920;
	public static final int bg_login_search = 2131230921;
	public static final int bg_message_reddot = 2131230922;
	public static final int bg_pgc_input = 2131230923;
	public static final int bg_rexian = 2131230924;
	public static final int bg_save = 2131230925;
	/**
	 * Seventeen values are passed over before this field. bg_save is 2131230925 and bg_tab_idle is
	 * 2131230943, so 2131230926 through 2131230942 have no name.
	 */
	public static final int bg_tab_idle = 2131230943;
	public static final int bg_tag_linliquan = 2131230944;
	public static final int bg_taidumoshi_01 = 2131230945;
	public static final int bg_textfile = 2131230947;
	public static final int bg_title = 2131230948;
	public static final int bg_xuanfu = 2131230949;
	/**
	 * Three values, 2131230950 to 2131230952, are unheld between bg_xuanfu (2131230949) and this
	 * field (2131230953).
	 */
	public static final int btn_activity01_dialog = 2131230953;
	public static final int btn_activity03_dialog = 2131230954;
	public static final int btn_add = 2131230955;
	public static final int btn_addphoto_mid = 2131230956;
	public static final int btn_addphoto_small = 2131230957;
	public static final int btn_addpic = 2131230958;
	public static final int btn_addpic_approve = 2131230959;
	public static final int btn_app_add = 2131230960;
	public static final int btn_app_minus = 2131230961;
	/**
	 * The four btn_back names run from 2131230962 to 2131230965 one apart, in the same order as
	 * their names in the listing.
	 */
	public static final int btn_back = 2131230962;
	public static final int btn_back_common_selector = 2131230963;
	public static final int btn_back_selector = 2131230964;
	public static final int btn_back_white = 2131230965;
	public static final int btn_benshequ = 2131230966;
	public static final int btn_best_staff = 2131230967;
	public static final int btn_bg_check = 2131230968;
	/**
	 * 2131230969 is skipped, between btn_bg_check (2131230968) and this field (2131230970).
	 */
	public static final int btn_bg_rent = 2131230970;
	public static final int btn_bottom_comment = 2131230971;
	public static final int btn_bottom_contact = 2131230972;
	public static final int btn_bottom_gray = 2131230973;
	public static final int btn_bottom_like_nor = 2131230974;
	public static final int btn_bottom_like_pre = 2131230975;
	public static final int btn_bottom_share = 2131230976;
	public static final int btn_bottom_zan = 2131230977;
	public static final int btn_cai_gray = 2131230978;
	public static final int btn_check = 2131230979;
	public static final int btn_check_r_nor = 2131230980;
	public static final int btn_check_r_selected = 2131230981;
	/**
	 * These four values, 2131230982 through 2131230985, are consecutive. The two plain names and
	 * the two longer names are interleaved by name order, not grouped by kind, so the values
	 * alternate between the two kinds.
	 */
	public static final int btn_checkbox_checked_mtrl = 2131230982;
	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230983;
	public static final int btn_checkbox_unchecked_mtrl = 2131230984;
	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230985;
	public static final int btn_close_gray = 2131230986;
	public static final int btn_close_small_red = 2131230987;
	/**
	 * Four numbers, 2131230988 through 2131230991, belong to no field. btn_close_small_red holds
	 * 2131230987 and btn_cut holds 2131230992.
	 */
	public static final int btn_cut = 2131230992;
	public static final int btn_default_side_gray_nor = 2131230993;
	public static final int btn_default_side_gray_pre = 2131230994;
	public static final int btn_default_side_r_nor = 2131230995;
	public static final int btn_defualt_skip_bg = 2131230996;
	public static final int btn_del_radio_nor = 2131230997;
	public static final int btn_dialog_close_big_w = 2131230998;
	public static final int btn_dialog_close_gray = 2131230999;
	/**
	 * The six btn_dialogue names hold 2131231000 through 2131231005 in order. Within each side the
	 * name ending in _pre is one above the one ending in _nor, and the _selector name is one above
	 * that. For example, the left side gives 2131231000, 2131231001 and 2131231002.
	 */
	public static final int btn_dialogue_left_nor = 2131231000;
	public static final int btn_dialogue_left_pre = 2131231001;
	public static final int btn_dialogue_left_selector = 2131231002;
	public static final int btn_dialogue_right_nor = 2131231003;
	public static final int btn_dialogue_right_pre = 2131231004;
	public static final int btn_dialogue_right_selector = 2131231005;
	public static final int btn_ding_gray = 2131231006;
	public static final int btn_down = 2131231007;
	public static final int btn_fabu = 2131231008;
	public static final int btn_fuli_delete = 2131231009;
	public static final int btn_fulishe = 2131231010;
	public static final int btn_gender_select = 2131231011;
	public static final int btn_hate = 2131231012;
	public static final int btn_head_news = 2131231013;
	public static final int btn_header_back = 2131231014;
	public static final int btn_header_back_white = 2131231015;
	public static final int btn_header_share = 2131231016;
	public static final int btn_home_jifenshop = 2131231017;
	public static final int btn_home_new = 2131231018;
	public static final int btn_hongbao_close = 2131231019;
	public static final int btn_hongbao_open_01 = 2131231020;
	public static final int btn_house_del = 2131231021;
	public static final int btn_hover_add = 2131231022;
	public static final int btn_hover_add_pre = 2131231023;
	public static final int btn_huati_share_gray = 2131231024;
	public static final int btn_huati_share_white = 2131231025;
	/**
	 * The four btn_huati_zan names hold 2131231026 to 2131231029. In each colour the _pre value is
	 * its _nor value plus one; for example, gray gives 2131231026 and 2131231027.
	 */
	public static final int btn_huati_zan_gray_nor = 2131231026;
	public static final int btn_huati_zan_gray_pre = 2131231027;
	public static final int btn_huati_zan_white_nor = 2131231028;
	public static final int btn_huati_zan_white_pre = 2131231029;
	public static final int btn_hujiaowuye = 2131231030;
	public static final int btn_icon_refresh = 2131231031;
	public static final int btn_invite_botton_nor = 2131231032;
	public static final int btn_invite_botton_pre = 2131231033;
	public static final int btn_invite_dotsline_l = 2131231034;
	public static final int btn_invite_dotsline_r = 2131231035;
	public static final int btn_keyboard_block_nor = 2131231036;
	public static final int btn_keyboard_block_pre = 2131231037;
	public static final int btn_keyboard_delete = 2131231038;
	public static final int btn_like = 2131231039;
	public static final int btn_line_gray_nor = 2131231040;
	public static final int btn_list_comment = 2131231041;
	public static final int btn_list_down = 2131231042;
	public static final int btn_list_drag = 2131231043;
	/**
	 * The five btn_list_mic names hold consecutive values. The one whose name ends in k holds
	 * 2131231043 + k, so btn_list_mic_3 is 2131231043 + 3 = 2131231046.
	 */
	public static final int btn_list_mic_1 = 2131231044;
	public static final int btn_list_mic_2 = 2131231045;
	public static final int btn_list_mic_3 = 2131231046;
	public static final int btn_list_mic_4 = 2131231047;
	public static final int btn_list_mic_5 = 2131231048;
	public static final int btn_list_more = 2131231049;
	public static final int btn_list_phone = 2131231050;
	public static final int btn_list_radio_nor = 2131231051;
	public static final int btn_list_radio_pre2 = 2131231052;
	public static final int btn_list_radio_s = 2131231053;
	public static final int btn_list_radio_tp_pre = 2131231054;
	public static final int btn_list_scan = 2131231055;
	public static final int btn_list_select = 2131231056;
	public static final int btn_list_select_nor = 2131231057;
	public static final int btn_list_select_w = 2131231058;
	public static final int btn_list_select_w_nor = 2131231059;
	public static final int btn_list_small_b = 2131231060;
	public static final int btn_list_up = 2131231061;
	/**
	 * As with the mic names above, btn_list_volume_k holds 2131231061 + k for k from 1 to 3. For
	 * example, btn_list_volume_2 is 2131231063.
	 */
	public static final int btn_list_volume_1 = 2131231062;
	public static final int btn_list_volume_2 = 2131231063;
	public static final int btn_list_volume_3 = 2131231064;
	public static final int btn_list_zan_nor = 2131231065;
	public static final int btn_list_zan_pre = 2131231066;
	public static final int btn_login_show = 2131231067;
	public static final int btn_m_dis = 2131231068;
	public static final int btn_m_nor = 2131231069;
	public static final int btn_m_slected = 2131231070;
	public static final int btn_make_a_call = 2131231071;
	public static final int btn_mine = 2131231072;
	public static final int btn_mine_edit = 2131231073;
	public static final int btn_more_black = 2131231074;
	public static final int btn_more_comment = 2131231075;
	public static final int btn_more_green = 2131231076;
	public static final int btn_more_topic = 2131231077;
	public static final int btn_more_white = 2131231078;
	public static final int btn_more_yellow = 2131231079;
	public static final int btn_morelist = 2131231080;
	public static final int btn_mrjx_view = 2131231081;
	public static final int btn_nav_back_blank = 2131231082;
	public static final int btn_nav_back_nor = 2131231083;
	public static final int btn_nav_back_pre = 2131231084;
	public static final int btn_nav_more_hover2 = 2131231085;
	public static final int btn_nav_more_hover_pre2 = 2131231086;
	public static final int btn_nav_sure = 2131231087;
	public static final int btn_new_message = 2131231088;
	public static final int btn_opendoor_close = 2131231089;
	public static final int btn_opendoor_img = 2131231090;
	public static final int btn_opendoor_img_major = 2131231091;
	public static final int btn_opendoor_popup = 2131231092;
	public static final int btn_opendoor_problem = 2131231093;
	public static final int btn_opendoor_setting = 2131231094;
	public static final int btn_opendoor_setting_01 = 2131231095;
	public static final int btn_opendoor_tab_close = 2131231096;
	/**
	 * The three btn_openelevator_img names take 2131231097, 2131231098 and 2131231099, in the
	 * order of the two-digit numbers closing their names.
	 */
	public static final int btn_openelevator_img_01 = 2131231097;
	public static final int btn_openelevator_img_02 = 2131231098;
	public static final int btn_openelevator_img_03 = 2131231099;
	public static final int btn_personal_au = 2131231100;
	public static final int btn_pgc_back = 2131231101;
	public static final int btn_pictorial_detail_selector = 2131231102;
	public static final int btn_pop_nor = 2131231103;
	public static final int btn_problem_radio = 2131231104;
	public static final int btn_pw_hide = 2131231105;
	public static final int btn_qiandao = 2131231106;
	/**
	 * These four btn_radio values, 2131231107 through 2131231110, repeat the interleaved
	 * arrangement of the checkbox group above: plain off, animation, plain on, animation.
	 */
	public static final int btn_radio_off_mtrl = 2131231107;
	public static final int btn_radio_off_to_on_mtrl_animation = 2131231108;
	public static final int btn_radio_on_mtrl = 2131231109;
	public static final int btn_radio_on_to_off_mtrl_animation = 2131231110;
	public static final int btn_record_nor = 2131231111;
	public static final int btn_record_press = 2131231112;
	public static final int btn_red_nor = 2131231113;
	public static final int btn_red_pre = 2131231114;
	public static final int btn_reviews_close = 2131231115;
	public static final int btn_search_close = 2131231116;
	public static final int btn_search_default = 2131231117;
	public static final int btn_search_packup = 2131231118;
	public static final int btn_select_tick = 2131231119;
	public static final int btn_select_tick_nor = 2131231120;
	public static final int btn_selected_small = 2131231121;
	public static final int btn_shouqi = 2131231122;
	public static final int btn_tab_arrow_blue = 2131231123;
	public static final int btn_up = 2131231124;
	public static final int btn_xungeng_abnor = 2131231125;
	public static final int btn_xungeng_nor = 2131231126;
	public static final int btn_year_celect = 2131231127;
	public static final int btn_zhankai = 2131231128;
	public static final int busi_approve_bg1 = 2131231129;
	/**
	 * Five values, 2131231130 through 2131231134, go unheld before this field. busi_approve_bg1 is
	 * 2131231129 and this field is 2131231135.
	 */
	public static final int buy_detail_btn_addcart_nor = 2131231135;
	public static final int buy_detail_btn_cart = 2131231136;
	public static final int buy_detail_cart_dot_bg = 2131231137;
	public static final int buy_detail_popmenu_amount_add_gray = 2131231138;
	public static final int buy_detail_popmenu_amount_add_red = 2131231139;
	public static final int buy_detail_popmenu_amount_bg = 2131231140;
	public static final int buy_detail_popmenu_amount_mines_gray = 2131231141;
	public static final int buy_detail_popmenu_amount_mines_red = 2131231142;
	public static final int buy_detail_popmenu_btn_comfire = 2131231143;
	public static final int buy_detail_popmenu_size_bg_nor = 2131231144;
	public static final int buy_detail_popmenu_size_bg_pre = 2131231145;
	public static final int buy_detail_top_sale_label_bg = 2131231146;
	public static final int buy_list_label_red = 2131231147;
	public static final int buy_list_tag_blacck = 2131231148;
	public static final int cancel_bg = 2131231149;
	public static final int card_able_bg = 2131231150;
	public static final int card_default = 2131231151;
	/**
	 * 2131231152 has no name. card_default is 2131231151 and card_label_expired is 2131231153.
	 */
	public static final int card_label_expired = 2131231153;
	public static final int card_unable_bg = 2131231154;
	public static final int cart_toolbar_btn_red = 2131231155;
	public static final int change_pictorial_list_nor = 2131231156;
	public static final int change_pictorial_list_pre = 2131231157;
	public static final int check_small = 2131231158;
	public static final int check_small_nor = 2131231159;
	public static final int checkbill_message = 2131231160;
	public static final int checkbox = 2131231161;
	/**
	 * Three values, 2131231162 to 2131231164, are skipped between checkbox (2131231161) and
	 * child_task_bg (2131231165).
	 */
	public static final int child_task_bg = 2131231165;
	public static final int choose_item_right = 2131231166;
	public static final int choose_item_selected = 2131231167;
	public static final int city_location = 2131231168;
	public static final int closer = 2131231170;
	public static final int code_frame = 2131231171;
	public static final int code_frame02 = 2131231172;
	/**
	 * Three numbers lie unheld before this field. code_frame02 holds 2131231172 and comment_big
	 * holds 2131231176, so 2131231173 through 2131231175 have no field.
	 */
	public static final int comment_big = 2131231176;
	public static final int comment_button = 2131231177;
	public static final int company = 2131231178;
	public static final int contact_bg = 2131231179;
	public static final int contact_searchbar_ico = 2131231180;
	public static final int contact_searchbar_input = 2131231181;
	public static final int content_tips = 2131231182;
	/**
	 * A gap of thirteen sits here. content_tips is 2131231182 and default_head_100x100 is
	 * 2131231196, so 2131231183 through 2131231195 are held by no field.
	 */
	public static final int default_head_100x100 = 2131231196;
	public static final int default_head_80x80 = 2131231197;
	public static final int default_image = 2131231198;
	public static final int default_permission = 2131231199;
	public static final int default_pic_mascot = 2131231200;
	public static final int default_red_dot = 2131231201;
	public static final int delete = 2131231202;
	public static final int design_bottom_navigation_item_background = 2131231203;
	public static final int design_fab_background = 2131231204;
	public static final int design_ic_visibility = 2131231205;
	public static final int design_ic_visibility_off = 2131231206;
	public static final int design_password_eye = 2131231207;
	public static final int design_snackbar_background = 2131231208;
	/**
	 * 2131231209 and 2131231210 have no name here. design_snackbar_background is 2131231208 and
	 * dialog_bg is 2131231211.
	 */
	public static final int dialog_bg = 2131231211;
	/**
	 * 2131231212 is skipped, so dialog_btn_minus_nor_selectdate holds 2131231213, two above
	 * dialog_bg.
	 */
	public static final int dialog_btn_minus_nor_selectdate = 2131231213;
	public static final int dialog_btn_minus_pre_selectdate = 2131231214;
	public static final int dialog_btn_plus_nor_selectdate = 2131231215;
	public static final int dialog_btn_plus_pre_selectdate = 2131231216;
	/**
	 * Five values, 2131231217 through 2131231221, are skipped between
	 * dialog_btn_plus_pre_selectdate (2131231216) and this field (2131231222).
	 */
	public static final int dialog_progress = 2131231222;
	public static final int dialog_tv_selector = 2131231223;
	public static final int divider_29 = 2131231224;
	public static final int divider_50 = 2131231225;
	public static final int divider_l30_r30 = 2131231226;
	public static final int division = 2131231227;
	public static final int door_image = 2131231228;
	public static final int door_qrcode_fail = 2131231229;
	public static final int drop_down = 2131231230;
	public static final int ed_w_bg = 2131231231;
	public static final int empty = 2131231232;
	public static final int female_heading180 = 2131231233;
	/**
	 * The widest gap in the class opens here. female_heading180 holds 2131231233 and gray holds
	 * 2131231274, so the 40 values 2131231234 through 2131231273 belong to no field.
	 */
	public static final int gray = 2131231274;
	/**
	 * guide_picN holds 2131231274 + N for N from 1 to 4. For example, guide_pic3 is 2131231274 + 3
	 * = 2131231277.
	 */
	public static final int guide_pic1 = 2131231275;
	public static final int guide_pic2 = 2131231276;
	public static final int guide_pic3 = 2131231277;
	public static final int guide_pic4 = 2131231278;
	public static final int handle_87 = 2131231279;
	public static final int handle_96 = 2131231280;
	public static final int header_icon_max = 2131231282;
	/**
	 * The seven headportrait_default values, 2131231283 through 2131231289, follow the text order
	 * of the names, not the numbers inside them. The name ending 130x130 holds 2131231283, lower
	 * than the name ending 48x48, which holds 2131231285.
	 */
	public static final int headportrait_default_130x130 = 2131231283;
	public static final int headportrait_default_160x160 = 2131231284;
	public static final int headportrait_default_48x48 = 2131231285;
	public static final int headportrait_default_60x60 = 2131231286;
	public static final int headportrait_default_80x80 = 2131231287;
	public static final int headportrait_default_84x84 = 2131231288;
	public static final int headportrait_default_96x96 = 2131231289;
	public static final int help_detail_label_bg = 2131231290;
	/**
	 * 2131231291 is skipped, between help_detail_label_bg (2131231290) and hide_more_txt
	 * (2131231292).
	 */
	public static final int hide_more_txt = 2131231292;
	public static final int hlb_one_row_four_col_bg = 2131231293;
	public static final int hlpe_list_icon_comment = 2131231294;
	public static final int hlpe_list_icon_veiw = 2131231295;
	/**
	 * Two numbers, 2131231296 and 2131231297, go unheld here, after hlpe_list_icon_veiw at
	 * 2131231295.
	 */
	public static final int home_mineorder_list_icon_service = 2131231298;
	public static final int home_mineorder_list_icon_tuan = 2131231299;
	/**
	 * Three values, 2131231300 through 2131231302, have no field between
	 * home_mineorder_list_icon_tuan (2131231299) and home_tablebar_bg (2131231303).
	 */
	public static final int home_tablebar_bg = 2131231303;
	public static final int home_tell_bg = 2131231304;
	public static final int house_release_more = 2131231305;
	/**
	 * One value, 2131231306, is skipped after house_release_more (2131231305).
	 */
	public static final int ic_btn_bottom_comment = 2131231307;
	public static final int ic_create_white = 2131231308;
	/**
	 * 2131231309 has no name: ic_create_white holds 2131231308 and ic_location_white holds
	 * 2131231310.
	 */
	public static final int ic_location_white = 2131231310;
	public static final int ic_mtrl_checked_circle = 2131231311;
	public static final int ic_mtrl_chip_checked_black = 2131231312;
	public static final int ic_mtrl_chip_checked_circle = 2131231313;
	public static final int ic_mtrl_chip_close_circle = 2131231314;
	/**
	 * The four ic_my names hold 2131231315 through 2131231318. The one ending in 0k holds
	 * 2131231314 + k, so ic_my_04 is 2131231318.
	 */
	public static final int ic_my_01 = 2131231315;
	public static final int ic_my_02 = 2131231316;
	public static final int ic_my_03 = 2131231317;
	public static final int ic_my_04 = 2131231318;
	public static final int ic_popup_white = 2131231319;
	public static final int ic_ugc_close = 2131231320;
	public static final int ic_ugc_guide_left = 2131231321;
	public static final int ic_ugc_guide_right = 2131231322;
	public static final int ic_ugc_help = 2131231323;
	public static final int ic_ugc_like = 2131231324;
	public static final int ic_ugc_refresh = 2131231325;
	public static final int ic_ugc_tread = 2131231326;
	/**
	 * Four values, 2131231327 through 2131231330, are unheld between ic_ugc_tread (2131231326) and
	 * icon_address_list (2131231331).
	 */
	public static final int icon_address_list = 2131231331;
	public static final int icon_all = 2131231332;
	public static final int icon_artificial_fee = 2131231333;
	public static final int icon_back = 2131231334;
	public static final int icon_bed = 2131231336;
	public static final int icon_bed_2 = 2131231337;
	public static final int icon_bg_joy = 2131231338;
	public static final int icon_bluetooth_lift = 2131231339;
	public static final int icon_broadband = 2131231340;
	public static final int icon_broadband_2 = 2131231341;
	public static final int icon_bulb = 2131231342;
	public static final int icon_business_call = 2131231343;
	public static final int icon_business_yxq = 2131231344;
	public static final int icon_call_gray = 2131231345;
	public static final int icon_canyu = 2131231346;
	public static final int icon_cctv = 2131231347;
	public static final int icon_change_number = 2131231348;
	public static final int icon_checkin = 2131231350;
	public static final int icon_checkin_task = 2131231351;
	public static final int icon_cllock_red = 2131231352;
	public static final int icon_clock_green = 2131231353;
	public static final int icon_close = 2131231354;
	public static final int icon_comment = 2131231356;
	public static final int icon_comment_hot = 2131231357;
	public static final int icon_comment_topic = 2131231358;
	public static final int icon_comment_topic_2 = 2131231359;
	public static final int icon_community = 2131231360;
	public static final int icon_complaint = 2131231361;
	public static final int icon_complaint_close = 2131231362;
	public static final int icon_conditioning = 2131231363;
	public static final int icon_conditioning_2 = 2131231364;
	/**
	 * Two values, 2131231365 and 2131231366, lie unheld between icon_conditioning_2 (2131231364)
	 * and icon_del (2131231367).
	 */
	public static final int icon_del = 2131231367;
	public static final int icon_del_pic = 2131231368;
	public static final int icon_delete = 2131231369;
	public static final int icon_dingwei = 2131231370;
	public static final int icon_door = 2131231372;
	public static final int icon_door_open_nor = 2131231373;
	public static final int icon_door_open_pre = 2131231374;
	public static final int icon_edit = 2131231376;
	public static final int icon_exchange = 2131231377;
	/**
	 * 2131231378 and 2131231379 go unheld: icon_exchange is 2131231377 and icon_geyser is
	 * 2131231380.
	 */
	public static final int icon_geyser = 2131231380;
	public static final int icon_geyser_2 = 2131231381;
	public static final int icon_good_l = 2131231382;
	public static final int icon_growth_value = 2131231383;
	public static final int icon_guize = 2131231384;
	/**
	 * The three icon_head_star names hold 2131231385, 2131231386 and 2131231387. The half, nor and
	 * pre endings sort in that order, and the values follow it.
	 */
	public static final int icon_head_star_half = 2131231385;
	public static final int icon_head_star_nor = 2131231386;
	public static final int icon_head_star_pre = 2131231387;
	public static final int icon_heater = 2131231388;
	public static final int icon_heater_2 = 2131231389;
	public static final int icon_help_black = 2131231390;
	public static final int icon_home_delete = 2131231391;
	public static final int icon_home_down = 2131231392;
	public static final int icon_home_location = 2131231393;
	public static final int icon_home_news = 2131231394;
	public static final int icon_hot = 2131231395;
	public static final int icon_house_sale_tag = 2131231396;
	public static final int icon_huati_share_logo = 2131231397;
	public static final int icon_huzhu = 2131231398;
	public static final int icon_integral = 2131231399;
	public static final int icon_jifen = 2131231400;
	public static final int icon_kefu_s = 2131231401;
	public static final int icon_label = 2131231402;
	public static final int icon_linlifenxiang = 2131231403;
	public static final int icon_list_arrow_g = 2131231404;
	public static final int icon_list_arrow_gl = 2131231405;
	public static final int icon_list_arrow_shangcheng = 2131231406;
	public static final int icon_list_browse = 2131231407;
	/**
	 * 2131231408 has no field, between icon_list_browse (2131231407) and icon_list_delete
	 * (2131231409).
	 */
	public static final int icon_list_delete = 2131231409;
	public static final int icon_list_edit = 2131231410;
	public static final int icon_list_jifenshop = 2131231411;
	public static final int icon_list_join = 2131231412;
	public static final int icon_list_pinglun_l = 2131231413;
	public static final int icon_list_select = 2131231414;
	public static final int icon_list_star_nor = 2131231415;
	public static final int icon_list_top_down = 2131231416;
	public static final int icon_list_view = 2131231417;
	public static final int icon_list_yingyongtongzhi = 2131231418;
	public static final int icon_list_zan_l = 2131231419;
	public static final int icon_llq_jubao = 2131231420;
	public static final int icon_local_more = 2131231421;
	public static final int icon_location_gray = 2131231422;
	public static final int icon_location_green = 2131231423;
	public static final int icon_login_upload = 2131231424;
	public static final int icon_logon_man = 2131231425;
	public static final int icon_logon_woman = 2131231426;
	public static final int icon_man = 2131231427;
	public static final int icon_map_center = 2131231428;
	public static final int icon_material_fee = 2131231429;
	public static final int icon_message_huifu = 2131231430;
	public static final int icon_message_huodong = 2131231431;
	public static final int icon_message_qiuzhu = 2131231432;
	public static final int icon_message_renwu = 2131231433;
	public static final int icon_message_shangcheng = 2131231434;
	public static final int icon_message_tuijian = 2131231435;
	public static final int icon_message_wuye = 2131231436;
	public static final int icon_message_xitong = 2131231437;
	public static final int icon_message_zan = 2131231438;
	public static final int icon_message_zhongjiang = 2131231439;
	public static final int icon_messge_qianbao = 2131231440;
	public static final int icon_mine_list_community = 2131231441;
	public static final int icon_mine_list_store = 2131231442;
	public static final int icon_mine_location = 2131231443;
	public static final int icon_more = 2131231444;
	public static final int icon_more02 = 2131231445;
	public static final int icon_more_features = 2131231446;
	public static final int icon_naturalgas = 2131231447;
	public static final int icon_naturalgas_2 = 2131231448;
	public static final int icon_nav_close = 2131231449;
	public static final int icon_nav_close_w = 2131231450;
	public static final int icon_new = 2131231451;
	/**
	 * Three values, 2131231452 to 2131231454, are skipped between icon_new (2131231451) and
	 * icon_number (2131231455).
	 */
	public static final int icon_number = 2131231455;
	public static final int icon_open_list = 2131231456;
	public static final int icon_opendoor_key = 2131231457;
	public static final int icon_opendoor_nor = 2131231458;
	public static final int icon_opendoor_pre = 2131231459;
	public static final int icon_order_list_edit = 2131231461;
	public static final int icon_personal_edit = 2131231462;
	public static final int icon_personal_location = 2131231463;
	public static final int icon_pic_drawableleft = 2131231464;
	public static final int icon_pic_m = 2131231465;
	public static final int icon_pop_close = 2131231466;
	public static final int icon_praise01 = 2131231467;
	public static final int icon_prize = 2131231468;
	public static final int icon_qiehuanxiaoqu = 2131231469;
	public static final int icon_qingliao = 2131231470;
	public static final int icon_qrcode_lift = 2131231471;
	public static final int icon_refresh = 2131231473;
	public static final int icon_refrigerator = 2131231474;
	public static final int icon_refrigerator_2 = 2131231475;
	public static final int icon_release = 2131231476;
	public static final int icon_release_canyuhuati = 2131231477;
	public static final int icon_release_ershou = 2131231478;
	public static final int icon_release_huzhu = 2131231479;
	public static final int icon_release_idle = 2131231480;
	public static final int icon_release_liaotian = 2131231481;
	public static final int icon_release_xiaoshengyi = 2131231482;
	public static final int icon_release_zengsong = 2131231483;
	public static final int icon_release_zujie = 2131231484;
	public static final int icon_remarks = 2131231485;
	public static final int icon_renzheng = 2131231486;
	/**
	 * The four icon_reviews names hold 2131231487 to 2131231490. For each of bad and good, _pre is
	 * _nor plus one; for example, 2131231489 and 2131231490 for good.
	 */
	public static final int icon_reviews_bad_nor = 2131231487;
	public static final int icon_reviews_bad_pre = 2131231488;
	public static final int icon_reviews_good_nor = 2131231489;
	public static final int icon_reviews_good_pre = 2131231490;
	public static final int icon_safe = 2131231491;
	public static final int icon_sale_green = 2131231492;
	public static final int icon_search = 2131231493;
	/**
	 * 2131231494 has no name: icon_search holds 2131231493 and icon_select_n holds 2131231495.
	 */
	public static final int icon_select_n = 2131231495;
	public static final int icon_select_p = 2131231496;
	public static final int icon_set_add = 2131231497;
	public static final int icon_set_del = 2131231498;
	public static final int icon_set_select = 2131231499;
	public static final int icon_sevice_more = 2131231500;
	public static final int icon_share_again = 2131231501;
	public static final int icon_share_blank = 2131231502;
	public static final int icon_share_code = 2131231503;
	public static final int icon_share_del = 2131231504;
	public static final int icon_share_edit = 2131231505;
	public static final int icon_share_linliquan = 2131231506;
	public static final int icon_share_message = 2131231507;
	public static final int icon_share_nointerest = 2131231508;
	public static final int icon_share_pengyouquan = 2131231509;
	public static final int icon_share_qq = 2131231510;
	public static final int icon_share_report = 2131231511;
	public static final int icon_share_sellout = 2131231512;
	public static final int icon_share_wechat = 2131231513;
	public static final int icon_share_white = 2131231514;
	public static final int icon_shouqi = 2131231515;
	public static final int icon_shrink_list = 2131231516;
	public static final int icon_success = 2131231517;
	/**
	 * 2131231518 is skipped, between icon_success (2131231517) and this field (2131231519).
	 */
	public static final int icon_tab_door = 2131231519;
	/**
	 * From here to icon_tab_service_pre, each name ending in _pre holds its _nor partner's value
	 * plus one. For example, icon_tab_home_nor is 2131231520 and icon_tab_home_pre is 2131231521.
	 * The single names icon_tab_pinlun and icon_tab_zan fall between pairs and push the following
	 * pairs up by one each.
	 */
	public static final int icon_tab_home_nor = 2131231520;
	public static final int icon_tab_home_pre = 2131231521;
	public static final int icon_tab_jiayuan_nor = 2131231522;
	public static final int icon_tab_jiayuan_pre = 2131231523;
	public static final int icon_tab_linliquan_nor = 2131231524;
	public static final int icon_tab_linliquan_pre = 2131231525;
	public static final int icon_tab_market_nor = 2131231526;
	public static final int icon_tab_market_pre = 2131231527;
	public static final int icon_tab_me_nor = 2131231528;
	public static final int icon_tab_me_pre = 2131231529;
	public static final int icon_tab_message_nor = 2131231530;
	public static final int icon_tab_message_pre = 2131231531;
	public static final int icon_tab_pinlun = 2131231532;
	public static final int icon_tab_service_nor = 2131231533;
	public static final int icon_tab_service_pre = 2131231534;
	public static final int icon_tab_zan = 2131231535;
	public static final int icon_tick_nor = 2131231536;
	public static final int icon_tick_pre = 2131231537;
	public static final int icon_tips = 2131231538;
	public static final int icon_toast_fail = 2131231539;
	public static final int icon_toast_loading = 2131231540;
	public static final int icon_toast_success = 2131231541;
	public static final int icon_topic = 2131231542;
	public static final int icon_tushuo = 2131231543;
	public static final int icon_tv = 2131231544;
	public static final int icon_tv_2 = 2131231545;
	public static final int icon_ungood_l = 2131231546;
	/**
	 * 2131231547 is skipped between icon_ungood_l (2131231546) and icon_update (2131231548), and
	 * 2131231549 is skipped right after it.
	 */
	public static final int icon_update = 2131231548;
	public static final int icon_visitors_doorimg = 2131231550;
	public static final int icon_wardrobe = 2131231551;
	public static final int icon_wardrobe_2 = 2131231552;
	public static final int icon_washer = 2131231553;
	public static final int icon_washer_2 = 2131231554;
	/**
	 * 2131231555 has no field: icon_washer_2 holds 2131231554 and icon_woman holds 2131231556.
	 */
	public static final int icon_woman = 2131231556;
	public static final int icon_wuyenews = 2131231557;
	public static final int icon_wuyenews_v3 = 2131231558;
	public static final int icon_xiala = 2131231559;
	public static final int icon_xiche_scanning = 2131231560;
	public static final int icon_xzsq_location = 2131231561;
	public static final int icon_xzsq_records = 2131231562;
	public static final int icon_xzsq_samecity = 2131231563;
	public static final int icon_yezhurenzheng = 2131231564;
	/**
	 * One value, 2131231565, is skipped between icon_yezhurenzheng (2131231564) and icon_youhui
	 * (2131231566).
	 */
	public static final int icon_youhui = 2131231566;
	public static final int icon_zan = 2131231567;
	public static final int icon_zhuhurenzheng = 2131231568;
	public static final int icon_zhuzhan = 2131231569;
	public static final int im_contact_bg_chat_green = 2131231570;
	public static final int im_contact_bg_chat_tran_with_white = 2131231571;
	public static final int im_contact_bg_chat_white = 2131231572;
	public static final int im_contact_chat_prompt_icon = 2131231573;
	public static final int image_code = 2131231574;
	/**
	 * Three values, 2131231575 through 2131231577, have no name. image_code is 2131231574 and img
	 * is 2131231578.
	 */
	public static final int img = 2131231578;
	public static final int img_1 = 2131231579;
	public static final int img_activity01_bg = 2131231580;
	public static final int img_activity01_btn_bg = 2131231581;
	public static final int img_activity01_btn_nor = 2131231582;
	public static final int img_activity01_btn_pre = 2131231583;
	/**
	 * Declared without an initializer, so this is a blank final and not a constant variable. javac
	 * does not copy its value into readers: each read fetches the field at run time and first
	 * makes the class initialise, which runs the static block. Unlike every other field here, it
	 * cannot be a switch case label or an annotation element value. Its value, 2131231584, fits
	 * the rising order between its neighbours 2131231583 and 2131231585.
	 */
	public static final int img_activity01_default_prize;
	public static final int img_activity01_dialogt = 2131231585;
	public static final int img_activity01_discbg01 = 2131231586;
	public static final int img_activity01_discbg02 = 2131231587;
	public static final int img_activity01_discshadow = 2131231588;
	public static final int img_activity01_gift = 2131231589;
	public static final int img_activity01_lineleft = 2131231590;
	public static final int img_activity01_lineright = 2131231591;
	public static final int img_activity01_newbg = 2131231592;
	public static final int img_activity02_bg = 2131231593;
	public static final int img_activity02_gift = 2131231594;
	public static final int img_activity02_lineleft = 2131231595;
	public static final int img_activity02_lineright = 2131231596;
	public static final int img_activity03_bg = 2131231597;
	public static final int img_activity03_chuizi01 = 2131231598;
	public static final int img_activity03_chuizi02 = 2131231599;
	public static final int img_activity03_chuizi03 = 2131231600;
	/**
	 * img_activity03_egg0k holds 2131231600 + k for k from 1 to 6, so img_activity03_egg04 is
	 * 2131231604. The two line names then take 2131231607 and 2131231608 before the small-egg run.
	 */
	public static final int img_activity03_egg01 = 2131231601;
	public static final int img_activity03_egg02 = 2131231602;
	public static final int img_activity03_egg03 = 2131231603;
	public static final int img_activity03_egg04 = 2131231604;
	public static final int img_activity03_egg05 = 2131231605;
	public static final int img_activity03_egg06 = 2131231606;
	public static final int img_activity03_lineleft = 2131231607;
	public static final int img_activity03_lineright = 2131231608;
	/**
	 * img_activity03_smallegg0k holds 2131231608 + k for k from 1 to 6. It sits eight above the
	 * egg name with the same k; for example, smallegg01 is 2131231609 and egg01 is 2131231601.
	 */
	public static final int img_activity03_smallegg01 = 2131231609;
	public static final int img_activity03_smallegg02 = 2131231610;
	public static final int img_activity03_smallegg03 = 2131231611;
	public static final int img_activity03_smallegg04 = 2131231612;
	public static final int img_activity03_smallegg05 = 2131231613;
	public static final int img_activity03_smallegg06 = 2131231614;
	public static final int img_activity_cishubg = 2131231615;
	public static final int img_activity_dialog_defaultimg = 2131231616;
	/**
	 * The three img_activity_medal names hold 2131231617, 2131231618 and 2131231619, in the order
	 * of their closing digits.
	 */
	public static final int img_activity_medal01 = 2131231617;
	public static final int img_activity_medal02 = 2131231618;
	public static final int img_activity_medal03 = 2131231619;
	public static final int img_activity_nonew_w = 2131231620;
	public static final int img_activity_nonew_y = 2131231621;
	public static final int img_activity_nowin_g = 2131231622;
	public static final int img_activity_nowin_w = 2131231623;
	public static final int img_activity_nowin_y = 2131231624;
	public static final int img_address_line = 2131231625;
	public static final int img_bannner_ad_bg = 2131231626;
	public static final int img_bg_line = 2131231627;
	public static final int img_chongzhi_01 = 2131231628;
	public static final int img_dialog_guaka01 = 2131231629;
	public static final int img_dialog_guaka02 = 2131231630;
	public static final int img_dotted_line = 2131231631;
	public static final int img_editimg_cancel_nor = 2131231632;
	public static final int img_editimg_cancel_pre = 2131231633;
	public static final int img_failure = 2131231634;
	/**
	 * Through img_file_word_72 the names come in pairs, where the _72 name is the _60 name plus
	 * one. For example, excel gives 2131231635 and 2131231636, and word gives 2131231647 and
	 * 2131231648.
	 */
	public static final int img_file_excel_60 = 2131231635;
	public static final int img_file_excel_72 = 2131231636;
	public static final int img_file_image_60 = 2131231637;
	public static final int img_file_image_72 = 2131231638;
	public static final int img_file_other_60 = 2131231639;
	public static final int img_file_other_72 = 2131231640;
	public static final int img_file_pdf_60 = 2131231641;
	public static final int img_file_pdf_72 = 2131231642;
	public static final int img_file_ppt_60 = 2131231643;
	public static final int img_file_ppt_72 = 2131231644;
	public static final int img_file_txt_60 = 2131231645;
	public static final int img_file_txt_72 = 2131231646;
	public static final int img_file_word_60 = 2131231647;
	public static final int img_file_word_72 = 2131231648;
	public static final int img_hebing_pay = 2131231649;
	public static final int img_home_headerbg = 2131231650;
	public static final int img_homepage = 2131231651;
	public static final int img_hongbao_bg = 2131231652;
	public static final int img_hongbao_line_l = 2131231653;
	public static final int img_hongbao_line_r = 2131231654;
	public static final int img_hongbao_open = 2131231655;
	public static final int img_hongbao_open_01 = 2131231656;
	public static final int img_hongbao_open_02 = 2131231657;
	public static final int img_hongbao_open_title01 = 2131231658;
	public static final int img_hongbao_open_title02 = 2131231659;
	public static final int img_hongbao_userbg = 2131231660;
	public static final int img_invite_bottombg = 2131231661;
	public static final int img_invite_dashed = 2131231662;
	public static final int img_invite_default_banner = 2131231663;
	public static final int img_invite_record = 2131231664;
	public static final int img_invite_tipbg_y = 2131231665;
	public static final int img_label_talk = 2131231666;
	public static final int img_list_blockbg_circle = 2131231667;
	public static final int img_list_blockside = 2131231668;
	public static final int img_list_shadow = 2131231669;
	public static final int img_list_shadow_v3 = 2131231670;
	public static final int img_ln_card = 2131231671;
	public static final int img_location = 2131231672;
	public static final int img_login = 2131231673;
	/**
	 * img_opendoor_profileimg_0k holds 2131231673 + k for k from 1 to 4. For example, the name
	 * ending 03 holds 2131231676.
	 */
	public static final int img_opendoor_profileimg_01 = 2131231674;
	public static final int img_opendoor_profileimg_02 = 2131231675;
	public static final int img_opendoor_profileimg_03 = 2131231676;
	public static final int img_opendoor_profileimg_04 = 2131231677;
	public static final int img_opendoor_title = 2131231678;
	public static final int img_orderpoint_gray = 2131231679;
	public static final int img_pocketmoney_arrow_w = 2131231680;
	public static final int img_pocketmoney_icon = 2131231681;
	public static final int img_progressbar_gray = 2131231682;
	public static final int img_success = 2131231683;
	public static final int img_tab_bubble = 2131231684;
	public static final int img_tipbg_o = 2131231685;
	public static final int img_toast_bg = 2131231686;
	public static final int img_upload_badge = 2131231687;
	public static final int img_upload_file_tp = 2131231688;
	public static final int img_upload_img = 2131231689;
	public static final int img_video = 2131231690;
	public static final int img_visitorspass_kong = 2131231691;
	public static final int img_visitorspass_lineleft = 2131231692;
	public static final int img_visitorspass_lineright = 2131231693;
	public static final int img_wechat_pay = 2131231694;
	public static final int img_xiche_comment = 2131231695;
	public static final int img_xiche_commenttab = 2131231696;
	public static final int img_xiche_commenttab_pre = 2131231697;
	public static final int img_xiche_hongbao = 2131231698;
	public static final int img_xiche_noworking_r = 2131231699;
	public static final int img_xiche_successgif_01 = 2131231700;
	public static final int img_xiche_successgif_02 = 2131231701;
	public static final int img_xiche_timeimg = 2131231702;
	public static final int img_xiche_working_g = 2131231703;
	public static final int img_yaoqing_bg = 2131231704;
	public static final int information_01 = 2131231705;
	public static final int information_02 = 2131231706;
	/**
	 * Three values, 2131231707 through 2131231709, are unheld between information_02 (2131231706)
	 * and input_chongzhi_gray (2131231710).
	 */
	public static final int input_chongzhi_gray = 2131231710;
	/**
	 * 2131231711 is skipped, so invitation holds 2131231712, one below invitation_voucher.
	 */
	public static final int invitation = 2131231712;
	public static final int invitation_voucher = 2131231713;
	/**
	 * Ten values, 2131231714 through 2131231723, belong to no field. invitation_voucher is
	 * 2131231713 and key_btn_slidar_blue is 2131231724.
	 */
	public static final int key_btn_slidar_blue = 2131231724;
	public static final int key_sliderbox_blue = 2131231725;
	public static final int keyboard_bg = 2131231726;
	public static final int keyboard_btn_key_bg = 2131231727;
	public static final int keyboard_finish_key_bg = 2131231728;
	public static final int keyboard_normal_key_bg = 2131231729;
	public static final int label_auth = 2131231730;
	public static final int label_household = 2131231731;
	public static final int label_official = 2131231732;
	public static final int label_servicer = 2131231733;
	public static final int label_visitor = 2131231734;
	public static final int layer_adver_view_shadow_bg = 2131231735;
	public static final int lifenews_detail_btn_celection = 2131231736;
	public static final int lifenews_detail_btn_celection_pre = 2131231737;
	public static final int lifenews_detail_btn_share = 2131231738;
	public static final int like_big = 2131231739;
	public static final int like_big_selection = 2131231740;
	public static final int line = 2131231741;
	public static final int line_horizental_1px = 2131231742;
	public static final int line_horizental_20px = 2131231743;
	public static final int link = 2131231744;
	public static final int list_btn_arrow = 2131231745;
	public static final int list_btn_arrow_w = 2131231746;
	/**
	 * Five values, 2131231747 through 2131231751, are skipped between list_btn_arrow_w
	 * (2131231746) and load_fail (2131231752).
	 */
	public static final int load_fail = 2131231752;
	/**
	 * 2131231753 has no name, so location holds 2131231754, two above load_fail.
	 */
	public static final int location = 2131231754;
	/**
	 * Three values, 2131231755 through 2131231757, are skipped before login_deleteall_btn_nor at
	 * 2131231758.
	 */
	public static final int login_deleteall_btn_nor = 2131231758;
	/**
	 * Four values, 2131231759 through 2131231762, have no field before logo at 2131231763.
	 */
	public static final int logo = 2131231763;
	public static final int look_record_bg = 2131231764;
	public static final int material_ic_calendar_black_24dp = 2131231765;
	public static final int material_ic_clear_black_24dp = 2131231766;
	public static final int material_ic_edit_black_24dp = 2131231767;
	public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231768;
	public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231769;
	public static final int material_ic_menu_arrow_down_black_24dp = 2131231770;
	public static final int material_ic_menu_arrow_up_black_24dp = 2131231771;
	public static final int message = 2131231772;
	public static final int message_item_divider = 2131231773;
	/**
	 * Five values, 2131231774 through 2131231778, are unheld between message_item_divider
	 * (2131231773) and middle_layer_pic_bg (2131231779).
	 */
	public static final int middle_layer_pic_bg = 2131231779;
	public static final int middler_close = 2131231780;
	public static final int mine_card_pic_cutoff = 2131231781;
	public static final int mine_card_used = 2131231782;
	public static final int month_card = 2131231783;
	public static final int more = 2131231784;
	public static final int more_group_bg = 2131231785;
	public static final int more_people_btn = 2131231786;
	public static final int mtrl_dialog_background = 2131231787;
	public static final int mtrl_dropdown_arrow = 2131231788;
	public static final int mtrl_ic_arrow_drop_down = 2131231789;
	public static final int mtrl_ic_arrow_drop_up = 2131231790;
	public static final int mtrl_ic_cancel = 2131231791;
	public static final int mtrl_ic_error = 2131231792;
	public static final int mtrl_popupmenu_background = 2131231793;
	public static final int mtrl_popupmenu_background_dark = 2131231794;
	public static final int mtrl_tabs_default_indicator = 2131231795;
	public static final int my_setting_new = 2131231796;
	public static final int my_share_bg = 2131231797;
	public static final int name = 2131231798;
	public static final int nav_btn_call_white = 2131231799;
	public static final int nav_btn_clock_whiet = 2131231800;
	public static final int nav_popup_btn = 2131231801;
	public static final int nav_slidar = 2131231802;
	/**
	 * Two values, 2131231803 and 2131231804, are skipped between nav_slidar (2131231802) and
	 * navbar_btn_back_nor (2131231805).
	 */
	public static final int navbar_btn_back_nor = 2131231805;
	public static final int navbar_btn_back_pre = 2131231806;
	public static final int navbar_btn_cart = 2131231807;
	public static final int navbar_btn_scan_nor = 2131231808;
	public static final int navbar_btn_scan_pre = 2131231809;
	public static final int navigation_empty_icon = 2131231810;
	public static final int news_red = 2131231811;
	/**
	 * Six values, 2131231812 through 2131231817, go unheld between news_red (2131231811) and
	 * notification_action_background (2131231818). The notification names that follow then run one
	 * apart up to 2131231829.
	 */
	public static final int notification_action_background = 2131231818;
	public static final int notification_bg = 2131231819;
	public static final int notification_bg_low = 2131231820;
	public static final int notification_bg_low_normal = 2131231821;
	public static final int notification_bg_low_pressed = 2131231822;
	public static final int notification_bg_normal = 2131231823;
	public static final int notification_bg_normal_pressed = 2131231824;
	public static final int notification_icon_background = 2131231825;
	public static final int notification_template_icon_bg = 2131231826;
	public static final int notification_template_icon_low_bg = 2131231827;
	public static final int notification_tile_bg = 2131231828;
	public static final int notify_panel_notification_icon_bg = 2131231829;
	public static final int number = 2131231830;
	/**
	 * Seventeen values are skipped here: number is 2131231830 and oder_list_btn_gray is
	 * 2131231848, so 2131231831 through 2131231847 belong to no field.
	 */
	public static final int oder_list_btn_gray = 2131231848;
	public static final int oder_list_btn_red = 2131231849;
	public static final int off = 2131231850;
	public static final int on = 2131231851;
	public static final int one_row_horizontal_item_bg = 2131231852;
	public static final int orcode_scan_line = 2131231853;
	public static final int order_detail_toolbar_btn_gray = 2131231854;
	public static final int owner_header_view_card_bg = 2131231855;
	public static final int parkname = 2131231856;
	public static final int password = 2131231857;
	/**
	 * Eight values, 2131231858 through 2131231865, have no name between password (2131231857) and
	 * phone (2131231866).
	 */
	public static final int phone = 2131231866;
	public static final int phone_small = 2131231867;
	public static final int pic_article_loading = 2131231868;
	public static final int pic_beichen_logo = 2131231869;
	public static final int pic_bg = 2131231870;
	public static final int pic_bg_advert = 2131231871;
	public static final int pic_bg_jinfenshop = 2131231872;
	public static final int pic_bg_list = 2131231873;
	public static final int pic_bg_shouqi = 2131231874;
	public static final int pic_bg_stafflist = 2131231875;
	public static final int pic_bg_top = 2131231876;
	public static final int pic_bg_top1 = 2131231877;
	public static final int pic_bg_top2 = 2131231878;
	public static final int pic_bg_white = 2131231879;
	public static final int pic_bg_white_10px = 2131231880;
	public static final int pic_bg_youhui = 2131231881;
	public static final int pic_bg_zhankai = 2131231882;
	public static final int pic_bg_zhankai02 = 2131231883;
	public static final int pic_bianminfuwu_default = 2131231884;
	public static final int pic_btn_add = 2131231885;
	public static final int pic_btn_edit = 2131231886;
	public static final int pic_card = 2131231887;
	public static final int pic_card_bg = 2131231888;
	public static final int pic_check = 2131231889;
	public static final int pic_checkin_bg = 2131231890;
	public static final int pic_checkin_list = 2131231891;
	public static final int pic_checkin_success = 2131231892;
	public static final int pic_comment_bg = 2131231893;
	public static final int pic_comment_bg_alpha = 2131231894;
	public static final int pic_comment_open = 2131231895;
	/**
	 * The 22 pic_default names with sizes in them hold 2131231896 through 2131231917 one apart,
	 * sorted by the text of the name. That is why pic_default_1_row_2_col sits at 2131231901,
	 * between the names ending 170x120 and 216x120.
	 */
	public static final int pic_default_100x75 = 2131231896;
	public static final int pic_default_142x142 = 2131231897;
	public static final int pic_default_150x110 = 2131231898;
	public static final int pic_default_160x160 = 2131231899;
	public static final int pic_default_170x120 = 2131231900;
	public static final int pic_default_1_row_2_col = 2131231901;
	public static final int pic_default_216x120 = 2131231902;
	public static final int pic_default_260x390 = 2131231903;
	public static final int pic_default_330x220 = 2131231904;
	public static final int pic_default_540x600 = 2131231905;
	public static final int pic_default_60x60 = 2131231906;
	public static final int pic_default_688x320 = 2131231907;
	public static final int pic_default_690x240 = 2131231908;
	public static final int pic_default_690x345 = 2131231909;
	public static final int pic_default_690x460 = 2131231910;
	public static final int pic_default_720x360 = 2131231911;
	public static final int pic_default_720x420 = 2131231912;
	public static final int pic_default_720x480 = 2131231913;
	public static final int pic_default_750x180 = 2131231914;
	public static final int pic_default_750x240 = 2131231915;
	public static final int pic_default_750x374 = 2131231916;
	public static final int pic_default_86x86 = 2131231917;
	public static final int pic_default_advert = 2131231918;
	public static final int pic_default_attest = 2131231919;
	public static final int pic_default_checked = 2131231920;
	public static final int pic_default_click_refresh = 2131231921;
	public static final int pic_default_delete = 2131231922;
	/**
	 * pic_default_erro (2131231923) and pic_default_error (2131231924) are two separate names with
	 * adjacent values. A lookup that matches one will not match the other.
	 */
	public static final int pic_default_erro = 2131231923;
	public static final int pic_default_error = 2131231924;
	public static final int pic_default_guanjia = 2131231925;
	public static final int pic_default_noactivity = 2131231926;
	public static final int pic_default_nobills = 2131231927;
	public static final int pic_default_nochewei = 2131231928;
	public static final int pic_default_nocomment = 2131231929;
	public static final int pic_default_nocontent = 2131231930;
	public static final int pic_default_nodynamic = 2131231931;
	public static final int pic_default_nolinliquan = 2131231932;
	public static final int pic_default_norenzheng = 2131231933;
	public static final int pic_default_noshichang = 2131231934;
	public static final int pic_default_noview = 2131231935;
	public static final int pic_default_page = 2131231936;
	public static final int pic_default_pay = 2131231937;
	public static final int pic_default_release = 2131231938;
	public static final int pic_default_renzheng = 2131231939;
	public static final int pic_default_search = 2131231940;
	public static final int pic_default_shenhe = 2131231941;
	public static final int pic_dialog_xiche_guide = 2131231942;
	public static final int pic_expired = 2131231943;
	public static final int pic_fangketongxing_bg = 2131231944;
	public static final int pic_fangwurenzheng_dafualt = 2131231945;
	public static final int pic_fenxiang_guide = 2131231946;
	public static final int pic_finish = 2131231947;
	public static final int pic_fuli_popup_top = 2131231948;
	public static final int pic_fuwurexian_bg = 2131231949;
	public static final int pic_fwrx_card_bg = 2131231950;
	public static final int pic_gift = 2131231951;
	public static final int pic_gold = 2131231952;
	public static final int pic_gradient_arrow_down = 2131231953;
	public static final int pic_growup = 2131231954;
	public static final int pic_guanggao = 2131231955;
	public static final int pic_guanjia_head = 2131231956;
	public static final int pic_guanjiadianhua_default = 2131231957;
	public static final int pic_guide_set_the_door = 2131231958;
	public static final int pic_home_banner_bg = 2131231959;
	public static final int pic_home_banner_gb = 2131231960;
	public static final int pic_home_beijing = 2131231961;
	public static final int pic_home_list_bg = 2131231962;
	public static final int pic_home_tongzhi = 2131231963;
	public static final int pic_jiaofei_bg = 2131231964;
	public static final int pic_linliquan_featured_bg = 2131231965;
	public static final int pic_linliquan_guide = 2131231966;
	public static final int pic_linliquan_guide02 = 2131231967;
	public static final int pic_linliquan_guide03 = 2131231968;
	public static final int pic_linliquan_guide1 = 2131231969;
	public static final int pic_llq_bg_more = 2131231970;
	public static final int pic_llq_bg_more02 = 2131231971;
	public static final int pic_llq_bg_more_flip = 2131231972;
	public static final int pic_llq_bg_more_flip02 = 2131231973;
	public static final int pic_loading_mid = 2131231974;
	public static final int pic_login_bg = 2131231975;
	public static final int pic_logo = 2131231976;
	public static final int pic_mine_head_bg = 2131231977;
	public static final int pic_mrjx_card_bg = 2131231978;
	public static final int pic_mylease_default = 2131231979;
	public static final int pic_nav_bg = 2131231980;
	public static final int pic_nav_bg_215 = 2131231981;
	public static final int pic_nav_bg_no_shadow = 2131231982;
	public static final int pic_news = 2131231983;
	public static final int pic_personal_bg = 2131231984;
	public static final int pic_personal_bg2 = 2131231985;
	public static final int pic_phone = 2131231986;
	public static final int pic_point_black = 2131231987;
	public static final int pic_point_gray = 2131231988;
	public static final int pic_pop_location_park = 2131231989;
	public static final int pic_property_logo = 2131231990;
	public static final int pic_renzheng = 2131231991;
	public static final int pic_required = 2131231992;
	public static final int pic_shuzishequ = 2131231993;
	public static final int pic_success_big = 2131231994;
	public static final int pic_tab_bg = 2131231995;
	public static final int pic_tuiguang = 2131231996;
	public static final int pic_ugc_comment_guide = 2131231997;
	public static final int pic_wuyefuwu_bg = 2131231998;
	public static final int pic_wuyejiaofei_bg = 2131231999;
	public static final int pic_xiaoxi_guide = 2131232000;
	public static final int pic_yinhao = 2131232001;
	public static final int pic_youhuiquan = 2131232002;
	public static final int pic_yuanchuang = 2131232003;
	public static final int pic_yuekabanli_bg = 2131232004;
	public static final int pic_zhoubianfuwu = 2131232005;
	public static final int pic_zhoubianshangjia = 2131232006;
	public static final int pic_zhuhushenhe_defualt = 2131232007;
	public static final int picker_down = 2131232008;
	public static final int picker_up = 2131232009;
	public static final int popup_bar = 2131232010;
	public static final int popup_btn_nor = 2131232011;
	public static final int popup_btn_pre = 2131232012;
	/**
	 * Fifteen values, 2131232013 through 2131232027, are skipped between popup_btn_pre
	 * (2131232012) and praise_icon (2131232028).
	 */
	public static final int praise_icon = 2131232028;
	public static final int praise_icon_for_list = 2131232029;
	public static final int praise_icon_pre = 2131232030;
	public static final int priceoption_add_btn = 2131232031;
	public static final int priceoption_minus_btn = 2131232032;
	public static final int progress_web = 2131232033;
	/**
	 * 2131232034 is skipped after progress_web (2131232033), and 2131232036 after this field
	 * (2131232035).
	 */
	public static final int property_notice_bg = 2131232035;
	/**
	 * The 24 pull_refresh names hold 2131232037 through 2131232060 one apart, while the numbers in
	 * the names step by three. The k-th name, counting from one, has the suffix 3k − 2 and the
	 * value 2131232036 + k. For example, pull_refresh_70 is k = 24, which gives 2131232060. The
	 * suffix cannot be turned into the value directly.
	 */
	public static final int pull_refresh_01 = 2131232037;
	public static final int pull_refresh_04 = 2131232038;
	public static final int pull_refresh_07 = 2131232039;
	public static final int pull_refresh_10 = 2131232040;
	public static final int pull_refresh_13 = 2131232041;
	public static final int pull_refresh_16 = 2131232042;
	public static final int pull_refresh_19 = 2131232043;
	public static final int pull_refresh_22 = 2131232044;
	public static final int pull_refresh_25 = 2131232045;
	public static final int pull_refresh_28 = 2131232046;
	public static final int pull_refresh_31 = 2131232047;
	public static final int pull_refresh_34 = 2131232048;
	public static final int pull_refresh_37 = 2131232049;
	public static final int pull_refresh_40 = 2131232050;
	public static final int pull_refresh_43 = 2131232051;
	public static final int pull_refresh_46 = 2131232052;
	public static final int pull_refresh_49 = 2131232053;
	public static final int pull_refresh_52 = 2131232054;
	public static final int pull_refresh_55 = 2131232055;
	public static final int pull_refresh_58 = 2131232056;
	public static final int pull_refresh_61 = 2131232057;
	public static final int pull_refresh_64 = 2131232058;
	public static final int pull_refresh_67 = 2131232059;
	public static final int pull_refresh_70 = 2131232060;
	public static final int pull_up = 2131232061;
	public static final int pull_updown_arrow = 2131232062;
	public static final int pull_updown_loading = 2131232063;
	public static final int pull_updown_rotate = 2131232064;
	public static final int pull_updown_update_loading_anim_for_uhome_new = 2131232065;
	public static final int pull_updown_update_loading_progressbar_anim_for_uhome_new = 2131232066;
	/**
	 * Three values, 2131232067 through 2131232069, have no field between
	 * pull_updown_update_loading_progressbar_anim_for_uhome_new (2131232066) and quiz_type_line
	 * (2131232070).
	 */
	public static final int quiz_type_line = 2131232070;
	public static final int r_arrow = 2131232071;
	public static final int radiobox_nor = 2131232072;
	public static final int radiobox_pre = 2131232073;
	/**
	 * Four values, 2131232074 through 2131232077, are skipped between radiobox_pre (2131232073)
	 * and red_bg_bottom_corners (2131232078).
	 */
	public static final int red_bg_bottom_corners = 2131232078;
	public static final int red_bg_gradient_open_door_slide_btn = 2131232079;
	public static final int refresh_bg = 2131232081;
	public static final int refresh_sun = 2131232082;
	public static final int refresh_tip_bg = 2131232083;
	/**
	 * The twelve refresh_windmill names take 2131232084 through 2131232095, while their suffixes
	 * step by two. The k-th name has the suffix 2k − 1 and the value 2131232083 + k. For example,
	 * refresh_windmill_23 is k = 12, which gives 2131232095.
	 */
	public static final int refresh_windmill_01 = 2131232084;
	public static final int refresh_windmill_03 = 2131232085;
	public static final int refresh_windmill_05 = 2131232086;
	public static final int refresh_windmill_07 = 2131232087;
	public static final int refresh_windmill_09 = 2131232088;
	public static final int refresh_windmill_11 = 2131232089;
	public static final int refresh_windmill_13 = 2131232090;
	public static final int refresh_windmill_15 = 2131232091;
	public static final int refresh_windmill_17 = 2131232092;
	public static final int refresh_windmill_19 = 2131232093;
	public static final int refresh_windmill_21 = 2131232094;
	public static final int refresh_windmill_23 = 2131232095;
	/**
	 * 2131232096 is skipped, between refresh_windmill_23 and report_image (2131232097).
	 */
	public static final int report_image = 2131232097;
	public static final int req_help = 2131232098;
	public static final int req_help_inst_bg = 2131232099;
	public static final int research_checkbox_nor = 2131232100;
	public static final int research_checkbox_pre = 2131232101;
	/**
	 * Six values, 2131232102 through 2131232107, have no name between research_checkbox_pre
	 * (2131232101) and rotate_loading_style_icon (2131232108).
	 */
	public static final int rotate_loading_style_icon = 2131232108;
	public static final int sany_one_row_four_col = 2131232109;
	public static final int search = 2131232110;
	public static final int search_company = 2131232111;
	/**
	 * 2131232112 is skipped, between search_company (2131232111) and select (2131232113).
	 */
	public static final int select = 2131232113;
	public static final int select_photo_arr = 2131232114;
	public static final int select_white = 2131232115;
	public static final int selection = 2131232116;
	public static final int selector_add_pic_btn = 2131232117;
	/**
	 * Two values, 2131232118 and 2131232119, have no field after selector_add_pic_btn
	 * (2131232117).
	 */
	public static final int selector_checkbox_flash_box_tag = 2131232120;
	public static final int selector_checkbox_flash_box_text = 2131232121;
	public static final int selector_checkbox_handle_theme = 2131232122;
	public static final int selector_circle_gray_bg = 2131232123;
	public static final int selector_expand_tab = 2131232124;
	public static final int selector_expand_tab_2 = 2131232125;
	public static final int selector_gray1_and_gray3 = 2131232126;
	public static final int selector_impress_tag = 2131232127;
	public static final int selector_invite_btn = 2131232128;
	public static final int selector_listview_group = 2131232129;
	public static final int selector_listview_item = 2131232130;
	public static final int selector_listview_item_theme = 2131232131;
	public static final int selector_lottery_pan_btn = 2131232132;
	public static final int selector_message_menu = 2131232133;
	public static final int selector_more_point_btn = 2131232134;
	/**
	 * 2131232135 and 2131232136 go unheld between selector_more_point_btn (2131232134) and this
	 * field (2131232137).
	 */
	public static final int selector_new_common_door_dialog_icon = 2131232137;
	public static final int selector_radiobtn_23px_theme = 2131232138;
	public static final int selector_radiobtn_circle_black = 2131232139;
	public static final int selector_radiobtn_circle_red = 2131232140;
	public static final int selector_radiobtn_circle_theme = 2131232141;
	public static final int selector_radiobtn_circle_theme_02 = 2131232142;
	public static final int selector_radiobtn_ellipse_25px_theme = 2131232143;
	public static final int selector_radiobtn_idle_type = 2131232144;
	public static final int selector_radiobtn_rectangle_theme = 2131232145;
	public static final int selector_radiobtn_rectangle_theme_white = 2131232146;
	public static final int selector_radiobtn_theme = 2131232147;
	public static final int selector_radius20_theme = 2131232148;
	public static final int selector_radius40_theme = 2131232149;
	public static final int selector_rectangle_28px_theme_or_gray = 2131232150;
	public static final int selector_rectangle_44px_theme = 2131232151;
	public static final int selector_rectangle_4px_s1 = 2131232152;
	public static final int selector_rectangle_4px_theme = 2131232153;
	public static final int selector_rectangle_4px_white_with_line = 2131232154;
	public static final int selector_rectangle_6px_theme = 2131232155;
	public static final int selector_rectangle_6px_theme_gray = 2131232156;
	public static final int selector_rectangle_gray_btn = 2131232157;
	public static final int selector_rectangle_line_4px_theme = 2131232158;
	public static final int selector_retangle_feedback_and_gray6 = 2131232159;
	public static final int selector_s1_pre_nor = 2131232160;
	public static final int selector_tab_text = 2131232161;
	public static final int selector_theme_and_gray = 2131232162;
	public static final int selector_theme_and_gray1 = 2131232163;
	public static final int selector_theme_and_gray2 = 2131232164;
	public static final int selector_theme_and_gray3 = 2131232165;
	public static final int selector_theme_pre_nor = 2131232166;
	public static final int selector_title_back_btn = 2131232167;
	public static final int selector_white_and_gray1 = 2131232168;
	/**
	 * Two values, 2131232169 and 2131232170, are skipped before send_out at 2131232171.
	 */
	public static final int send_out = 2131232171;
	/**
	 * Seventeen values, 2131232172 through 2131232188, are skipped: send_out is 2131232171 and
	 * service_icon_default is 2131232189.
	 */
	public static final int service_icon_default = 2131232189;
	public static final int service_news_list_label_green_bg = 2131232190;
	public static final int service_news_list_label_red_bg = 2131232191;
	public static final int shadow = 2131232193;
	public static final int shadow_3 = 2131232194;
	public static final int shadow_layout_bg = 2131232195;
	public static final int shape_circle_black = 2131232196;
	public static final int shape_circle_gray6 = 2131232197;
	public static final int shape_circle_red = 2131232198;
	public static final int shape_circle_red_message_redpoint = 2131232199;
	public static final int shape_circle_red_white_stroke = 2131232200;
	public static final int shape_circle_white = 2131232201;
	public static final int shape_cursor_theme = 2131232202;
	public static final int shape_divider_padding_line = 2131232203;
	public static final int shape_feedback_type_item_bg = 2131232204;
	public static final int shape_main_tab_bg = 2131232205;
	/**
	 * 2131232206 has no name: shape_main_tab_bg holds 2131232205 and this field holds 2131232207.
	 */
	public static final int shape_order_orderstatus_bg_normal = 2131232207;
	public static final int shape_order_timeline_point_current = 2131232208;
	public static final int shape_radius20_ffeaec = 2131232209;
	public static final int shape_radius20_theme = 2131232210;
	public static final int shape_radius20_theme_pre = 2131232211;
	public static final int shape_radius28_gray = 2131232212;
	public static final int shape_radius28_green = 2131232213;
	public static final int shape_radius38_green = 2131232214;
	public static final int shape_radius40_theme = 2131232215;
	public static final int shape_radius40_theme_pre = 2131232216;
	public static final int shape_radius_gray = 2131232217;
	public static final int shape_radius_gray6 = 2131232218;
	public static final int shape_radius_green = 2131232219;
	public static final int shape_radius_red = 2131232220;
	public static final int shape_rectangle_10px_bg2 = 2131232221;
	public static final int shape_rectangle_10px_f0f0f0 = 2131232222;
	public static final int shape_rectangle_10px_theme = 2131232223;
	public static final int shape_rectangle_10px_transparent_with_f5f5f5_line = 2131232224;
	public static final int shape_rectangle_10px_transparent_with_theme_line = 2131232225;
	public static final int shape_rectangle_10px_white = 2131232226;
	public static final int shape_rectangle_10px_white_with_gray4_line = 2131232227;
	public static final int shape_rectangle_10px_white_with_gray6_line = 2131232228;
	public static final int shape_rectangle_14px_s1 = 2131232229;
	public static final int shape_rectangle_15px_gray1 = 2131232230;
	public static final int shape_rectangle_15px_theme = 2131232231;
	public static final int shape_rectangle_16px_dbf4d5 = 2131232232;
	public static final int shape_rectangle_16px_white = 2131232233;
	public static final int shape_rectangle_18px_s1 = 2131232234;
	public static final int shape_rectangle_20px_white = 2131232235;
	public static final int shape_rectangle_20px_white_with_color_d_line = 2131232236;
	public static final int shape_rectangle_23px_theme = 2131232237;
	public static final int shape_rectangle_23px_transparent_with_theme_line = 2131232238;
	public static final int shape_rectangle_24px_gray6 = 2131232239;
	public static final int shape_rectangle_24px_white = 2131232240;
	public static final int shape_rectangle_25px_theme = 2131232241;
	public static final int shape_rectangle_28px_gray = 2131232242;
	public static final int shape_rectangle_28px_theme = 2131232243;
	public static final int shape_rectangle_28px_transparent_with_theme_line = 2131232244;
	public static final int shape_rectangle_2px_gray3_line = 2131232245;
	public static final int shape_rectangle_2px_gray5_line = 2131232246;
	public static final int shape_rectangle_2px_theme = 2131232247;
	public static final int shape_rectangle_2px_theme_line = 2131232248;
	public static final int shape_rectangle_31px_black_alpha30 = 2131232249;
	public static final int shape_rectangle_31px_transparent_with_gray6_line = 2131232250;
	public static final int shape_rectangle_3_32_theme = 2131232251;
	public static final int shape_rectangle_40px_gray = 2131232252;
	public static final int shape_rectangle_40px_theme = 2131232253;
	public static final int shape_rectangle_40px_transparent_with_theme_line = 2131232254;
	public static final int shape_rectangle_40px_white = 2131232255;
	public static final int shape_rectangle_44px_gray6 = 2131232256;
	public static final int shape_rectangle_44px_theme = 2131232257;
	public static final int shape_rectangle_44px_theme_pre = 2131232258;
	public static final int shape_rectangle_45px_b3dbf4d5 = 2131232259;
	public static final int shape_rectangle_45px_theme = 2131232260;
	public static final int shape_rectangle_45px_transparent_with_theme_line = 2131232261;
	public static final int shape_rectangle_4px_gray6 = 2131232262;
	public static final int shape_rectangle_4px_s1_nor = 2131232263;
	public static final int shape_rectangle_4px_s1_pre = 2131232264;
	public static final int shape_rectangle_4px_theme_nor = 2131232265;
	public static final int shape_rectangle_4px_theme_pre = 2131232266;
	public static final int shape_rectangle_4px_transparent_with_gray1_line = 2131232267;
	public static final int shape_rectangle_4px_transparent_with_gray5_line = 2131232268;
	public static final int shape_rectangle_4px_transparent_with_theme_nor_line = 2131232269;
	public static final int shape_rectangle_4px_transparent_with_theme_pre_line = 2131232270;
	public static final int shape_rectangle_4px_white = 2131232271;
	public static final int shape_rectangle_50px_gray3 = 2131232272;
	public static final int shape_rectangle_55px_bg2 = 2131232273;
	public static final int shape_rectangle_55px_white = 2131232274;
	public static final int shape_rectangle_5px_theme = 2131232275;
	public static final int shape_rectangle_6px_bg = 2131232276;
	public static final int shape_rectangle_6px_bg2 = 2131232277;
	public static final int shape_rectangle_6px_divider_gray = 2131232278;
	public static final int shape_rectangle_6px_ffedea = 2131232279;
	public static final int shape_rectangle_6px_gray = 2131232280;
	public static final int shape_rectangle_6px_gray1 = 2131232281;
	public static final int shape_rectangle_6px_gray2_line = 2131232282;
	public static final int shape_rectangle_6px_red = 2131232283;
	public static final int shape_rectangle_6px_theme = 2131232284;
	public static final int shape_rectangle_6px_theme_line = 2131232285;
	public static final int shape_rectangle_6px_theme_pre = 2131232286;
	public static final int shape_rectangle_6px_white = 2131232287;
	public static final int shape_rectangle_6px_white_with_gray1_line = 2131232288;
	public static final int shape_rectangle_70px_f4f4f4 = 2131232289;
	public static final int shape_rectangle_70px_white = 2131232290;
	public static final int shape_rectangle_8px_white_with_gray6_line = 2131232291;
	public static final int shape_rectangle_bottom10px_white = 2131232292;
	public static final int shape_rectangle_theme = 2131232293;
	public static final int shape_rectangle_top10px_white = 2131232294;
	public static final int shape_rectangle_top16px_white = 2131232295;
	public static final int shape_rectangle_top40px_white = 2131232296;
	public static final int shape_rectangle_white = 2131232297;
	public static final int shape_rectangle_white_with_line = 2131232298;
	public static final int shape_retangle_with_gray6_line = 2131232299;
	public static final int shape_retangle_with_theme_line = 2131232300;
	public static final int shape_shadow_down_gray = 2131232301;
	public static final int shape_shadow_down_gray02 = 2131232302;
	public static final int shape_shadow_up_gray = 2131232303;
	public static final int shape_slide_button_door_bg_corners_44px = 2131232304;
	public static final int shape_transparent_gray = 2131232305;
	public static final int shape_yongwei_user_status_bg_approved = 2131232306;
	public static final int shape_yongwei_user_status_bg_un_approve = 2131232307;
	public static final int share = 2131232308;
	public static final int share_house = 2131232309;
	/**
	 * 2131232310 is skipped between share_house (2131232309) and show_more_txt (2131232311).
	 */
	public static final int show_more_txt = 2131232311;
	public static final int splash_window_bg = 2131232312;
	/**
	 * 2131232313 has no field, between splash_window_bg (2131232312) and staff_logo (2131232314).
	 */
	public static final int staff_logo = 2131232314;
	public static final int star_nor = 2131232315;
	public static final int star_pre = 2131232316;
	public static final int store_detail_lightning_icon = 2131232317;
	public static final int store_detail_sale_icon = 2131232318;
	public static final int store_detail_sell_icon = 2131232319;
	public static final int store_goonbuy = 2131232320;
	public static final int store_numberbox = 2131232321;
	public static final int store_orderdetail_pay_firm_btn = 2131232322;
	public static final int store_orderlist_cancel_delelte_btn = 2131232323;
	public static final int stroe_buyok_icon = 2131232324;
	/**
	 * Two values, 2131232325 and 2131232326, are unheld before switch_community_close_btn at
	 * 2131232327.
	 */
	public static final int switch_community_close_btn = 2131232327;
	public static final int t_shadow = 2131232328;
	public static final int tab_ershou = 2131232329;
	public static final int tab_image_bg = 2131232330;
	public static final int tab_list_end = 2131232331;
	public static final int tab_list_notstart = 2131232332;
	public static final int tab_qiuzhu = 2131232333;
	public static final int tab_status_processing = 2131232334;
	public static final int tab_tuijian = 2131232335;
	public static final int tab_tv_color_selector = 2131232336;
	public static final int tab_urgent = 2131232337;
	public static final int tab_xiaoshengyi = 2131232338;
	public static final int tab_zengsong = 2131232339;
	public static final int tab_zujie = 2131232340;
	public static final int task_center_group_item_num = 2131232341;
	public static final int task_item_tag = 2131232342;
	public static final int telephone = 2131232343;
	public static final int template_btn_record_selector = 2131232344;
	public static final int template_checkbox_selector = 2131232345;
	public static final int template_custom_rating_bar = 2131232346;
	public static final int template_listview_selector = 2131232347;
	public static final int template_radiobutton_selector = 2131232348;
	public static final int template_record_play = 2131232349;
	public static final int template_record_status = 2131232350;
	public static final int tencent_advert_tag = 2131232351;
	public static final int test_custom_background = 2131232352;
	public static final int thumbdata = 2131232353;
	public static final int toolbar_btn_share = 2131232354;
	public static final int tooltip_frame_dark = 2131232355;
	public static final int tooltip_frame_light = 2131232356;
	public static final int top = 2131232357;
	public static final int transparent = 2131232358;
	public static final int transparent_gray = 2131232359;
	public static final int transparent_white = 2131232360;
	public static final int triangle_down = 2131232361;
	public static final int triangle_up = 2131232362;
	public static final int twohand_detail_btn_delete = 2131232363;
	public static final int type = 2131232364;
	/**
	 * Eighteen values are skipped here: type holds 2131232364 and unchecked_check holds
	 * 2131232383, so 2131232365 through 2131232382 have no name.
	 */
	public static final int unchecked_check = 2131232383;
	public static final int unchecked_check_white = 2131232384;
	public static final int unhappy_image = 2131232385;
	/**
	 * Four values, 2131232386 through 2131232389, go unheld after unhappy_image (2131232385). The
	 * next four, 2131232391 through 2131232394, go unheld after update.
	 */
	public static final int update = 2131232390;
	public static final int upload_pictures = 2131232395;
	public static final int v_btn_back_selector = 2131232396;
	public static final int v_dialog_bg = 2131232397;
	public static final int v_dialog_progress = 2131232398;
	public static final int v_dialog_tv_selector = 2131232399;
	public static final int v_edit_image_btn = 2131232400;
	public static final int v_progress_web = 2131232401;
	public static final int v_shape_edit_image = 2131232402;
	public static final int v_vpi_tab_indicator = 2131232403;
	public static final int version_update = 2131232404;
	public static final int version_update_close = 2131232405;
	/**
	 * The six vpi_tab names hold 2131232406 through 2131232411, with each selected name ahead of
	 * its unselected counterpart by text order. For example, vpi_tab_selected_holo is 2131232407
	 * and vpi_tab_unselected_holo is 2131232410.
	 */
	public static final int vpi_tab_selected_focused_holo = 2131232406;
	public static final int vpi_tab_selected_holo = 2131232407;
	public static final int vpi_tab_selected_pressed_holo = 2131232408;
	public static final int vpi_tab_unselected_focused_holo = 2131232409;
	public static final int vpi_tab_unselected_holo = 2131232410;
	public static final int vpi_tab_unselected_pressed_holo = 2131232411;
	public static final int wallet_top_cup = 2131232412;
	public static final int wallet_top_redpack = 2131232413;
	public static final int wechat = 2131232414;
	/**
	 * 2131232415 has no field: the name before holds 2131232414 and white holds 2131232416.
	 */
	public static final int white = 2131232416;
	public static final int white_shadow_corner_bg = 2131232417;
	public static final int win_lable = 2131232418;
	/**
	 * 2131232419 is skipped between win_lable (2131232418) and this field (2131232420).
	 */
	public static final int yongwei_guanjia_bg_26_14_26_38 = 2131232420;
	public static final int yuandian = 2131232421;
	/**
	 * 2131232422 is the highest value in the class. It leaves 2147483647 − 2131232422 = 16251225
	 * of headroom below Integer.MAX_VALUE. From the lowest value, 2131230726, to here there are
	 * 1697 numbers, and 1371 fields hold 1371 of them. The other 326 fall in the gaps noted along
	 * the listing.
	 */
	public static final int yuandian_gl = 2131232422;

	static {
		// The one assignment that Java's definite-assignment rules require for a blank static
		// final. Deleting it, or adding a second one, stops the class from compiling. Moving the
		// value up to the declaration would make the field a constant variable like the others, so
		// callers would start compiling the number in.
		img_activity01_default_prize = 2131231584;
	}
}
