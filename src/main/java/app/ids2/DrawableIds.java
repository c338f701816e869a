/*
 * Declares a table of named int constants and nothing else. There are no methods, no instance
 * fields and no state that changes at run time, so a caller only ever reads a field by name and
 * gets back the number assigned here. Every value is a hexadecimal literal whose upper sixteen
 * bits are 0x7f08. The values rise from each declaration to the next while the names run in
 * character order, and some numbers between neighbours are held by no constant in this class.
 * Every field is a compile-time constant, so the Java compiler copies its number into each class
 * that reads it instead of reading the field at run time.
 */
package app.ids2;

/**
 * The class is final, so no subclass can add constants under this type. The fields are static
 * final primitives set from constant expressions, so reading one does not load or initialise this
 * class. A reader compiled against an old value keeps that old number until the reader itself is
 * recompiled, so after changing any value here, rebuild everything that uses it. No two values are
 * equal, so any of these constants can share one switch as case labels without a duplicate-label
 * compile error.
 */
public final class DrawableIds {
  /**
   * First and smallest value in the class. 0x7f080006 is 2131230726 in decimal: 0x7f080000 is
   * 2131230720, plus 6. No constant here holds 0x7f080000 through 0x7f080005, so the low sixteen
   * bits of this table start at 6, not 0.
   */
  public static final int aas_login_spinner_close = 0x7f080006;

  /**
   * Starts a run of 86 names with the abc_ prefix, ending at abc_vector_test with 0x7f08005c. The
   * run has no holes: 0x5c - 0x07 + 1 = 86, which matches the 86 declarations. Placing a new abc_
   * name in character order and keeping values rising would therefore mean renumbering every later
   * constant.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;

  public static final int abc_action_bar_item_background_material = 0x7f080008;

  public static final int abc_btn_borderless_material = 0x7f080009;

  public static final int abc_btn_check_material = 0x7f08000a;

  public static final int abc_btn_check_material_anim = 0x7f08000b;

  /**
   * The two check_to_on constants take consecutive values 0x7f08000c and 0x7f08000d even though
   * their name suffixes are 000 and 015. The numbers in a name never carry into its value, which
   * steps by exactly one here.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000d;

  public static final int abc_btn_colored_material = 0x7f08000e;

  public static final int abc_btn_default_mtrl_shape = 0x7f08000f;

  public static final int abc_btn_radio_material = 0x7f080010;

  public static final int abc_btn_radio_material_anim = 0x7f080011;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;

  /**
   * The switch_to_on pair repeats the same pattern at 0x7f080014 and 0x7f080015, with suffixes
   * 00001 and 00012 but values one apart. Code must not derive one value from the other through
   * the suffix.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080014;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080015;

  public static final int abc_cab_background_internal_bg = 0x7f080016;

  public static final int abc_cab_background_top_material = 0x7f080017;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080018;

  public static final int abc_control_background_material = 0x7f080019;

  public static final int abc_dialog_material_background = 0x7f08001a;

  public static final int abc_edit_text_material = 0x7f08001b;

  public static final int abc_ic_ab_back_material = 0x7f08001c;

  /**
   * Placement follows character codes: this name sits between abc_ic_ab_back_material (0x1c) and
   * abc_ic_clear_material (0x1e) because "ab" < "ar" < "cl". It therefore receives the one value
   * left between them, 0x1d.
   */
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001d;

  public static final int abc_ic_clear_material = 0x7f08001e;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001f;

  public static final int abc_ic_go_search_api_material = 0x7f080020;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080021;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080022;

  public static final int abc_ic_menu_overflow_material = 0x7f080023;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080024;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080025;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080026;

  public static final int abc_ic_search_api_material = 0x7f080027;

  /**
   * The full-star sizes 16dp, 36dp and 48dp take 0x28, 0x29 and 0x2a, and the half-star set
   * repeats those sizes at 0x2b to 0x2d. Each half value is its full counterpart plus 3 (0x28 + 3
   * = 0x2b). That offset holds only while nothing is inserted between the two sets.
   */
  public static final int abc_ic_star_black_16dp = 0x7f080028;

  public static final int abc_ic_star_black_36dp = 0x7f080029;

  public static final int abc_ic_star_black_48dp = 0x7f08002a;

  public static final int abc_ic_star_half_black_16dp = 0x7f08002b;

  public static final int abc_ic_star_half_black_36dp = 0x7f08002c;

  public static final int abc_ic_star_half_black_48dp = 0x7f08002d;

  public static final int abc_ic_voice_search_api_material = 0x7f08002e;

  public static final int abc_item_background_holo_dark = 0x7f08002f;

  public static final int abc_item_background_holo_light = 0x7f080030;

  public static final int abc_list_divider_material = 0x7f080031;

  public static final int abc_list_divider_mtrl_alpha = 0x7f080032;

  public static final int abc_list_focused_holo = 0x7f080033;

  public static final int abc_list_longpressed_holo = 0x7f080034;

  public static final int abc_list_pressed_holo_dark = 0x7f080035;

  public static final int abc_list_pressed_holo_light = 0x7f080036;

  /**
   * The four list_selector entries from here to 0x3c pair dark and light variants one apart, dark
   * first, because 'd' < 'l'. For example, background_transition dark is 0x37 and light is 0x38.
   */
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080037;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f080038;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f080039;

  public static final int abc_list_selector_disabled_holo_light = 0x7f08003a;

  public static final int abc_list_selector_holo_dark = 0x7f08003b;

  public static final int abc_list_selector_holo_light = 0x7f08003c;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003d;

  public static final int abc_popup_background_mtrl_mult = 0x7f08003e;

  public static final int abc_ratingbar_indicator_material = 0x7f08003f;

  public static final int abc_ratingbar_material = 0x7f080040;

  public static final int abc_ratingbar_small_material = 0x7f080041;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080042;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080043;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080044;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080045;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080046;

  public static final int abc_seekbar_thumb_material = 0x7f080047;

  public static final int abc_seekbar_tick_mark_material = 0x7f080048;

  public static final int abc_seekbar_track_material = 0x7f080049;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f08004a;

  public static final int abc_spinner_textfield_background_material = 0x7f08004b;

  public static final int abc_switch_thumb_material = 0x7f08004c;

  public static final int abc_switch_track_mtrl_alpha = 0x7f08004d;

  public static final int abc_tab_indicator_material = 0x7f08004e;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004f;

  public static final int abc_text_cursor_material = 0x7f080050;

  /**
   * The text_select_handle constants run left, middle, right, each in dark then light, over six
   * consecutive values 0x51 to 0x56. This is character order ('l' < 'm' < 'r'), not any positional
   * order.
   */
  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f080051;

  public static final int abc_text_select_handle_left_mtrl_light = 0x7f080052;

  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080053;

  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080054;

  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080055;

  public static final int abc_text_select_handle_right_mtrl_light = 0x7f080056;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080057;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f080058;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080059;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08005a;

  public static final int abc_textfield_search_material = 0x7f08005b;

  /**
   * Closes the abc_ run at 0x7f08005c, which is 2131230720 + 92 = 2131230812 in decimal. The next
   * constant, about_us, continues at 0x5d with no hole.
   */
  public static final int abc_vector_test = 0x7f08005c;

  public static final int about_us = 0x7f08005d;

  public static final int about_us_business_cooperation = 0x7f08005e;

  public static final int about_us_property_cooperation = 0x7f08005f;

  public static final int access_control = 0x7f080060;

  public static final int ad_default_688x180_small = 0x7f080061;

  /**
   * Jumps from 0x7f080061 to 0x7f080064, leaving 0x7f080062 and 0x7f080063 held by no constant.
   * This is the first hole after the abc_ run. A value placed there keeps the rising order only if
   * its name sorts between ad_default_688x180_small and add_image_btn.
   */
  public static final int add_image_btn = 0x7f080064;

  public static final int add_tips = 0x7f080065;

  public static final int addpicture_btn = 0x7f080066;

  public static final int addpicture_white_btn = 0x7f080067;

  public static final int administrators_logo = 0x7f080068;

  public static final int alert_bg = 0x7f080069;

  public static final int alert_update_top_close = 0x7f08006a;

  /**
   * The value 0x7f08006b between alert_update_top_close (0x6a) and this constant is held by no
   * constant. The add and minus pair that follows are exactly one apart (0x6c, 0x6d).
   */
  public static final int android_cart_countadd = 0x7f08006c;

  public static final int android_cart_countminus = 0x7f08006d;

  /**
   * 0x7f08006e and 0x7f08006f lie unheld before this constant. The following anim_lottery_egg_
   * names take 0x71 to 0x75 in the order hammer, losing_big, losing_small, winning_big,
   * winning_small, which is the character order of their suffixes.
   */
  public static final int anim_flash_box_gif = 0x7f080070;

  public static final int anim_lottery_egg_hammer = 0x7f080071;

  public static final int anim_lottery_egg_losing_big = 0x7f080072;

  public static final int anim_lottery_egg_losing_small = 0x7f080073;

  public static final int anim_lottery_egg_winning_big = 0x7f080074;

  public static final int anim_lottery_egg_winning_small = 0x7f080075;

  public static final int anim_lottery_pan_bg = 0x7f080076;

  public static final int animlist_xlistview_loadmore = 0x7f080077;

  public static final int app_download = 0x7f080078;

  /**
   * 0x7f080079 between app_download and app_logo is held by no constant. app_logo and
   * app_logo_shadow then take 0x7a and 0x7b, because a name always sorts before any longer name it
   * is the start of.
   */
  public static final int app_logo = 0x7f08007a;

  public static final int app_logo_shadow = 0x7f08007b;

  public static final int arrow_btn = 0x7f08007c;

  public static final int arrow_down = 0x7f08007d;

  public static final int arrow_up = 0x7f08007e;

  public static final int authentication_image = 0x7f08007f;

  /**
   * The two avd_ constants are adjacent at 0x80 and 0x81, with hide before show because 'h' < 's'.
   */
  public static final int avd_hide_password = 0x7f080080;

  public static final int avd_show_password = 0x7f080081;

  /**
   * Digits sort before letters and '_', so the b1_ and b5_ names come before the bg names. bg3_
   * comes before bg_ because '3' (0x33) is below '_' (0x5f).
   */
  public static final int b1_fill_c19_oval = 0x7f080082;

  public static final int b1_fill_rect = 0x7f080083;

  public static final int b1_fill_rect_pre = 0x7f080084;

  public static final int b1_fill_rect_selector = 0x7f080085;

  public static final int b5_fill_c30_oval_pre = 0x7f080086;

  public static final int b5_stroke_c30_oval = 0x7f080087;

  /**
   * Follows b5_stroke_c30_oval at 0x7f080087. The 25 values 0x88 through 0xa0 are held by no
   * constant in this class (0xa1 - 0x87 - 1 = 25), the widest hole this early in the table.
   */
  public static final int bg3_fill_c4_oval = 0x7f0800a1;

  public static final int bg_activity01_dialog = 0x7f0800a2;

  public static final int bg_activity01_dialog02 = 0x7f0800a3;

  public static final int bg_activity03_dialog = 0x7f0800a4;

  public static final int bg_activity03_dialog02 = 0x7f0800a5;

  public static final int bg_activity03_dialogt = 0x7f0800a6;

  public static final int bg_border = 0x7f0800a7;

  public static final int bg_btn = 0x7f0800a8;

  public static final int bg_btn_border = 0x7f0800a9;

  public static final int bg_btn_linliquan = 0x7f0800aa;

  public static final int bg_card_lower = 0x7f0800ab;

  public static final int bg_card_top = 0x7f0800ac;

  public static final int bg_common_dotted_radius = 0x7f0800ad;

  /**
   * The single value 0x7f0800ae between bg_common_dotted_radius (0xad) and this constant is held
   * by no constant here.
   */
  public static final int bg_commondoor = 0x7f0800af;

  public static final int bg_community_menu = 0x7f0800b0;

  public static final int bg_dialog_default_w = 0x7f0800b1;

  public static final int bg_dialog_guaka = 0x7f0800b2;

  public static final int bg_door_dialog_delete = 0x7f0800b3;

  public static final int bg_door_set = 0x7f0800b4;

  public static final int bg_fail_btn = 0x7f0800b5;

  public static final int bg_fenxiang_address = 0x7f0800b6;

  public static final int bg_fulishe_list_01 = 0x7f0800b7;

  public static final int bg_fulishe_list_02 = 0x7f0800b8;

  public static final int bg_fulishe_list_03 = 0x7f0800b9;

  public static final int bg_fulishe_list_04 = 0x7f0800ba;

  public static final int bg_gerenzhuye = 0x7f0800bb;

  public static final int bg_guanjia = 0x7f0800bc;

  public static final int bg_home_avatar = 0x7f0800bd;

  public static final int bg_home_w_01 = 0x7f0800be;

  public static final int bg_home_w_02 = 0x7f0800bf;

  public static final int bg_house_tab = 0x7f0800c0;

  public static final int bg_im_friend_message = 0x7f0800c1;

  public static final int bg_im_my_message = 0x7f0800c2;

  public static final int bg_invite = 0x7f0800c3;

  public static final int bg_label = 0x7f0800c4;

  public static final int bg_lifenews_inputbg = 0x7f0800c5;

  /**
   * 0x7f0800c6 and 0x7f0800c7 are held by no constant, so this value sits three above
   * bg_lifenews_inputbg (0xc5).
   */
  public static final int bg_loading_mid = 0x7f0800c8;

  public static final int bg_login_search = 0x7f0800c9;

  public static final int bg_message_reddot = 0x7f0800ca;

  public static final int bg_pgc_input = 0x7f0800cb;

  public static final int bg_rexian = 0x7f0800cc;

  public static final int bg_save = 0x7f0800cd;

  /**
   * Follows bg_save at 0x7f0800cd. Seventeen values, 0xce through 0xde, are held by no constant
   * (0xdf - 0xcd - 1 = 17).
   */
  public static final int bg_tab_idle = 0x7f0800df;

  public static final int bg_tag_linliquan = 0x7f0800e0;

  public static final int bg_taidumoshi_01 = 0x7f0800e1;

  /**
   * 0x7f0800e2 is skipped between bg_taidumoshi_01 (0xe1) and this constant.
   */
  public static final int bg_textfile = 0x7f0800e3;

  public static final int bg_title = 0x7f0800e4;

  public static final int bg_xuanfu = 0x7f0800e5;

  /**
   * Begins the btn_ names after a three-value hole, 0xe6 to 0xe8 (0xe9 - 0xe5 - 1 = 3).
   */
  public static final int btn_activity01_dialog = 0x7f0800e9;

  public static final int btn_activity03_dialog = 0x7f0800ea;

  public static final int btn_add = 0x7f0800eb;

  public static final int btn_addphoto_mid = 0x7f0800ec;

  public static final int btn_addphoto_small = 0x7f0800ed;

  public static final int btn_addpic = 0x7f0800ee;

  public static final int btn_addpic_approve = 0x7f0800ef;

  public static final int btn_app_add = 0x7f0800f0;

  public static final int btn_app_minus = 0x7f0800f1;

  public static final int btn_back = 0x7f0800f2;

  public static final int btn_back_common_selector = 0x7f0800f3;

  public static final int btn_back_selector = 0x7f0800f4;

  public static final int btn_back_white = 0x7f0800f5;

  public static final int btn_benshequ = 0x7f0800f6;

  public static final int btn_best_staff = 0x7f0800f7;

  public static final int btn_bg_check = 0x7f0800f8;

  /**
   * 0x7f0800f9 between btn_bg_check (0xf8) and this constant is held by no constant.
   */
  public static final int btn_bg_rent = 0x7f0800fa;

  public static final int btn_bottom_comment = 0x7f0800fb;

  public static final int btn_bottom_contact = 0x7f0800fc;

  public static final int btn_bottom_gray = 0x7f0800fd;

  public static final int btn_bottom_like_nor = 0x7f0800fe;

  public static final int btn_bottom_like_pre = 0x7f0800ff;

  /**
   * The first value whose low sixteen bits need more than one byte. 0x0100 is 256, so 0x7f080100
   * is 2131230720 + 256 = 2131230976. The preceding btn_bottom_like_pre is 0x7f0800ff, one below.
   */
  public static final int btn_bottom_share = 0x7f080100;

  public static final int btn_bottom_zan = 0x7f080101;

  public static final int btn_cai_gray = 0x7f080102;

  public static final int btn_check = 0x7f080103;

  public static final int btn_check_r_nor = 0x7f080104;

  public static final int btn_check_r_selected = 0x7f080105;

  public static final int btn_checkbox_checked_mtrl = 0x7f080106;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080107;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f080108;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080109;

  public static final int btn_close_gray = 0x7f08010a;

  public static final int btn_close_small_red = 0x7f08010b;

  /**
   * Four values, 0x10c through 0x10f, are held by no constant between btn_close_small_red (0x10b)
   * and this constant (0x110 - 0x10b - 1 = 4).
   */
  public static final int btn_cut = 0x7f080110;

  public static final int btn_default_side_gray_nor = 0x7f080111;

  public static final int btn_default_side_gray_pre = 0x7f080112;

  public static final int btn_default_side_r_nor = 0x7f080113;

  public static final int btn_defualt_skip_bg = 0x7f080114;

  public static final int btn_del_radio_nor = 0x7f080115;

  public static final int btn_dialog_close_big_w = 0x7f080116;

  public static final int btn_dialog_close_gray = 0x7f080117;

  /**
   * The left group (nor, pre, selector) takes 0x118, 0x119 and 0x11a, and the right group takes
   * 0x11b to 0x11d with no free value inside either. A new name sorting between these cannot get a
   * value between its neighbours without renumbering the rest.
   */
  public static final int btn_dialogue_left_nor = 0x7f080118;

  public static final int btn_dialogue_left_pre = 0x7f080119;

  public static final int btn_dialogue_left_selector = 0x7f08011a;

  public static final int btn_dialogue_right_nor = 0x7f08011b;

  public static final int btn_dialogue_right_pre = 0x7f08011c;

  public static final int btn_dialogue_right_selector = 0x7f08011d;

  public static final int btn_ding_gray = 0x7f08011e;

  public static final int btn_down = 0x7f08011f;

  public static final int btn_fabu = 0x7f080120;

  public static final int btn_fuli_delete = 0x7f080121;

  public static final int btn_fulishe = 0x7f080122;

  public static final int btn_gender_select = 0x7f080123;

  public static final int btn_hate = 0x7f080124;

  public static final int btn_head_news = 0x7f080125;

  public static final int btn_header_back = 0x7f080126;

  public static final int btn_header_back_white = 0x7f080127;

  public static final int btn_header_share = 0x7f080128;

  public static final int btn_home_jifenshop = 0x7f080129;

  public static final int btn_home_new = 0x7f08012a;

  public static final int btn_hongbao_close = 0x7f08012b;

  /**
   * The hongbao pair close and open_01 sits at 0x12b and 0x12c. The _01 suffix has no numeric link
   * to the value.
   */
  public static final int btn_hongbao_open_01 = 0x7f08012c;

  public static final int btn_house_del = 0x7f08012d;

  public static final int btn_hover_add = 0x7f08012e;

  public static final int btn_hover_add_pre = 0x7f08012f;

  public static final int btn_huati_share_gray = 0x7f080130;

  public static final int btn_huati_share_white = 0x7f080131;

  /**
   * The four huati_zan constants run gray_nor, gray_pre, white_nor, white_pre over 0x132 to 0x135.
   * Each _pre is its _nor plus one, and the white pair is the gray pair plus two.
   */
  public static final int btn_huati_zan_gray_nor = 0x7f080132;

  public static final int btn_huati_zan_gray_pre = 0x7f080133;

  public static final int btn_huati_zan_white_nor = 0x7f080134;

  public static final int btn_huati_zan_white_pre = 0x7f080135;

  public static final int btn_hujiaowuye = 0x7f080136;

  public static final int btn_icon_refresh = 0x7f080137;

  public static final int btn_invite_botton_nor = 0x7f080138;

  public static final int btn_invite_botton_pre = 0x7f080139;

  public static final int btn_invite_dotsline_l = 0x7f08013a;

  public static final int btn_invite_dotsline_r = 0x7f08013b;

  public static final int btn_keyboard_block_nor = 0x7f08013c;

  public static final int btn_keyboard_block_pre = 0x7f08013d;

  public static final int btn_keyboard_delete = 0x7f08013e;

  public static final int btn_like = 0x7f08013f;

  public static final int btn_line_gray_nor = 0x7f080140;

  public static final int btn_list_comment = 0x7f080141;

  public static final int btn_list_down = 0x7f080142;

  public static final int btn_list_drag = 0x7f080143;

  /**
   * The mic_1 to mic_5 values 0x144 to 0x148 equal btn_list_drag's 0x143 plus the digit suffix
   * (mic_3 is 0x143 + 3 = 0x146). This holds only because no other name sorts into the run.
   */
  public static final int btn_list_mic_1 = 0x7f080144;

  public static final int btn_list_mic_2 = 0x7f080145;

  public static final int btn_list_mic_3 = 0x7f080146;

  public static final int btn_list_mic_4 = 0x7f080147;

  public static final int btn_list_mic_5 = 0x7f080148;

  public static final int btn_list_more = 0x7f080149;

  public static final int btn_list_phone = 0x7f08014a;

  public static final int btn_list_radio_nor = 0x7f08014b;

  public static final int btn_list_radio_pre2 = 0x7f08014c;

  public static final int btn_list_radio_s = 0x7f08014d;

  public static final int btn_list_radio_tp_pre = 0x7f08014e;

  public static final int btn_list_scan = 0x7f08014f;

  public static final int btn_list_select = 0x7f080150;

  public static final int btn_list_select_nor = 0x7f080151;

  public static final int btn_list_select_w = 0x7f080152;

  public static final int btn_list_select_w_nor = 0x7f080153;

  public static final int btn_list_small_b = 0x7f080154;

  public static final int btn_list_up = 0x7f080155;

  /**
   * volume_1 to volume_3 take 0x156 to 0x158, which is btn_list_up's 0x155 plus the suffix, so
   * volume_2 is 0x157.
   */
  public static final int btn_list_volume_1 = 0x7f080156;

  public static final int btn_list_volume_2 = 0x7f080157;

  public static final int btn_list_volume_3 = 0x7f080158;

  public static final int btn_list_zan_nor = 0x7f080159;

  public static final int btn_list_zan_pre = 0x7f08015a;

  public static final int btn_login_show = 0x7f08015b;

  public static final int btn_m_dis = 0x7f08015c;

  public static final int btn_m_nor = 0x7f08015d;

  public static final int btn_m_slected = 0x7f08015e;

  public static final int btn_make_a_call = 0x7f08015f;

  public static final int btn_mine = 0x7f080160;

  public static final int btn_mine_edit = 0x7f080161;

  public static final int btn_more_black = 0x7f080162;

  public static final int btn_more_comment = 0x7f080163;

  public static final int btn_more_green = 0x7f080164;

  public static final int btn_more_topic = 0x7f080165;

  public static final int btn_more_white = 0x7f080166;

  public static final int btn_more_yellow = 0x7f080167;

  public static final int btn_morelist = 0x7f080168;

  public static final int btn_mrjx_view = 0x7f080169;

  public static final int btn_nav_back_blank = 0x7f08016a;

  /**
   * The nav_back nor and pre pair sits at 0x16b and 0x16c, one apart. btn_nav_back_blank at 0x16a
   * precedes both because 'b' < 'n' < 'p'.
   */
  public static final int btn_nav_back_nor = 0x7f08016b;

  public static final int btn_nav_back_pre = 0x7f08016c;

  public static final int btn_nav_more_hover2 = 0x7f08016d;

  public static final int btn_nav_more_hover_pre2 = 0x7f08016e;

  public static final int btn_nav_sure = 0x7f08016f;

  public static final int btn_new_message = 0x7f080170;

  public static final int btn_opendoor_close = 0x7f080171;

  public static final int btn_opendoor_img = 0x7f080172;

  public static final int btn_opendoor_img_major = 0x7f080173;

  public static final int btn_opendoor_popup = 0x7f080174;

  public static final int btn_opendoor_problem = 0x7f080175;

  public static final int btn_opendoor_setting = 0x7f080176;

  public static final int btn_opendoor_setting_01 = 0x7f080177;

  public static final int btn_opendoor_tab_close = 0x7f080178;

  /**
   * The openelevator_img_01 to _03 constants take 0x179 to 0x17b, so value minus 0x178 equals the
   * suffix number, for example _02 gives 0x17a - 0x178 = 2.
   */
  public static final int btn_openelevator_img_01 = 0x7f080179;

  public static final int btn_openelevator_img_02 = 0x7f08017a;

  public static final int btn_openelevator_img_03 = 0x7f08017b;

  public static final int btn_personal_au = 0x7f08017c;

  public static final int btn_pgc_back = 0x7f08017d;

  public static final int btn_pictorial_detail_selector = 0x7f08017e;

  public static final int btn_pop_nor = 0x7f08017f;

  public static final int btn_problem_radio = 0x7f080180;

  public static final int btn_pw_hide = 0x7f080181;

  public static final int btn_qiandao = 0x7f080182;

  /**
   * The radio off and on constants take 0x183 to 0x186. "off_mtrl" precedes "off_to_on" because
   * 'm' < 't', so state constants and transition constants alternate by character order, not by
   * any pairing.
   */
  public static final int btn_radio_off_mtrl = 0x7f080183;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080184;

  public static final int btn_radio_on_mtrl = 0x7f080185;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080186;

  public static final int btn_record_nor = 0x7f080187;

  public static final int btn_record_press = 0x7f080188;

  public static final int btn_red_nor = 0x7f080189;

  public static final int btn_red_pre = 0x7f08018a;

  public static final int btn_reviews_close = 0x7f08018b;

  public static final int btn_search_close = 0x7f08018c;

  public static final int btn_search_default = 0x7f08018d;

  public static final int btn_search_packup = 0x7f08018e;

  public static final int btn_select_tick = 0x7f08018f;

  public static final int btn_select_tick_nor = 0x7f080190;

  public static final int btn_selected_small = 0x7f080191;

  public static final int btn_shouqi = 0x7f080192;

  public static final int btn_tab_arrow_blue = 0x7f080193;

  public static final int btn_up = 0x7f080194;

  public static final int btn_xungeng_abnor = 0x7f080195;

  public static final int btn_xungeng_nor = 0x7f080196;

  public static final int btn_year_celect = 0x7f080197;

  public static final int btn_zhankai = 0x7f080198;

  public static final int busi_approve_bg1 = 0x7f080199;

  /**
   * Five values, 0x19a through 0x19e, are held by no constant after busi_approve_bg1 at 0x199
   * (0x19f - 0x199 - 1 = 5).
   */
  public static final int buy_detail_btn_addcart_nor = 0x7f08019f;

  public static final int buy_detail_btn_cart = 0x7f0801a0;

  public static final int buy_detail_cart_dot_bg = 0x7f0801a1;

  /**
   * The popmenu amount constants run add_gray, add_red, bg, mines_gray, mines_red at 0x1a2 to
   * 0x1a6. The name "mines" is kept as written, and its place after "bg" follows from 'm' > 'b'.
   */
  public static final int buy_detail_popmenu_amount_add_gray = 0x7f0801a2;

  public static final int buy_detail_popmenu_amount_add_red = 0x7f0801a3;

  public static final int buy_detail_popmenu_amount_bg = 0x7f0801a4;

  public static final int buy_detail_popmenu_amount_mines_gray = 0x7f0801a5;

  public static final int buy_detail_popmenu_amount_mines_red = 0x7f0801a6;

  public static final int buy_detail_popmenu_btn_comfire = 0x7f0801a7;

  public static final int buy_detail_popmenu_size_bg_nor = 0x7f0801a8;

  public static final int buy_detail_popmenu_size_bg_pre = 0x7f0801a9;

  public static final int buy_detail_top_sale_label_bg = 0x7f0801aa;

  public static final int buy_list_label_red = 0x7f0801ab;

  public static final int buy_list_tag_blacck = 0x7f0801ac;

  public static final int cancel_bg = 0x7f0801ad;

  public static final int card_able_bg = 0x7f0801ae;

  public static final int card_default = 0x7f0801af;

  /**
   * 0x7f0801b0 between card_default (0x1af) and this constant is held by no constant.
   */
  public static final int card_label_expired = 0x7f0801b1;

  public static final int card_unable_bg = 0x7f0801b2;

  public static final int cart_toolbar_btn_red = 0x7f0801b3;

  public static final int change_pictorial_list_nor = 0x7f0801b4;

  public static final int change_pictorial_list_pre = 0x7f0801b5;

  public static final int check_small = 0x7f0801b6;

  public static final int check_small_nor = 0x7f0801b7;

  public static final int checkbill_message = 0x7f0801b8;

  public static final int checkbox = 0x7f0801b9;

  /**
   * Three values, 0x1ba to 0x1bc, are held by no constant between checkbox (0x1b9) and this
   * constant.
   */
  public static final int child_task_bg = 0x7f0801bd;

  public static final int choose_item_right = 0x7f0801be;

  public static final int choose_item_selected = 0x7f0801bf;

  public static final int city_location = 0x7f0801c0;

  /**
   * 0x7f0801c1 is skipped after city_location at 0x1c0.
   */
  public static final int closer = 0x7f0801c2;

  public static final int code_frame = 0x7f0801c3;

  public static final int code_frame02 = 0x7f0801c4;

  /**
   * Three values, 0x1c5 to 0x1c7, lie unheld after code_frame02 at 0x1c4.
   */
  public static final int comment_big = 0x7f0801c8;

  public static final int comment_button = 0x7f0801c9;

  public static final int company = 0x7f0801ca;

  public static final int contact_bg = 0x7f0801cb;

  public static final int contact_searchbar_ico = 0x7f0801cc;

  public static final int contact_searchbar_input = 0x7f0801cd;

  public static final int content_tips = 0x7f0801ce;

  /**
   * Follows content_tips at 0x7f0801ce. Thirteen values, 0x1cf through 0x1db, are held by no
   * constant (0x1dc - 0x1ce - 1 = 13).
   */
  public static final int default_head_100x100 = 0x7f0801dc;

  public static final int default_head_80x80 = 0x7f0801dd;

  public static final int default_image = 0x7f0801de;

  public static final int default_permission = 0x7f0801df;

  public static final int default_pic_mascot = 0x7f0801e0;

  public static final int default_red_dot = 0x7f0801e1;

  public static final int delete = 0x7f0801e2;

  /**
   * The design_ names form a run of six consecutive values, 0x1e3 to 0x1e8. visibility comes
   * before visibility_off because a prefix sorts first.
   */
  public static final int design_bottom_navigation_item_background = 0x7f0801e3;

  public static final int design_fab_background = 0x7f0801e4;

  public static final int design_ic_visibility = 0x7f0801e5;

  public static final int design_ic_visibility_off = 0x7f0801e6;

  public static final int design_password_eye = 0x7f0801e7;

  public static final int design_snackbar_background = 0x7f0801e8;

  /**
   * 0x7f0801e9 and 0x7f0801ea are held by no constant before this constant.
   */
  public static final int dialog_bg = 0x7f0801eb;

  /**
   * 0x7f0801ec is skipped after dialog_bg. The four selectdate constants then run minus_nor,
   * minus_pre, plus_nor, plus_pre at 0x1ed to 0x1f0, each _pre being its _nor plus one.
   */
  public static final int dialog_btn_minus_nor_selectdate = 0x7f0801ed;

  public static final int dialog_btn_minus_pre_selectdate = 0x7f0801ee;

  public static final int dialog_btn_plus_nor_selectdate = 0x7f0801ef;

  public static final int dialog_btn_plus_pre_selectdate = 0x7f0801f0;

  /**
   * Five values, 0x1f1 through 0x1f5, are held by no constant before this one (0x1f6 - 0x1f0 - 1 =
   * 5).
   */
  public static final int dialog_progress = 0x7f0801f6;

  public static final int dialog_tv_selector = 0x7f0801f7;

  public static final int divider_29 = 0x7f0801f8;

  public static final int divider_50 = 0x7f0801f9;

  public static final int divider_l30_r30 = 0x7f0801fa;

  public static final int division = 0x7f0801fb;

  public static final int door_image = 0x7f0801fc;

  public static final int door_qrcode_fail = 0x7f0801fd;

  public static final int drop_down = 0x7f0801fe;

  public static final int ed_w_bg = 0x7f0801ff;

  /**
   * Sits at 0x7f080200, which is 2131230720 + 512 = 2131231232 in decimal.
   */
  public static final int empty = 0x7f080200;

  public static final int female_heading180 = 0x7f080201;

  /**
   * Follows female_heading180 at 0x7f080201. The 40 values 0x202 through 0x229 are held by no
   * constant here (0x22a - 0x201 - 1 = 40), the widest hole in the class.
   */
  public static final int gray = 0x7f08022a;

  /**
   * guide_pic1 to guide_pic4 take 0x22b to 0x22e, so value minus 0x22a equals the digit in the
   * name.
   */
  public static final int guide_pic1 = 0x7f08022b;

  public static final int guide_pic2 = 0x7f08022c;

  public static final int guide_pic3 = 0x7f08022d;

  public static final int guide_pic4 = 0x7f08022e;

  public static final int handle_87 = 0x7f08022f;

  public static final int handle_96 = 0x7f080230;

  /**
   * 0x7f080231 between handle_96 (0x230) and this constant is held by no constant.
   */
  public static final int header_icon_max = 0x7f080232;

  /**
   * The seven headportrait_default sizes run from 0x233 to 0x239 in character order: 130x130,
   * 160x160, 48x48, 60x60, 80x80, 84x84, 96x96. For example, 48x48 (0x235) sorts after 160x160
   * (0x234) because '4' > '1', even though 48 is the smaller number.
   */
  public static final int headportrait_default_130x130 = 0x7f080233;

  public static final int headportrait_default_160x160 = 0x7f080234;

  public static final int headportrait_default_48x48 = 0x7f080235;

  public static final int headportrait_default_60x60 = 0x7f080236;

  public static final int headportrait_default_80x80 = 0x7f080237;

  public static final int headportrait_default_84x84 = 0x7f080238;

  public static final int headportrait_default_96x96 = 0x7f080239;

  public static final int help_detail_label_bg = 0x7f08023a;

  /**
   * 0x7f08023b is skipped after help_detail_label_bg (0x23a).
   */
  public static final int hide_more_txt = 0x7f08023c;

  public static final int hlb_one_row_four_col_bg = 0x7f08023d;

  public static final int hlpe_list_icon_comment = 0x7f08023e;

  public static final int hlpe_list_icon_veiw = 0x7f08023f;

  /**
   * Two values, 0x240 and 0x241, are held by no constant after hlpe_list_icon_veiw at 0x23f.
   */
  public static final int home_mineorder_list_icon_service = 0x7f080242;

  public static final int home_mineorder_list_icon_tuan = 0x7f080243;

  /**
   * Three values, 0x244 to 0x246, lie unheld after home_mineorder_list_icon_tuan (0x243).
   */
  public static final int home_tablebar_bg = 0x7f080247;

  public static final int home_tell_bg = 0x7f080248;

  public static final int house_release_more = 0x7f080249;

  /**
   * 0x7f08024a between house_release_more (0x249) and this constant is held by no constant.
   */
  public static final int ic_btn_bottom_comment = 0x7f08024b;

  public static final int ic_create_white = 0x7f08024c;

  /**
   * 0x7f08024d is skipped between ic_create_white (0x24c) and this constant.
   */
  public static final int ic_location_white = 0x7f08024e;

  public static final int ic_mtrl_checked_circle = 0x7f08024f;

  public static final int ic_mtrl_chip_checked_black = 0x7f080250;

  public static final int ic_mtrl_chip_checked_circle = 0x7f080251;

  public static final int ic_mtrl_chip_close_circle = 0x7f080252;

  /**
   * ic_my_01 to ic_my_04 take 0x253 to 0x256, so value minus 0x252 equals the two-digit suffix.
   */
  public static final int ic_my_01 = 0x7f080253;

  public static final int ic_my_02 = 0x7f080254;

  public static final int ic_my_03 = 0x7f080255;

  public static final int ic_my_04 = 0x7f080256;

  public static final int ic_popup_white = 0x7f080257;

  public static final int ic_ugc_close = 0x7f080258;

  public static final int ic_ugc_guide_left = 0x7f080259;

  public static final int ic_ugc_guide_right = 0x7f08025a;

  public static final int ic_ugc_help = 0x7f08025b;

  public static final int ic_ugc_like = 0x7f08025c;

  public static final int ic_ugc_refresh = 0x7f08025d;

  public static final int ic_ugc_tread = 0x7f08025e;

  /**
   * Four values, 0x25f through 0x262, are held by no constant after ic_ugc_tread at 0x25e. icon_
   * names begin here.
   */
  public static final int icon_address_list = 0x7f080263;

  public static final int icon_all = 0x7f080264;

  public static final int icon_artificial_fee = 0x7f080265;

  public static final int icon_back = 0x7f080266;

  /**
   * 0x7f080267 lies unheld after icon_back (0x266). icon_bed and icon_bed_2 then take 0x268 and
   * 0x269.
   */
  public static final int icon_bed = 0x7f080268;

  public static final int icon_bed_2 = 0x7f080269;

  public static final int icon_bg_joy = 0x7f08026a;

  public static final int icon_bluetooth_lift = 0x7f08026b;

  /**
   * Several icon_ names come in plain and _2 variants one value apart, for example broadband 0x26c
   * and broadband_2 0x26d. Later conditioning, geyser, heater, naturalgas, refrigerator, tv,
   * wardrobe and washer repeat this layout.
   */
  public static final int icon_broadband = 0x7f08026c;

  public static final int icon_broadband_2 = 0x7f08026d;

  public static final int icon_bulb = 0x7f08026e;

  public static final int icon_business_call = 0x7f08026f;

  public static final int icon_business_yxq = 0x7f080270;

  public static final int icon_call_gray = 0x7f080271;

  public static final int icon_canyu = 0x7f080272;

  public static final int icon_cctv = 0x7f080273;

  public static final int icon_change_number = 0x7f080274;

  /**
   * 0x7f080275 is skipped after icon_change_number at 0x274.
   */
  public static final int icon_checkin = 0x7f080276;

  public static final int icon_checkin_task = 0x7f080277;

  /**
   * icon_cllock_red (0x278) precedes icon_clock_green (0x279) because "cll" < "clo". The name is
   * used exactly as written.
   */
  public static final int icon_cllock_red = 0x7f080278;

  public static final int icon_clock_green = 0x7f080279;

  public static final int icon_close = 0x7f08027a;

  /**
   * 0x7f08027b between icon_close (0x27a) and this constant is held by no constant.
   */
  public static final int icon_comment = 0x7f08027c;

  public static final int icon_comment_hot = 0x7f08027d;

  public static final int icon_comment_topic = 0x7f08027e;

  public static final int icon_comment_topic_2 = 0x7f08027f;

  public static final int icon_community = 0x7f080280;

  public static final int icon_complaint = 0x7f080281;

  public static final int icon_complaint_close = 0x7f080282;

  public static final int icon_conditioning = 0x7f080283;

  public static final int icon_conditioning_2 = 0x7f080284;

  /**
   * Two values, 0x285 and 0x286, lie unheld after icon_conditioning_2 (0x284).
   */
  public static final int icon_del = 0x7f080287;

  public static final int icon_del_pic = 0x7f080288;

  public static final int icon_delete = 0x7f080289;

  public static final int icon_dingwei = 0x7f08028a;

  /**
   * 0x7f08028b is skipped after icon_dingwei (0x28a).
   */
  public static final int icon_door = 0x7f08028c;

  /**
   * The door_open nor and pre pair takes 0x28d and 0x28e, one apart, with the plain icon_door at
   * 0x28c just below.
   */
  public static final int icon_door_open_nor = 0x7f08028d;

  public static final int icon_door_open_pre = 0x7f08028e;

  /**
   * 0x7f08028f between icon_door_open_pre and this constant is held by no constant.
   */
  public static final int icon_edit = 0x7f080290;

  public static final int icon_exchange = 0x7f080291;

  /**
   * Two values, 0x292 and 0x293, are held by no constant after icon_exchange at 0x291.
   */
  public static final int icon_geyser = 0x7f080294;

  public static final int icon_geyser_2 = 0x7f080295;

  public static final int icon_good_l = 0x7f080296;

  public static final int icon_growth_value = 0x7f080297;

  public static final int icon_guize = 0x7f080298;

  /**
   * The head_star half, nor and pre constants take 0x299 to 0x29b, in that order because 'h' < 'n'
   * < 'p'.
   */
  public static final int icon_head_star_half = 0x7f080299;

  public static final int icon_head_star_nor = 0x7f08029a;

  public static final int icon_head_star_pre = 0x7f08029b;

  public static final int icon_heater = 0x7f08029c;

  public static final int icon_heater_2 = 0x7f08029d;

  public static final int icon_help_black = 0x7f08029e;

  public static final int icon_home_delete = 0x7f08029f;

  public static final int icon_home_down = 0x7f0802a0;

  public static final int icon_home_location = 0x7f0802a1;

  public static final int icon_home_news = 0x7f0802a2;

  public static final int icon_hot = 0x7f0802a3;

  public static final int icon_house_sale_tag = 0x7f0802a4;

  public static final int icon_huati_share_logo = 0x7f0802a5;

  public static final int icon_huzhu = 0x7f0802a6;

  public static final int icon_integral = 0x7f0802a7;

  public static final int icon_jifen = 0x7f0802a8;

  public static final int icon_kefu_s = 0x7f0802a9;

  public static final int icon_label = 0x7f0802aa;

  public static final int icon_linlifenxiang = 0x7f0802ab;

  public static final int icon_list_arrow_g = 0x7f0802ac;

  public static final int icon_list_arrow_gl = 0x7f0802ad;

  public static final int icon_list_arrow_shangcheng = 0x7f0802ae;

  public static final int icon_list_browse = 0x7f0802af;

  /**
   * 0x7f0802b0 between icon_list_browse (0x2af) and this constant is held by no constant.
   */
  public static final int icon_list_delete = 0x7f0802b1;

  public static final int icon_list_edit = 0x7f0802b2;

  public static final int icon_list_jifenshop = 0x7f0802b3;

  public static final int icon_list_join = 0x7f0802b4;

  public static final int icon_list_pinglun_l = 0x7f0802b5;

  public static final int icon_list_select = 0x7f0802b6;

  public static final int icon_list_star_nor = 0x7f0802b7;

  public static final int icon_list_top_down = 0x7f0802b8;

  public static final int icon_list_view = 0x7f0802b9;

  public static final int icon_list_yingyongtongzhi = 0x7f0802ba;

  public static final int icon_list_zan_l = 0x7f0802bb;

  public static final int icon_llq_jubao = 0x7f0802bc;

  public static final int icon_local_more = 0x7f0802bd;

  public static final int icon_location_gray = 0x7f0802be;

  public static final int icon_location_green = 0x7f0802bf;

  public static final int icon_login_upload = 0x7f0802c0;

  public static final int icon_logon_man = 0x7f0802c1;

  public static final int icon_logon_woman = 0x7f0802c2;

  public static final int icon_man = 0x7f0802c3;

  public static final int icon_map_center = 0x7f0802c4;

  public static final int icon_material_fee = 0x7f0802c5;

  /**
   * The icon_message_ constants fill 0x2c6 to 0x2cf with no hole. icon_messge_qianbao at 0x2d0
   * follows them because "messa" < "messg".
   */
  public static final int icon_message_huifu = 0x7f0802c6;

  public static final int icon_message_huodong = 0x7f0802c7;

  public static final int icon_message_qiuzhu = 0x7f0802c8;

  public static final int icon_message_renwu = 0x7f0802c9;

  public static final int icon_message_shangcheng = 0x7f0802ca;

  public static final int icon_message_tuijian = 0x7f0802cb;

  public static final int icon_message_wuye = 0x7f0802cc;

  public static final int icon_message_xitong = 0x7f0802cd;

  public static final int icon_message_zan = 0x7f0802ce;

  public static final int icon_message_zhongjiang = 0x7f0802cf;

  public static final int icon_messge_qianbao = 0x7f0802d0;

  public static final int icon_mine_list_community = 0x7f0802d1;

  public static final int icon_mine_list_store = 0x7f0802d2;

  public static final int icon_mine_location = 0x7f0802d3;

  public static final int icon_more = 0x7f0802d4;

  public static final int icon_more02 = 0x7f0802d5;

  public static final int icon_more_features = 0x7f0802d6;

  public static final int icon_naturalgas = 0x7f0802d7;

  public static final int icon_naturalgas_2 = 0x7f0802d8;

  public static final int icon_nav_close = 0x7f0802d9;

  public static final int icon_nav_close_w = 0x7f0802da;

  public static final int icon_new = 0x7f0802db;

  /**
   * Three values, 0x2dc to 0x2de, are held by no constant after icon_new at 0x2db.
   */
  public static final int icon_number = 0x7f0802df;

  public static final int icon_open_list = 0x7f0802e0;

  public static final int icon_opendoor_key = 0x7f0802e1;

  /**
   * The opendoor nor and pre pair is 0x2e2 and 0x2e3, directly after icon_opendoor_key (0x2e1).
   */
  public static final int icon_opendoor_nor = 0x7f0802e2;

  public static final int icon_opendoor_pre = 0x7f0802e3;

  /**
   * 0x7f0802e4 is skipped between icon_opendoor_pre and this constant.
   */
  public static final int icon_order_list_edit = 0x7f0802e5;

  public static final int icon_personal_edit = 0x7f0802e6;

  public static final int icon_personal_location = 0x7f0802e7;

  public static final int icon_pic_drawableleft = 0x7f0802e8;

  public static final int icon_pic_m = 0x7f0802e9;

  public static final int icon_pop_close = 0x7f0802ea;

  public static final int icon_praise01 = 0x7f0802eb;

  public static final int icon_prize = 0x7f0802ec;

  public static final int icon_qiehuanxiaoqu = 0x7f0802ed;

  public static final int icon_qingliao = 0x7f0802ee;

  public static final int icon_qrcode_lift = 0x7f0802ef;

  /**
   * 0x7f0802f0 between icon_qrcode_lift (0x2ef) and this constant is held by no constant.
   */
  public static final int icon_refresh = 0x7f0802f1;

  public static final int icon_refrigerator = 0x7f0802f2;

  public static final int icon_refrigerator_2 = 0x7f0802f3;

  /**
   * icon_release takes 0x2f4, and its eight suffixed names follow consecutively through 0x2fc,
   * because a prefix sorts before every longer name that begins with it.
   */
  public static final int icon_release = 0x7f0802f4;

  public static final int icon_release_canyuhuati = 0x7f0802f5;

  public static final int icon_release_ershou = 0x7f0802f6;

  public static final int icon_release_huzhu = 0x7f0802f7;

  public static final int icon_release_idle = 0x7f0802f8;

  public static final int icon_release_liaotian = 0x7f0802f9;

  public static final int icon_release_xiaoshengyi = 0x7f0802fa;

  public static final int icon_release_zengsong = 0x7f0802fb;

  public static final int icon_release_zujie = 0x7f0802fc;

  public static final int icon_remarks = 0x7f0802fd;

  public static final int icon_renzheng = 0x7f0802fe;

  /**
   * The reviews constants run bad_nor, bad_pre, good_nor, good_pre over 0x2ff to 0x302, so each
   * good value is its bad counterpart plus two (0x2ff + 2 = 0x301).
   */
  public static final int icon_reviews_bad_nor = 0x7f0802ff;

  public static final int icon_reviews_bad_pre = 0x7f080300;

  public static final int icon_reviews_good_nor = 0x7f080301;

  public static final int icon_reviews_good_pre = 0x7f080302;

  public static final int icon_safe = 0x7f080303;

  public static final int icon_sale_green = 0x7f080304;

  public static final int icon_search = 0x7f080305;

  /**
   * 0x7f080306 after icon_search (0x305) is held by no constant.
   */
  public static final int icon_select_n = 0x7f080307;

  public static final int icon_select_p = 0x7f080308;

  public static final int icon_set_add = 0x7f080309;

  public static final int icon_set_del = 0x7f08030a;

  public static final int icon_set_select = 0x7f08030b;

  public static final int icon_sevice_more = 0x7f08030c;

  public static final int icon_share_again = 0x7f08030d;

  public static final int icon_share_blank = 0x7f08030e;

  public static final int icon_share_code = 0x7f08030f;

  public static final int icon_share_del = 0x7f080310;

  public static final int icon_share_edit = 0x7f080311;

  public static final int icon_share_linliquan = 0x7f080312;

  public static final int icon_share_message = 0x7f080313;

  public static final int icon_share_nointerest = 0x7f080314;

  /**
   * The icon_share_ names fill 0x30d to 0x31a with no hole, 14 values in character order of their
   * suffixes.
   */
  public static final int icon_share_pengyouquan = 0x7f080315;

  public static final int icon_share_qq = 0x7f080316;

  public static final int icon_share_report = 0x7f080317;

  public static final int icon_share_sellout = 0x7f080318;

  public static final int icon_share_wechat = 0x7f080319;

  public static final int icon_share_white = 0x7f08031a;

  public static final int icon_shouqi = 0x7f08031b;

  public static final int icon_shrink_list = 0x7f08031c;

  public static final int icon_success = 0x7f08031d;

  /**
   * 0x7f08031e between icon_success (0x31d) and this constant is held by no constant.
   */
  public static final int icon_tab_door = 0x7f08031f;

  /**
   * The icon_tab_ nor and pre pairs run from 0x320 to 0x32b with each _pre one above its _nor. For
   * example, home is 0x320 and 0x321, and message is 0x32a and 0x32b. pinlun at 0x32c then
   * separates the service pair at 0x32d and 0x32e from the rest.
   */
  public static final int icon_tab_home_nor = 0x7f080320;

  public static final int icon_tab_home_pre = 0x7f080321;

  public static final int icon_tab_jiayuan_nor = 0x7f080322;

  public static final int icon_tab_jiayuan_pre = 0x7f080323;

  public static final int icon_tab_linliquan_nor = 0x7f080324;

  public static final int icon_tab_linliquan_pre = 0x7f080325;

  public static final int icon_tab_market_nor = 0x7f080326;

  public static final int icon_tab_market_pre = 0x7f080327;

  public static final int icon_tab_me_nor = 0x7f080328;

  public static final int icon_tab_me_pre = 0x7f080329;

  public static final int icon_tab_message_nor = 0x7f08032a;

  public static final int icon_tab_message_pre = 0x7f08032b;

  public static final int icon_tab_pinlun = 0x7f08032c;

  public static final int icon_tab_service_nor = 0x7f08032d;

  public static final int icon_tab_service_pre = 0x7f08032e;

  public static final int icon_tab_zan = 0x7f08032f;

  /**
   * The tick nor and pre pair is 0x330 and 0x331.
   */
  public static final int icon_tick_nor = 0x7f080330;

  public static final int icon_tick_pre = 0x7f080331;

  public static final int icon_tips = 0x7f080332;

  /**
   * The three toast icons fail, loading and success take 0x333 to 0x335 in character order.
   */
  public static final int icon_toast_fail = 0x7f080333;

  public static final int icon_toast_loading = 0x7f080334;

  public static final int icon_toast_success = 0x7f080335;

  public static final int icon_topic = 0x7f080336;

  public static final int icon_tushuo = 0x7f080337;

  public static final int icon_tv = 0x7f080338;

  public static final int icon_tv_2 = 0x7f080339;

  public static final int icon_ungood_l = 0x7f08033a;

  /**
   * 0x7f08033b after icon_ungood_l (0x33a) is held by no constant.
   */
  public static final int icon_update = 0x7f08033c;

  /**
   * 0x7f08033d is skipped between icon_update (0x33c) and this constant.
   */
  public static final int icon_visitors_doorimg = 0x7f08033e;

  public static final int icon_wardrobe = 0x7f08033f;

  public static final int icon_wardrobe_2 = 0x7f080340;

  public static final int icon_washer = 0x7f080341;

  public static final int icon_washer_2 = 0x7f080342;

  /**
   * 0x7f080343 between icon_washer_2 (0x342) and this constant is held by no constant.
   */
  public static final int icon_woman = 0x7f080344;

  public static final int icon_wuyenews = 0x7f080345;

  public static final int icon_wuyenews_v3 = 0x7f080346;

  public static final int icon_xiala = 0x7f080347;

  public static final int icon_xiche_scanning = 0x7f080348;

  public static final int icon_xzsq_location = 0x7f080349;

  public static final int icon_xzsq_records = 0x7f08034a;

  public static final int icon_xzsq_samecity = 0x7f08034b;

  public static final int icon_yezhurenzheng = 0x7f08034c;

  /**
   * 0x7f08034d is skipped after icon_yezhurenzheng (0x34c).
   */
  public static final int icon_youhui = 0x7f08034e;

  public static final int icon_zan = 0x7f08034f;

  public static final int icon_zhuhurenzheng = 0x7f080350;

  public static final int icon_zhuzhan = 0x7f080351;

  public static final int im_contact_bg_chat_green = 0x7f080352;

  public static final int im_contact_bg_chat_tran_with_white = 0x7f080353;

  public static final int im_contact_bg_chat_white = 0x7f080354;

  public static final int im_contact_chat_prompt_icon = 0x7f080355;

  public static final int image_code = 0x7f080356;

  /**
   * Three values, 0x357 to 0x359, are held by no constant after image_code at 0x356. img then
   * precedes img_1 because a prefix sorts first.
   */
  public static final int img = 0x7f08035a;

  public static final int img_1 = 0x7f08035b;

  public static final int img_activity01_bg = 0x7f08035c;

  public static final int img_activity01_btn_bg = 0x7f08035d;

  public static final int img_activity01_btn_nor = 0x7f08035e;

  public static final int img_activity01_btn_pre = 0x7f08035f;

  public static final int img_activity01_default_prize = 0x7f080360;

  public static final int img_activity01_dialogt = 0x7f080361;

  public static final int img_activity01_discbg01 = 0x7f080362;

  public static final int img_activity01_discbg02 = 0x7f080363;

  public static final int img_activity01_discshadow = 0x7f080364;

  public static final int img_activity01_gift = 0x7f080365;

  public static final int img_activity01_lineleft = 0x7f080366;

  public static final int img_activity01_lineright = 0x7f080367;

  public static final int img_activity01_newbg = 0x7f080368;

  public static final int img_activity02_bg = 0x7f080369;

  public static final int img_activity02_gift = 0x7f08036a;

  public static final int img_activity02_lineleft = 0x7f08036b;

  public static final int img_activity02_lineright = 0x7f08036c;

  public static final int img_activity03_bg = 0x7f08036d;

  public static final int img_activity03_chuizi01 = 0x7f08036e;

  public static final int img_activity03_chuizi02 = 0x7f08036f;

  public static final int img_activity03_chuizi03 = 0x7f080370;

  /**
   * egg01 to egg06 take 0x371 to 0x376, and smallegg01 to smallegg06 take 0x379 to 0x37e, so each
   * smallegg value is its egg value plus 8 (egg03 0x373 gives smallegg03 0x37b). The lineleft and
   * lineright entries between them account for 2 of the 8.
   */
  public static final int img_activity03_egg01 = 0x7f080371;

  public static final int img_activity03_egg02 = 0x7f080372;

  public static final int img_activity03_egg03 = 0x7f080373;

  public static final int img_activity03_egg04 = 0x7f080374;

  public static final int img_activity03_egg05 = 0x7f080375;

  public static final int img_activity03_egg06 = 0x7f080376;

  public static final int img_activity03_lineleft = 0x7f080377;

  public static final int img_activity03_lineright = 0x7f080378;

  public static final int img_activity03_smallegg01 = 0x7f080379;

  public static final int img_activity03_smallegg02 = 0x7f08037a;

  public static final int img_activity03_smallegg03 = 0x7f08037b;

  public static final int img_activity03_smallegg04 = 0x7f08037c;

  public static final int img_activity03_smallegg05 = 0x7f08037d;

  public static final int img_activity03_smallegg06 = 0x7f08037e;

  public static final int img_activity_cishubg = 0x7f08037f;

  public static final int img_activity_dialog_defaultimg = 0x7f080380;

  /**
   * The medal01 to medal03 constants take 0x381 to 0x383.
   */
  public static final int img_activity_medal01 = 0x7f080381;

  public static final int img_activity_medal02 = 0x7f080382;

  public static final int img_activity_medal03 = 0x7f080383;

  public static final int img_activity_nonew_w = 0x7f080384;

  public static final int img_activity_nonew_y = 0x7f080385;

  public static final int img_activity_nowin_g = 0x7f080386;

  public static final int img_activity_nowin_w = 0x7f080387;

  public static final int img_activity_nowin_y = 0x7f080388;

  public static final int img_address_line = 0x7f080389;

  public static final int img_bannner_ad_bg = 0x7f08038a;

  public static final int img_bg_line = 0x7f08038b;

  public static final int img_chongzhi_01 = 0x7f08038c;

  public static final int img_dialog_guaka01 = 0x7f08038d;

  public static final int img_dialog_guaka02 = 0x7f08038e;

  public static final int img_dotted_line = 0x7f08038f;

  public static final int img_editimg_cancel_nor = 0x7f080390;

  public static final int img_editimg_cancel_pre = 0x7f080391;

  public static final int img_failure = 0x7f080392;

  /**
   * The img_file_ constants cover seven kinds over 14 consecutive values, 0x393 to 0x3a0. Each
   * kind has _60 then _72, one apart, so excel is 0x393 and 0x394 and word is 0x39f and 0x3a0.
   */
  public static final int img_file_excel_60 = 0x7f080393;

  public static final int img_file_excel_72 = 0x7f080394;

  public static final int img_file_image_60 = 0x7f080395;

  public static final int img_file_image_72 = 0x7f080396;

  public static final int img_file_other_60 = 0x7f080397;

  public static final int img_file_other_72 = 0x7f080398;

  public static final int img_file_pdf_60 = 0x7f080399;

  public static final int img_file_pdf_72 = 0x7f08039a;

  public static final int img_file_ppt_60 = 0x7f08039b;

  public static final int img_file_ppt_72 = 0x7f08039c;

  public static final int img_file_txt_60 = 0x7f08039d;

  public static final int img_file_txt_72 = 0x7f08039e;

  public static final int img_file_word_60 = 0x7f08039f;

  public static final int img_file_word_72 = 0x7f0803a0;

  public static final int img_hebing_pay = 0x7f0803a1;

  public static final int img_home_headerbg = 0x7f0803a2;

  public static final int img_homepage = 0x7f0803a3;

  public static final int img_hongbao_bg = 0x7f0803a4;

  public static final int img_hongbao_line_l = 0x7f0803a5;

  public static final int img_hongbao_line_r = 0x7f0803a6;

  /**
   * img_hongbao_open (0x3a7) precedes open_01 and open_02 (0x3a8, 0x3a9), which precede
   * open_title01 and open_title02 (0x3aa, 0x3ab), because '0' < 't'.
   */
  public static final int img_hongbao_open = 0x7f0803a7;

  public static final int img_hongbao_open_01 = 0x7f0803a8;

  public static final int img_hongbao_open_02 = 0x7f0803a9;

  public static final int img_hongbao_open_title01 = 0x7f0803aa;

  public static final int img_hongbao_open_title02 = 0x7f0803ab;

  public static final int img_hongbao_userbg = 0x7f0803ac;

  public static final int img_invite_bottombg = 0x7f0803ad;

  public static final int img_invite_dashed = 0x7f0803ae;

  public static final int img_invite_default_banner = 0x7f0803af;

  public static final int img_invite_record = 0x7f0803b0;

  public static final int img_invite_tipbg_y = 0x7f0803b1;

  public static final int img_label_talk = 0x7f0803b2;

  public static final int img_list_blockbg_circle = 0x7f0803b3;

  public static final int img_list_blockside = 0x7f0803b4;

  public static final int img_list_shadow = 0x7f0803b5;

  public static final int img_list_shadow_v3 = 0x7f0803b6;

  public static final int img_ln_card = 0x7f0803b7;

  public static final int img_location = 0x7f0803b8;

  public static final int img_login = 0x7f0803b9;

  /**
   * The profileimg_01 to _04 constants take 0x3ba to 0x3bd, so value minus 0x3b9 equals the
   * suffix.
   */
  public static final int img_opendoor_profileimg_01 = 0x7f0803ba;

  public static final int img_opendoor_profileimg_02 = 0x7f0803bb;

  public static final int img_opendoor_profileimg_03 = 0x7f0803bc;

  public static final int img_opendoor_profileimg_04 = 0x7f0803bd;

  public static final int img_opendoor_title = 0x7f0803be;

  public static final int img_orderpoint_gray = 0x7f0803bf;

  public static final int img_pocketmoney_arrow_w = 0x7f0803c0;

  public static final int img_pocketmoney_icon = 0x7f0803c1;

  public static final int img_progressbar_gray = 0x7f0803c2;

  public static final int img_success = 0x7f0803c3;

  public static final int img_tab_bubble = 0x7f0803c4;

  public static final int img_tipbg_o = 0x7f0803c5;

  public static final int img_toast_bg = 0x7f0803c6;

  public static final int img_upload_badge = 0x7f0803c7;

  public static final int img_upload_file_tp = 0x7f0803c8;

  public static final int img_upload_img = 0x7f0803c9;

  public static final int img_video = 0x7f0803ca;

  public static final int img_visitorspass_kong = 0x7f0803cb;

  public static final int img_visitorspass_lineleft = 0x7f0803cc;

  public static final int img_visitorspass_lineright = 0x7f0803cd;

  public static final int img_wechat_pay = 0x7f0803ce;

  public static final int img_xiche_comment = 0x7f0803cf;

  public static final int img_xiche_commenttab = 0x7f0803d0;

  public static final int img_xiche_commenttab_pre = 0x7f0803d1;

  public static final int img_xiche_hongbao = 0x7f0803d2;

  public static final int img_xiche_noworking_r = 0x7f0803d3;

  public static final int img_xiche_successgif_01 = 0x7f0803d4;

  public static final int img_xiche_successgif_02 = 0x7f0803d5;

  public static final int img_xiche_timeimg = 0x7f0803d6;

  public static final int img_xiche_working_g = 0x7f0803d7;

  public static final int img_yaoqing_bg = 0x7f0803d8;

  public static final int information_01 = 0x7f0803d9;

  public static final int information_02 = 0x7f0803da;

  /**
   * Three values, 0x3db to 0x3dd, are held by no constant after information_02 at 0x3da.
   */
  public static final int input_chongzhi_gray = 0x7f0803de;

  /**
   * 0x7f0803df between input_chongzhi_gray (0x3de) and this constant is held by no constant.
   */
  public static final int invitation = 0x7f0803e0;

  public static final int invitation_voucher = 0x7f0803e1;

  /**
   * Ten values, 0x3e2 through 0x3eb, are held by no constant after invitation_voucher at 0x3e1
   * (0x3ec - 0x3e1 - 1 = 10).
   */
  public static final int key_btn_slidar_blue = 0x7f0803ec;

  public static final int key_sliderbox_blue = 0x7f0803ed;

  public static final int keyboard_bg = 0x7f0803ee;

  public static final int keyboard_btn_key_bg = 0x7f0803ef;

  public static final int keyboard_finish_key_bg = 0x7f0803f0;

  public static final int keyboard_normal_key_bg = 0x7f0803f1;

  public static final int label_auth = 0x7f0803f2;

  public static final int label_household = 0x7f0803f3;

  public static final int label_official = 0x7f0803f4;

  public static final int label_servicer = 0x7f0803f5;

  public static final int label_visitor = 0x7f0803f6;

  public static final int layer_adver_view_shadow_bg = 0x7f0803f7;

  public static final int lifenews_detail_btn_celection = 0x7f0803f8;

  public static final int lifenews_detail_btn_celection_pre = 0x7f0803f9;

  public static final int lifenews_detail_btn_share = 0x7f0803fa;

  public static final int like_big = 0x7f0803fb;

  public static final int like_big_selection = 0x7f0803fc;

  public static final int line = 0x7f0803fd;

  public static final int line_horizental_1px = 0x7f0803fe;

  public static final int line_horizental_20px = 0x7f0803ff;

  /**
   * Sits at 0x7f080400, which is 2131230720 + 1024 = 2131231744 in decimal.
   */
  public static final int link = 0x7f080400;

  public static final int list_btn_arrow = 0x7f080401;

  public static final int list_btn_arrow_w = 0x7f080402;

  /**
   * Five values, 0x403 to 0x407, lie unheld after list_btn_arrow_w at 0x402.
   */
  public static final int load_fail = 0x7f080408;

  /**
   * 0x7f080409 between load_fail (0x408) and this constant is held by no constant.
   */
  public static final int location = 0x7f08040a;

  /**
   * Three values, 0x40b to 0x40d, are held by no constant after location (0x40a).
   */
  public static final int login_deleteall_btn_nor = 0x7f08040e;

  /**
   * Four values, 0x40f to 0x412, are skipped after login_deleteall_btn_nor at 0x40e.
   */
  public static final int logo = 0x7f080413;

  public static final int look_record_bg = 0x7f080414;

  /**
   * Seven values, 0x415 through 0x41b, are held by no constant after look_record_bg (0x414).
   */
  public static final int message = 0x7f08041c;

  public static final int message_item_divider = 0x7f08041d;

  /**
   * Five values, 0x41e to 0x422, are held by no constant after message_item_divider at 0x41d.
   */
  public static final int middle_layer_pic_bg = 0x7f080423;

  public static final int middler_close = 0x7f080424;

  public static final int mine_card_pic_cutoff = 0x7f080425;

  public static final int mine_card_used = 0x7f080426;

  public static final int month_card = 0x7f080427;

  public static final int more = 0x7f080428;

  public static final int more_group_bg = 0x7f080429;

  public static final int more_people_btn = 0x7f08042a;

  public static final int mtrl_dialog_background = 0x7f08042b;

  public static final int mtrl_dropdown_arrow = 0x7f08042c;

  public static final int mtrl_ic_arrow_drop_down = 0x7f08042d;

  public static final int mtrl_ic_arrow_drop_up = 0x7f08042e;

  public static final int mtrl_ic_cancel = 0x7f08042f;

  public static final int mtrl_ic_error = 0x7f080430;

  public static final int mtrl_popupmenu_background = 0x7f080431;

  public static final int mtrl_popupmenu_background_dark = 0x7f080432;

  public static final int mtrl_tabs_default_indicator = 0x7f080433;

  public static final int my_setting_new = 0x7f080434;

  public static final int my_share_bg = 0x7f080435;

  public static final int name = 0x7f080436;

  public static final int nav_btn_call_white = 0x7f080437;

  public static final int nav_btn_clock_whiet = 0x7f080438;

  public static final int nav_popup_btn = 0x7f080439;

  public static final int nav_slidar = 0x7f08043a;

  /**
   * 0x7f08043b and 0x7f08043c lie unheld after nav_slidar (0x43a). The navbar back nor and pre
   * pair then takes 0x43d and 0x43e.
   */
  public static final int navbar_btn_back_nor = 0x7f08043d;

  public static final int navbar_btn_back_pre = 0x7f08043e;

  public static final int navbar_btn_cart = 0x7f08043f;

  public static final int navbar_btn_scan_nor = 0x7f080440;

  public static final int navbar_btn_scan_pre = 0x7f080441;

  public static final int navigation_empty_icon = 0x7f080442;

  public static final int news_red = 0x7f080443;

  /**
   * Six values, 0x444 through 0x449, are held by no constant after news_red at 0x443.
   */
  public static final int notification_action_background = 0x7f08044a;

  public static final int notification_bg = 0x7f08044b;

  public static final int notification_bg_low = 0x7f08044c;

  public static final int notification_bg_low_normal = 0x7f08044d;

  public static final int notification_bg_low_pressed = 0x7f08044e;

  public static final int notification_bg_normal = 0x7f08044f;

  public static final int notification_bg_normal_pressed = 0x7f080450;

  public static final int notification_icon_background = 0x7f080451;

  public static final int notification_template_icon_bg = 0x7f080452;

  public static final int notification_template_icon_low_bg = 0x7f080453;

  public static final int notification_tile_bg = 0x7f080454;

  public static final int notify_panel_notification_icon_bg = 0x7f080455;

  public static final int number = 0x7f080456;

  /**
   * Follows number at 0x7f080456. Seventeen values, 0x457 through 0x467, are held by no constant
   * (0x468 - 0x456 - 1 = 17).
   */
  public static final int oder_list_btn_gray = 0x7f080468;

  public static final int oder_list_btn_red = 0x7f080469;

  public static final int off = 0x7f08046a;

  public static final int on = 0x7f08046b;

  public static final int one_row_horizontal_item_bg = 0x7f08046c;

  public static final int orcode_scan_line = 0x7f08046d;

  public static final int order_detail_toolbar_btn_gray = 0x7f08046e;

  public static final int owner_header_view_card_bg = 0x7f08046f;

  public static final int parkname = 0x7f080470;

  public static final int password = 0x7f080471;

  /**
   * Eight values, 0x472 to 0x479, are held by no constant after password at 0x471.
   */
  public static final int phone = 0x7f08047a;

  public static final int phone_small = 0x7f08047b;

  public static final int pic_article_loading = 0x7f08047c;

  public static final int pic_beichen_logo = 0x7f08047d;

  public static final int pic_bg = 0x7f08047e;

  public static final int pic_bg_advert = 0x7f08047f;

  public static final int pic_bg_jinfenshop = 0x7f080480;

  public static final int pic_bg_list = 0x7f080481;

  public static final int pic_bg_shouqi = 0x7f080482;

  public static final int pic_bg_stafflist = 0x7f080483;

  public static final int pic_bg_top = 0x7f080484;

  public static final int pic_bg_top1 = 0x7f080485;

  public static final int pic_bg_top2 = 0x7f080486;

  public static final int pic_bg_white = 0x7f080487;

  public static final int pic_bg_white_10px = 0x7f080488;

  public static final int pic_bg_youhui = 0x7f080489;

  public static final int pic_bg_zhankai = 0x7f08048a;

  public static final int pic_bg_zhankai02 = 0x7f08048b;

  public static final int pic_bianminfuwu_default = 0x7f08048c;

  public static final int pic_btn_add = 0x7f08048d;

  public static final int pic_btn_edit = 0x7f08048e;

  public static final int pic_card = 0x7f08048f;

  public static final int pic_card_bg = 0x7f080490;

  public static final int pic_check = 0x7f080491;

  public static final int pic_checkin_bg = 0x7f080492;

  public static final int pic_checkin_list = 0x7f080493;

  public static final int pic_checkin_success = 0x7f080494;

  public static final int pic_comment_bg = 0x7f080495;

  public static final int pic_comment_bg_alpha = 0x7f080496;

  public static final int pic_comment_open = 0x7f080497;

  /**
   * The pic_default_ size names run from 0x498 to 0x4ad in character order, not numeric order. For
   * example, 540x600 (0x4a1) precedes 60x60 (0x4a2) because '5' < '6'.
   */
  public static final int pic_default_100x75 = 0x7f080498;

  public static final int pic_default_142x142 = 0x7f080499;

  public static final int pic_default_150x110 = 0x7f08049a;

  public static final int pic_default_160x160 = 0x7f08049b;

  public static final int pic_default_170x120 = 0x7f08049c;

  /**
   * This name follows pic_default_170x120 (0x49c) because '7' (0x37) is below '_' (0x5f), and it
   * precedes 216x120 (0x49e).
   */
  public static final int pic_default_1_row_2_col = 0x7f08049d;

  public static final int pic_default_216x120 = 0x7f08049e;

  public static final int pic_default_260x390 = 0x7f08049f;

  public static final int pic_default_330x220 = 0x7f0804a0;

  public static final int pic_default_540x600 = 0x7f0804a1;

  public static final int pic_default_60x60 = 0x7f0804a2;

  public static final int pic_default_688x320 = 0x7f0804a3;

  public static final int pic_default_690x240 = 0x7f0804a4;

  public static final int pic_default_690x345 = 0x7f0804a5;

  public static final int pic_default_690x460 = 0x7f0804a6;

  public static final int pic_default_720x360 = 0x7f0804a7;

  public static final int pic_default_720x420 = 0x7f0804a8;

  public static final int pic_default_720x480 = 0x7f0804a9;

  public static final int pic_default_750x180 = 0x7f0804aa;

  public static final int pic_default_750x240 = 0x7f0804ab;

  public static final int pic_default_750x374 = 0x7f0804ac;

  public static final int pic_default_86x86 = 0x7f0804ad;

  public static final int pic_default_advert = 0x7f0804ae;

  public static final int pic_default_attest = 0x7f0804af;

  public static final int pic_default_checked = 0x7f0804b0;

  public static final int pic_default_click_refresh = 0x7f0804b1;

  public static final int pic_default_delete = 0x7f0804b2;

  public static final int pic_default_erro = 0x7f0804b3;

  public static final int pic_default_error = 0x7f0804b4;

  public static final int pic_default_guanjia = 0x7f0804b5;

  public static final int pic_default_noactivity = 0x7f0804b6;

  public static final int pic_default_nobills = 0x7f0804b7;

  public static final int pic_default_nochewei = 0x7f0804b8;

  public static final int pic_default_nocomment = 0x7f0804b9;

  public static final int pic_default_nocontent = 0x7f0804ba;

  public static final int pic_default_nodynamic = 0x7f0804bb;

  public static final int pic_default_nolinliquan = 0x7f0804bc;

  public static final int pic_default_norenzheng = 0x7f0804bd;

  public static final int pic_default_noshichang = 0x7f0804be;

  public static final int pic_default_noview = 0x7f0804bf;

  public static final int pic_default_page = 0x7f0804c0;

  public static final int pic_default_pay = 0x7f0804c1;

  public static final int pic_default_release = 0x7f0804c2;

  public static final int pic_default_renzheng = 0x7f0804c3;

  public static final int pic_default_search = 0x7f0804c4;

  public static final int pic_default_shenhe = 0x7f0804c5;

  public static final int pic_dialog_xiche_guide = 0x7f0804c6;

  public static final int pic_expired = 0x7f0804c7;

  public static final int pic_fangketongxing_bg = 0x7f0804c8;

  public static final int pic_fangwurenzheng_dafualt = 0x7f0804c9;

  public static final int pic_fenxiang_guide = 0x7f0804ca;

  public static final int pic_finish = 0x7f0804cb;

  public static final int pic_fuli_popup_top = 0x7f0804cc;

  public static final int pic_fuwurexian_bg = 0x7f0804cd;

  public static final int pic_fwrx_card_bg = 0x7f0804ce;

  public static final int pic_gift = 0x7f0804cf;

  public static final int pic_gold = 0x7f0804d0;

  public static final int pic_gradient_arrow_down = 0x7f0804d1;

  public static final int pic_growup = 0x7f0804d2;

  public static final int pic_guanggao = 0x7f0804d3;

  public static final int pic_guanjia_head = 0x7f0804d4;

  public static final int pic_guanjiadianhua_default = 0x7f0804d5;

  public static final int pic_guide_set_the_door = 0x7f0804d6;

  public static final int pic_home_banner_bg = 0x7f0804d7;

  public static final int pic_home_banner_gb = 0x7f0804d8;

  public static final int pic_home_beijing = 0x7f0804d9;

  public static final int pic_home_list_bg = 0x7f0804da;

  public static final int pic_home_tongzhi = 0x7f0804db;

  public static final int pic_jiaofei_bg = 0x7f0804dc;

  public static final int pic_linliquan_featured_bg = 0x7f0804dd;

  public static final int pic_linliquan_guide = 0x7f0804de;

  public static final int pic_linliquan_guide02 = 0x7f0804df;

  public static final int pic_linliquan_guide03 = 0x7f0804e0;

  public static final int pic_linliquan_guide1 = 0x7f0804e1;

  public static final int pic_llq_bg_more = 0x7f0804e2;

  public static final int pic_llq_bg_more02 = 0x7f0804e3;

  public static final int pic_llq_bg_more_flip = 0x7f0804e4;

  public static final int pic_llq_bg_more_flip02 = 0x7f0804e5;

  public static final int pic_loading_mid = 0x7f0804e6;

  public static final int pic_login_bg = 0x7f0804e7;

  public static final int pic_logo = 0x7f0804e8;

  public static final int pic_mine_head_bg = 0x7f0804e9;

  public static final int pic_mrjx_card_bg = 0x7f0804ea;

  public static final int pic_mylease_default = 0x7f0804eb;

  public static final int pic_nav_bg = 0x7f0804ec;

  public static final int pic_nav_bg_215 = 0x7f0804ed;

  public static final int pic_nav_bg_no_shadow = 0x7f0804ee;

  public static final int pic_news = 0x7f0804ef;

  public static final int pic_personal_bg = 0x7f0804f0;

  public static final int pic_personal_bg2 = 0x7f0804f1;

  public static final int pic_phone = 0x7f0804f2;

  public static final int pic_point_black = 0x7f0804f3;

  public static final int pic_point_gray = 0x7f0804f4;

  public static final int pic_pop_location_park = 0x7f0804f5;

  public static final int pic_property_logo = 0x7f0804f6;

  public static final int pic_renzheng = 0x7f0804f7;

  public static final int pic_required = 0x7f0804f8;

  public static final int pic_shuzishequ = 0x7f0804f9;

  public static final int pic_success_big = 0x7f0804fa;

  public static final int pic_tab_bg = 0x7f0804fb;

  public static final int pic_tuiguang = 0x7f0804fc;

  public static final int pic_ugc_comment_guide = 0x7f0804fd;

  public static final int pic_wuyefuwu_bg = 0x7f0804fe;

  public static final int pic_wuyejiaofei_bg = 0x7f0804ff;

  public static final int pic_xiaoxi_guide = 0x7f080500;

  public static final int pic_yinhao = 0x7f080501;

  public static final int pic_youhuiquan = 0x7f080502;

  public static final int pic_yuanchuang = 0x7f080503;

  public static final int pic_yuekabanli_bg = 0x7f080504;

  public static final int pic_zhoubianfuwu = 0x7f080505;

  public static final int pic_zhoubianshangjia = 0x7f080506;

  public static final int pic_zhuhushenhe_defualt = 0x7f080507;

  public static final int picker_down = 0x7f080508;

  public static final int picker_up = 0x7f080509;

  public static final int popup_bar = 0x7f08050a;

  public static final int popup_btn_nor = 0x7f08050b;

  public static final int popup_btn_pre = 0x7f08050c;

  /**
   * Fifteen values, 0x50d through 0x51b, are held by no constant after popup_btn_pre at 0x50c.
   */
  public static final int praise_icon = 0x7f08051c;

  public static final int praise_icon_for_list = 0x7f08051d;

  public static final int praise_icon_pre = 0x7f08051e;

  public static final int priceoption_add_btn = 0x7f08051f;

  public static final int priceoption_minus_btn = 0x7f080520;

  public static final int progress_web = 0x7f080521;

  /**
   * 0x7f080522 after progress_web (0x521) is held by no constant.
   */
  public static final int property_notice_bg = 0x7f080523;

  /**
   * Starts 24 consecutive pull_refresh_ values, 0x525 to 0x53c. Name suffixes step by 3 while
   * values step by 1, so value = 0x525 + (suffix - 1) / 3. For example, _40 gives 0x525 + 13 =
   * 0x532. The hole 0x524 lies just before this run.
   */
  public static final int pull_refresh_01 = 0x7f080525;

  public static final int pull_refresh_04 = 0x7f080526;

  public static final int pull_refresh_07 = 0x7f080527;

  public static final int pull_refresh_10 = 0x7f080528;

  public static final int pull_refresh_13 = 0x7f080529;

  public static final int pull_refresh_16 = 0x7f08052a;

  public static final int pull_refresh_19 = 0x7f08052b;

  public static final int pull_refresh_22 = 0x7f08052c;

  public static final int pull_refresh_25 = 0x7f08052d;

  public static final int pull_refresh_28 = 0x7f08052e;

  public static final int pull_refresh_31 = 0x7f08052f;

  public static final int pull_refresh_34 = 0x7f080530;

  public static final int pull_refresh_37 = 0x7f080531;

  public static final int pull_refresh_40 = 0x7f080532;

  public static final int pull_refresh_43 = 0x7f080533;

  public static final int pull_refresh_46 = 0x7f080534;

  public static final int pull_refresh_49 = 0x7f080535;

  public static final int pull_refresh_52 = 0x7f080536;

  public static final int pull_refresh_55 = 0x7f080537;

  public static final int pull_refresh_58 = 0x7f080538;

  public static final int pull_refresh_61 = 0x7f080539;

  public static final int pull_refresh_64 = 0x7f08053a;

  public static final int pull_refresh_67 = 0x7f08053b;

  public static final int pull_refresh_70 = 0x7f08053c;

  public static final int pull_up = 0x7f08053d;

  public static final int pull_updown_arrow = 0x7f08053e;

  public static final int pull_updown_loading = 0x7f08053f;

  public static final int pull_updown_rotate = 0x7f080540;

  public static final int pull_updown_update_loading_anim_for_uhome_new = 0x7f080541;

  public static final int pull_updown_update_loading_progressbar_anim_for_uhome_new = 0x7f080542;

  /**
   * Three values, 0x543 to 0x545, are held by no constant after the last pull_updown_ constant at
   * 0x542.
   */
  public static final int quiz_type_line = 0x7f080546;

  public static final int r_arrow = 0x7f080547;

  public static final int radiobox_nor = 0x7f080548;

  public static final int radiobox_pre = 0x7f080549;

  /**
   * Four values, 0x54a to 0x54d, lie unheld after radiobox_pre (0x549).
   */
  public static final int red_bg_bottom_corners = 0x7f08054e;

  public static final int red_bg_gradient_open_door_slide_btn = 0x7f08054f;

  /**
   * 0x7f080550 between red_bg_gradient_open_door_slide_btn (0x54f) and this constant is held by no
   * constant.
   */
  public static final int refresh_bg = 0x7f080551;

  public static final int refresh_sun = 0x7f080552;

  public static final int refresh_tip_bg = 0x7f080553;

  /**
   * Starts 12 consecutive refresh_windmill_ values, 0x554 to 0x55f. Suffixes step by 2, so value =
   * 0x554 + (suffix - 1) / 2. For example, _13 gives 0x554 + 6 = 0x55a.
   */
  public static final int refresh_windmill_01 = 0x7f080554;

  public static final int refresh_windmill_03 = 0x7f080555;

  public static final int refresh_windmill_05 = 0x7f080556;

  public static final int refresh_windmill_07 = 0x7f080557;

  public static final int refresh_windmill_09 = 0x7f080558;

  public static final int refresh_windmill_11 = 0x7f080559;

  public static final int refresh_windmill_13 = 0x7f08055a;

  public static final int refresh_windmill_15 = 0x7f08055b;

  public static final int refresh_windmill_17 = 0x7f08055c;

  public static final int refresh_windmill_19 = 0x7f08055d;

  public static final int refresh_windmill_21 = 0x7f08055e;

  public static final int refresh_windmill_23 = 0x7f08055f;

  /**
   * 0x7f080560 after refresh_windmill_23 (0x55f) is held by no constant.
   */
  public static final int report_image = 0x7f080561;

  public static final int req_help = 0x7f080562;

  public static final int req_help_inst_bg = 0x7f080563;

  public static final int research_checkbox_nor = 0x7f080564;

  public static final int research_checkbox_pre = 0x7f080565;

  /**
   * Six values, 0x566 through 0x56b, are held by no constant after research_checkbox_pre at 0x565.
   */
  public static final int rotate_loading_style_icon = 0x7f08056c;

  public static final int sany_one_row_four_col = 0x7f08056d;

  public static final int search = 0x7f08056e;

  public static final int search_company = 0x7f08056f;

  /**
   * 0x7f080570 between search_company (0x56f) and this constant is held by no constant.
   */
  public static final int select = 0x7f080571;

  public static final int select_photo_arr = 0x7f080572;

  public static final int select_white = 0x7f080573;

  public static final int selection = 0x7f080574;

  public static final int selector_add_pic_btn = 0x7f080575;

  /**
   * 0x7f080576 and 0x7f080577 lie unheld after selector_add_pic_btn (0x575).
   */
  public static final int selector_checkbox_flash_box_tag = 0x7f080578;

  public static final int selector_checkbox_flash_box_text = 0x7f080579;

  public static final int selector_checkbox_handle_theme = 0x7f08057a;

  public static final int selector_circle_gray_bg = 0x7f08057b;

  public static final int selector_expand_tab = 0x7f08057c;

  public static final int selector_expand_tab_2 = 0x7f08057d;

  public static final int selector_gray1_and_gray3 = 0x7f08057e;

  public static final int selector_impress_tag = 0x7f08057f;

  public static final int selector_invite_btn = 0x7f080580;

  public static final int selector_listview_group = 0x7f080581;

  public static final int selector_listview_item = 0x7f080582;

  public static final int selector_listview_item_theme = 0x7f080583;

  public static final int selector_lottery_pan_btn = 0x7f080584;

  public static final int selector_message_menu = 0x7f080585;

  public static final int selector_more_point_btn = 0x7f080586;

  /**
   * 0x7f080587 and 0x7f080588 are held by no constant after selector_more_point_btn at 0x586.
   */
  public static final int selector_new_common_door_dialog_icon = 0x7f080589;

  public static final int selector_radiobtn_23px_theme = 0x7f08058a;

  public static final int selector_radiobtn_circle_black = 0x7f08058b;

  public static final int selector_radiobtn_circle_red = 0x7f08058c;

  public static final int selector_radiobtn_circle_theme = 0x7f08058d;

  public static final int selector_radiobtn_circle_theme_02 = 0x7f08058e;

  public static final int selector_radiobtn_ellipse_25px_theme = 0x7f08058f;

  public static final int selector_radiobtn_idle_type = 0x7f080590;

  public static final int selector_radiobtn_rectangle_theme = 0x7f080591;

  public static final int selector_radiobtn_rectangle_theme_white = 0x7f080592;

  public static final int selector_radiobtn_theme = 0x7f080593;

  public static final int selector_radius20_theme = 0x7f080594;

  public static final int selector_radius40_theme = 0x7f080595;

  public static final int selector_rectangle_28px_theme_or_gray = 0x7f080596;

  public static final int selector_rectangle_44px_theme = 0x7f080597;

  public static final int selector_rectangle_4px_s1 = 0x7f080598;

  public static final int selector_rectangle_4px_theme = 0x7f080599;

  public static final int selector_rectangle_4px_white_with_line = 0x7f08059a;

  public static final int selector_rectangle_6px_theme = 0x7f08059b;

  public static final int selector_rectangle_6px_theme_gray = 0x7f08059c;

  public static final int selector_rectangle_gray_btn = 0x7f08059d;

  public static final int selector_rectangle_line_4px_theme = 0x7f08059e;

  /**
   * "retangle" is kept as written. This name sorts after selector_rectangle_line_4px_theme (0x59e)
   * because "rec" < "ret", so it takes 0x59f.
   */
  public static final int selector_retangle_feedback_and_gray6 = 0x7f08059f;

  public static final int selector_s1_pre_nor = 0x7f0805a0;

  public static final int selector_tab_text = 0x7f0805a1;

  public static final int selector_theme_and_gray = 0x7f0805a2;

  public static final int selector_theme_and_gray1 = 0x7f0805a3;

  public static final int selector_theme_and_gray2 = 0x7f0805a4;

  public static final int selector_theme_and_gray3 = 0x7f0805a5;

  public static final int selector_theme_pre_nor = 0x7f0805a6;

  public static final int selector_title_back_btn = 0x7f0805a7;

  public static final int selector_white_and_gray1 = 0x7f0805a8;

  /**
   * 0x7f0805a9 and 0x7f0805aa are held by no constant after selector_white_and_gray1 at 0x5a8.
   */
  public static final int send_out = 0x7f0805ab;

  /**
   * Follows send_out at 0x7f0805ab. Seventeen values, 0x5ac through 0x5bc, are held by no constant
   * (0x5bd - 0x5ab - 1 = 17).
   */
  public static final int service_icon_default = 0x7f0805bd;

  public static final int service_news_list_label_green_bg = 0x7f0805be;

  public static final int service_news_list_label_red_bg = 0x7f0805bf;

  /**
   * 0x7f0805c0 between the two service_news_list_label constants and this constant is held by no
   * constant.
   */
  public static final int shadow = 0x7f0805c1;

  public static final int shadow_3 = 0x7f0805c2;

  public static final int shadow_layout_bg = 0x7f0805c3;

  public static final int shape_circle_black = 0x7f0805c4;

  public static final int shape_circle_gray6 = 0x7f0805c5;

  public static final int shape_circle_red = 0x7f0805c6;

  public static final int shape_circle_red_message_redpoint = 0x7f0805c7;

  public static final int shape_circle_red_white_stroke = 0x7f0805c8;

  public static final int shape_circle_white = 0x7f0805c9;

  public static final int shape_cursor_theme = 0x7f0805ca;

  public static final int shape_divider_padding_line = 0x7f0805cb;

  public static final int shape_feedback_type_item_bg = 0x7f0805cc;

  public static final int shape_main_tab_bg = 0x7f0805cd;

  /**
   * 0x7f0805ce after shape_main_tab_bg (0x5cd) is held by no constant.
   */
  public static final int shape_order_orderstatus_bg_normal = 0x7f0805cf;

  public static final int shape_order_timeline_point_current = 0x7f0805d0;

  public static final int shape_radius20_ffeaec = 0x7f0805d1;

  public static final int shape_radius20_theme = 0x7f0805d2;

  public static final int shape_radius20_theme_pre = 0x7f0805d3;

  public static final int shape_radius28_gray = 0x7f0805d4;

  public static final int shape_radius28_green = 0x7f0805d5;

  public static final int shape_radius38_green = 0x7f0805d6;

  public static final int shape_radius40_theme = 0x7f0805d7;

  public static final int shape_radius40_theme_pre = 0x7f0805d8;

  public static final int shape_radius_gray = 0x7f0805d9;

  public static final int shape_radius_gray6 = 0x7f0805da;

  public static final int shape_radius_green = 0x7f0805db;

  public static final int shape_radius_red = 0x7f0805dc;

  /**
   * The shape_rectangle_ names follow character order of the size text. For example, every 28px
   * name (up to 0x5f4) precedes the 2px names (from 0x5f5) because '8' < 'p', and 3_32 (0x5fb)
   * follows 31px because '1' < '_'.
   */
  public static final int shape_rectangle_10px_bg2 = 0x7f0805dd;

  public static final int shape_rectangle_10px_f0f0f0 = 0x7f0805de;

  public static final int shape_rectangle_10px_theme = 0x7f0805df;

  public static final int shape_rectangle_10px_transparent_with_f5f5f5_line = 0x7f0805e0;

  public static final int shape_rectangle_10px_transparent_with_theme_line = 0x7f0805e1;

  public static final int shape_rectangle_10px_white = 0x7f0805e2;

  public static final int shape_rectangle_10px_white_with_gray4_line = 0x7f0805e3;

  public static final int shape_rectangle_10px_white_with_gray6_line = 0x7f0805e4;

  public static final int shape_rectangle_14px_s1 = 0x7f0805e5;

  public static final int shape_rectangle_15px_gray1 = 0x7f0805e6;

  public static final int shape_rectangle_15px_theme = 0x7f0805e7;

  public static final int shape_rectangle_16px_dbf4d5 = 0x7f0805e8;

  public static final int shape_rectangle_16px_white = 0x7f0805e9;

  public static final int shape_rectangle_18px_s1 = 0x7f0805ea;

  public static final int shape_rectangle_20px_white = 0x7f0805eb;

  public static final int shape_rectangle_20px_white_with_color_d_line = 0x7f0805ec;

  public static final int shape_rectangle_23px_theme = 0x7f0805ed;

  public static final int shape_rectangle_23px_transparent_with_theme_line = 0x7f0805ee;

  public static final int shape_rectangle_24px_gray6 = 0x7f0805ef;

  public static final int shape_rectangle_24px_white = 0x7f0805f0;

  public static final int shape_rectangle_25px_theme = 0x7f0805f1;

  public static final int shape_rectangle_28px_gray = 0x7f0805f2;

  public static final int shape_rectangle_28px_theme = 0x7f0805f3;

  public static final int shape_rectangle_28px_transparent_with_theme_line = 0x7f0805f4;

  public static final int shape_rectangle_2px_gray3_line = 0x7f0805f5;

  public static final int shape_rectangle_2px_gray5_line = 0x7f0805f6;

  public static final int shape_rectangle_2px_theme = 0x7f0805f7;

  public static final int shape_rectangle_2px_theme_line = 0x7f0805f8;

  public static final int shape_rectangle_31px_black_alpha30 = 0x7f0805f9;

  public static final int shape_rectangle_31px_transparent_with_gray6_line = 0x7f0805fa;

  public static final int shape_rectangle_3_32_theme = 0x7f0805fb;

  public static final int shape_rectangle_40px_gray = 0x7f0805fc;

  public static final int shape_rectangle_40px_theme = 0x7f0805fd;

  public static final int shape_rectangle_40px_transparent_with_theme_line = 0x7f0805fe;

  public static final int shape_rectangle_40px_white = 0x7f0805ff;

  public static final int shape_rectangle_44px_gray6 = 0x7f080600;

  public static final int shape_rectangle_44px_theme = 0x7f080601;

  public static final int shape_rectangle_44px_theme_pre = 0x7f080602;

  public static final int shape_rectangle_45px_b3dbf4d5 = 0x7f080603;

  public static final int shape_rectangle_45px_theme = 0x7f080604;

  public static final int shape_rectangle_45px_transparent_with_theme_line = 0x7f080605;

  public static final int shape_rectangle_4px_gray6 = 0x7f080606;

  public static final int shape_rectangle_4px_s1_nor = 0x7f080607;

  public static final int shape_rectangle_4px_s1_pre = 0x7f080608;

  /**
   * theme_nor and theme_pre take 0x609 and 0x60a, and the matching transparent_with_theme nor and
   * pre line pair takes 0x60d and 0x60e, so each line variant is its fill variant plus four.
   */
  public static final int shape_rectangle_4px_theme_nor = 0x7f080609;

  public static final int shape_rectangle_4px_theme_pre = 0x7f08060a;

  public static final int shape_rectangle_4px_transparent_with_gray1_line = 0x7f08060b;

  public static final int shape_rectangle_4px_transparent_with_gray5_line = 0x7f08060c;

  public static final int shape_rectangle_4px_transparent_with_theme_nor_line = 0x7f08060d;

  public static final int shape_rectangle_4px_transparent_with_theme_pre_line = 0x7f08060e;

  public static final int shape_rectangle_4px_white = 0x7f08060f;

  public static final int shape_rectangle_50px_gray3 = 0x7f080610;

  public static final int shape_rectangle_55px_bg2 = 0x7f080611;

  public static final int shape_rectangle_55px_white = 0x7f080612;

  public static final int shape_rectangle_5px_theme = 0x7f080613;

  public static final int shape_rectangle_6px_bg = 0x7f080614;

  public static final int shape_rectangle_6px_bg2 = 0x7f080615;

  public static final int shape_rectangle_6px_divider_gray = 0x7f080616;

  public static final int shape_rectangle_6px_ffedea = 0x7f080617;

  public static final int shape_rectangle_6px_gray = 0x7f080618;

  public static final int shape_rectangle_6px_gray1 = 0x7f080619;

  public static final int shape_rectangle_6px_gray2_line = 0x7f08061a;

  public static final int shape_rectangle_6px_red = 0x7f08061b;

  public static final int shape_rectangle_6px_theme = 0x7f08061c;

  public static final int shape_rectangle_6px_theme_line = 0x7f08061d;

  public static final int shape_rectangle_6px_theme_pre = 0x7f08061e;

  public static final int shape_rectangle_6px_white = 0x7f08061f;

  public static final int shape_rectangle_6px_white_with_gray1_line = 0x7f080620;

  public static final int shape_rectangle_70px_f4f4f4 = 0x7f080621;

  public static final int shape_rectangle_70px_white = 0x7f080622;

  public static final int shape_rectangle_8px_white_with_gray6_line = 0x7f080623;

  public static final int shape_rectangle_bottom10px_white = 0x7f080624;

  public static final int shape_rectangle_theme = 0x7f080625;

  public static final int shape_rectangle_top10px_white = 0x7f080626;

  public static final int shape_rectangle_top16px_white = 0x7f080627;

  public static final int shape_rectangle_top40px_white = 0x7f080628;

  public static final int shape_rectangle_white = 0x7f080629;

  public static final int shape_rectangle_white_with_line = 0x7f08062a;

  /**
   * "retangle" is again kept as written. It places these two names after every shape_rectangle_
   * name, at 0x62b and 0x62c.
   */
  public static final int shape_retangle_with_gray6_line = 0x7f08062b;

  public static final int shape_retangle_with_theme_line = 0x7f08062c;

  public static final int shape_shadow_down_gray = 0x7f08062d;

  public static final int shape_shadow_down_gray02 = 0x7f08062e;

  public static final int shape_shadow_up_gray = 0x7f08062f;

  public static final int shape_slide_button_door_bg_corners_44px = 0x7f080630;

  public static final int shape_transparent_gray = 0x7f080631;

  public static final int shape_yongwei_user_status_bg_approved = 0x7f080632;

  public static final int shape_yongwei_user_status_bg_un_approve = 0x7f080633;

  public static final int share = 0x7f080634;

  public static final int share_house = 0x7f080635;

  /**
   * 0x7f080636 between share_house (0x635) and this constant is held by no constant.
   */
  public static final int show_more_txt = 0x7f080637;

  public static final int splash_window_bg = 0x7f080638;

  /**
   * 0x7f080639 after splash_window_bg (0x638) is held by no constant.
   */
  public static final int staff_logo = 0x7f08063a;

  public static final int star_nor = 0x7f08063b;

  public static final int star_pre = 0x7f08063c;

  public static final int store_detail_lightning_icon = 0x7f08063d;

  public static final int store_detail_sale_icon = 0x7f08063e;

  public static final int store_detail_sell_icon = 0x7f08063f;

  public static final int store_goonbuy = 0x7f080640;

  public static final int store_numberbox = 0x7f080641;

  public static final int store_orderdetail_pay_firm_btn = 0x7f080642;

  public static final int store_orderlist_cancel_delelte_btn = 0x7f080643;

  public static final int stroe_buyok_icon = 0x7f080644;

  /**
   * 0x7f080645 and 0x7f080646 are held by no constant after stroe_buyok_icon at 0x644. That name
   * is kept as written, and it follows the store_ names because "sto" < "str".
   */
  public static final int switch_community_close_btn = 0x7f080647;

  public static final int t_shadow = 0x7f080648;

  public static final int tab_ershou = 0x7f080649;

  public static final int tab_image_bg = 0x7f08064a;

  public static final int tab_list_end = 0x7f08064b;

  public static final int tab_list_notstart = 0x7f08064c;

  public static final int tab_qiuzhu = 0x7f08064d;

  public static final int tab_status_processing = 0x7f08064e;

  public static final int tab_tuijian = 0x7f08064f;

  public static final int tab_tv_color_selector = 0x7f080650;

  public static final int tab_urgent = 0x7f080651;

  public static final int tab_xiaoshengyi = 0x7f080652;

  public static final int tab_zengsong = 0x7f080653;

  public static final int tab_zujie = 0x7f080654;

  public static final int task_center_group_item_num = 0x7f080655;

  public static final int task_item_tag = 0x7f080656;

  public static final int telephone = 0x7f080657;

  public static final int template_btn_record_selector = 0x7f080658;

  public static final int template_checkbox_selector = 0x7f080659;

  public static final int template_custom_rating_bar = 0x7f08065a;

  public static final int template_listview_selector = 0x7f08065b;

  public static final int template_radiobutton_selector = 0x7f08065c;

  public static final int template_record_play = 0x7f08065d;

  public static final int template_record_status = 0x7f08065e;

  public static final int tencent_advert_tag = 0x7f08065f;

  public static final int test_custom_background = 0x7f080660;

  public static final int thumbdata = 0x7f080661;

  public static final int toolbar_btn_share = 0x7f080662;

  public static final int tooltip_frame_dark = 0x7f080663;

  public static final int tooltip_frame_light = 0x7f080664;

  public static final int top = 0x7f080665;

  public static final int transparent = 0x7f080666;

  public static final int transparent_gray = 0x7f080667;

  public static final int transparent_white = 0x7f080668;

  public static final int triangle_down = 0x7f080669;

  public static final int triangle_up = 0x7f08066a;

  public static final int twohand_detail_btn_delete = 0x7f08066b;

  public static final int type = 0x7f08066c;

  /**
   * Follows type at 0x7f08066c. Eighteen values, 0x66d through 0x67e, are held by no constant
   * (0x67f - 0x66c - 1 = 18).
   */
  public static final int unchecked_check = 0x7f08067f;

  public static final int unchecked_check_white = 0x7f080680;

  public static final int unhappy_image = 0x7f080681;

  /**
   * Four values, 0x682 to 0x685, are held by no constant after unhappy_image at 0x681.
   */
  public static final int update = 0x7f080686;

  /**
   * Four more values, 0x687 to 0x68a, lie unheld between update (0x686) and this constant.
   */
  public static final int upload_pictures = 0x7f08068b;

  public static final int v_btn_back_selector = 0x7f08068c;

  public static final int v_dialog_bg = 0x7f08068d;

  public static final int v_dialog_progress = 0x7f08068e;

  public static final int v_dialog_tv_selector = 0x7f08068f;

  public static final int v_edit_image_btn = 0x7f080690;

  public static final int v_progress_web = 0x7f080691;

  public static final int v_shape_edit_image = 0x7f080692;

  public static final int v_vpi_tab_indicator = 0x7f080693;

  public static final int version_update = 0x7f080694;

  public static final int version_update_close = 0x7f080695;

  /**
   * The vpi_tab_ constants form six consecutive values, 0x696 to 0x69b. All selected variants come
   * first because 's' < 'u', and within each group the order is focused, plain, pressed.
   */
  public static final int vpi_tab_selected_focused_holo = 0x7f080696;

  public static final int vpi_tab_selected_holo = 0x7f080697;

  public static final int vpi_tab_selected_pressed_holo = 0x7f080698;

  public static final int vpi_tab_unselected_focused_holo = 0x7f080699;

  public static final int vpi_tab_unselected_holo = 0x7f08069a;

  public static final int vpi_tab_unselected_pressed_holo = 0x7f08069b;

  public static final int wallet_top_cup = 0x7f08069c;

  public static final int wallet_top_redpack = 0x7f08069d;

  public static final int wechat = 0x7f08069e;

  /**
   * 0x7f08069f between wechat (0x69e) and this constant is held by no constant.
   */
  public static final int white = 0x7f0806a0;

  public static final int white_shadow_corner_bg = 0x7f0806a1;

  public static final int win_lable = 0x7f0806a2;

  /**
   * 0x7f0806a3 after win_lable (0x6a2) is held by no constant. The digits in this name have no
   * numeric link to its value.
   */
  public static final int yongwei_guanjia_bg_26_14_26_38 = 0x7f0806a4;

  public static final int yuandian = 0x7f0806a5;

  /**
   * Last and largest value: 0x7f0806a6 is 2131230720 + 1702 = 2131232422 in decimal, a span of
   * 0x6a0 = 1696 values above the first constant. It is still 16251225 below Integer.MAX_VALUE
   * (2147483647), so it is a positive int literal and needs no cast.
   */
  public static final int yuandian_gl = 0x7f0806a6;
}
