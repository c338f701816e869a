/*
 * Gives names to int ids as static final fields of one final class, so callers write a name
 * instead of a raw number; there are no methods and no mutable state. Most fields get their value
 * in the declaration, which makes them compile-time constants that javac copies as literals into
 * any class that reads them. The rest are blank finals that the static block at the end fills
 * once, when the class is first initialized, and reads of those go through a real field access.
 * The two sets interleave by value: add_tips, for example, takes 2131230821, between add_image_btn
 * at 2131230820 and addpicture_btn at 2131230822. The only order rule is that every blank final
 * gets exactly one assignment in that static block.
 */
package app.ui.animation;

/**
 * Drawable resource ids.
 */
public final class DrawableRes3 {

    /**
     * At 2131230726 this is the smallest value in the class, and the next field takes 2131230727,
     * so the list opens with steps of one. Because the initializer is a constant expression,
     * readers compiled against this class hold the literal 2131230726 itself, so a changed value
     * here reaches them only when they are recompiled.
     */
    public final static int aas_login_spinner_close = 2131230726;

    /**
     * From here through abc_vector_test the values form an unbroken run, 2131230727 up to
     * 2131230812, one number per field. A field added inside this run cannot take a number already
     * in it without two names sharing one id, which a caller comparing ints could not tell apart.
     */
    public final static int abc_ab_share_pack_mtrl_alpha = 2131230727;
    public final static int abc_action_bar_item_background_material = 2131230728;
    public final static int abc_btn_borderless_material = 2131230729;
    public final static int abc_btn_check_material = 2131230730;
    /**
     * abc_btn_check_material_anim is 2131230731, one past abc_btn_check_material at 2131230730.
     * Here and in the run below, a value follows the place of its name in sorted order, not any
     * meaning of the name.
     */
    public final static int abc_btn_check_material_anim = 2131230731;
    /**
     * The digits 000 and 015 in these two names do not feed into the values, which still step by
     * one: 2131230732, then 2131230733. No value in this class can be worked out from a number
     * inside its name.
     */
    public final static int abc_btn_check_to_on_mtrl_000 = 2131230732;
    public final static int abc_btn_check_to_on_mtrl_015 = 2131230733;
    public final static int abc_btn_colored_material = 2131230734;
    public final static int abc_btn_default_mtrl_shape = 2131230735;
    public final static int abc_btn_radio_material = 2131230736;
    public final static int abc_btn_radio_material_anim = 2131230737;
    public final static int abc_btn_radio_to_on_mtrl_000 = 2131230738;
    public final static int abc_btn_radio_to_on_mtrl_015 = 2131230739;
    /**
     * The suffix goes from 00001 to 00012, a jump of 11, while the value goes from 2131230740 to
     * 2131230741, a jump of 1, so the name's digits and the id are unrelated.
     */
    public final static int abc_btn_switch_to_on_mtrl_00001 = 2131230740;
    public final static int abc_btn_switch_to_on_mtrl_00012 = 2131230741;
    public final static int abc_cab_background_internal_bg = 2131230742;
    public final static int abc_cab_background_top_material = 2131230743;
    public final static int abc_cab_background_top_mtrl_alpha = 2131230744;
    public final static int abc_control_background_material = 2131230745;
    public final static int abc_dialog_material_background = 2131230746;
    public final static int abc_edit_text_material = 2131230747;
    public final static int abc_ic_ab_back_material = 2131230748;
    public final static int abc_ic_arrow_drop_right_black_24dp = 2131230749;
    public final static int abc_ic_clear_material = 2131230750;
    public final static int abc_ic_commit_search_api_mtrl_alpha = 2131230751;
    public final static int abc_ic_go_search_api_material = 2131230752;
    public final static int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;
    public final static int abc_ic_menu_cut_mtrl_alpha = 2131230754;
    public final static int abc_ic_menu_overflow_material = 2131230755;
    public final static int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;
    public final static int abc_ic_menu_selectall_mtrl_alpha = 2131230757;
    public final static int abc_ic_menu_share_mtrl_alpha = 2131230758;
    public final static int abc_ic_search_api_material = 2131230759;
    /**
     * The three sizes 16dp, 36dp and 48dp hold 2131230760, 2131230761 and 2131230762. The size is
     * not encoded in the int, so a caller that picks a size at run time has to choose between the
     * field names itself.
     */
    public final static int abc_ic_star_black_16dp = 2131230760;
    public final static int abc_ic_star_black_36dp = 2131230761;
    public final static int abc_ic_star_black_48dp = 2131230762;
    public final static int abc_ic_star_half_black_16dp = 2131230763;
    public final static int abc_ic_star_half_black_36dp = 2131230764;
    public final static int abc_ic_star_half_black_48dp = 2131230765;
    public final static int abc_ic_voice_search_api_material = 2131230766;
    public final static int abc_item_background_holo_dark = 2131230767;
    public final static int abc_item_background_holo_light = 2131230768;
    public final static int abc_list_divider_material = 2131230769;
    public final static int abc_list_divider_mtrl_alpha = 2131230770;
    public final static int abc_list_focused_holo = 2131230771;
    public final static int abc_list_longpressed_holo = 2131230772;
    public final static int abc_list_pressed_holo_dark = 2131230773;
    public final static int abc_list_pressed_holo_light = 2131230774;
    /**
     * The dark and light forms of each list selector sit next to each other, 2131230775 and
     * 2131230776, because the names differ only in their last word and the values follow name
     * order.
     */
    public final static int abc_list_selector_background_transition_holo_dark = 2131230775;
    public final static int abc_list_selector_background_transition_holo_light = 2131230776;
    public final static int abc_list_selector_disabled_holo_dark = 2131230777;
    public final static int abc_list_selector_disabled_holo_light = 2131230778;
    public final static int abc_list_selector_holo_dark = 2131230779;
    public final static int abc_list_selector_holo_light = 2131230780;
    public final static int abc_menu_hardkey_panel_mtrl_mult = 2131230781;
    public final static int abc_popup_background_mtrl_mult = 2131230782;
    public final static int abc_ratingbar_indicator_material = 2131230783;
    public final static int abc_ratingbar_material = 2131230784;
    public final static int abc_ratingbar_small_material = 2131230785;
    public final static int abc_scrubber_control_off_mtrl_alpha = 2131230786;
    public final static int abc_scrubber_control_to_pressed_mtrl_000 = 2131230787;
    public final static int abc_scrubber_control_to_pressed_mtrl_005 = 2131230788;
    public final static int abc_scrubber_primary_mtrl_alpha = 2131230789;
    public final static int abc_scrubber_track_mtrl_alpha = 2131230790;
    public final static int abc_seekbar_thumb_material = 2131230791;
    public final static int abc_seekbar_tick_mark_material = 2131230792;
    public final static int abc_seekbar_track_material = 2131230793;
    public final static int abc_spinner_mtrl_am_alpha = 2131230794;
    public final static int abc_spinner_textfield_background_material = 2131230795;
    public final static int abc_switch_thumb_material = 2131230796;
    public final static int abc_switch_track_mtrl_alpha = 2131230797;
    public final static int abc_tab_indicator_material = 2131230798;
    public final static int abc_tab_indicator_mtrl_alpha = 2131230799;
    public final static int abc_text_cursor_material = 2131230800;
    public final static int abc_text_select_handle_left_mtrl_dark = 2131230801;
    public final static int abc_text_select_handle_left_mtrl_light = 2131230802;
    public final static int abc_text_select_handle_middle_mtrl_dark = 2131230803;
    public final static int abc_text_select_handle_middle_mtrl_light = 2131230804;
    public final static int abc_text_select_handle_right_mtrl_dark = 2131230805;
    public final static int abc_text_select_handle_right_mtrl_light = 2131230806;
    public final static int abc_textfield_activated_mtrl_alpha = 2131230807;
    public final static int abc_textfield_default_mtrl_alpha = 2131230808;
    public final static int abc_textfield_search_activated_mtrl_alpha = 2131230809;
    public final static int abc_textfield_search_default_mtrl_alpha = 2131230810;
    public final static int abc_textfield_search_material = 2131230811;
    /**
     * abc_vector_test, at 2131230812, closes the unbroken run; about_us follows at 2131230813, so
     * the step of one carries on across the change of name prefix.
     */
    public final static int abc_vector_test = 2131230812;
    public final static int about_us = 2131230813;

    public final static int about_us_business_cooperation = 2131230814;

    public final static int about_us_property_cooperation = 2131230815;

    public final static int access_control = 2131230816;
    /**
     * After this field at 2131230817 the next declared value is 2131230820, so no field in this
     * class holds 2131230818 or 2131230819.
     */
    public final static int ad_default_688x180_small = 2131230817;

    /**
     * add_image_btn is 2131230820, the lower neighbour of the blank final just below, which the
     * static block sets to 2131230821.
     */
    public final static int add_image_btn = 2131230820;
    /**
     * A blank final, so it is not a constant variable: it cannot be used as a case label in a
     * switch or as an annotation element value, and reading it from another class makes the JVM
     * initialize this class first. Its value, 2131230821, comes from the static block.
     */
    public final static int add_tips;

    /**
     * addpicture_btn is 2131230822, which closes the slot around add_tips: 2131230820, 2131230821
     * and 2131230822 go to three fields in a row, one declared, one assigned later, one declared.
     */
    public final static int addpicture_btn = 2131230822;

    public final static int addpicture_white_btn = 2131230823;

    public final static int administrators_logo = 2131230824;

    public final static int alert_bg = 2131230825;

    public final static int alert_update_top_close = 2131230826;
    /**
     * alert_update_top_close is 2131230826 and this field is 2131230828, so 2131230827 is not held
     * by any field here.
     */
    public final static int android_cart_countadd = 2131230828;
    public final static int android_cart_countminus = 2131230829;
    /**
     * The value jumps from 2131230829 to 2131230832, so 2131230830 and 2131230831 are not held by
     * any field here; the five anim_lottery_egg fields that follow take 2131230833 to 2131230837
     * in name order.
     */
    public final static int anim_flash_box_gif = 2131230832;
    public final static int anim_lottery_egg_hammer = 2131230833;
    public final static int anim_lottery_egg_losing_big = 2131230834;
    public final static int anim_lottery_egg_losing_small = 2131230835;
    public final static int anim_lottery_egg_winning_big = 2131230836;
    public final static int anim_lottery_egg_winning_small = 2131230837;

    /**
     * A blank final assigned 2131230838 in the static block, the single number between
     * anim_lottery_egg_winning_small at 2131230837 and animlist_xlistview_loadmore at 2131230839.
     */
    public final static int anim_lottery_pan_bg;
    public final static int animlist_xlistview_loadmore = 2131230839;

    public final static int app_download = 2131230840;
    /**
     * app_download is 2131230840 and app_logo is 2131230842, so 2131230841 is not held by any
     * field here.
     */
    public final static int app_logo = 2131230842;
    public final static int app_logo_shadow = 2131230843;

    public final static int arrow_btn = 2131230844;
    public final static int arrow_down = 2131230845;
    public final static int arrow_up = 2131230846;
    public final static int authentication_image = 2131230847;

    /**
     * The hide and show pair take 2131230848 and 2131230849; the two names differ only in one
     * word, so a mix-up between them compiles cleanly and shows up only at run time.
     */
    public final static int avd_hide_password = 2131230848;
    public final static int avd_show_password = 2131230849;

    /**
     * The four b1_fill fields run 2131230850 to 2131230853 and the two b5 fields continue at
     * 2131230854 and 2131230855, still in name order.
     */
    public final static int b1_fill_c19_oval = 2131230850;
    public final static int b1_fill_rect = 2131230851;
    public final static int b1_fill_rect_pre = 2131230852;
    public final static int b1_fill_rect_selector = 2131230853;

    public final static int b5_fill_c30_oval_pre = 2131230854;
    public final static int b5_stroke_c30_oval = 2131230855;

    /**
     * After b5_stroke_c30_oval at 2131230855 the next value is 2131230881, a gap of 25 numbers,
     * 2131230856 to 2131230880, that no field here holds.
     */
    public final static int bg3_fill_c4_oval = 2131230881;
    /**
     * These five blank finals take 2131230882 to 2131230886 in the static block. Until that block
     * runs they hold the default 0, so a read made during this class's own initialization, such as
     * through a circular class reference, would see 0.
     */
    public final static int bg_activity01_dialog;
    public final static int bg_activity01_dialog02;
    public final static int bg_activity03_dialog;
    public final static int bg_activity03_dialog02;
    public final static int bg_activity03_dialogt;
    /**
     * bg_border at 2131230887 resumes the declared values right after the five numbers used by the
     * blank finals above.
     */
    public final static int bg_border = 2131230887;

    public final static int bg_btn = 2131230888;

    public final static int bg_btn_border = 2131230889;

    public final static int bg_btn_linliquan = 2131230890;

    public final static int bg_card_lower = 2131230891;

    public final static int bg_card_top = 2131230892;

    public final static int bg_common_dotted_radius = 2131230893;
    /**
     * bg_common_dotted_radius is 2131230893 and bg_commondoor is 2131230895; 2131230894 is not
     * held by any field here.
     */
    public final static int bg_commondoor = 2131230895;

    public final static int bg_community_menu = 2131230896;
    public final static int bg_dialog_default_w = 2131230897;
    public final static int bg_dialog_guaka = 2131230898;

    public final static int bg_door_dialog_delete = 2131230899;
    public final static int bg_door_set = 2131230900;

    public final static int bg_fail_btn = 2131230901;
    public final static int bg_fenxiang_address = 2131230902;

    /**
     * The four bg_fulishe_list fields take 2131230903 to 2131230906 in the static block, between
     * bg_fenxiang_address at 2131230902 and bg_gerenzhuye at 2131230907. Javac rejects the class
     * if one of them is left without an assignment there or gets two.
     */
    public final static int bg_fulishe_list_01;
    public final static int bg_fulishe_list_02;
    public final static int bg_fulishe_list_03;
    public final static int bg_fulishe_list_04;
    public final static int bg_gerenzhuye = 2131230907;

    public final static int bg_guanjia = 2131230908;

    public final static int bg_home_avatar = 2131230909;

    public final static int bg_home_w_01 = 2131230910;
    public final static int bg_home_w_02 = 2131230911;

    public final static int bg_house_tab = 2131230912;
    public final static int bg_im_friend_message = 2131230913;
    public final static int bg_im_my_message = 2131230914;

    public final static int bg_invite = 2131230915;
    public final static int bg_label = 2131230916;
    public final static int bg_lifenews_inputbg = 2131230917;

    /**
     * bg_lifenews_inputbg is 2131230917 and this field is 2131230920, so 2131230918 and 2131230919
     * are not held by any field here.
     */
    public final static int bg_loading_mid = 2131230920;

    public final static int bg_login_search = 2131230921;

    public final static int bg_message_reddot = 2131230922;

    public final static int bg_pgc_input = 2131230923;
    public final static int bg_rexian = 2131230924;
    public final static int bg_save = 2131230925;

    /**
     * bg_save is 2131230925 and bg_tab_idle is 2131230943: the 17 numbers 2131230926 to 2131230942
     * are not held by any field here.
     */
    public final static int bg_tab_idle = 2131230943;
    public final static int bg_tag_linliquan = 2131230944;
    public final static int bg_taidumoshi_01 = 2131230945;
    /**
     * bg_taidumoshi_01 is 2131230945 and bg_textfile is 2131230947, leaving 2131230946 free in
     * this class.
     */
    public final static int bg_textfile = 2131230947;
    public final static int bg_title = 2131230948;
    public final static int bg_xuanfu = 2131230949;

    /**
     * These two blank finals get 2131230953 and 2131230954. bg_xuanfu is 2131230949 and btn_add is
     * 2131230955, so 2131230950 to 2131230952 are not held by any field here.
     */
    public final static int btn_activity01_dialog;
    public final static int btn_activity03_dialog;

    public final static int btn_add = 2131230955;
    public final static int btn_addphoto_mid = 2131230956;
    public final static int btn_addphoto_small = 2131230957;
    public final static int btn_addpic = 2131230958;
    public final static int btn_addpic_approve = 2131230959;
    public final static int btn_app_add = 2131230960;
    public final static int btn_app_minus = 2131230961;
    /**
     * A blank final set to 2131230962 in the static block, between btn_app_minus at 2131230961 and
     * btn_back_common_selector at 2131230963. Since readers compile to a field access rather than
     * the literal, a new value here reaches them without recompiling them, unlike the declared
     * constants around it.
     */
    public final static int btn_back;
    public final static int btn_back_common_selector = 2131230963;
    public final static int btn_back_selector = 2131230964;
    public final static int btn_back_white = 2131230965;

    public final static int btn_benshequ = 2131230966;
    public final static int btn_best_staff = 2131230967;

    public final static int btn_bg_check = 2131230968;
    public final static int btn_bg_rent = 2131230970;
    public final static int btn_bottom_comment = 2131230971;
    public final static int btn_bottom_contact = 2131230972;
    public final static int btn_bottom_gray = 2131230973;
    public final static int btn_bottom_like_nor = 2131230974;
    public final static int btn_bottom_like_pre = 2131230975;
    public final static int btn_bottom_share = 2131230976;
    public final static int btn_bottom_zan = 2131230977;

    public final static int btn_cai_gray = 2131230978;
    public final static int btn_check = 2131230979;
    public final static int btn_check_r_nor = 2131230980;
    public final static int btn_check_r_selected = 2131230981;

    /**
     * The four checkbox fields take 2131230982 to 2131230985. Their order, checked,
     * checked_to_unchecked, unchecked, unchecked_to_checked, is the sorted order of the names, and
     * the values follow it.
     */
    public final static int btn_checkbox_checked_mtrl = 2131230982;
    public final static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230983;
    public final static int btn_checkbox_unchecked_mtrl = 2131230984;
    public final static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230985;

    public final static int btn_close_gray = 2131230986;
    public final static int btn_close_small_red = 2131230987;

    /**
     * btn_close_small_red is 2131230987 and btn_cut is 2131230992, so the four numbers 2131230988
     * to 2131230991 are not held by any field here.
     */
    public final static int btn_cut = 2131230992;

    public final static int btn_default_side_gray_nor = 2131230993;
    public final static int btn_default_side_gray_pre = 2131230994;
    public final static int btn_default_side_r_nor = 2131230995;
    public final static int btn_defualt_skip_bg = 2131230996;

    public final static int btn_del_radio_nor = 2131230997;
    public final static int btn_dialog_close_big_w = 2131230998;
    public final static int btn_dialog_close_gray = 2131230999;

    /**
     * The left and right dialogue groups run 2131231000 to 2131231005: left nor, pre and selector,
     * then right nor, pre and selector, each pre one above its nor.
     */
    public final static int btn_dialogue_left_nor = 2131231000;
    public final static int btn_dialogue_left_pre = 2131231001;

    public final static int btn_dialogue_left_selector = 2131231002;
    public final static int btn_dialogue_right_nor = 2131231003;
    public final static int btn_dialogue_right_pre = 2131231004;
    public final static int btn_dialogue_right_selector = 2131231005;

    public final static int btn_ding_gray = 2131231006;
    /**
     * A blank final set to 2131231007 in the static block, the single slot between btn_ding_gray
     * at 2131231006 and btn_fabu at 2131231008.
     */
    public final static int btn_down;
    public final static int btn_fabu = 2131231008;
    public final static int btn_fuli_delete = 2131231009;
    public final static int btn_fulishe = 2131231010;
    public final static int btn_gender_select = 2131231011;
    public final static int btn_hate = 2131231012;

    public final static int btn_head_news = 2131231013;
    public final static int btn_header_back = 2131231014;
    public final static int btn_header_back_white = 2131231015;
    public final static int btn_header_share = 2131231016;
    public final static int btn_home_jifenshop = 2131231017;
    public final static int btn_home_new = 2131231018;
    public final static int btn_hongbao_close = 2131231019;
    public final static int btn_hongbao_open_01 = 2131231020;
    public final static int btn_house_del = 2131231021;
    public final static int btn_hover_add = 2131231022;
    public final static int btn_hover_add_pre = 2131231023;

    public final static int btn_huati_share_gray = 2131231024;
    public final static int btn_huati_share_white = 2131231025;
    public final static int btn_huati_zan_gray_nor = 2131231026;
    public final static int btn_huati_zan_gray_pre = 2131231027;
    public final static int btn_huati_zan_white_nor = 2131231028;
    public final static int btn_huati_zan_white_pre = 2131231029;
    public final static int btn_hujiaowuye = 2131231030;

    public final static int btn_icon_refresh = 2131231031;
    public final static int btn_invite_botton_nor = 2131231032;
    public final static int btn_invite_botton_pre = 2131231033;
    public final static int btn_invite_dotsline_l = 2131231034;
    public final static int btn_invite_dotsline_r = 2131231035;

    public final static int btn_keyboard_block_nor = 2131231036;
    public final static int btn_keyboard_block_pre = 2131231037;
    public final static int btn_keyboard_delete = 2131231038;
    public final static int btn_like = 2131231039;

    public final static int btn_line_gray_nor = 2131231040;

    public final static int btn_list_comment = 2131231041;
    /**
     * A blank final assigned 2131231042, between btn_list_comment at 2131231041 and btn_list_drag
     * at 2131231043.
     */
    public final static int btn_list_down;
    public final static int btn_list_drag = 2131231043;
    /**
     * For these five fields the value equals 2131231043 plus the name's digit: mic_1 is 2131231044
     * and mic_5 is 2131231048. The class has no method that turns the digit into the value, so a
     * caller that picks a level has to choose between the fields itself.
     */
    public final static int btn_list_mic_1 = 2131231044;
    public final static int btn_list_mic_2 = 2131231045;
    public final static int btn_list_mic_3 = 2131231046;
    public final static int btn_list_mic_4 = 2131231047;
    public final static int btn_list_mic_5 = 2131231048;
    public final static int btn_list_more = 2131231049;
    public final static int btn_list_phone = 2131231050;

    public final static int btn_list_radio_nor = 2131231051;
    public final static int btn_list_radio_pre2 = 2131231052;
    public final static int btn_list_radio_s = 2131231053;
    public final static int btn_list_radio_tp_pre = 2131231054;
    public final static int btn_list_scan = 2131231055;
    public final static int btn_list_select = 2131231056;
    public final static int btn_list_select_nor = 2131231057;
    public final static int btn_list_select_w = 2131231058;
    public final static int btn_list_select_w_nor = 2131231059;
    public final static int btn_list_small_b = 2131231060;
    /**
     * A blank final set to 2131231061 in the static block, between btn_list_small_b at 2131231060
     * and btn_list_volume_1 at 2131231062.
     */
    public final static int btn_list_up;
    /**
     * The three volume fields are 2131231062, 2131231063 and 2131231064, that is 2131231061 plus
     * the digit in each name.
     */
    public final static int btn_list_volume_1 = 2131231062;
    public final static int btn_list_volume_2 = 2131231063;
    public final static int btn_list_volume_3 = 2131231064;
    public final static int btn_list_zan_nor = 2131231065;
    public final static int btn_list_zan_pre = 2131231066;
    public final static int btn_login_show = 2131231067;
    public final static int btn_m_dis = 2131231068;
    public final static int btn_m_nor = 2131231069;
    public final static int btn_m_slected = 2131231070;

    public final static int btn_make_a_call = 2131231071;
    public final static int btn_mine = 2131231072;
    public final static int btn_mine_edit = 2131231073;

    public final static int btn_more_black = 2131231074;
    public final static int btn_more_comment = 2131231075;
    public final static int btn_more_green = 2131231076;
    public final static int btn_more_topic = 2131231077;
    public final static int btn_more_white = 2131231078;
    public final static int btn_more_yellow = 2131231079;
    public final static int btn_morelist = 2131231080;

    public final static int btn_mrjx_view = 2131231081;
    public final static int btn_nav_back_blank = 2131231082;
    public final static int btn_nav_back_nor = 2131231083;
    public final static int btn_nav_back_pre = 2131231084;
    public final static int btn_nav_more_hover2 = 2131231085;

    public final static int btn_nav_more_hover_pre2 = 2131231086;
    public final static int btn_nav_sure = 2131231087;
    public final static int btn_new_message = 2131231088;
    public final static int btn_opendoor_close = 2131231089;
    public final static int btn_opendoor_img = 2131231090;

    public final static int btn_opendoor_img_major = 2131231091;
    public final static int btn_opendoor_popup = 2131231092;

    public final static int btn_opendoor_problem = 2131231093;

    public final static int btn_opendoor_setting = 2131231094;
    public final static int btn_opendoor_setting_01 = 2131231095;

    public final static int btn_opendoor_tab_close = 2131231096;
    public final static int btn_openelevator_img_01 = 2131231097;
    public final static int btn_openelevator_img_02 = 2131231098;
    public final static int btn_openelevator_img_03 = 2131231099;

    public final static int btn_personal_au = 2131231100;
    public final static int btn_pgc_back = 2131231101;
    public final static int btn_pictorial_detail_selector = 2131231102;
    public final static int btn_pop_nor = 2131231103;
    public final static int btn_problem_radio = 2131231104;
    public final static int btn_pw_hide = 2131231105;
    public final static int btn_qiandao = 2131231106;

    /**
     * The four radio fields take 2131231107 to 2131231110 in name order: off, off_to_on, on,
     * on_to_off.
     */
    public final static int btn_radio_off_mtrl = 2131231107;
    public final static int btn_radio_off_to_on_mtrl_animation = 2131231108;
    public final static int btn_radio_on_mtrl = 2131231109;
    public final static int btn_radio_on_to_off_mtrl_animation = 2131231110;

    public final static int btn_record_nor = 2131231111;
    public final static int btn_record_press = 2131231112;
    public final static int btn_red_nor = 2131231113;
    public final static int btn_red_pre = 2131231114;
    public final static int btn_reviews_close = 2131231115;
    public final static int btn_search_close = 2131231116;
    public final static int btn_search_default = 2131231117;
    public final static int btn_search_packup = 2131231118;
    public final static int btn_select_tick = 2131231119;
    public final static int btn_select_tick_nor = 2131231120;
    public final static int btn_selected_small = 2131231121;
    public final static int btn_shouqi = 2131231122;
    public final static int btn_tab_arrow_blue = 2131231123;
    /**
     * A blank final assigned 2131231124, between btn_tab_arrow_blue at 2131231123 and
     * btn_xungeng_abnor at 2131231125.
     */
    public final static int btn_up;
    public final static int btn_xungeng_abnor = 2131231125;
    public final static int btn_xungeng_nor = 2131231126;
    public final static int btn_year_celect = 2131231127;
    public final static int btn_zhankai = 2131231128;
    public final static int busi_approve_bg1 = 2131231129;
    /**
     * busi_approve_bg1 is 2131231129 and this field is 2131231135, so 2131231130 to 2131231134 are
     * not held by any field here.
     */
    public final static int buy_detail_btn_addcart_nor = 2131231135;
    public final static int buy_detail_btn_cart = 2131231136;
    public final static int buy_detail_cart_dot_bg = 2131231137;
    public final static int buy_detail_popmenu_amount_add_gray = 2131231138;
    public final static int buy_detail_popmenu_amount_add_red = 2131231139;
    public final static int buy_detail_popmenu_amount_bg = 2131231140;
    public final static int buy_detail_popmenu_amount_mines_gray = 2131231141;
    public final static int buy_detail_popmenu_amount_mines_red = 2131231142;
    public final static int buy_detail_popmenu_btn_comfire = 2131231143;
    public final static int buy_detail_popmenu_size_bg_nor = 2131231144;
    public final static int buy_detail_popmenu_size_bg_pre = 2131231145;
    public final static int buy_detail_top_sale_label_bg = 2131231146;
    public final static int buy_list_label_red = 2131231147;
    public final static int buy_list_tag_blacck = 2131231148;
    public final static int cancel_bg = 2131231149;

    public final static int card_able_bg = 2131231150;

    public final static int card_default = 2131231151;

    public final static int card_label_expired = 2131231153;

    public final static int card_unable_bg = 2131231154;

    public final static int cart_toolbar_btn_red = 2131231155;

    public final static int change_pictorial_list_nor = 2131231156;

    public final static int change_pictorial_list_pre = 2131231157;

    public final static int check_small = 2131231158;
    public final static int check_small_nor = 2131231159;
    public final static int checkbill_message = 2131231160;
    public final static int checkbox = 2131231161;

    /**
     * checkbox is 2131231161 and child_task_bg is 2131231165; 2131231162 to 2131231164 are not
     * held by any field here.
     */
    public final static int child_task_bg = 2131231165;
    public final static int choose_item_right = 2131231166;
    public final static int choose_item_selected = 2131231167;
    public final static int city_location = 2131231168;

    public final static int closer = 2131231170;
    public final static int code_frame = 2131231171;
    public final static int code_frame02 = 2131231172;
    /**
     * code_frame02 is 2131231172 and comment_big is 2131231176, leaving 2131231173 to 2131231175
     * free in this class.
     */
    public final static int comment_big = 2131231176;
    public final static int comment_button = 2131231177;
    public final static int company = 2131231178;
    public final static int contact_bg = 2131231179;
    public final static int contact_searchbar_ico = 2131231180;
    public final static int contact_searchbar_input = 2131231181;
    public final static int content_tips = 2131231182;
    /**
     * content_tips is 2131231182 and default_head_100x100 is 2131231196: the 13 numbers 2131231183
     * to 2131231195 are not held by any field here.
     */
    public final static int default_head_100x100 = 2131231196;
    public final static int default_head_80x80 = 2131231197;
    public final static int default_image = 2131231198;
    public final static int default_permission = 2131231199;
    public final static int default_pic_mascot = 2131231200;
    public final static int default_red_dot = 2131231201;
    public final static int delete = 2131231202;

    public final static int design_bottom_navigation_item_background = 2131231203;

    public final static int design_fab_background = 2131231204;

    public final static int design_ic_visibility = 2131231205;

    public final static int design_ic_visibility_off = 2131231206;

    public final static int design_password_eye = 2131231207;

    public final static int design_snackbar_background = 2131231208;

    /**
     * dialog_bg is 2131231211 and the next field is 2131231213, so 2131231212 is not held by any
     * field here.
     */
    public final static int dialog_bg = 2131231211;
    public final static int dialog_btn_minus_nor_selectdate = 2131231213;
    public final static int dialog_btn_minus_pre_selectdate = 2131231214;
    public final static int dialog_btn_plus_nor_selectdate = 2131231215;
    public final static int dialog_btn_plus_pre_selectdate = 2131231216;
    /**
     * dialog_btn_plus_pre_selectdate is 2131231216 and dialog_progress is 2131231222; 2131231217
     * to 2131231221 are not held by any field here.
     */
    public final static int dialog_progress = 2131231222;
    public final static int dialog_tv_selector = 2131231223;

    public final static int divider_29 = 2131231224;
    public final static int divider_50 = 2131231225;
    public final static int divider_l30_r30 = 2131231226;

    public final static int division = 2131231227;

    public final static int door_image = 2131231228;
    public final static int door_qrcode_fail = 2131231229;
    public final static int drop_down = 2131231230;

    public final static int ed_w_bg = 2131231231;
    public final static int empty = 2131231232;
    public final static int female_heading180 = 2131231233;

    /**
     * female_heading180 is 2131231233 and gray is 2131231274, a gap of 40 numbers, 2131231234 to
     * 2131231273, that no field here holds.
     */
    public final static int gray = 2131231274;

    /**
     * The four guide_pic fields take 2131231275 to 2131231278, so here the digit in the name plus
     * 2131231274 gives the value.
     */
    public final static int guide_pic1 = 2131231275;
    public final static int guide_pic2 = 2131231276;
    public final static int guide_pic3 = 2131231277;
    public final static int guide_pic4 = 2131231278;
    public final static int handle_87 = 2131231279;
    public final static int handle_96 = 2131231280;
    public final static int header_icon_max = 2131231282;

    public final static int headportrait_default_130x130 = 2131231283;
    public final static int headportrait_default_160x160 = 2131231284;
    /**
     * These four blank finals get 2131231285 to 2131231288. Values follow the names sorted as
     * text, not the sizes as numbers: 130x130 is 2131231283 and 160x160 is 2131231284, both below
     * 48x48, and 96x96 is highest at 2131231289.
     */
    public final static int headportrait_default_48x48;
    public final static int headportrait_default_60x60;
    public final static int headportrait_default_80x80;
    public final static int headportrait_default_84x84;
    public final static int headportrait_default_96x96 = 2131231289;
    public final static int help_detail_label_bg = 2131231290;

    public final static int hide_more_txt = 2131231292;

    public final static int hlb_one_row_four_col_bg = 2131231293;

    public final static int hlpe_list_icon_comment = 2131231294;
    public final static int hlpe_list_icon_veiw = 2131231295;

    public final static int home_mineorder_list_icon_service = 2131231298;

    public final static int home_mineorder_list_icon_tuan = 2131231299;

    public final static int home_tablebar_bg = 2131231303;
    public final static int home_tell_bg = 2131231304;

    public final static int house_release_more = 2131231305;

    public final static int ic_btn_bottom_comment = 2131231307;

    public final static int ic_create_white = 2131231308;
    public final static int ic_location_white = 2131231310;

    public final static int ic_mtrl_checked_circle = 2131231311;
    public final static int ic_mtrl_chip_checked_black = 2131231312;
    public final static int ic_mtrl_chip_checked_circle = 2131231313;
    public final static int ic_mtrl_chip_close_circle = 2131231314;

    public final static int ic_my_01 = 2131231315;

    public final static int ic_my_02 = 2131231316;

    public final static int ic_my_03 = 2131231317;

    public final static int ic_my_04 = 2131231318;

    public final static int ic_popup_white = 2131231319;

    public final static int ic_ugc_close = 2131231320;

    public final static int ic_ugc_guide_left = 2131231321;
    public final static int ic_ugc_guide_right = 2131231322;
    public final static int ic_ugc_help = 2131231323;
    public final static int ic_ugc_like = 2131231324;
    public final static int ic_ugc_refresh = 2131231325;
    public final static int ic_ugc_tread = 2131231326;

    /**
     * ic_ugc_tread is 2131231326 and icon_address_list is 2131231331, so 2131231327 to 2131231330
     * are not held by any field here.
     */
    public final static int icon_address_list = 2131231331;
    public final static int icon_all = 2131231332;
    public final static int icon_artificial_fee = 2131231333;

    public final static int icon_back = 2131231334;

    /**
     * icon_back is 2131231334 and icon_bed is 2131231336, leaving 2131231335 free in this class.
     */
    public final static int icon_bed = 2131231336;
    public final static int icon_bed_2 = 2131231337;

    public final static int icon_bg_joy = 2131231338;
    public final static int icon_bluetooth_lift = 2131231339;
    public final static int icon_broadband = 2131231340;
    public final static int icon_broadband_2 = 2131231341;

    public final static int icon_bulb = 2131231342;

    public final static int icon_business_call = 2131231343;

    public final static int icon_business_yxq = 2131231344;

    public final static int icon_call_gray = 2131231345;

    public final static int icon_canyu = 2131231346;

    public final static int icon_cctv = 2131231347;

    public final static int icon_change_number = 2131231348;

    /**
     * icon_change_number is 2131231348 and icon_checkin is 2131231350; 2131231349 is not held by
     * any field here.
     */
    public final static int icon_checkin = 2131231350;
    public final static int icon_checkin_task = 2131231351;
    public final static int icon_cllock_red = 2131231352;

    public final static int icon_clock_green = 2131231353;

    public final static int icon_close = 2131231354;
    public final static int icon_comment = 2131231356;

    public final static int icon_comment_hot = 2131231357;

    public final static int icon_comment_topic = 2131231358;

    public final static int icon_comment_topic_2 = 2131231359;

    public final static int icon_community = 2131231360;
    public final static int icon_complaint = 2131231361;

    public final static int icon_complaint_close = 2131231362;
    public final static int icon_conditioning = 2131231363;
    public final static int icon_conditioning_2 = 2131231364;

    /**
     * icon_conditioning_2 is 2131231364 and icon_del is 2131231367, so 2131231365 and 2131231366
     * are not held by any field here.
     */
    public final static int icon_del = 2131231367;
    public final static int icon_del_pic = 2131231368;
    public final static int icon_delete = 2131231369;

    public final static int icon_dingwei = 2131231370;
    public final static int icon_door = 2131231372;
    public final static int icon_door_open_nor = 2131231373;
    public final static int icon_door_open_pre = 2131231374;
    public final static int icon_edit = 2131231376;
    public final static int icon_exchange = 2131231377;
    /**
     * icon_exchange is 2131231377 and icon_geyser is 2131231380; 2131231378 and 2131231379 are not
     * held by any field here.
     */
    public final static int icon_geyser = 2131231380;
    public final static int icon_geyser_2 = 2131231381;
    public final static int icon_good_l = 2131231382;
    /**
     * A blank final assigned 2131231383 in the static block, between icon_good_l at 2131231382 and
     * icon_guize at 2131231384.
     */
    public final static int icon_growth_value;
    public final static int icon_guize = 2131231384;
    public final static int icon_head_star_half = 2131231385;
    public final static int icon_head_star_nor = 2131231386;
    public final static int icon_head_star_pre = 2131231387;
    public final static int icon_heater = 2131231388;

    public final static int icon_heater_2 = 2131231389;
    public final static int icon_help_black = 2131231390;

    public final static int icon_home_delete = 2131231391;
    public final static int icon_home_down = 2131231392;
    public final static int icon_home_location = 2131231393;
    public final static int icon_home_news = 2131231394;
    public final static int icon_hot = 2131231395;
    public final static int icon_house_sale_tag = 2131231396;

    public final static int icon_huati_share_logo = 2131231397;
    public final static int icon_huzhu = 2131231398;
    /**
     * A blank final set to 2131231399, between icon_huzhu at 2131231398 and icon_jifen at
     * 2131231400.
     */
    public final static int icon_integral;

    public final static int icon_jifen = 2131231400;
    public final static int icon_kefu_s = 2131231401;

    public final static int icon_label = 2131231402;

    public final static int icon_linlifenxiang = 2131231403;
    public final static int icon_list_arrow_g = 2131231404;

    public final static int icon_list_arrow_gl = 2131231405;
    public final static int icon_list_arrow_shangcheng = 2131231406;

    public final static int icon_list_browse = 2131231407;
    /**
     * icon_list_browse is 2131231407 and icon_list_delete is 2131231409, leaving 2131231408 free
     * in this class.
     */
    public final static int icon_list_delete = 2131231409;
    public final static int icon_list_edit = 2131231410;
    public final static int icon_list_jifenshop = 2131231411;
    public final static int icon_list_join = 2131231412;
    public final static int icon_list_pinglun_l = 2131231413;
    public final static int icon_list_select = 2131231414;
    public final static int icon_list_star_nor = 2131231415;
    public final static int icon_list_top_down = 2131231416;
    public final static int icon_list_view = 2131231417;
    public final static int icon_list_yingyongtongzhi = 2131231418;
    public final static int icon_list_zan_l = 2131231419;
    public final static int icon_llq_jubao = 2131231420;
    public final static int icon_local_more = 2131231421;
    public final static int icon_location_gray = 2131231422;
    public final static int icon_location_green = 2131231423;
    public final static int icon_login_upload = 2131231424;
    public final static int icon_logon_man = 2131231425;
    public final static int icon_logon_woman = 2131231426;
    public final static int icon_man = 2131231427;
    public final static int icon_map_center = 2131231428;
    public final static int icon_material_fee = 2131231429;

    public final static int icon_message_huifu = 2131231430;
    public final static int icon_message_huodong = 2131231431;
    public final static int icon_message_qiuzhu = 2131231432;
    public final static int icon_message_renwu = 2131231433;
    public final static int icon_message_shangcheng = 2131231434;
    public final static int icon_message_tuijian = 2131231435;
    public final static int icon_message_wuye = 2131231436;
    public final static int icon_message_xitong = 2131231437;
    public final static int icon_message_zan = 2131231438;
    public final static int icon_message_zhongjiang = 2131231439;

    public final static int icon_messge_qianbao = 2131231440;
    public final static int icon_mine_list_community = 2131231441;
    public final static int icon_mine_list_store = 2131231442;
    public final static int icon_mine_location = 2131231443;
    /**
     * A blank final assigned 2131231444, between icon_mine_location at 2131231443 and icon_more02
     * at 2131231445; the suffixless name sorts first, so it takes the lower value.
     */
    public final static int icon_more;
    public final static int icon_more02 = 2131231445;

    public final static int icon_more_features = 2131231446;
    public final static int icon_naturalgas = 2131231447;
    public final static int icon_naturalgas_2 = 2131231448;
    public final static int icon_nav_close = 2131231449;
    public final static int icon_nav_close_w = 2131231450;
    public final static int icon_new = 2131231451;
    /**
     * icon_new is 2131231451 and icon_number is 2131231455, so 2131231452 to 2131231454 are not
     * held by any field here.
     */
    public final static int icon_number = 2131231455;
    public final static int icon_open_list = 2131231456;
    public final static int icon_opendoor_key = 2131231457;
    public final static int icon_opendoor_nor = 2131231458;
    public final static int icon_opendoor_pre = 2131231459;
    public final static int icon_order_list_edit = 2131231461;
    public final static int icon_personal_edit = 2131231462;
    public final static int icon_personal_location = 2131231463;
    public final static int icon_pic_drawableleft = 2131231464;
    public final static int icon_pic_m = 2131231465;

    public final static int icon_pop_close = 2131231466;
    /**
     * A blank final set to 2131231467 in the static block, between icon_pop_close at 2131231466
     * and icon_prize at 2131231468.
     */
    public final static int icon_praise01;

    public final static int icon_prize = 2131231468;
    public final static int icon_qiehuanxiaoqu = 2131231469;

    public final static int icon_qingliao = 2131231470;

    public final static int icon_qrcode_lift = 2131231471;

    public final static int icon_refresh = 2131231473;

    public final static int icon_refrigerator = 2131231474;

    public final static int icon_refrigerator_2 = 2131231475;

    public final static int icon_release = 2131231476;

    public final static int icon_release_canyuhuati = 2131231477;
    public final static int icon_release_ershou = 2131231478;
    public final static int icon_release_huzhu = 2131231479;
    public final static int icon_release_idle = 2131231480;
    public final static int icon_release_liaotian = 2131231481;
    public final static int icon_release_xiaoshengyi = 2131231482;

    public final static int icon_release_zengsong = 2131231483;
    public final static int icon_release_zujie = 2131231484;
    public final static int icon_remarks = 2131231485;

    public final static int icon_renzheng = 2131231486;
    /**
     * The four review fields take 2131231487 to 2131231490: bad nor and pre, then good nor and
     * pre, with each pre one above its nor.
     */
    public final static int icon_reviews_bad_nor = 2131231487;
    public final static int icon_reviews_bad_pre = 2131231488;
    public final static int icon_reviews_good_nor = 2131231489;
    public final static int icon_reviews_good_pre = 2131231490;
    public final static int icon_safe = 2131231491;
    public final static int icon_sale_green = 2131231492;
    public final static int icon_search = 2131231493;
    public final static int icon_select_n = 2131231495;
    public final static int icon_select_p = 2131231496;
    public final static int icon_set_add = 2131231497;
    public final static int icon_set_del = 2131231498;
    public final static int icon_set_select = 2131231499;
    public final static int icon_sevice_more = 2131231500;

    /**
     * The fourteen icon_share fields from again to white hold 2131231501 to 2131231514, one number
     * each, in sorted name order.
     */
    public final static int icon_share_again = 2131231501;
    public final static int icon_share_blank = 2131231502;
    public final static int icon_share_code = 2131231503;
    public final static int icon_share_del = 2131231504;
    public final static int icon_share_edit = 2131231505;
    public final static int icon_share_linliquan = 2131231506;
    public final static int icon_share_message = 2131231507;
    public final static int icon_share_nointerest = 2131231508;
    public final static int icon_share_pengyouquan = 2131231509;
    public final static int icon_share_qq = 2131231510;
    public final static int icon_share_report = 2131231511;
    public final static int icon_share_sellout = 2131231512;
    public final static int icon_share_wechat = 2131231513;
    public final static int icon_share_white = 2131231514;
    public final static int icon_shouqi = 2131231515;
    public final static int icon_shrink_list = 2131231516;
    /**
     * A blank final assigned 2131231517. icon_shrink_list is 2131231516 and icon_tab_door is
     * 2131231519, so 2131231518 is not held by any field here.
     */
    public final static int icon_success;
    public final static int icon_tab_door = 2131231519;

    /**
     * In the tab pairs from home to service each pre value is its nor value plus one: home
     * 2131231520 and 2131231521, market 2131231526 and 2131231527, service 2131231533 and
     * 2131231534.
     */
    public final static int icon_tab_home_nor = 2131231520;

    public final static int icon_tab_home_pre = 2131231521;
    public final static int icon_tab_jiayuan_nor = 2131231522;
    public final static int icon_tab_jiayuan_pre = 2131231523;

    public final static int icon_tab_linliquan_nor = 2131231524;
    public final static int icon_tab_linliquan_pre = 2131231525;

    public final static int icon_tab_market_nor = 2131231526;
    public final static int icon_tab_market_pre = 2131231527;
    public final static int icon_tab_me_nor = 2131231528;
    public final static int icon_tab_me_pre = 2131231529;

    public final static int icon_tab_message_nor = 2131231530;
    public final static int icon_tab_message_pre = 2131231531;

    public final static int icon_tab_pinlun = 2131231532;
    public final static int icon_tab_service_nor = 2131231533;
    public final static int icon_tab_service_pre = 2131231534;
    public final static int icon_tab_zan = 2131231535;
    public final static int icon_tick_nor = 2131231536;
    public final static int icon_tick_pre = 2131231537;
    public final static int icon_tips = 2131231538;
    public final static int icon_toast_fail = 2131231539;
    public final static int icon_toast_loading = 2131231540;
    public final static int icon_toast_success = 2131231541;
    public final static int icon_topic = 2131231542;
    public final static int icon_tushuo = 2131231543;
    public final static int icon_tv = 2131231544;
    public final static int icon_tv_2 = 2131231545;
    public final static int icon_ungood_l = 2131231546;
    public final static int icon_update = 2131231548;
    public final static int icon_visitors_doorimg = 2131231550;
    public final static int icon_wardrobe = 2131231551;
    public final static int icon_wardrobe_2 = 2131231552;
    public final static int icon_washer = 2131231553;
    public final static int icon_washer_2 = 2131231554;
    public final static int icon_woman = 2131231556;
    public final static int icon_wuyenews = 2131231557;
    public final static int icon_wuyenews_v3 = 2131231558;
    public final static int icon_xiala = 2131231559;

    public final static int icon_xiche_scanning = 2131231560;
    public final static int icon_xzsq_location = 2131231561;
    public final static int icon_xzsq_records = 2131231562;
    public final static int icon_xzsq_samecity = 2131231563;
    public final static int icon_yezhurenzheng = 2131231564;
    public final static int icon_youhui = 2131231566;
    /**
     * A blank final assigned 2131231567, between icon_youhui at 2131231566 and icon_zhuhurenzheng
     * at 2131231568.
     */
    public final static int icon_zan;

    public final static int icon_zhuhurenzheng = 2131231568;
    public final static int icon_zhuzhan = 2131231569;
    public final static int im_contact_bg_chat_green = 2131231570;
    public final static int im_contact_bg_chat_tran_with_white = 2131231571;
    public final static int im_contact_bg_chat_white = 2131231572;
    public final static int im_contact_chat_prompt_icon = 2131231573;
    public final static int image_code = 2131231574;

    /**
     * image_code is 2131231574 and img is 2131231578, so 2131231575 to 2131231577 are not held by
     * any field here.
     */
    public final static int img = 2131231578;

    public final static int img_1 = 2131231579;
    /**
     * From img_1 at 2131231579 to img_address_line at 2131231625 every number is held by some
     * field, with declared and static values alternating; this one takes 2131231580 in the static
     * block, so a new field in this stretch has no free number to take.
     */
    public final static int img_activity01_bg;
    public final static int img_activity01_btn_bg = 2131231581;
    public final static int img_activity01_btn_nor = 2131231582;
    public final static int img_activity01_btn_pre = 2131231583;
    /**
     * Two blank finals in a row, 2131231584 and 2131231585, between img_activity01_btn_pre at
     * 2131231583 and img_activity01_discbg01 at 2131231586.
     */
    public final static int img_activity01_default_prize;
    public final static int img_activity01_dialogt;
    public final static int img_activity01_discbg01 = 2131231586;
    public final static int img_activity01_discbg02 = 2131231587;
    public final static int img_activity01_discshadow = 2131231588;
    public final static int img_activity01_gift = 2131231589;
    /**
     * The line pair is set to 2131231590 and 2131231591 in the static block, right after
     * img_activity01_gift at 2131231589.
     */
    public final static int img_activity01_lineleft;
    public final static int img_activity01_lineright;

    public final static int img_activity01_newbg = 2131231592;
    /**
     * Five blank finals in a row, img_activity02 bg through lineright and img_activity03_bg, get
     * 2131231593 to 2131231597 in the static block.
     */
    public final static int img_activity02_bg;
    public final static int img_activity02_gift;
    public final static int img_activity02_lineleft;
    public final static int img_activity02_lineright;
    public final static int img_activity03_bg;
    public final static int img_activity03_chuizi01 = 2131231598;
    public final static int img_activity03_chuizi02 = 2131231599;
    public final static int img_activity03_chuizi03 = 2131231600;

    /**
     * Egg01 and egg02 are blank finals set to 2131231601 and 2131231602, while egg03 to egg06 are
     * declared at 2131231603 to 2131231606, so one numbered series is split between the two ways
     * of assignment.
     */
    public final static int img_activity03_egg01;
    public final static int img_activity03_egg02;
    public final static int img_activity03_egg03 = 2131231603;
    public final static int img_activity03_egg04 = 2131231604;
    public final static int img_activity03_egg05 = 2131231605;
    public final static int img_activity03_egg06 = 2131231606;
    public final static int img_activity03_lineleft;
    public final static int img_activity03_lineright;
    /**
     * The smallegg series splits the same way as the egg series: 01 and 02 are set to 2131231609
     * and 2131231610 in the static block, and 03 to 06 are declared at 2131231611 to 2131231614.
     */
    public final static int img_activity03_smallegg01;
    public final static int img_activity03_smallegg02;
    public final static int img_activity03_smallegg03 = 2131231611;
    public final static int img_activity03_smallegg04 = 2131231612;
    public final static int img_activity03_smallegg05 = 2131231613;
    public final static int img_activity03_smallegg06 = 2131231614;
    public final static int img_activity_cishubg = 2131231615;
    /**
     * This blank final and the three medal fields below get 2131231616 to 2131231619 in the static
     * block; img_activity_nonew_w, declared at 2131231620, follows them.
     */
    public final static int img_activity_dialog_defaultimg;

    public final static int img_activity_medal01;

    public final static int img_activity_medal02;

    public final static int img_activity_medal03;

    public final static int img_activity_nonew_w = 2131231620;

    /**
     * Set to 2131231621 in the static block; together with img_activity_nowin_y at 2131231624 it
     * brackets the two declared nowin fields, 2131231622 and 2131231623.
     */
    public final static int img_activity_nonew_y;
    public final static int img_activity_nowin_g = 2131231622;
    public final static int img_activity_nowin_w = 2131231623;
    public final static int img_activity_nowin_y;
    public final static int img_address_line = 2131231625;
    public final static int img_bannner_ad_bg = 2131231626;
    public final static int img_bg_line = 2131231627;
    public final static int img_chongzhi_01 = 2131231628;

    public final static int img_dialog_guaka01 = 2131231629;

    public final static int img_dialog_guaka02 = 2131231630;
    public final static int img_dotted_line = 2131231631;

    public final static int img_editimg_cancel_nor = 2131231632;
    public final static int img_editimg_cancel_pre = 2131231633;
    public final static int img_failure = 2131231634;

    /**
     * The fourteen img_file fields hold 2131231635 to 2131231648 in pairs, and in each pair the
     * _72 value is the _60 value plus one, for example pdf at 2131231641 and 2131231642.
     */
    public final static int img_file_excel_60 = 2131231635;
    public final static int img_file_excel_72 = 2131231636;
    public final static int img_file_image_60 = 2131231637;
    public final static int img_file_image_72 = 2131231638;
    public final static int img_file_other_60 = 2131231639;
    public final static int img_file_other_72 = 2131231640;
    public final static int img_file_pdf_60 = 2131231641;
    public final static int img_file_pdf_72 = 2131231642;
    public final static int img_file_ppt_60 = 2131231643;
    public final static int img_file_ppt_72 = 2131231644;
    public final static int img_file_txt_60 = 2131231645;
    public final static int img_file_txt_72 = 2131231646;
    public final static int img_file_word_60 = 2131231647;
    public final static int img_file_word_72 = 2131231648;

    public final static int img_hebing_pay = 2131231649;
    public final static int img_home_headerbg = 2131231650;

    public final static int img_homepage = 2131231651;
    public final static int img_hongbao_bg = 2131231652;

    public final static int img_hongbao_line_l = 2131231653;
    public final static int img_hongbao_line_r = 2131231654;
    public final static int img_hongbao_open = 2131231655;

    public final static int img_hongbao_open_01 = 2131231656;

    public final static int img_hongbao_open_02 = 2131231657;

    public final static int img_hongbao_open_title01 = 2131231658;

    public final static int img_hongbao_open_title02 = 2131231659;

    public final static int img_hongbao_userbg = 2131231660;
    public final static int img_invite_bottombg = 2131231661;

    public final static int img_invite_dashed = 2131231662;
    public final static int img_invite_default_banner = 2131231663;
    public final static int img_invite_record = 2131231664;
    public final static int img_invite_tipbg_y = 2131231665;

    public final static int img_label_talk = 2131231666;
    public final static int img_list_blockbg_circle = 2131231667;
    public final static int img_list_blockside = 2131231668;
    public final static int img_list_shadow = 2131231669;

    public final static int img_list_shadow_v3 = 2131231670;

    public final static int img_ln_card = 2131231671;
    public final static int img_location = 2131231672;

    public final static int img_login = 2131231673;

    public final static int img_opendoor_profileimg_01 = 2131231674;
    public final static int img_opendoor_profileimg_02 = 2131231675;
    public final static int img_opendoor_profileimg_03 = 2131231676;
    public final static int img_opendoor_profileimg_04 = 2131231677;

    public final static int img_opendoor_title = 2131231678;
    public final static int img_orderpoint_gray = 2131231679;
    public final static int img_pocketmoney_arrow_w = 2131231680;

    public final static int img_pocketmoney_icon = 2131231681;

    public final static int img_progressbar_gray = 2131231682;
    public final static int img_success = 2131231683;
    public final static int img_tab_bubble = 2131231684;
    public final static int img_tipbg_o = 2131231685;
    public final static int img_toast_bg = 2131231686;
    public final static int img_upload_badge = 2131231687;
    public final static int img_upload_file_tp = 2131231688;
    public final static int img_upload_img = 2131231689;
    public final static int img_video = 2131231690;
    public final static int img_visitorspass_kong = 2131231691;

    public final static int img_visitorspass_lineleft = 2131231692;
    public final static int img_visitorspass_lineright = 2131231693;
    public final static int img_wechat_pay = 2131231694;
    public final static int img_xiche_comment = 2131231695;

    public final static int img_xiche_commenttab = 2131231696;
    public final static int img_xiche_commenttab_pre = 2131231697;

    public final static int img_xiche_hongbao = 2131231698;

    public final static int img_xiche_noworking_r = 2131231699;
    public final static int img_xiche_successgif_01 = 2131231700;

    public final static int img_xiche_successgif_02 = 2131231701;
    public final static int img_xiche_timeimg = 2131231702;

    public final static int img_xiche_working_g = 2131231703;
    public final static int img_yaoqing_bg = 2131231704;

    public final static int information_01 = 2131231705;

    public final static int information_02 = 2131231706;
    /**
     * information_02 is 2131231706 and input_chongzhi_gray is 2131231710, so 2131231707 to
     * 2131231709 are not held by any field here.
     */
    public final static int input_chongzhi_gray = 2131231710;
    public final static int invitation = 2131231712;

    public final static int invitation_voucher = 2131231713;
    /**
     * invitation_voucher is 2131231713 and key_btn_slidar_blue is 2131231724: the ten numbers
     * 2131231714 to 2131231723 are not held by any field here.
     */
    public final static int key_btn_slidar_blue = 2131231724;
    public final static int key_sliderbox_blue = 2131231725;

    public final static int keyboard_bg = 2131231726;

    public final static int keyboard_btn_key_bg = 2131231727;

    public final static int keyboard_finish_key_bg = 2131231728;

    public final static int keyboard_normal_key_bg = 2131231729;

    public final static int label_auth = 2131231730;

    public final static int label_household = 2131231731;

    public final static int label_official = 2131231732;

    public final static int label_servicer = 2131231733;

    public final static int label_visitor = 2131231734;

    public final static int layer_adver_view_shadow_bg = 2131231735;

    public final static int lifenews_detail_btn_celection = 2131231736;
    public final static int lifenews_detail_btn_celection_pre = 2131231737;
    public final static int lifenews_detail_btn_share = 2131231738;
    public final static int like_big = 2131231739;
    public final static int like_big_selection = 2131231740;

    /**
     * A blank final set to 2131231741, between like_big_selection at 2131231740 and
     * line_horizental_1px at 2131231742.
     */
    public final static int line;
    public final static int line_horizental_1px = 2131231742;
    public final static int line_horizental_20px = 2131231743;

    public final static int link = 2131231744;
    public final static int list_btn_arrow = 2131231745;
    public final static int list_btn_arrow_w = 2131231746;
    /**
     * list_btn_arrow_w is 2131231746 and load_fail is 2131231752, so 2131231747 to 2131231751 are
     * not held by any field here.
     */
    public final static int load_fail = 2131231752;

    public final static int location = 2131231754;

    public final static int login_deleteall_btn_nor = 2131231758;
    /**
     * login_deleteall_btn_nor is 2131231758 and logo is 2131231763; 2131231759 to 2131231762 are
     * not held by any field here.
     */
    public final static int logo = 2131231763;

    public final static int look_record_bg = 2131231764;

    public final static int material_ic_calendar_black_24dp = 2131231765;

    public final static int material_ic_clear_black_24dp = 2131231766;

    public final static int material_ic_edit_black_24dp = 2131231767;

    public final static int material_ic_keyboard_arrow_left_black_24dp = 2131231768;

    public final static int material_ic_keyboard_arrow_right_black_24dp = 2131231769;

    public final static int material_ic_menu_arrow_down_black_24dp = 2131231770;

    public final static int material_ic_menu_arrow_up_black_24dp = 2131231771;

    public final static int message = 2131231772;

    public final static int message_item_divider = 2131231773;
    /**
     * message_item_divider is 2131231773 and middle_layer_pic_bg is 2131231779, leaving 2131231774
     * to 2131231778 free in this class.
     */
    public final static int middle_layer_pic_bg = 2131231779;
    public final static int middler_close = 2131231780;

    public final static int mine_card_pic_cutoff = 2131231781;

    public final static int mine_card_used = 2131231782;
    public final static int month_card = 2131231783;

    public final static int more = 2131231784;
    public final static int more_group_bg = 2131231785;

    public final static int more_people_btn = 2131231786;
    public final static int mtrl_dialog_background = 2131231787;
    public final static int mtrl_dropdown_arrow = 2131231788;

    public final static int mtrl_ic_arrow_drop_down = 2131231789;

    public final static int mtrl_ic_arrow_drop_up = 2131231790;

    public final static int mtrl_ic_cancel = 2131231791;

    public final static int mtrl_ic_error = 2131231792;
    public final static int mtrl_popupmenu_background = 2131231793;

    public final static int mtrl_popupmenu_background_dark = 2131231794;

    public final static int mtrl_tabs_default_indicator = 2131231795;

    public final static int my_setting_new = 2131231796;
    public final static int my_share_bg = 2131231797;
    public final static int name = 2131231798;
    public final static int nav_btn_call_white = 2131231799;
    public final static int nav_btn_clock_whiet = 2131231800;
    public final static int nav_popup_btn = 2131231801;
    /**
     * A blank final set to 2131231802. navbar_btn_back_nor is 2131231805, so 2131231803 and
     * 2131231804 are not held by any field here.
     */
    public final static int nav_slidar;

    public final static int navbar_btn_back_nor = 2131231805;
    public final static int navbar_btn_back_pre = 2131231806;

    public final static int navbar_btn_cart = 2131231807;

    public final static int navbar_btn_scan_nor = 2131231808;
    public final static int navbar_btn_scan_pre = 2131231809;

    public final static int navigation_empty_icon = 2131231810;

    public final static int news_red = 2131231811;

    /**
     * news_red is 2131231811 and notification_action_background is 2131231818, so 2131231812 to
     * 2131231817 are not held by any field here.
     */
    public final static int notification_action_background = 2131231818;
    public final static int notification_bg = 2131231819;
    public final static int notification_bg_low = 2131231820;
    public final static int notification_bg_low_normal = 2131231821;
    public final static int notification_bg_low_pressed = 2131231822;
    public final static int notification_bg_normal = 2131231823;
    public final static int notification_bg_normal_pressed = 2131231824;
    public final static int notification_icon_background = 2131231825;
    public final static int notification_template_icon_bg = 2131231826;
    public final static int notification_template_icon_low_bg = 2131231827;
    public final static int notification_tile_bg = 2131231828;
    public final static int notify_panel_notification_icon_bg = 2131231829;
    public final static int number = 2131231830;

    /**
     * number is 2131231830 and oder_list_btn_gray is 2131231848: the 17 numbers 2131231831 to
     * 2131231847 are not held by any field here.
     */
    public final static int oder_list_btn_gray = 2131231848;
    public final static int oder_list_btn_red = 2131231849;
    /**
     * off and on hold 2131231850 and 2131231851; both are constants, so a switch over an int id
     * elsewhere may use them as case labels, which the blank finals in this class cannot serve as.
     */
    public final static int off = 2131231850;
    public final static int on = 2131231851;
    public final static int one_row_horizontal_item_bg = 2131231852;

    public final static int orcode_scan_line = 2131231853;

    public final static int order_detail_toolbar_btn_gray = 2131231854;

    public final static int owner_header_view_card_bg = 2131231855;

    public final static int parkname = 2131231856;

    public final static int password = 2131231857;

    /**
     * password is 2131231857 and phone is 2131231866, so 2131231858 to 2131231865 are not held by
     * any field here.
     */
    public final static int phone = 2131231866;

    public final static int phone_small = 2131231867;
    public final static int pic_article_loading = 2131231868;

    public final static int pic_beichen_logo = 2131231869;

    /**
     * A blank final assigned 2131231870, between pic_beichen_logo at 2131231869 and pic_bg_advert
     * at 2131231871.
     */
    public final static int pic_bg;
    public final static int pic_bg_advert = 2131231871;
    public final static int pic_bg_jinfenshop = 2131231872;

    public final static int pic_bg_list = 2131231873;
    public final static int pic_bg_shouqi = 2131231874;

    public final static int pic_bg_stafflist = 2131231875;

    public final static int pic_bg_top = 2131231876;

    public final static int pic_bg_top1 = 2131231877;

    public final static int pic_bg_top2 = 2131231878;

    public final static int pic_bg_white = 2131231879;

    public final static int pic_bg_white_10px = 2131231880;
    public final static int pic_bg_youhui = 2131231881;

    public final static int pic_bg_zhankai = 2131231882;

    public final static int pic_bg_zhankai02 = 2131231883;
    public final static int pic_bianminfuwu_default = 2131231884;
    public final static int pic_btn_add = 2131231885;
    public final static int pic_btn_edit = 2131231886;
    public final static int pic_card = 2131231887;
    public final static int pic_card_bg = 2131231888;
    public final static int pic_check = 2131231889;

    /**
     * A blank final set to 2131231890, between pic_check at 2131231889 and pic_checkin_list at
     * 2131231891.
     */
    public final static int pic_checkin_bg;
    public final static int pic_checkin_list = 2131231891;
    public final static int pic_checkin_success = 2131231892;
    public final static int pic_comment_bg = 2131231893;
    public final static int pic_comment_bg_alpha = 2131231894;
    public final static int pic_comment_open = 2131231895;

    /**
     * The pic_default fields are ordered as text, not by size: 1_row_2_col at 2131231901 comes
     * after 170x120 at 2131231900 because 7 sorts before the underscore, and 86x86 at 2131231917
     * comes after 750x374.
     */
    public final static int pic_default_100x75 = 2131231896;
    /**
     * A blank final set to 2131231897, between pic_default_100x75 at 2131231896 and
     * pic_default_150x110 at 2131231898.
     */
    public final static int pic_default_142x142;

    public final static int pic_default_150x110 = 2131231898;

    public final static int pic_default_160x160 = 2131231899;
    /**
     * A blank final set to 2131231900; with pic_default_260x390 below at 2131231903 it is one of
     * three static slots inside the pic_default run.
     */
    public final static int pic_default_170x120;
    public final static int pic_default_1_row_2_col = 2131231901;

    public final static int pic_default_216x120 = 2131231902;

    public final static int pic_default_260x390;
    public final static int pic_default_330x220 = 2131231904;

    public final static int pic_default_540x600 = 2131231905;
    public final static int pic_default_60x60 = 2131231906;

    public final static int pic_default_688x320 = 2131231907;
    public final static int pic_default_690x240 = 2131231908;

    public final static int pic_default_690x345 = 2131231909;
    public final static int pic_default_690x460 = 2131231910;

    /**
     * The 720 group alternates: 720x360 is set to 2131231911 in the static block, 720x420 is
     * declared at 2131231912, and 720x480 is set to 2131231913.
     */
    public final static int pic_default_720x360;
    public final static int pic_default_720x420 = 2131231912;
    public final static int pic_default_720x480;

    public final static int pic_default_750x180 = 2131231914;
    public final static int pic_default_750x240 = 2131231915;
    public final static int pic_default_750x374 = 2131231916;
    public final static int pic_default_86x86 = 2131231917;
    public final static int pic_default_advert = 2131231918;
    public final static int pic_default_attest = 2131231919;
    public final static int pic_default_checked = 2131231920;

    public final static int pic_default_click_refresh = 2131231921;

    public final static int pic_default_delete = 2131231922;
    public final static int pic_default_erro = 2131231923;

    public final static int pic_default_error = 2131231924;

    public final static int pic_default_guanjia = 2131231925;

    public final static int pic_default_noactivity = 2131231926;

    public final static int pic_default_nobills = 2131231927;

    public final static int pic_default_nochewei = 2131231928;
    public final static int pic_default_nocomment = 2131231929;
    public final static int pic_default_nocontent = 2131231930;

    public final static int pic_default_nodynamic = 2131231931;

    public final static int pic_default_nolinliquan = 2131231932;

    public final static int pic_default_norenzheng = 2131231933;

    public final static int pic_default_noshichang = 2131231934;

    public final static int pic_default_noview = 2131231935;

    /**
     * pic_default_page gets 2131231936 and pic_default_release gets 2131231938 in the static
     * block, with pic_default_pay declared at 2131231937 between them.
     */
    public final static int pic_default_page;

    public final static int pic_default_pay = 2131231937;
    public final static int pic_default_release;

    public final static int pic_default_renzheng = 2131231939;

    public final static int pic_default_search = 2131231940;

    public final static int pic_default_shenhe = 2131231941;

    public final static int pic_dialog_xiche_guide = 2131231942;

    public final static int pic_expired = 2131231943;

    public final static int pic_fangketongxing_bg = 2131231944;

    public final static int pic_fangwurenzheng_dafualt = 2131231945;

    public final static int pic_fenxiang_guide = 2131231946;

    public final static int pic_finish = 2131231947;

    public final static int pic_fuli_popup_top = 2131231948;

    public final static int pic_fuwurexian_bg = 2131231949;
    public final static int pic_fwrx_card_bg = 2131231950;

    public final static int pic_gift = 2131231951;
    public final static int pic_gold = 2131231952;

    public final static int pic_gradient_arrow_down = 2131231953;
    public final static int pic_growup = 2131231954;

    public final static int pic_guanggao = 2131231955;

    public final static int pic_guanjia_head = 2131231956;

    public final static int pic_guanjiadianhua_default = 2131231957;

    public final static int pic_guide_set_the_door = 2131231958;

    public final static int pic_home_banner_bg = 2131231959;
    public final static int pic_home_banner_gb = 2131231960;
    public final static int pic_home_beijing = 2131231961;

    public final static int pic_home_list_bg = 2131231962;

    public final static int pic_home_tongzhi = 2131231963;

    public final static int pic_jiaofei_bg = 2131231964;

    public final static int pic_linliquan_featured_bg = 2131231965;

    public final static int pic_linliquan_guide = 2131231966;

    public final static int pic_linliquan_guide02 = 2131231967;

    public final static int pic_linliquan_guide03 = 2131231968;

    public final static int pic_linliquan_guide1 = 2131231969;

    public final static int pic_llq_bg_more = 2131231970;

    public final static int pic_llq_bg_more02 = 2131231971;
    public final static int pic_llq_bg_more_flip = 2131231972;
    public final static int pic_llq_bg_more_flip02 = 2131231973;

    public final static int pic_loading_mid = 2131231974;
    public final static int pic_login_bg = 2131231975;

    public final static int pic_logo = 2131231976;

    public final static int pic_mine_head_bg = 2131231977;

    public final static int pic_mrjx_card_bg = 2131231978;

    public final static int pic_mylease_default = 2131231979;

    public final static int pic_nav_bg = 2131231980;
    public final static int pic_nav_bg_215 = 2131231981;
    public final static int pic_nav_bg_no_shadow = 2131231982;

    public final static int pic_news = 2131231983;

    public final static int pic_personal_bg = 2131231984;

    public final static int pic_personal_bg2 = 2131231985;

    public final static int pic_phone = 2131231986;

    public final static int pic_point_black = 2131231987;

    public final static int pic_point_gray = 2131231988;

    public final static int pic_pop_location_park = 2131231989;

    public final static int pic_property_logo = 2131231990;
    public final static int pic_renzheng = 2131231991;

    public final static int pic_required = 2131231992;

    public final static int pic_shuzishequ = 2131231993;

    public final static int pic_success_big = 2131231994;

    public final static int pic_tab_bg = 2131231995;

    public final static int pic_tuiguang = 2131231996;

    public final static int pic_ugc_comment_guide = 2131231997;
    public final static int pic_wuyefuwu_bg = 2131231998;
    public final static int pic_wuyejiaofei_bg = 2131231999;

    public final static int pic_xiaoxi_guide = 2131232000;

    public final static int pic_yinhao = 2131232001;

    public final static int pic_youhuiquan = 2131232002;

    public final static int pic_yuanchuang = 2131232003;

    public final static int pic_yuekabanli_bg = 2131232004;

    public final static int pic_zhoubianfuwu = 2131232005;

    public final static int pic_zhoubianshangjia = 2131232006;

    public final static int pic_zhuhushenhe_defualt = 2131232007;

    public final static int picker_down = 2131232008;

    public final static int picker_up = 2131232009;
    public final static int popup_bar = 2131232010;
    public final static int popup_btn_nor = 2131232011;
    public final static int popup_btn_pre = 2131232012;

    /**
     * A blank final set to 2131232028. popup_btn_pre is 2131232012, so the 15 numbers 2131232013
     * to 2131232027 are not held by any field here; praise_icon_for_list, declared at 2131232029,
     * sits between this field and praise_icon_pre at 2131232030.
     */
    public final static int praise_icon;
    public final static int praise_icon_for_list = 2131232029;

    public final static int praise_icon_pre;
    public final static int priceoption_add_btn = 2131232031;
    public final static int priceoption_minus_btn = 2131232032;
    public final static int progress_web = 2131232033;
    /**
     * progress_web is 2131232033 and property_notice_bg is 2131232035, and pull_refresh_01 is
     * 2131232037, so 2131232034 and 2131232036 are not held by any field here.
     */
    public final static int property_notice_bg = 2131232035;

    /**
     * The 24 pull_refresh fields step by 3 in their names but by 1 in their values: the value is
     * 2131232037 plus (suffix minus 1) divided by 3, so suffix 70 gives 2131232037 + 23 =
     * 2131232060.
     */
    public final static int pull_refresh_01 = 2131232037;
    public final static int pull_refresh_04 = 2131232038;
    public final static int pull_refresh_07 = 2131232039;
    public final static int pull_refresh_10 = 2131232040;
    public final static int pull_refresh_13 = 2131232041;
    public final static int pull_refresh_16 = 2131232042;
    public final static int pull_refresh_19 = 2131232043;
    public final static int pull_refresh_22 = 2131232044;
    public final static int pull_refresh_25 = 2131232045;
    public final static int pull_refresh_28 = 2131232046;
    public final static int pull_refresh_31 = 2131232047;
    public final static int pull_refresh_34 = 2131232048;
    public final static int pull_refresh_37 = 2131232049;
    public final static int pull_refresh_40 = 2131232050;
    public final static int pull_refresh_43 = 2131232051;
    public final static int pull_refresh_46 = 2131232052;
    public final static int pull_refresh_49 = 2131232053;
    public final static int pull_refresh_52 = 2131232054;
    public final static int pull_refresh_55 = 2131232055;
    public final static int pull_refresh_58 = 2131232056;
    public final static int pull_refresh_61 = 2131232057;
    public final static int pull_refresh_64 = 2131232058;
    public final static int pull_refresh_67 = 2131232059;
    public final static int pull_refresh_70 = 2131232060;
    /**
     * pull_up at 2131232061 continues straight on from pull_refresh_70 at 2131232060.
     */
    public final static int pull_up = 2131232061;
    public final static int pull_updown_arrow = 2131232062;
    public final static int pull_updown_loading = 2131232063;
    public final static int pull_updown_rotate = 2131232064;
    public final static int pull_updown_update_loading_anim_for_uhome_new = 2131232065;
    public final static int pull_updown_update_loading_progressbar_anim_for_uhome_new = 2131232066;

    /**
     * The pull_updown run ends at 2131232066 and quiz_type_line is 2131232070, so 2131232067 to
     * 2131232069 are not held by any field here.
     */
    public final static int quiz_type_line = 2131232070;
    public final static int r_arrow = 2131232071;
    public final static int radiobox_nor = 2131232072;
    public final static int radiobox_pre = 2131232073;

    /**
     * radiobox_pre is 2131232073 and red_bg_bottom_corners is 2131232078, leaving 2131232074 to
     * 2131232077 free in this class.
     */
    public final static int red_bg_bottom_corners = 2131232078;

    public final static int red_bg_gradient_open_door_slide_btn = 2131232079;
    /**
     * red_bg_gradient_open_door_slide_btn is 2131232079 and refresh_bg is 2131232081, so
     * 2131232080 is not held by any field here.
     */
    public final static int refresh_bg = 2131232081;

    public final static int refresh_sun = 2131232082;
    public final static int refresh_tip_bg = 2131232083;

    /**
     * The twelve windmill fields use odd suffixes 01 to 23 and values 2131232084 to 2131232095:
     * the value is 2131232084 plus (suffix minus 1) divided by 2, so 23 gives 2131232084 + 11 =
     * 2131232095.
     */
    public final static int refresh_windmill_01 = 2131232084;

    public final static int refresh_windmill_03 = 2131232085;

    public final static int refresh_windmill_05 = 2131232086;

    public final static int refresh_windmill_07 = 2131232087;

    public final static int refresh_windmill_09 = 2131232088;

    public final static int refresh_windmill_11 = 2131232089;

    public final static int refresh_windmill_13 = 2131232090;

    public final static int refresh_windmill_15 = 2131232091;

    public final static int refresh_windmill_17 = 2131232092;

    public final static int refresh_windmill_19 = 2131232093;

    public final static int refresh_windmill_21 = 2131232094;
    public final static int refresh_windmill_23 = 2131232095;
    /**
     * refresh_windmill_23 is 2131232095 and report_image is 2131232097, so 2131232096 is not held
     * by any field here.
     */
    public final static int report_image = 2131232097;

    public final static int req_help = 2131232098;

    public final static int req_help_inst_bg = 2131232099;
    public final static int research_checkbox_nor = 2131232100;

    public final static int research_checkbox_pre = 2131232101;

    /**
     * research_checkbox_pre is 2131232101 and rotate_loading_style_icon is 2131232108, so
     * 2131232102 to 2131232107 are not held by any field here.
     */
    public final static int rotate_loading_style_icon = 2131232108;
    public final static int sany_one_row_four_col = 2131232109;

    public final static int search = 2131232110;

    public final static int search_company = 2131232111;

    public final static int select = 2131232113;

    public final static int select_photo_arr = 2131232114;

    public final static int select_white = 2131232115;

    public final static int selection = 2131232116;

    public final static int selector_add_pic_btn = 2131232117;
    /**
     * selector_add_pic_btn is 2131232117 and this field is 2131232120, so 2131232118 and
     * 2131232119 are not held by any field here.
     */
    public final static int selector_checkbox_flash_box_tag = 2131232120;

    public final static int selector_checkbox_flash_box_text = 2131232121;
    public final static int selector_checkbox_handle_theme = 2131232122;
    public final static int selector_circle_gray_bg = 2131232123;

    public final static int selector_expand_tab = 2131232124;

    public final static int selector_expand_tab_2 = 2131232125;

    public final static int selector_gray1_and_gray3 = 2131232126;
    public final static int selector_impress_tag = 2131232127;

    public final static int selector_invite_btn = 2131232128;

    public final static int selector_listview_group = 2131232129;

    public final static int selector_listview_item = 2131232130;

    public final static int selector_listview_item_theme = 2131232131;

    public final static int selector_lottery_pan_btn = 2131232132;
    public final static int selector_message_menu = 2131232133;

    public final static int selector_more_point_btn = 2131232134;

    /**
     * selector_more_point_btn is 2131232134 and this field is 2131232137, leaving 2131232135 and
     * 2131232136 free in this class.
     */
    public final static int selector_new_common_door_dialog_icon = 2131232137;
    public final static int selector_radiobtn_23px_theme = 2131232138;

    public final static int selector_radiobtn_circle_black = 2131232139;

    public final static int selector_radiobtn_circle_red = 2131232140;

    public final static int selector_radiobtn_circle_theme = 2131232141;
    public final static int selector_radiobtn_circle_theme_02 = 2131232142;

    public final static int selector_radiobtn_ellipse_25px_theme = 2131232143;

    public final static int selector_radiobtn_idle_type = 2131232144;

    public final static int selector_radiobtn_rectangle_theme = 2131232145;

    public final static int selector_radiobtn_rectangle_theme_white = 2131232146;
    public final static int selector_radiobtn_theme = 2131232147;
    public final static int selector_radius20_theme = 2131232148;

    public final static int selector_radius40_theme = 2131232149;
    public final static int selector_rectangle_28px_theme_or_gray = 2131232150;

    public final static int selector_rectangle_44px_theme = 2131232151;

    public final static int selector_rectangle_4px_s1 = 2131232152;

    public final static int selector_rectangle_4px_theme = 2131232153;
    public final static int selector_rectangle_4px_white_with_line = 2131232154;
    public final static int selector_rectangle_6px_theme = 2131232155;
    public final static int selector_rectangle_6px_theme_gray = 2131232156;
    public final static int selector_rectangle_gray_btn = 2131232157;

    public final static int selector_rectangle_line_4px_theme = 2131232158;

    public final static int selector_retangle_feedback_and_gray6 = 2131232159;

    public final static int selector_s1_pre_nor = 2131232160;

    public final static int selector_tab_text = 2131232161;
    public final static int selector_theme_and_gray = 2131232162;
    public final static int selector_theme_and_gray1 = 2131232163;
    public final static int selector_theme_and_gray2 = 2131232164;
    public final static int selector_theme_and_gray3 = 2131232165;
    public final static int selector_theme_pre_nor = 2131232166;
    public final static int selector_title_back_btn = 2131232167;
    public final static int selector_white_and_gray1 = 2131232168;

    public final static int send_out = 2131232171;
    /**
     * send_out is 2131232171 and service_icon_default is 2131232189: the 17 numbers 2131232172 to
     * 2131232188 are not held by any field here.
     */
    public final static int service_icon_default = 2131232189;
    public final static int service_news_list_label_green_bg = 2131232190;

    public final static int service_news_list_label_red_bg = 2131232191;
    public final static int shadow = 2131232193;

    public final static int shadow_3 = 2131232194;

    public final static int shadow_layout_bg = 2131232195;

    public final static int shape_circle_black = 2131232196;
    public final static int shape_circle_gray6 = 2131232197;
    public final static int shape_circle_red = 2131232198;
    public final static int shape_circle_red_message_redpoint = 2131232199;
    public final static int shape_circle_red_white_stroke = 2131232200;
    public final static int shape_circle_white = 2131232201;
    public final static int shape_cursor_theme = 2131232202;
    public final static int shape_divider_padding_line = 2131232203;
    public final static int shape_feedback_type_item_bg = 2131232204;
    public final static int shape_main_tab_bg = 2131232205;
    /**
     * shape_main_tab_bg is 2131232205 and this field is 2131232207, so 2131232206 is not held by
     * any field here.
     */
    public final static int shape_order_orderstatus_bg_normal = 2131232207;
    public final static int shape_order_timeline_point_current = 2131232208;
    public final static int shape_radius20_ffeaec = 2131232209;
    public final static int shape_radius20_theme = 2131232210;
    public final static int shape_radius20_theme_pre = 2131232211;
    public final static int shape_radius28_gray = 2131232212;
    public final static int shape_radius28_green = 2131232213;
    public final static int shape_radius38_green = 2131232214;
    public final static int shape_radius40_theme = 2131232215;
    public final static int shape_radius40_theme_pre = 2131232216;
    public final static int shape_radius_gray = 2131232217;
    public final static int shape_radius_gray6 = 2131232218;
    public final static int shape_radius_green = 2131232219;
    public final static int shape_radius_red = 2131232220;
    public final static int shape_rectangle_10px_bg2 = 2131232221;
    /**
     * Two blank finals, set to 2131232222 and 2131232223 in the static block, between
     * shape_rectangle_10px_bg2 at 2131232221 and the declared 10px field at 2131232224.
     */
    public final static int shape_rectangle_10px_f0f0f0;
    public final static int shape_rectangle_10px_theme;
    public final static int shape_rectangle_10px_transparent_with_f5f5f5_line = 2131232224;
    public final static int shape_rectangle_10px_transparent_with_theme_line = 2131232225;
    public final static int shape_rectangle_10px_white = 2131232226;
    public final static int shape_rectangle_10px_white_with_gray4_line = 2131232227;
    public final static int shape_rectangle_10px_white_with_gray6_line = 2131232228;
    public final static int shape_rectangle_14px_s1 = 2131232229;
    public final static int shape_rectangle_15px_gray1 = 2131232230;
    public final static int shape_rectangle_15px_theme = 2131232231;
    public final static int shape_rectangle_16px_dbf4d5 = 2131232232;
    public final static int shape_rectangle_16px_white = 2131232233;
    public final static int shape_rectangle_18px_s1 = 2131232234;
    public final static int shape_rectangle_20px_white = 2131232235;
    public final static int shape_rectangle_20px_white_with_color_d_line = 2131232236;
    public final static int shape_rectangle_23px_theme = 2131232237;
    public final static int shape_rectangle_23px_transparent_with_theme_line = 2131232238;
    /**
     * A blank final assigned 2131232239, between the 23px line field at 2131232238 and
     * shape_rectangle_24px_white at 2131232240.
     */
    public final static int shape_rectangle_24px_gray6;
    public final static int shape_rectangle_24px_white = 2131232240;
    public final static int shape_rectangle_25px_theme = 2131232241;
    public final static int shape_rectangle_28px_gray = 2131232242;
    public final static int shape_rectangle_28px_theme = 2131232243;
    public final static int shape_rectangle_28px_transparent_with_theme_line = 2131232244;
    /**
     * The 2px group alternates: gray3_line is set to 2131232245, gray5_line and theme are declared
     * at 2131232246 and 2131232247, and theme_line is set to 2131232248.
     */
    public final static int shape_rectangle_2px_gray3_line;
    public final static int shape_rectangle_2px_gray5_line = 2131232246;
    public final static int shape_rectangle_2px_theme = 2131232247;
    public final static int shape_rectangle_2px_theme_line;
    public final static int shape_rectangle_31px_black_alpha30 = 2131232249;
    public final static int shape_rectangle_31px_transparent_with_gray6_line = 2131232250;
    public final static int shape_rectangle_3_32_theme = 2131232251;
    public final static int shape_rectangle_40px_gray = 2131232252;
    public final static int shape_rectangle_40px_theme = 2131232253;
    public final static int shape_rectangle_40px_transparent_with_theme_line = 2131232254;
    public final static int shape_rectangle_40px_white = 2131232255;
    public final static int shape_rectangle_44px_gray6 = 2131232256;
    public final static int shape_rectangle_44px_theme = 2131232257;
    public final static int shape_rectangle_44px_theme_pre = 2131232258;
    public final static int shape_rectangle_45px_b3dbf4d5 = 2131232259;
    public final static int shape_rectangle_45px_theme = 2131232260;
    public final static int shape_rectangle_45px_transparent_with_theme_line = 2131232261;
    /**
     * A blank final set to 2131232262, the largest value the static block assigns;
     * shape_rectangle_4px_s1_nor follows at 2131232263.
     */
    public final static int shape_rectangle_4px_gray6;
    public final static int shape_rectangle_4px_s1_nor = 2131232263;
    public final static int shape_rectangle_4px_s1_pre = 2131232264;
    public final static int shape_rectangle_4px_theme_nor = 2131232265;
    public final static int shape_rectangle_4px_theme_pre = 2131232266;
    public final static int shape_rectangle_4px_transparent_with_gray1_line = 2131232267;

    public final static int shape_rectangle_4px_transparent_with_gray5_line = 2131232268;

    public final static int shape_rectangle_4px_transparent_with_theme_nor_line = 2131232269;

    public final static int shape_rectangle_4px_transparent_with_theme_pre_line = 2131232270;

    public final static int shape_rectangle_4px_white = 2131232271;

    public final static int shape_rectangle_50px_gray3 = 2131232272;

    public final static int shape_rectangle_55px_bg2 = 2131232273;

    public final static int shape_rectangle_55px_white = 2131232274;

    public final static int shape_rectangle_5px_theme = 2131232275;

    public final static int shape_rectangle_6px_bg = 2131232276;

    public final static int shape_rectangle_6px_bg2 = 2131232277;

    public final static int shape_rectangle_6px_divider_gray = 2131232278;

    public final static int shape_rectangle_6px_ffedea = 2131232279;

    public final static int shape_rectangle_6px_gray = 2131232280;
    public final static int shape_rectangle_6px_gray1 = 2131232281;

    public final static int shape_rectangle_6px_gray2_line = 2131232282;
    public final static int shape_rectangle_6px_red = 2131232283;

    public final static int shape_rectangle_6px_theme = 2131232284;

    public final static int shape_rectangle_6px_theme_line = 2131232285;
    public final static int shape_rectangle_6px_theme_pre = 2131232286;
    public final static int shape_rectangle_6px_white = 2131232287;
    public final static int shape_rectangle_6px_white_with_gray1_line = 2131232288;

    public final static int shape_rectangle_70px_f4f4f4 = 2131232289;
    public final static int shape_rectangle_70px_white = 2131232290;

    public final static int shape_rectangle_8px_white_with_gray6_line = 2131232291;

    public final static int shape_rectangle_bottom10px_white = 2131232292;

    public final static int shape_rectangle_theme = 2131232293;

    public final static int shape_rectangle_top10px_white = 2131232294;

    public final static int shape_rectangle_top16px_white = 2131232295;

    public final static int shape_rectangle_top40px_white = 2131232296;

    public final static int shape_rectangle_white = 2131232297;

    public final static int shape_rectangle_white_with_line = 2131232298;
    public final static int shape_retangle_with_gray6_line = 2131232299;
    public final static int shape_retangle_with_theme_line = 2131232300;
    public final static int shape_shadow_down_gray = 2131232301;
    public final static int shape_shadow_down_gray02 = 2131232302;
    public final static int shape_shadow_up_gray = 2131232303;
    public final static int shape_slide_button_door_bg_corners_44px = 2131232304;
    public final static int shape_transparent_gray = 2131232305;
    public final static int shape_yongwei_user_status_bg_approved = 2131232306;
    public final static int shape_yongwei_user_status_bg_un_approve = 2131232307;
    public final static int share = 2131232308;

    public final static int share_house = 2131232309;
    /**
     * share_house is 2131232309 and show_more_txt is 2131232311, so 2131232310 is not held by any
     * field here.
     */
    public final static int show_more_txt = 2131232311;

    public final static int splash_window_bg = 2131232312;
    /**
     * splash_window_bg is 2131232312 and staff_logo is 2131232314, leaving 2131232313 free in this
     * class.
     */
    public final static int staff_logo = 2131232314;

    public final static int star_nor = 2131232315;

    public final static int star_pre = 2131232316;

    public final static int store_detail_lightning_icon = 2131232317;

    public final static int store_detail_sale_icon = 2131232318;

    public final static int store_detail_sell_icon = 2131232319;

    public final static int store_goonbuy = 2131232320;

    public final static int store_numberbox = 2131232321;

    public final static int store_orderdetail_pay_firm_btn = 2131232322;
    public final static int store_orderlist_cancel_delelte_btn = 2131232323;
    public final static int stroe_buyok_icon = 2131232324;
    /**
     * stroe_buyok_icon is 2131232324 and this field is 2131232327, so 2131232325 and 2131232326
     * are not held by any field here.
     */
    public final static int switch_community_close_btn = 2131232327;

    public final static int t_shadow = 2131232328;
    public final static int tab_ershou = 2131232329;
    public final static int tab_image_bg = 2131232330;
    public final static int tab_list_end = 2131232331;
    public final static int tab_list_notstart = 2131232332;
    public final static int tab_qiuzhu = 2131232333;
    public final static int tab_status_processing = 2131232334;
    public final static int tab_tuijian = 2131232335;

    public final static int tab_tv_color_selector = 2131232336;
    public final static int tab_urgent = 2131232337;
    public final static int tab_xiaoshengyi = 2131232338;
    public final static int tab_zengsong = 2131232339;
    public final static int tab_zujie = 2131232340;
    public final static int task_center_group_item_num = 2131232341;

    public final static int task_item_tag = 2131232342;
    public final static int telephone = 2131232343;
    public final static int template_btn_record_selector = 2131232344;

    public final static int template_checkbox_selector = 2131232345;

    public final static int template_custom_rating_bar = 2131232346;

    public final static int template_listview_selector = 2131232347;

    public final static int template_radiobutton_selector = 2131232348;

    public final static int template_record_play = 2131232349;
    public final static int template_record_status = 2131232350;
    public final static int tencent_advert_tag = 2131232351;
    public final static int test_custom_background = 2131232352;
    public final static int thumbdata = 2131232353;
    public final static int toolbar_btn_share = 2131232354;
    public final static int tooltip_frame_dark = 2131232355;
    public final static int tooltip_frame_light = 2131232356;
    public final static int top = 2131232357;
    public final static int transparent = 2131232358;
    public final static int transparent_gray = 2131232359;
    public final static int transparent_white = 2131232360;
    public final static int triangle_down = 2131232361;
    public final static int triangle_up = 2131232362;
    public final static int twohand_detail_btn_delete = 2131232363;

    public final static int type = 2131232364;

    /**
     * type is 2131232364 and unchecked_check is 2131232383: the 18 numbers 2131232365 to
     * 2131232382 are not held by any field here.
     */
    public final static int unchecked_check = 2131232383;
    public final static int unchecked_check_white = 2131232384;
    public final static int unhappy_image = 2131232385;
    /**
     * unhappy_image is 2131232385, update is 2131232390 and upload_pictures is 2131232395, so
     * 2131232386 to 2131232389 and 2131232391 to 2131232394 are not held by any field here.
     */
    public final static int update = 2131232390;

    public final static int upload_pictures = 2131232395;
    public final static int v_btn_back_selector = 2131232396;

    public final static int v_dialog_bg = 2131232397;

    public final static int v_dialog_progress = 2131232398;

    public final static int v_dialog_tv_selector = 2131232399;

    public final static int v_edit_image_btn = 2131232400;

    public final static int v_progress_web = 2131232401;
    public final static int v_shape_edit_image = 2131232402;

    public final static int v_vpi_tab_indicator = 2131232403;

    public final static int version_update = 2131232404;

    public final static int version_update_close = 2131232405;
    /**
     * The six vpi_tab fields take 2131232406 to 2131232411 in sorted name order, selected before
     * unselected and, within each, focused, plain, then pressed.
     */
    public final static int vpi_tab_selected_focused_holo = 2131232406;
    public final static int vpi_tab_selected_holo = 2131232407;
    public final static int vpi_tab_selected_pressed_holo = 2131232408;
    public final static int vpi_tab_unselected_focused_holo = 2131232409;
    public final static int vpi_tab_unselected_holo = 2131232410;
    public final static int vpi_tab_unselected_pressed_holo = 2131232411;
    public final static int wallet_top_cup = 2131232412;

    public final static int wallet_top_redpack = 2131232413;

    public final static int wechat = 2131232414;

    /**
     * wechat is 2131232414 and white is 2131232416, so 2131232415 is not held by any field here.
     */
    public final static int white = 2131232416;

    public final static int white_shadow_corner_bg = 2131232417;

    public final static int win_lable = 2131232418;

    /**
     * win_lable is 2131232418 and this field is 2131232420, leaving 2131232419 free in this class.
     */
    public final static int yongwei_guanjia_bg_26_14_26_38 = 2131232420;

    public final static int yuandian = 2131232421;

    /**
     * At 2131232422 this is the largest value in the class, 1696 above the smallest at 2131230726
     * and 16251225 below the int maximum of 2147483647, so the values fit an int with room to
     * spare.
     */
    public final static int yuandian_gl = 2131232422;

    // These ids are assigned at class initialization, so they are not compile-time constants.
    static {
        // Each line here stores one literal into a blank final declared above, and none of them
        // reads another field, so the lines could run in any order. Javac still requires exactly
        // one assignment per blank final in this block: a removed line, or a new blank final with
        // no line here, fails compilation.
        add_tips = 2131230821;
        anim_lottery_pan_bg = 2131230838;
        bg_activity01_dialog = 2131230882;
        bg_activity01_dialog02 = 2131230883;
        bg_activity03_dialog = 2131230884;
        bg_activity03_dialog02 = 2131230885;
        bg_activity03_dialogt = 2131230886;
        bg_fulishe_list_01 = 2131230903;
        bg_fulishe_list_02 = 2131230904;
        bg_fulishe_list_03 = 2131230905;
        bg_fulishe_list_04 = 2131230906;
        btn_activity01_dialog = 2131230953;
        btn_activity03_dialog = 2131230954;
        // btn_back gets 2131230962 here; until this line runs during class initialization, the
        // field holds 0.
        btn_back = 2131230962;
        btn_down = 2131231007;
        btn_list_down = 2131231042;
        btn_list_up = 2131231061;
        btn_up = 2131231124;
        // The four headportrait_default blank finals get 2131231285 to 2131231288, numbers that
        // fall between the declared 160x160 at 2131231284 and 96x96 at 2131231289.
        headportrait_default_48x48 = 2131231285;
        headportrait_default_60x60 = 2131231286;
        headportrait_default_80x80 = 2131231287;
        headportrait_default_84x84 = 2131231288;
        icon_growth_value = 2131231383;
        icon_integral = 2131231399;
        icon_more = 2131231444;
        icon_praise01 = 2131231467;
        icon_success = 2131231517;
        icon_zan = 2131231567;
        // From here to img_activity_nowin_y the assignments fill the static half of the img_1 to
        // img_address_line stretch, where declared and static values together take every number
        // from 2131231579 to 2131231625.
        img_activity01_bg = 2131231580;
        img_activity01_default_prize = 2131231584;
        img_activity01_dialogt = 2131231585;
        img_activity01_lineleft = 2131231590;
        img_activity01_lineright = 2131231591;
        img_activity02_bg = 2131231593;
        img_activity02_gift = 2131231594;
        img_activity02_lineleft = 2131231595;
        img_activity02_lineright = 2131231596;
        img_activity03_bg = 2131231597;
        img_activity03_egg01 = 2131231601;
        img_activity03_egg02 = 2131231602;
        img_activity03_lineleft = 2131231607;
        img_activity03_lineright = 2131231608;
        img_activity03_smallegg01 = 2131231609;
        img_activity03_smallegg02 = 2131231610;
        img_activity_dialog_defaultimg = 2131231616;
        img_activity_medal01 = 2131231617;
        img_activity_medal02 = 2131231618;
        img_activity_medal03 = 2131231619;
        img_activity_nonew_y = 2131231621;
        img_activity_nowin_y = 2131231624;
        // line gets 2131231741, matching its place between like_big_selection and
        // line_horizental_1px in the declarations.
        line = 2131231741;
        nav_slidar = 2131231802;
        pic_bg = 2131231870;
        pic_checkin_bg = 2131231890;
        pic_default_142x142 = 2131231897;
        pic_default_170x120 = 2131231900;
        pic_default_260x390 = 2131231903;
        pic_default_720x360 = 2131231911;
        pic_default_720x480 = 2131231913;
        pic_default_page = 2131231936;
        pic_default_release = 2131231938;
        // praise_icon gets 2131232028 and praise_icon_pre gets 2131232030; the declared
        // praise_icon_for_list holds the 2131232029 between them.
        praise_icon = 2131232028;
        praise_icon_pre = 2131232030;
        shape_rectangle_10px_f0f0f0 = 2131232222;
        shape_rectangle_10px_theme = 2131232223;
        shape_rectangle_24px_gray6 = 2131232239;
        shape_rectangle_2px_gray3_line = 2131232245;
        shape_rectangle_2px_theme_line = 2131232248;
        // The last and largest assignment, 2131232262; once this line has run, the JVM marks class
        // initialization complete and every blank final holds its id.
        shape_rectangle_4px_gray6 = 2131232262;
    }
}
