/*
 * Holds a fixed table of named int constants and nothing else: a single final class whose members
 * are all public static final int fields with literal initializers, with no methods, instance
 * fields or static blocks. Callers only read these names, so there is no shared mutable state and
 * no call order to keep. Because each initializer is a literal, each field is a compile-time
 * constant that javac copies into the bytecode of any class that reads it, so a changed value here
 * reaches other classes only once they are recompiled. The values climb as the fields go down the
 * class but are not consecutive, so none should be derived from another by arithmetic.
 */
package app.view.ids;

/**
 * Declared final so no subclass can add or shadow fields. No constructor is written, so the
 * compiler supplies a public no-argument one. An instance made with it carries no state because
 * every member is static, so the fields are read through the class name.
 */
public final class StringIds {
  /**
   * Lowest value in the class is 2131689473; the highest, on the last field, is 2131691697, a
   * spread of 2224. Both are positive and about fifteen million below Integer.MAX_VALUE
   * (2147483647), so none of these values turns negative when stored in an int. Being constant
   * expressions, any of them can also serve as a switch case label. From this field through
   * abc_toolbar_collapse_description the run is unbroken, 2131689473 to 2131689499, one value per
   * field.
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

  public static final int about_us = 2131689500;

  public static final int about_us_business_cooperation = 2131689501;

  public static final int about_us_property_cooperation = 2131689502;

  public static final int about_us_title = 2131689503;

  /**
   * about_us_title holds 2131689503 and this field 2131689504. The names differ only by the
   * trailing 2, and choosing one for the other yields a different int, so callers must name the
   * exact field.
   */
  public static final int about_us_title2 = 2131689504;

  public static final int access_title = 2131689505;

  public static final int account_sure_psw = 2131689506;

  public static final int act_all_title = 2131689507;

  public static final int act_apply_people_num = 2131689508;

  public static final int act_betime = 2131689509;

  public static final int act_bstime = 2131689510;

  public static final int act_comment_detail_title = 2131689511;

  public static final int act_comment_hint = 2131689512;

  public static final int act_create_img = 2131689513;

  public static final int act_create_img_tip = 2131689514;

  public static final int act_create_questiontip = 2131689515;

  public static final int act_create_time = 2131689516;

  public static final int act_create_toptitle = 2131689517;

  public static final int act_defect_btn = 2131689518;

  public static final int act_defect_text = 2131689519;

  public static final int act_detail = 2131689520;

  public static final int act_detail_userlist = 2131689521;

  public static final int act_edit_title = 2131689522;

  public static final int act_end = 2131689523;

  public static final int act_ending = 2131689524;

  public static final int act_etime_hint = 2131689525;

  public static final int act_hot_title = 2131689526;

  public static final int act_info_hint = 2131689527;

  public static final int act_ing = 2131689528;

  public static final int act_invitation_num_tips = 2131689529;

  public static final int act_is_end = 2131689530;

  public static final int act_join = 2131689531;

  public static final int act_join_null = 2131689532;

  public static final int act_join_num = 2131689533;

  public static final int act_join_surplus_num = 2131689534;

  public static final int act_join_total = 2131689535;

  public static final int act_line_end = 2131689536;

  public static final int act_line_join = 2131689537;

  public static final int act_line_join_edit = 2131689538;

  public static final int act_line_join_num = 2131689539;

  public static final int act_line_join_num_v2 = 2131689540;

  public static final int act_line_name = 2131689541;

  public static final int act_line_name_hint = 2131689542;

  public static final int act_line_num = 2131689543;

  public static final int act_line_num_hint = 2131689544;

  /**
   * The trailing 0 belongs to the name only; the value is 2131689545, one above act_line_num_hint
   * at 2131689544 and one below act_line_num_hint_02 at 2131689546.
   */
  public static final int act_line_num_hint_0 = 2131689545;

  public static final int act_line_num_hint_02 = 2131689546;

  public static final int act_line_num_tips = 2131689547;

  public static final int act_line_phone = 2131689548;

  public static final int act_line_phone_tip = 2131689549;

  public static final int act_line_remarks = 2131689550;

  public static final int act_line_remarks_hint = 2131689551;

  public static final int act_line_review = 2131689552;

  public static final int act_line_sex = 2131689553;

  public static final int act_line_sign = 2131689554;

  public static final int act_line_success = 2131689555;

  public static final int act_list = 2131689556;

  public static final int act_list_title01 = 2131689557;

  public static final int act_list_title02 = 2131689558;

  /**
   * The 140 in the name is not the value: this field holds 2131689559, so code that needs a
   * numeric limit of 140 cannot read it from here.
   */
  public static final int act_max_140 = 2131689559;

  public static final int act_name = 2131689560;

  public static final int act_name_hint = 2131689561;

  public static final int act_no_begin = 2131689562;

  public static final int act_not = 2131689563;

  public static final int act_not_begin = 2131689564;

  public static final int act_notice = 2131689565;

  public static final int act_notice_join = 2131689566;

  public static final int act_ptime = 2131689567;

  public static final int act_ptime_hint = 2131689568;

  public static final int act_read_people_num = 2131689569;

  public static final int act_recommended_title = 2131689570;

  public static final int act_record_null = 2131689571;

  public static final int act_rule = 2131689572;

  public static final int act_sign = 2131689573;

  public static final int act_sign_success = 2131689574;

  public static final int act_signed = 2131689575;

  public static final int act_startact_msg = 2131689576;

  public static final int act_stime_hint = 2131689577;

  public static final int act_stop_apply = 2131689578;

  public static final int act_tip = 2131689579;

  public static final int act_total_count = 2131689580;

  public static final int act_total_count_hint = 2131689581;

  public static final int actdetail_delete = 2131689582;

  public static final int actdetail_delete_tip = 2131689583;

  public static final int actdetail_founder = 2131689584;

  public static final int actdetail_join_num = 2131689585;

  public static final int actdetail_num2 = 2131689586;

  public static final int actdetail_questiontip = 2131689587;

  public static final int actdetail_resulttip_fail = 2131689588;

  public static final int actdetail_time = 2131689589;

  public static final int actdetail_total_num = 2131689590;

  public static final int action_result_code_not_found = 2131689591;

  /**
   * The field above holds 2131689591 and this one 2131689593, so 2131689592 is skipped here.
   * active_tip therefore cannot be reached as action_result_code_not_found + 1.
   */
  public static final int active_tip = 2131689593;

  public static final int active_turn = 2131689594;

  public static final int activity_title = 2131689595;

  public static final int actlist_apply = 2131689596;

  public static final int actlist_title1 = 2131689597;

  public static final int actlist_title2 = 2131689598;

  public static final int actmanager_no_act = 2131689599;

  public static final int add_account = 2131689600;

  public static final int add_address = 2131689601;

  public static final int add_community = 2131689602;

  public static final int add_emp_account = 2131689603;

  public static final int add_emp_input_phone_tip = 2131689604;

  public static final int add_fail = 2131689605;

  public static final int add_house = 2131689606;

  public static final int add_house_fail_tips = 2131689607;

  public static final int add_house_tips = 2131689608;

  public static final int add_idle_price_tip = 2131689609;

  public static final int add_idle_title_tips_long = 2131689610;

  public static final int add_idle_title_tips_short = 2131689611;

  public static final int add_new_address = 2131689612;

  /**
   * add_new_address is 2131689612 and add_newaddress is 2131689613. The two names differ only by
   * an underscore yet hold separate values, so a caller that means one of them does not get the
   * same int from the other.
   */
  public static final int add_newaddress = 2131689613;

  public static final int add_tips_short = 2131689614;

  public static final int add_to_common_app = 2131689615;

  public static final int add_topic_hint = 2131689616;

  public static final int add_ugc = 2131689617;

  public static final int add_ugc_null_tips = 2131689618;

  public static final int address_default = 2131689619;

  public static final int address_detail = 2131689620;

  public static final int address_tip = 2131689621;

  public static final int address_you_selected = 2131689622;

  public static final int address_you_selected_tips_1 = 2131689623;

  public static final int address_you_selected_tips_2 = 2131689624;

  public static final int advert = 2131689625;

  public static final int agree = 2131689626;

  public static final int agree_approve = 2131689627;

  /**
   * The sequence steps from agree_approve at 2131689627 to all_dis_act at 2131689629, leaving
   * 2131689628 out between them.
   */
  public static final int all_dis_act = 2131689629;

  public static final int all_door_title = 2131689630;

  public static final int all_member = 2131689631;

  public static final int all_order = 2131689632;

  /**
   * all_order (2131689632) and all_orders (2131689633) are distinct constants one apart; only the
   * trailing s in the source tells them apart.
   */
  public static final int all_orders = 2131689633;

  public static final int already_complete = 2131689634;

  public static final int app_name = 2131689635;

  public static final int appbar_scrolling_view_behavior = 2131689636;

  public static final int apply_check_fail = 2131689637;

  public static final int apply_check_success = 2131689638;

  public static final int apply_community = 2131689639;

  public static final int apply_fail = 2131689640;

  public static final int apply_house = 2131689641;

  public static final int apply_house_info_note = 2131689642;

  public static final int apply_house_member_info = 2131689643;

  public static final int apply_house_owner_info = 2131689644;

  public static final int apply_household_info = 2131689645;

  public static final int apply_household_name = 2131689646;

  public static final int apply_household_phone_number = 2131689647;

  public static final int apply_refund = 2131689648;

  public static final int apply_success = 2131689649;

  /**
   * The 5 in the name is text only. The field holds 2131689650, and any length check on a user
   * name has to take its limit from somewhere other than this value.
   */
  public static final int apply_user_name_limit_5 = 2131689650;

  public static final int applying = 2131689651;

  public static final int telsara_activity = 2131689652;

  public static final int approve_apply_owner_name_use_hint = 2131689653;

  public static final int approve_name_hint = 2131689654;

  public static final int approve_phone_hint = 2131689655;

  public static final int approve_success_lessee = 2131689656;

  public static final int approve_success_owner = 2131689657;

  public static final int approve_success_tips_lessee = 2131689658;

  public static final int approve_success_tips_owner = 2131689659;

  public static final int approve_time_limit = 2131689660;

  public static final int approve_tips = 2131689661;

  public static final int approve_type = 2131689662;

  public static final int arrear_fee = 2131689663;

  public static final int attestation = 2131689664;

  public static final int auth_add_tips = 2131689665;

  public static final int auth_fail = 2131689666;

  public static final int auth_fail_tips = 2131689667;

  public static final int auth_input_name = 2131689668;

  public static final int auth_input_phone = 2131689669;

  public static final int auth_manage_title = 2131689670;

  public static final int auth_no_house_tips = 2131689671;

  public static final int auth_success = 2131689672;

  public static final int auth_success_tips = 2131689673;

  public static final int auth_tips = 2131689674;

  public static final int authed = 2131689675;

  public static final int authed_emp_role_edit = 2131689676;

  public static final int authing = 2131689677;

  public static final int auto_cancel_order_time_title = 2131689678;

  public static final int auto_firm_receive_time_title = 2131689679;

  public static final int back_bill_first_page = 2131689680;

  /**
   * Three numbers, 2131689681 through 2131689683, fall between back_bill_first_page (2131689680)
   * and bd_map (2131689684). A loop stepping by one from the former would pass values no
   * neighbouring field carries before reaching this one.
   */
  public static final int bd_map = 2131689684;

  public static final int bill_accitem_detail = 2131689685;

  public static final int bill_arrears_fee_all = 2131689686;

  public static final int bill_arrears_fee_name = 2131689687;

  public static final int bill_debt = 2131689688;

  public static final int bill_detail = 2131689689;

  public static final int bill_dis_fee_none_tips = 2131689690;

  public static final int bill_fee = 2131689691;

  public static final int bill_has_dis_bill_fee = 2131689692;

  public static final int bill_has_dis_bill_fee02 = 2131689693;

  public static final int bill_month_count = 2131689694;

  public static final int bill_month_name = 2131689695;

  public static final int bill_no_house = 2131689696;

  public static final int bill_no_house_tips = 2131689697;

  public static final int bill_notice_tip = 2131689698;

  public static final int bill_pay_record_empty = 2131689699;

  public static final int bill_pay_success = 2131689700;

  public static final int bill_pay_success_record = 2131689701;

  public static final int bill_prepay = 2131689702;

  public static final int bill_prepay_fee_input_tips = 2131689703;

  public static final int bill_prepay_fee_item_title = 2131689704;

  public static final int bill_prepay_fee_month_input_tips01 = 2131689705;

  public static final int bill_prepay_fee_month_input_tips02 = 2131689706;

  public static final int bill_prepay_fee_month_input_tips03 = 2131689707;

  public static final int bill_prepay_fee_month_tips = 2131689708;

  public static final int bill_prepay_fee_tips = 2131689709;

  public static final int bill_prepay_payment_tips = 2131689710;

  public static final int bill_prepay_rule_join = 2131689711;

  public static final int bill_prepay_rule_title = 2131689712;

  public static final int bill_prepay_title = 2131689713;

  public static final int bill_project = 2131689714;

  public static final int bill_protocol_title = 2131689715;

  public static final int bill_search_pay_tips01 = 2131689716;

  public static final int bill_search_time01 = 2131689717;

  public static final int bill_search_time02 = 2131689718;

  public static final int bill_search_time03 = 2131689719;

  public static final int bill_search_time04 = 2131689720;

  public static final int bill_search_title = 2131689721;

  public static final int bill_search_year_dialog_title = 2131689722;

  public static final int bill_total_fee_tips = 2131689723;

  public static final int bill_year_name = 2131689724;

  public static final int bind = 2131689725;

  public static final int bind_fail = 2131689726;

  public static final int bind_new_num = 2131689727;

  public static final int bind_phone = 2131689728;

  public static final int bind_phone_is_null = 2131689729;

  public static final int bind_wechat_fail = 2131689730;

  public static final int blue_error_dialog_tips = 2131689731;

  public static final int blue_is_close_tips_content = 2131689732;

  public static final int blue_is_close_tips_title = 2131689733;

  public static final int bluetooth_error_dialog_title = 2131689734;

  public static final int bluetooth_is_close = 2131689735;

  public static final int bottom_sheet_behavior = 2131689736;

  /**
   * bottom_sheet_behavior ends at 2131689736 and this field starts again at 2131689740, so
   * 2131689737 to 2131689739 are passed over.
   */
  public static final int busi_approve_cancle = 2131689740;

  public static final int busi_approve_fail_tip = 2131689741;

  public static final int busi_approve_submit_input_company_tip = 2131689742;

  public static final int busi_approve_submit_input_name_tip = 2131689743;

  public static final int busi_aprove_status = 2131689744;

  public static final int busi_auth_fail = 2131689745;

  public static final int busi_auth_success = 2131689746;

  public static final int busi_emp = 2131689747;

  public static final int busi_manager = 2131689748;

  public static final int busi_reapprove = 2131689749;

  public static final int busi_submit_info = 2131689750;

  public static final int business_discount_detail = 2131689751;

  public static final int business_discount_yxq = 2131689752;

  public static final int business_seller_detail = 2131689753;

  public static final int business_seller_foods = 2131689754;

  public static final int business_tab_discount = 2131689755;

  public static final int business_tab_seller = 2131689756;

  public static final int business_tel_null = 2131689757;

  public static final int business_title = 2131689758;

  public static final int business_type = 2131689759;

  public static final int call = 2131689760;

  public static final int call_elevator_fail = 2131689761;

  public static final int call_elevator_success = 2131689762;

  public static final int call_manager = 2131689763;

  /**
   * call_manager is 2131689763 and calling_elevator is 2131689765, with 2131689764 left out.
   */
  public static final int calling_elevator = 2131689765;

  public static final int cancel = 2131689766;

  /**
   * cancel is 2131689766; cancel_desc jumps to 2131689768 and skips 2131689767. The two fields sit
   * next to each other in the source but are not adjacent in value.
   */
  public static final int cancel_desc = 2131689768;

  public static final int cancel_desc_max = 2131689769;

  public static final int cancel_desc_tips = 2131689770;

  public static final int cancel_fail = 2131689771;

  public static final int cancel_order = 2131689772;

  public static final int cancel_order_fail = 2131689773;

  public static final int cancel_order_ok = 2131689774;

  public static final int cancel_order_time_title = 2131689775;

  public static final int cancel_order_tip = 2131689776;

  public static final int cancel_reason_less_one = 2131689777;

  public static final int cancel_success = 2131689778;

  public static final int cannot_del_this_community = 2131689779;

  public static final int cannot_use_function = 2131689780;

  /**
   * After cannot_use_function at 2131689780 the next value is 2131689782; 2131689781 is not
   * assigned between them.
   */
  public static final int cart_delete_acount = 2131689782;

  public static final int cart_delete_tips = 2131689783;

  public static final int cart_pay_acounts = 2131689784;

  public static final int cart_title = 2131689785;

  public static final int cart_update_buy_number = 2131689786;

  public static final int certification = 2131689787;

  public static final int change_comm_fail_tip = 2131689788;

  public static final int change_community = 2131689789;

  public static final int change_emp_manager_tip = 2131689790;

  public static final int change_house = 2131689791;

  public static final int change_num = 2131689792;

  public static final int change_one_pic = 2131689793;

  public static final int change_phone_equals_old_phone = 2131689794;

  public static final int change_phone_number = 2131689795;

  public static final int changing_comm = 2131689796;

  public static final int character_counter_content_description = 2131689797;

  public static final int character_counter_overflowed_content_description = 2131689798;

  public static final int character_counter_pattern = 2131689799;

  public static final int check = 2131689800;

  public static final int check_all = 2131689801;

  public static final int check_photo = 2131689802;

  public static final int check_policy = 2131689803;

  /**
   * check_policy at 2131689803 is followed by checking at 2131689805, a difference of 2 rather
   * than 1.
   */
  public static final int checking = 2131689805;

  public static final int chip_text = 2131689806;

  public static final int choose_address = 2131689807;

  public static final int choose_cancel_reason_tip = 2131689808;

  public static final int choose_checkin_time = 2131689809;

  public static final int choose_community = 2131689810;

  public static final int choose_company = 2131689811;

  public static final int choose_decorationlevel = 2131689812;

  public static final int choose_depositmode = 2131689813;

  public static final int choose_emp_first = 2131689814;

  public static final int choose_emp_num_out_of_limit = 2131689815;

  public static final int choose_house = 2131689816;

  public static final int choose_house_building = 2131689817;

  /**
   * choose_house_building holds 2131689817 and choose_house_building1 holds 2131689818. Likewise
   * choose_house_unit (2131689819) and choose_house_unit_new (2131689820) differ, so each suffix
   * selects a separate constant rather than a variant of the same one.
   */
  public static final int choose_house_building1 = 2131689818;

  public static final int choose_house_unit = 2131689819;

  public static final int choose_house_unit_new = 2131689820;

  public static final int choose_housetype = 2131689821;

  public static final int choose_iselevator = 2131689822;

  public static final int choose_profession = 2131689823;

  public static final int choose_rentaltype = 2131689824;

  public static final int choose_return_reason_tip = 2131689825;

  public static final int choose_room_number = 2131689826;

  public static final int choose_room_number_new = 2131689827;

  public static final int city_cd = 2131689828;

  public static final int city_cs = 2131689829;

  public static final int city_fs = 2131689830;

  public static final int city_gz = 2131689831;

  public static final int city_sz = 2131689832;

  public static final int city_wh = 2131689833;

  public static final int clear = 2131689834;

  public static final int clear_cache = 2131689835;

  public static final int clear_text_end_icon_content_description = 2131689836;

  public static final int click_common_door = 2131689837;

  public static final int click_detail = 2131689838;

  public static final int click_get_prize = 2131689839;

  public static final int click_get_prize_coupon = 2131689840;

  public static final int click_look_gift = 2131689841;

  public static final int click_to_eva = 2131689842;

  /**
   * click_to_eva is 2131689842 and collect_fail is 2131689846, a difference of 4 that leaves
   * 2131689843 to 2131689845 absent.
   */
  public static final int collect_fail = 2131689846;

  public static final int collect_for_pictorial = 2131689847;

  public static final int comm_select = 2131689848;

  public static final int comm_select_his = 2131689849;

  public static final int comment_for_pictorial = 2131689850;

  public static final int comment_null = 2131689851;

  public static final int comment_result_tip_no = 2131689852;

  public static final int comment_result_tip_ok = 2131689853;

  public static final int comment_tip = 2131689854;

  public static final int common_door = 2131689855;

  public static final int common_door_list_title = 2131689856;

  public static final int common_menu_app = 2131689857;

  public static final int common_menu_setting_note = 2131689858;

  public static final int common_share_content = 2131689859;

  public static final int common_use = 2131689860;

  public static final int community_activity = 2131689861;

  public static final int community_activity_title = 2131689862;

  public static final int community_desc = 2131689863;

  public static final int community_not_sign_tips = 2131689864;

  public static final int comp_have_not_generate = 2131689865;

  public static final int company_enter = 2131689866;

  public static final int company_enter_input_company = 2131689867;

  public static final int company_enter_input_job_type = 2131689868;

  public static final int company_enter_input_phone = 2131689869;

  public static final int company_name = 2131689870;

  public static final int complete_form_info_tip = 2131689871;

  public static final int complete_time = 2131689872;

  /**
   * complete_time is 2131689872 and confirm_cancle_submit is 2131689876; three values, 2131689873
   * to 2131689875, are skipped.
   */
  public static final int confirm_cancle_submit = 2131689876;

  public static final int confirm_delete_emp = 2131689877;

  public static final int confirm_edit = 2131689878;

  /**
   * confirm_edit (2131689878) to confirm_to_pass (2131689881) skips 2131689879 and 2131689880.
   */
  public static final int confirm_to_pass = 2131689881;

  /**
   * confirm_to_pass (2131689881) and confirm_to_refuse (2131689883) are two apart, with 2131689882
   * skipped. Code that pairs these two outcomes has to name both fields rather than offset from
   * one.
   */
  public static final int confirm_to_refuse = 2131689883;

  public static final int confirmation_code = 2131689884;

  public static final int confirmation_code_tips = 2131689885;

  public static final int confirmation_code_v2 = 2131689886;

  /**
   * confirmation_code_v2 is 2131689886 and connet_bluetooth_fail is 2131689891, a step of 5 that
   * passes over 2131689887 to 2131689890.
   */
  public static final int connet_bluetooth_fail = 2131689891;

  public static final int connetting_bluetooth = 2131689892;

  public static final int consignee = 2131689893;

  public static final int contact_property = 2131689894;

  public static final int contacts = 2131689895;

  public static final int convenience_title = 2131689896;

  public static final int copy = 2131689897;

  public static final int copy_success = 2131689898;

  public static final int count_pay_time = 2131689899;

  /**
   * count_pay_time ends at 2131689899 and create_order_time_title resumes at 2131689904, leaving
   * four numbers, 2131689900 to 2131689903, out.
   */
  public static final int create_order_time_title = 2131689904;

  public static final int creating = 2131689905;

  public static final int criticism_per_num = 2131689906;

  public static final int crop_error_input_data_is_absent = 2131689907;

  public static final int crop_img_cropping_tips = 2131689908;

  public static final int crop_label_edit_photo = 2131689909;

  public static final int crop_show_img_loading_tips = 2131689910;

  public static final int cu_xiao = 2131689911;

  public static final int cur_city_citylist = 2131689912;

  public static final int cur_city_citylist_fragment = 2131689913;

  public static final int cur_city_comm_activity = 2131689914;

  public static final int cur_comm = 2131689915;

  public static final int cur_comm2 = 2131689916;

  public static final int cur_hot_comm = 2131689917;

  public static final int cur_month_count = 2131689918;

  public static final int cur_month_free = 2131689919;

  public static final int cur_week = 2131689920;

  public static final int cur_week_eva = 2131689921;

  public static final int cur_week_sati = 2131689922;

  public static final int data_error = 2131689923;

  public static final int data_null = 2131689924;

  public static final int day_value = 2131689925;

  public static final int default_address = 2131689926;

  public static final int default_no_menu = 2131689927;

  /**
   * default_no_menu holds 2131689927 and delete holds 2131689929; 2131689928 is skipped.
   */
  public static final int delete = 2131689929;

  public static final int delete_account = 2131689930;

  public static final int delete_arrow = 2131689931;

  public static final int delete_member_tips = 2131689932;

  public static final int delete_member_title = 2131689933;

  public static final int delete_order = 2131689934;

  public static final int delete_order_tip = 2131689935;

  public static final int deliver_address = 2131689936;

  /**
   * deliver_address (2131689936) and delivery_address (2131689937) differ by one letter in name
   * and by one in value. They are separate constants, and swapping them changes the int passed on.
   */
  public static final int delivery_address = 2131689937;

  public static final int deny_phone_state_permission_tip = 2131689938;

  public static final int depict = 2131689939;

  public static final int detail = 2131689940;

  /**
   * detail is 2131689940 and device_info_error is 2131689942, skipping 2131689941.
   */
  public static final int device_info_error = 2131689942;

  /**
   * device_info_error (2131689942) to dialog_title (2131689946) skips three values, 2131689943
   * through 2131689945.
   */
  public static final int dialog_title = 2131689946;

  public static final int dis_coupn = 2131689947;

  public static final int dis_pay = 2131689948;

  public static final int disclaimer_str = 2131689949;

  public static final int disclaimer_title = 2131689950;

  public static final int disclaimer_title01 = 2131689951;

  public static final int discount_coupon = 2131689952;

  public static final int door_close = 2131689953;

  public static final int door_list = 2131689954;

  public static final int door_list_tip = 2131689955;

  public static final int door_permission_denied = 2131689956;

  public static final int door_stop = 2131689957;

  public static final int doorlist_guide = 2131689958;

  public static final int doorlist_guide_new = 2131689959;

  public static final int doorlist_title_tip = 2131689960;

  public static final int download_app_2code = 2131689961;

  public static final int download_app_2code_02 = 2131689962;

  public static final int download_fail = 2131689963;

  /**
   * download_fail is 2131689963 and edit is 2131689965; 2131689964 is not used at this point.
   */
  public static final int edit = 2131689965;

  public static final int edit_add_account = 2131689966;

  public static final int edit_address = 2131689967;

  public static final int edit_change_account = 2131689968;

  public static final int edit_head_img = 2131689969;

  public static final int edit_head_img_v2 = 2131689970;

  public static final int effective_date = 2131689971;

  public static final int elevator_control = 2131689972;

  public static final int embarrassed_noting = 2131689973;

  public static final int emp_edit_name = 2131689974;

  public static final int emp_manager = 2131689975;

  public static final int emp_tip = 2131689976;

  public static final int empty_cart_choose_buy = 2131689977;

  public static final int empty_cart_choose_delete = 2131689978;

  public static final int empty_paymethod_msg = 2131689979;

  /**
   * empty_paymethod_msg (2131689979) is followed by end_time (2131689981), passing over
   * 2131689980.
   */
  public static final int end_time = 2131689981;

  public static final int ensure_received = 2131689982;

  public static final int enter_company_company_length_tip = 2131689983;

  public static final int enter_company_input_company_tip = 2131689984;

  public static final int enter_company_input_job_tip = 2131689985;

  public static final int enter_company_input_name_tip = 2131689986;

  public static final int enter_company_input_phone_tip = 2131689987;

  public static final int enter_company_job_length_tip = 2131689988;

  public static final int enter_company_name_length_tip = 2131689989;

  public static final int enter_company_phone_length_tip = 2131689990;

  /**
   * enter_company_phone_length_tip is 2131689990 and errcode_cancel is 2131690005. Fourteen
   * numbers, 2131689991 through 2131690004, therefore have no field between them.
   */
  public static final int errcode_cancel = 2131690005;

  public static final int errcode_deny = 2131690006;

  public static final int errcode_success = 2131690007;

  public static final int errcode_unknown = 2131690008;

  public static final int error_icon_content_description = 2131690009;

  public static final int eva_ed = 2131690010;

  public static final int eva_operation = 2131690011;

  public static final int eva_order_fail = 2131690012;

  public static final int eva_order_ok = 2131690013;

  public static final int eva_submit_failed = 2131690014;

  public static final int eva_submit_success = 2131690015;

  public static final int eva_submit_tips = 2131690016;

  public static final int evaluation = 2131690017;

  public static final int exchange_detail_btn = 2131690018;

  public static final int exchange_firm_title = 2131690019;

  public static final int exchange_irelease = 2131690020;

  public static final int exchange_num = 2131690021;

  public static final int exchange_price1 = 2131690022;

  public static final int exchange_price_old = 2131690023;

  public static final int exchange_record = 2131690024;

  public static final int exchange_success = 2131690025;

  public static final int exchange_success_title = 2131690026;

  public static final int exchangeable = 2131690027;

  public static final int exit = 2131690028;

  public static final int exit_system = 2131690029;

  public static final int expand_back = 2131690030;

  public static final int expand_his = 2131690031;

  public static final int expand_history = 2131690032;

  public static final int exposed_dropdown_menu_content_description = 2131690033;

  public static final int express_address = 2131690034;

  public static final int express_box_num = 2131690035;

  public static final int express_btn = 2131690036;

  public static final int express_company = 2131690037;

  public static final int express_imei = 2131690038;

  public static final int express_number = 2131690039;

  public static final int express_qr_tip = 2131690040;

  public static final int express_qr_title = 2131690041;

  public static final int express_receivce_title = 2131690042;

  public static final int express_recipient = 2131690043;

  public static final int express_rtime = 2131690044;

  public static final int express_send_title = 2131690045;

  public static final int express_send_title2 = 2131690046;

  public static final int express_sender = 2131690047;

  public static final int express_status = 2131690048;

  public static final int express_stime = 2131690049;

  public static final int express_tel = 2131690050;

  public static final int express_title = 2131690051;

  public static final int fab_transformation_scrim_behavior = 2131690052;

  public static final int fab_transformation_sheet_behavior = 2131690053;

  public static final int face_door_tips = 2131690054;

  public static final int face_recognition_tips01 = 2131690055;

  public static final int face_recognition_tips02 = 2131690056;

  public static final int face_recognition_tips03 = 2131690057;

  public static final int face_recognition_title = 2131690058;

  public static final int fee_cycle = 2131690059;

  public static final int file_open = 2131690060;

  public static final int file_open_q_tips = 2131690061;

  public static final int fill_community_name = 2131690062;

  /**
   * fill_community_name (2131690062) to fine (2131690065) skips 2131690063 and 2131690064.
   */
  public static final int fine = 2131690065;

  public static final int finish = 2131690066;

  public static final int finish_num = 2131690067;

  public static final int finish_order_tip = 2131690068;

  public static final int finished = 2131690069;

  public static final int firm_order = 2131690070;

  public static final int firm_order_time_title = 2131690071;

  public static final int firm_order_title = 2131690072;

  public static final int first_pay_fee = 2131690073;

  public static final int first_use_act = 2131690074;

  public static final int first_use_express = 2131690075;

  public static final int first_use_express2 = 2131690076;

  public static final int first_use_ride = 2131690077;

  public static final int flash_box_chose_time = 2131690078;

  public static final int flash_box_chose_time_2 = 2131690079;

  public static final int flash_box_comment = 2131690080;

  public static final int flash_box_community_name = 2131690081;

  public static final int flash_box_machine = 2131690082;

  public static final int flash_box_machine_noworking = 2131690083;

  public static final int flash_box_machine_offline = 2131690084;

  public static final int flash_box_machine_working = 2131690085;

  public static final int flash_box_main_rbtn = 2131690086;

  public static final int flash_box_main_title = 2131690087;

  public static final int flash_box_pay_success = 2131690088;

  public static final int flash_box_pay_success_check_oder = 2131690089;

  public static final int flash_box_pay_success_comment = 2131690090;

  public static final int flash_box_pay_success_redpackage = 2131690091;

  public static final int flash_box_refresh = 2131690092;

  public static final int flash_box_scan_tip_content = 2131690093;

  public static final int flash_box_scan_tip_ok = 2131690094;

  public static final int flash_box_scan_title = 2131690095;

  public static final int flash_box_service_start = 2131690096;

  public static final int flash_box_service_tip = 2131690097;

  public static final int flash_box_start = 2131690098;

  public static final int flash_box_submit_comment = 2131690099;

  public static final int flash_box_submit_comment_finish = 2131690100;

  public static final int flash_box_submit_nothing = 2131690101;

  public static final int flash_box_used = 2131690102;

  public static final int footer_hint_load_loading = 2131690103;

  public static final int footer_hint_load_normal = 2131690104;

  public static final int footer_hint_load_ready = 2131690105;

  public static final int forget_pass_login = 2131690106;

  public static final int forget_password = 2131690107;

  /**
   * forget_password is 2131690107 and forgot_pssword is 2131690109, with 2131690108 between them.
   * forget_pass_login at 2131690106 is a third, separate value, so the three similar names resolve
   * to three different ints.
   */
  public static final int forgot_pssword = 2131690109;

  /**
   * forgot_pssword (2131690109) to free_deposit (2131690114) is a step of 5, leaving 2131690110 to
   * 2131690113 out.
   */
  public static final int free_deposit = 2131690114;

  public static final int gd_map = 2131690115;

  public static final int get_bill_config_fail = 2131690116;

  public static final int get_confirmation_code = 2131690117;

  public static final int get_confirmation_code_again = 2131690118;

  public static final int get_confirmation_code_try = 2131690119;

  public static final int get_confirmation_voice_code = 2131690120;

  public static final int get_some_comments_about_theme = 2131690121;

  /**
   * get_some_comments_about_theme is 2131690121 and go_approve is 2131690125; 2131690122 to
   * 2131690124 are skipped.
   */
  public static final int go_approve = 2131690125;

  public static final int go_finish_task = 2131690126;

  public static final int go_login_register = 2131690127;

  public static final int go_on = 2131690128;

  public static final int go_paymet = 2131690129;

  public static final int go_setting = 2131690130;

  public static final int go_to_complete = 2131690131;

  public static final int go_to_complete1 = 2131690132;

  public static final int goin_uhome = 2131690133;

  public static final int goods_price = 2131690134;

  public static final int groupbuy_detail_add_to_cart = 2131690135;

  public static final int groupbuy_detail_buy_now = 2131690136;

  public static final int groupbuy_detail_quantity = 2131690137;

  public static final int groupbuy_detail_size = 2131690138;

  public static final int groupbuy_order = 2131690139;

  public static final int groupbuy_purchase_notes = 2131690140;

  public static final int groupbuy_title = 2131690141;

  public static final int groupbuy_title2 = 2131690142;

  public static final int hardware_all_door = 2131690143;

  public static final int hardware_is_max_six_common_door = 2131690144;

  public static final int has_balance_price = 2131690145;

  public static final int has_dis_bill_fee = 2131690146;

  public static final int has_fee_nopayment = 2131690147;

  public static final int has_paymet_value = 2131690148;

  public static final int have_account_register = 2131690149;

  public static final int have_sensitive_words = 2131690150;

  public static final int header_hint_refresh_loading = 2131690151;

  public static final int header_hint_refresh_normal = 2131690152;

  public static final int header_hint_refresh_ready = 2131690153;

  public static final int header_hint_refresh_time = 2131690154;

  /**
   * header_hint_refresh_time at 2131690154 is followed by help at 2131690156, so 2131690155 is
   * skipped.
   */
  public static final int help = 2131690156;

  public static final int help_add_tip = 2131690157;

  public static final int help_card_contact = 2131690158;

  public static final int help_card_name = 2131690159;

  public static final int help_center = 2131690160;

  public static final int help_contact = 2131690161;

  public static final int help_contact_name_tip = 2131690162;

  public static final int help_contact_tip = 2131690163;

  public static final int help_decs = 2131690164;

  public static final int help_he = 2131690165;

  public static final int help_hint = 2131690166;

  public static final int help_name = 2131690167;

  public static final int help_select_type = 2131690168;

  public static final int help_share_channel_title = 2131690169;

  public static final int help_title = 2131690170;

  public static final int help_type_tip01 = 2131690171;

  public static final int help_type_tip02 = 2131690172;

  public static final int help_type_title = 2131690173;

  public static final int helper = 2131690174;

  public static final int hidden_detail = 2131690175;

  public static final int hide_bottom_view_on_scroll_behavior = 2131690176;

  public static final int hik_vedio = 2131690177;

  public static final int his_tv = 2131690178;

  public static final int history_list_null = 2131690179;

  public static final int hk_request_permission = 2131690180;

  public static final int home_lottery_tip = 2131690181;

  /**
   * home_lottery_tip is 2131690181 and home_service is 2131690185, leaving 2131690182 to
   * 2131690184 between them.
   */
  public static final int home_service = 2131690185;

  public static final int hot_city_citylist = 2131690186;

  public static final int hot_comment_list = 2131690187;

  public static final int hot_list_title = 2131690188;

  public static final int hotline_empty_saying = 2131690189;

  public static final int hotline_guide_title = 2131690190;

  public static final int hour_value = 2131690191;

  public static final int house_building = 2131690192;

  public static final int house_building_new = 2131690193;

  public static final int house_create_img = 2131690194;

  public static final int house_create_img_tip = 2131690195;

  public static final int house_description_content_number = 2131690196;

  public static final int house_detail_area_housetype = 2131690197;

  public static final int house_detail_area_replace = 2131690198;

  public static final int house_detail_housetype = 2131690199;

  public static final int house_detail_region_area_housetype = 2131690200;

  public static final int house_hold_apply_check_activity_empty_text = 2131690201;

  public static final int house_hold_type_no_data_tips = 2131690202;

  public static final int house_info = 2131690203;

  public static final int house_keeper_vp_item_iden = 2131690204;

  public static final int house_list_empty_text = 2131690205;

  public static final int house_list_null = 2131690206;

  public static final int house_listings = 2131690207;

  public static final int house_my_appoint = 2131690208;

  public static final int house_my_rentout = 2131690209;

  public static final int house_release_area = 2131690210;

  public static final int house_release_bias = 2131690211;

  public static final int house_release_checkin_time = 2131690212;

  public static final int house_release_choose_checkin_time = 2131690213;

  public static final int house_release_choose_deposit_mode = 2131690214;

  public static final int house_release_choose_fit_level = 2131690215;

  public static final int house_release_cur_floor = 2131690216;

  public static final int house_release_deposit_mode = 2131690217;

  public static final int house_release_desc = 2131690218;

  public static final int house_release_elevator = 2131690219;

  public static final int house_release_elevator_hint = 2131690220;

  public static final int house_release_fit_level = 2131690221;

  public static final int house_release_floor = 2131690222;

  public static final int house_release_hint_area = 2131690223;

  public static final int house_release_hint_housetype = 2131690224;

  public static final int house_release_hosue = 2131690225;

  public static final int house_release_house_config = 2131690226;

  public static final int house_release_house_pic = 2131690227;

  public static final int house_release_house_pic_hint = 2131690228;

  public static final int house_release_rent = 2131690229;

  public static final int house_release_rent_hint_rent = 2131690230;

  public static final int house_release_rent_hint_sale = 2131690231;

  public static final int house_release_space = 2131690232;

  public static final int house_release_title_demo = 2131690233;

  public static final int house_release_total_floor = 2131690234;

  public static final int house_rent_title = 2131690235;

  public static final int house_rentout = 2131690236;

  public static final int house_unit = 2131690237;

  public static final int house_unit_fail_tips = 2131690238;

  public static final int house_unit_fail_tips1 = 2131690239;

  public static final int household_apply_check = 2131690240;

  public static final int housekeeper_no_num = 2131690241;

  public static final int hs_address = 2131690242;

  public static final int hs_address_hint = 2131690243;

  public static final int hs_amounts_payable = 2131690244;

  public static final int hs_bargin_price = 2131690245;

  public static final int hs_cash_price = 2131690246;

  public static final int hs_contact_customer_service = 2131690247;

  public static final int hs_coupon_price = 2131690248;

  public static final int hs_female = 2131690249;

  public static final int hs_firm_pay = 2131690250;

  public static final int hs_full = 2131690251;

  public static final int hs_goto_shopping = 2131690252;

  public static final int hs_guarantee = 2131690253;

  public static final int hs_immediately_pay = 2131690254;

  public static final int hs_look_order = 2131690255;

  public static final int hs_male = 2131690256;

  public static final int hs_name = 2131690257;

  public static final int hs_name_hint = 2131690258;

  public static final int hs_order_price = 2131690259;

  public static final int hs_pay_fail = 2131690260;

  public static final int hs_pay_order = 2131690261;

  public static final int hs_pay_result = 2131690262;

  public static final int hs_pay_success = 2131690263;

  public static final int hs_pay_success_desc = 2131690264;

  public static final int hs_payable = 2131690265;

  public static final int hs_remark = 2131690266;

  public static final int hs_remark_hint = 2131690267;

  public static final int hs_select_time = 2131690268;

  public static final int hs_service_address = 2131690269;

  public static final int hs_service_time = 2131690270;

  public static final int hs_service_time_hint = 2131690271;

  public static final int hs_tel = 2131690272;

  public static final int hs_tel_hint = 2131690273;

  public static final int hs_use_coupon = 2131690274;

  public static final int hs_use_coupon_count = 2131690275;

  public static final int hs_use_coupon_not_need = 2131690276;

  public static final int icon_content_description = 2131690277;

  public static final int identy_tips = 2131690278;

  public static final int idle_deposit = 2131690279;

  public static final int idle_deposit2 = 2131690280;

  public static final int idle_deposit_1 = 2131690281;

  public static final int idle_detail = 2131690282;

  public static final int idle_goods_desc = 2131690283;

  public static final int idle_goods_desc_new = 2131690284;

  public static final int idle_goods_type_isnull = 2131690285;

  public static final int idle_goods_type_title = 2131690286;

  public static final int idle_has_ready_rent = 2131690287;

  public static final int idle_has_ready_return = 2131690288;

  public static final int idle_i_know = 2131690289;

  public static final int idle_id_isnull = 2131690290;

  public static final int idle_isauth_free = 2131690291;

  public static final int idle_list_empty = 2131690292;

  public static final int idle_list_title = 2131690293;

  public static final int idle_not_ready_rent = 2131690294;

  public static final int idle_not_ready_sure_rent = 2131690295;

  public static final int idle_not_ready_sure_return = 2131690296;

  public static final int idle_open_rent_credential = 2131690297;

  public static final int idle_rent = 2131690298;

  public static final int idle_rent2 = 2131690299;

  public static final int idle_rent_1 = 2131690300;

  public static final int idle_rent_explanation = 2131690301;

  public static final int idle_rent_history = 2131690302;

  public static final int idle_rent_out_time = 2131690303;

  public static final int idle_rent_return_time = 2131690304;

  public static final int idle_tag = 2131690305;

  public static final int idle_type_isnull = 2131690306;

  public static final int if_need_invoice = 2131690307;

  public static final int im_contact_deatil = 2131690308;

  public static final int im_no_more = 2131690309;

  public static final int im_send = 2131690310;

  public static final int img_saved = 2131690311;

  public static final int img_send = 2131690312;

  public static final int info_perfect = 2131690313;

  /**
   * info_perfect (2131690313) to input_address_phone_tip (2131690315) skips 2131690314.
   */
  public static final int input_address_phone_tip = 2131690315;

  public static final int input_address_tip = 2131690316;

  public static final int input_address_user_tip = 2131690317;

  public static final int input_address_user_tip_new = 2131690318;

  public static final int input_approve_name = 2131690319;

  public static final int input_approve_photo = 2131690320;

  public static final int input_cancel_desc = 2131690321;

  public static final int input_community_name = 2131690322;

  public static final int input_company = 2131690323;

  public static final int input_emp_name = 2131690324;

  public static final int input_emp_name_tip = 2131690325;

  public static final int input_emp_phone_tip = 2131690326;

  public static final int input_emp_role_tip = 2131690327;

  public static final int input_house_info = 2131690328;

  public static final int input_identity_tips = 2131690329;

  public static final int input_img_verify = 2131690330;

  public static final int input_info = 2131690331;

  public static final int input_last_identity_num_show = 2131690332;

  public static final int input_master_info = 2131690333;

  public static final int input_name_hint = 2131690334;

  public static final int input_new_num = 2131690335;

  public static final int input_new_password = 2131690336;

  public static final int input_new_password_again = 2131690337;

  public static final int input_num_tip = 2131690338;

  public static final int input_old_password = 2131690339;

  public static final int input_owner_bind_phone = 2131690340;

  public static final int input_owner_bind_phone_02 = 2131690341;

  public static final int input_owner_desc = 2131690342;

  public static final int input_owner_desc_tip = 2131690343;

  public static final int input_owner_name = 2131690344;

  public static final int input_owner_name_show = 2131690345;

  public static final int input_owner_nikename_tip = 2131690346;

  public static final int input_owner_phone_tips = 2131690347;

  public static final int input_pass_login = 2131690348;

  public static final int input_pass_register = 2131690349;

  /**
   * input_pass_register is 2131690349 and input_phonenum is 2131690351, so 2131690350 lies between
   * them unassigned.
   */
  public static final int input_phonenum = 2131690351;

  public static final int input_right_emp_name = 2131690352;

  public static final int input_tip = 2131690353;

  /**
   * input_tip (2131690353) and integral (2131690356) are three apart, skipping 2131690354 and
   * 2131690355.
   */
  public static final int integral = 2131690356;

  public static final int integral_record = 2131690357;

  public static final int integral_sum = 2131690358;

  public static final int introduce = 2131690359;

  public static final int invalid_time = 2131690360;

  public static final int invitation_count = 2131690361;

  public static final int invitation_detail = 2131690362;

  public static final int invite_detail = 2131690363;

  public static final int invite_owner = 2131690364;

  public static final int invite_rule = 2131690365;

  public static final int invite_rule_02 = 2131690366;

  public static final int invite_share = 2131690367;

  public static final int invite_sum_01 = 2131690368;

  public static final int invite_sum_02 = 2131690369;

  public static final int invite_sum_detail = 2131690370;

  public static final int is_cancel = 2131690371;

  public static final int is_invalid = 2131690372;

  public static final int is_show_neighbor = 2131690373;

  public static final int is_the_last_one = 2131690374;

  public static final int isauth_free = 2131690375;

  public static final int item_view_role_description = 2131690376;

  /**
   * item_view_role_description ends at 2131690376 and jiayuan resumes at 2131690381, so four
   * values, 2131690377 to 2131690380, are passed over.
   */
  public static final int jiayuan = 2131690381;

  public static final int join_act = 2131690382;

  public static final int join_dis_act = 2131690383;

  public static final int join_topic = 2131690384;

  /**
   * From keyboard_done_key through keyboard_symbol_key the nine fields hold the unbroken run
   * 2131690385 to 2131690393.
   */
  public static final int keyboard_done_key = 2131690385;

  public static final int keyboard_letter_key = 2131690386;

  public static final int keyboard_num_key = 2131690387;

  public static final int keyboard_special_key1 = 2131690388;

  public static final int keyboard_special_key2 = 2131690389;

  public static final int keyboard_special_key3 = 2131690390;

  public static final int keyboard_special_key4 = 2131690391;

  public static final int keyboard_special_key5 = 2131690392;

  public static final int keyboard_symbol_key = 2131690393;

  /**
   * keyboard_symbol_key is 2131690393 and last_month is 2131690395, so 2131690394 is skipped.
   */
  public static final int last_month = 2131690395;

  public static final int last_week = 2131690396;

  public static final int launch_help = 2131690397;

  public static final int leave_a_message = 2131690398;

  public static final int lessee_approve = 2131690399;

  public static final int lessee_approve_info = 2131690400;

  public static final int lessee_type = 2131690401;

  public static final int leve = 2131690402;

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

  public static final int lightning_send = 2131690416;

  public static final int line_invitation_site = 2131690417;

  public static final int line_invitation_time = 2131690418;

  public static final int line_invitation_title = 2131690419;

  public static final int load_fail = 2131690420;

  public static final int load_idle_rent_fail = 2131690421;

  public static final int load_img_ing = 2131690422;

  public static final int load_impress_fail = 2131690423;

  public static final int load_more = 2131690424;

  public static final int loading = 2131690425;

  /**
   * loading is 2131690425 and login is 2131690433, a step of 8 that skips 2131690426 through
   * 2131690432.
   */
  public static final int login = 2131690433;

  /**
   * login (2131690433) and login_by_phone (2131690435) are two apart, with 2131690434 left out.
   */
  public static final int login_by_phone = 2131690435;

  public static final int login_by_psw = 2131690436;

  public static final int login_by_psw_fail = 2131690437;

  public static final int login_by_sms = 2131690438;

  public static final int login_fail = 2131690439;

  public static final int login_fail_tip = 2131690440;

  /**
   * login_fail_tip (2131690440) to login_password_6_tip (2131690442) skips 2131690441. The 6 in
   * this name is text; the value is 2131690442.
   */
  public static final int login_password_6_tip = 2131690442;

  /**
   * login_password_6_tip (2131690442) to login_password_tip (2131690444) skips 2131690443, so
   * these two neighbouring password hints are not consecutive ints.
   */
  public static final int login_password_tip = 2131690444;

  public static final int login_phonenumber_tip = 2131690445;

  /**
   * login_phonenumber_tip is 2131690445 and login_success is 2131690447, so 2131690446 is skipped.
   */
  public static final int login_success = 2131690447;

  /**
   * Between login at 2131690433 and look_around at 2131690449 the sequence skips five single
   * values: 2131690434, 2131690441, 2131690443, 2131690446 and 2131690448.
   */
  public static final int look_around = 2131690449;

  public static final int look_pay_recoed = 2131690450;

  public static final int lottery_all_num = 2131690451;

  public static final int lottery_dialog_jump = 2131690452;

  public static final int lottery_dialog_record = 2131690453;

  public static final int lottery_dialog_winning_content = 2131690454;

  public static final int lottery_egg_title = 2131690455;

  public static final int lottery_free_num = 2131690456;

  public static final int lottery_info_title = 2131690457;

  public static final int lottery_join_num = 2131690458;

  public static final int lottery_join_num_none = 2131690459;

  public static final int lottery_none_tip = 2131690460;

  public static final int lottery_num_over = 2131690461;

  public static final int lottery_num_over_tip = 2131690462;

  public static final int lottery_pan_title = 2131690463;

  public static final int lottery_pan_user_none = 2131690464;

  public static final int lottery_ranking_list = 2131690465;

  public static final int lottery_red_title = 2131690466;

  public static final int lottery_tips = 2131690467;

  public static final int lottery_to_record = 2131690468;

  public static final int lottery_value = 2131690469;

  public static final int manager_my_application = 2131690470;

  public static final int manager_tip = 2131690471;

  public static final int manual_review = 2131690472;

  public static final int manual_review_success = 2131690473;

  public static final int map_title = 2131690474;

  public static final int material_slider_range_end = 2131690475;

  public static final int material_slider_range_start = 2131690476;

  public static final int materiel_brand_title = 2131690477;

  public static final int materiel_count = 2131690478;

  public static final int materiel_has_choosed = 2131690479;

  public static final int materiel_has_used_title = 2131690480;

  public static final int materiel_verification_type1 = 2131690481;

  public static final int materiel_verification_type2 = 2131690482;

  public static final int materiel_verification_type3 = 2131690483;

  public static final int materiels_fee = 2131690484;

  public static final int member_delete_success = 2131690485;

  public static final int member_manage = 2131690486;

  /**
   * member_manage is 2131690486 and message_setting_tip1 is 2131690489, so 2131690487 and
   * 2131690488 are skipped.
   */
  public static final int message_setting_tip1 = 2131690489;

  public static final int message_setting_tip2 = 2131690490;

  public static final int message_setting_tip3 = 2131690491;

  public static final int message_setting_tip4 = 2131690492;

  public static final int message_setting_tip5 = 2131690493;

  public static final int message_setting_tip6 = 2131690494;

  public static final int message_setting_title = 2131690495;

  public static final int message_to_detail = 2131690496;

  public static final int message_to_seller = 2131690497;

  public static final int mine_upload = 2131690498;

  public static final int mine_upload_null = 2131690499;

  public static final int mine_upload_time = 2131690500;

  public static final int minute_value = 2131690501;

  /**
   * minute_value (2131690501) to money_pack (2131690506) skips four numbers, 2131690502 to
   * 2131690505.
   */
  public static final int money_pack = 2131690506;

  public static final int month_value = 2131690507;

  public static final int mooncard = 2131690508;

  public static final int mooncard_history = 2131690509;

  public static final int mooncard_number = 2131690510;

  public static final int mooncard_number_choose = 2131690511;

  public static final int mooncard_pay = 2131690512;

  public static final int mooncard_place = 2131690513;

  public static final int mooncard_place_choose = 2131690514;

  public static final int mooncard_price = 2131690515;

  public static final int mooncard_search = 2131690516;

  public static final int mooncard_type = 2131690517;

  public static final int mooncard_validity = 2131690518;

  public static final int more = 2131690519;

  public static final int more_app = 2131690520;

  public static final int more_buy = 2131690521;

  public static final int mrjx = 2131690522;

  public static final int mtrl_badge_numberless_content_description = 2131690523;

  public static final int mtrl_chip_close_icon_content_description = 2131690524;

  public static final int mtrl_exceed_max_badge_number_content_description = 2131690525;

  public static final int mtrl_exceed_max_badge_number_suffix = 2131690526;

  /**
   * From here through mtrl_picker_toggle_to_year_selection the 31 fields run without gaps,
   * 2131690527 to 2131690557, one value each.
   */
  public static final int mtrl_picker_a11y_next_month = 2131690527;

  public static final int mtrl_picker_a11y_prev_month = 2131690528;

  public static final int mtrl_picker_announce_current_selection = 2131690529;

  public static final int mtrl_picker_cancel = 2131690530;

  public static final int mtrl_picker_confirm = 2131690531;

  public static final int mtrl_picker_date_header_selected = 2131690532;

  public static final int mtrl_picker_date_header_title = 2131690533;

  public static final int mtrl_picker_date_header_unselected = 2131690534;

  public static final int mtrl_picker_day_of_week_column_header = 2131690535;

  public static final int mtrl_picker_invalid_format = 2131690536;

  public static final int mtrl_picker_invalid_format_example = 2131690537;

  public static final int mtrl_picker_invalid_format_use = 2131690538;

  public static final int mtrl_picker_invalid_range = 2131690539;

  public static final int mtrl_picker_navigate_to_year_description = 2131690540;

  public static final int mtrl_picker_out_of_range = 2131690541;

  public static final int mtrl_picker_range_header_only_end_selected = 2131690542;

  public static final int mtrl_picker_range_header_only_start_selected = 2131690543;

  public static final int mtrl_picker_range_header_selected = 2131690544;

  public static final int mtrl_picker_range_header_title = 2131690545;

  public static final int mtrl_picker_range_header_unselected = 2131690546;

  public static final int mtrl_picker_save = 2131690547;

  public static final int mtrl_picker_text_input_date_hint = 2131690548;

  public static final int mtrl_picker_text_input_date_range_end_hint = 2131690549;

  public static final int mtrl_picker_text_input_date_range_start_hint = 2131690550;

  public static final int mtrl_picker_text_input_day_abbr = 2131690551;

  public static final int mtrl_picker_text_input_month_abbr = 2131690552;

  public static final int mtrl_picker_text_input_year_abbr = 2131690553;

  public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131690554;

  public static final int mtrl_picker_toggle_to_day_selection = 2131690555;

  public static final int mtrl_picker_toggle_to_text_input_mode = 2131690556;

  public static final int mtrl_picker_toggle_to_year_selection = 2131690557;

  public static final int multiple_choice = 2131690558;

  public static final int my_activity = 2131690559;

  public static final int my_application = 2131690560;

  public static final int my_application_v1 = 2131690561;

  public static final int my_collect = 2131690562;

  public static final int my_community = 2131690563;

  public static final int my_female = 2131690564;

  public static final int my_gift_pack = 2131690565;

  public static final int my_house = 2131690566;

  public static final int my_info = 2131690567;

  public static final int my_integral_title = 2131690568;

  public static final int my_integral_total = 2131690569;

  public static final int my_invite = 2131690570;

  public static final int my_jiayuan = 2131690571;

  public static final int my_male = 2131690572;

  public static final int my_orders = 2131690573;

  public static final int my_phone_edit_inavailable = 2131690574;

  public static final int my_service_null = 2131690575;

  public static final int my_setting = 2131690576;

  public static final int my_suggest = 2131690577;

  public static final int my_winning = 2131690578;

  public static final int myappointment = 2131690579;

  public static final int name_form_tip = 2131690580;

  public static final int need_owner_auth_tip = 2131690581;

  public static final int neigh_power = 2131690582;

  public static final int neighbor_comment = 2131690583;

  public static final int net_error_str = 2131690584;

  public static final int net_error_tip = 2131690585;

  /**
   * net_error_tip is 2131690585 and net_is_error is 2131690587, skipping 2131690586. net_error_str
   * (2131690584) and net_is_error_new (2131690588) are further separate values with similar names.
   */
  public static final int net_is_error = 2131690587;

  public static final int net_is_error_new = 2131690588;

  /**
   * net_is_error_new (2131690588) to new_bill (2131690590) skips 2131690589.
   */
  public static final int new_bill = 2131690590;

  public static final int new_password = 2131690591;

  public static final int new_phone_num = 2131690592;

  public static final int new_suggest = 2131690593;

  public static final int news_detial_title = 2131690594;

  public static final int news_title = 2131690595;

  public static final int next = 2131690596;

  public static final int nick_name = 2131690597;

  public static final int nick_name2 = 2131690598;

  public static final int no_activity = 2131690599;

  public static final int no_bill_data = 2131690600;

  public static final int no_body_comment = 2131690601;

  public static final int no_body_join = 2131690602;

  public static final int no_comment = 2131690603;

  public static final int no_dynamic = 2131690604;

  public static final int no_has_arr_bill = 2131690605;

  public static final int no_house = 2131690606;

  public static final int no_household_type = 2131690607;

  public static final int no_housekeeper = 2131690608;

  public static final int no_manager_tip = 2131690609;

  public static final int no_more_data = 2131690610;

  public static final int no_notice = 2131690611;

  public static final int no_pay_fee = 2131690612;

  /**
   * no_pay_fee is 2131690612 and no_sdcard is 2131690614, so 2131690613 is skipped.
   */
  public static final int no_sdcard = 2131690614;

  public static final int no_store = 2131690615;

  public static final int no_topic = 2131690616;

  public static final int no_visit_access = 2131690617;

  public static final int none_community = 2131690618;

  public static final int normal_add_idle_content_tips = 2131690619;

  public static final int normal_add_idle_title_tips = 2131690620;

  public static final int normal_ugc_comment_tip_short = 2131690621;

  /**
   * notAgree holds 2131690622 and agree holds 2131689626; the two are not derived from each other.
   * The identifier must keep its capital A, since Java names are case-sensitive.
   */
  public static final int notAgree = 2131690622;

  public static final int not_login_tip = 2131690623;

  public static final int not_net_please_setting = 2131690624;

  public static final int not_now = 2131690625;

  public static final int not_using = 2131690626;

  public static final int notice = 2131690627;

  public static final int notice_tv = 2131690628;

  public static final int number = 2131690629;

  public static final int numeric_community = 2131690630;

  /**
   * numeric_community (2131690630) to ok (2131690633) skips 2131690631 and 2131690632. ok and
   * ok_btn (2131690634) are then consecutive but distinct constants.
   */
  public static final int ok = 2131690633;

  public static final int ok_btn = 2131690634;

  public static final int old_password = 2131690635;

  public static final int online_service = 2131690636;

  public static final int open_blue_fail = 2131690637;

  public static final int open_blue_success = 2131690638;

  public static final int open_blue_tooth_content = 2131690639;

  public static final int open_broadcast = 2131690640;

  public static final int open_comment_card_view = 2131690641;

  public static final int open_detail = 2131690642;

  public static final int open_door = 2131690643;

  public static final int open_door_control_title = 2131690644;

  public static final int open_door_error_dialog_tips = 2131690645;

  public static final int open_door_error_dialog_tips2 = 2131690646;

  public static final int open_door_error_dialog_title = 2131690647;

  public static final int open_door_fail = 2131690648;

  public static final int open_door_guide_auth = 2131690649;

  public static final int open_door_guide_tips01 = 2131690650;

  public static final int open_door_guide_tips02 = 2131690651;

  public static final int open_door_guide_tips02_new = 2131690652;

  public static final int open_door_guide_tips_new = 2131690653;

  public static final int open_door_in_service = 2131690654;

  public static final int open_door_list_empty_tips = 2131690655;

  public static final int open_door_sound = 2131690656;

  /**
   * open_door_sound is 2131690656 and open_door_sound1 is 2131690657; the trailing digit makes
   * this a separate constant.
   */
  public static final int open_door_sound1 = 2131690657;

  public static final int open_door_strategy = 2131690658;

  public static final int open_door_success = 2131690659;

  public static final int open_door_tips = 2131690660;

  public static final int open_error_click_again = 2131690661;

  public static final int open_more_comment = 2131690662;

  public static final int open_more_comment_count = 2131690663;

  /**
   * open_more_comment_count is 2131690663 and open_notice_group_name is 2131690665, skipping
   * 2131690664.
   */
  public static final int open_notice_group_name = 2131690665;

  public static final int opening_bluetooth = 2131690666;

  public static final int order = 2131690667;

  /**
   * order (2131690667) to order_base_info (2131690670) passes over 2131690668 and 2131690669.
   */
  public static final int order_base_info = 2131690670;

  public static final int order_bespeak_period_null_tip = 2131690671;

  public static final int order_bespeak_period_tip = 2131690672;

  public static final int order_cancle = 2131690673;

  public static final int order_category_hint = 2131690674;

  public static final int order_category_title = 2131690675;

  public static final int order_choose_date_hint = 2131690676;

  public static final int order_choose_date_title = 2131690677;

  public static final int order_code = 2131690678;

  public static final int order_create_time = 2131690679;

  public static final int order_creator_addr = 2131690680;

  public static final int order_creator_name = 2131690681;

  public static final int order_deal = 2131690682;

  public static final int order_detail = 2131690683;

  public static final int order_detail_title = 2131690684;

  public static final int order_id_title = 2131690685;

  public static final int order_more = 2131690686;

  /**
   * order_more is 2131690686 and order_organ_name is 2131690688, so 2131690687 is skipped.
   */
  public static final int order_organ_name = 2131690688;

  public static final int order_other_name = 2131690689;

  public static final int order_pay = 2131690690;

  public static final int order_pay_detail_tips = 2131690691;

  public static final int order_pay_method_title = 2131690692;

  public static final int order_payment_detail_tip = 2131690693;

  public static final int order_price_subtotal = 2131690694;

  public static final int order_price_total = 2131690695;

  public static final int order_price_unit = 2131690696;

  public static final int order_refund = 2131690697;

  public static final int order_reservate_times_hint = 2131690698;

  public static final int order_reservate_times_title = 2131690699;

  public static final int order_return_base = 2131690700;

  public static final int order_return_detail = 2131690701;

  public static final int order_select_materiel_title = 2131690702;

  public static final int order_select_service_title = 2131690703;

  public static final int order_service_pay_title = 2131690704;

  public static final int order_sign_clear = 2131690705;

  public static final int order_sign_revoke = 2131690706;

  public static final int order_sign_success = 2131690707;

  public static final int order_sign_tip = 2131690708;

  public static final int order_signature_tip = 2131690709;

  public static final int order_time_picker_null_tip = 2131690710;

  public static final int order_time_picker_tip = 2131690711;

  public static final int order_title = 2131690712;

  public static final int order_total_price = 2131690713;

  public static final int order_track_info = 2131690714;

  public static final int order_type = 2131690715;

  public static final int order_wx_pay_success = 2131690716;

  public static final int orders_closed = 2131690717;

  public static final int orders_return_fail = 2131690718;

  public static final int orders_return_reply = 2131690719;

  public static final int orders_return_success = 2131690720;

  public static final int orders_returning = 2131690721;

  public static final int orders_sucess = 2131690722;

  public static final int orders_to_deliver = 2131690723;

  public static final int orders_to_pay = 2131690724;

  public static final int orders_to_receive = 2131690725;

  /**
   * orders_to_receive (2131690725) to other_login_type (2131690727) skips 2131690726.
   */
  public static final int other_login_type = 2131690727;

  public static final int other_member = 2131690728;

  public static final int other_reason = 2131690729;

  public static final int owner_approve = 2131690730;

  public static final int owner_approve_info = 2131690731;

  public static final int owner_approve_lessee_success = 2131690732;

  public static final int owner_had_authed = 2131690733;

  public static final int owner_identity_card_last_six_num = 2131690734;

  public static final int owner_introduce_str = 2131690735;

  public static final int owner_name = 2131690736;

  public static final int owner_phone_last_four_num = 2131690737;

  public static final int owner_reset_password = 2131690738;

  /**
   * owner_reset_password is 2131690738 and password is 2131690747, so eight numbers, 2131690739
   * through 2131690746, are skipped here.
   */
  public static final int password = 2131690747;

  public static final int password_diff_error = 2131690748;

  public static final int password_init_tips01 = 2131690749;

  public static final int password_init_tips02 = 2131690750;

  /**
   * password_init_tips02 (2131690750) to password_length_tips (2131690752) skips 2131690751.
   * password_short_length_tips (2131690753) and update_password_short_length_tips (2131691576) are
   * separate constants despite the shared wording.
   */
  public static final int password_length_tips = 2131690752;

  public static final int password_short_length_tips = 2131690753;

  public static final int password_toggle_content_description = 2131690754;

  public static final int path_password_eye = 2131690755;

  public static final int path_password_eye_mask_strike_through = 2131690756;

  public static final int path_password_eye_mask_visible = 2131690757;

  public static final int path_password_strike_through = 2131690758;

  public static final int pay = 2131690759;

  /**
   * pay is 2131690759 and pay2 is 2131690760; the suffix picks a second constant, not an alias for
   * the first.
   */
  public static final int pay2 = 2131690760;

  /**
   * pay2 (2131690760) to pay_method (2131690769) is a step of 9, skipping 2131690761 through
   * 2131690768.
   */
  public static final int pay_method = 2131690769;

  public static final int pay_ok = 2131690770;

  public static final int pay_order_tip = 2131690771;

  public static final int pay_price = 2131690772;

  /**
   * pay_price is 2131690772 and pay_success is 2131690775, so 2131690773 and 2131690774 are
   * skipped.
   */
  public static final int pay_success = 2131690775;

  public static final int pay_success_btn1 = 2131690776;

  public static final int pay_success_btn2 = 2131690777;

  /**
   * pay_success, pay_success_btn1 and pay_success_btn2 run 2131690775 to 2131690777. This field
   * then jumps to 2131690784, skipping six values, 2131690778 to 2131690783, so the pay_success_
   * names are not one contiguous run.
   */
  public static final int pay_success_tips = 2131690784;

  /**
   * pay_success_tips (2131690784) to payment (2131690786) skips 2131690785.
   */
  public static final int payment = 2131690786;

  public static final int payment_finish = 2131690787;

  public static final int payment_record_count = 2131690788;

  public static final int payment_record_detail = 2131690789;

  public static final int payment_record_detail_room = 2131690790;

  public static final int payment_record_detail_sum = 2131690791;

  public static final int payment_record_detail_time = 2131690792;

  public static final int payment_refresh = 2131690793;

  public static final int paymet_sta = 2131690794;

  /**
   * paymet_sta is 2131690794 and perfect_information_now is 2131690796, so 2131690795 is skipped.
   */
  public static final int perfect_information_now = 2131690796;

  public static final int permission_block = 2131690797;

  public static final int permission_cancel = 2131690798;

  public static final int permission_go = 2131690799;

  public static final int permission_name_activity_recognition = 2131690800;

  public static final int permission_name_background_location = 2131690801;

  public static final int permission_name_calendar = 2131690802;

  public static final int permission_name_call_log = 2131690803;

  /**
   * permission_name_camera (2131690804) is not the same constant as lib_permission_name_camera
   * (2131690408). The permission_name_ and lib_permission_name_ groups both have camera, contacts,
   * location and other entries, but each holds its own value, and the former also has names such
   * as gps and install with no lib_ counterpart.
   */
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

  public static final int permission_shedule = 2131690819;

  public static final int personal_page_month = 2131690820;

  public static final int personal_page_title = 2131690821;

  public static final int personal_page_today = 2131690822;

  public static final int personal_ugc_type_collection = 2131690823;

  public static final int personal_ugc_type_help = 2131690824;

  public static final int personal_ugc_type_idle = 2131690825;

  public static final int personal_ugc_type_share = 2131690826;

  public static final int personal_ugc_type_topic = 2131690827;

  public static final int pgc_browse_time_count = 2131690828;

  public static final int pgc_card_comment_view_title = 2131690829;

  public static final int pgc_channel_name = 2131690830;

  public static final int pgc_comment_tip = 2131690831;

  public static final int pgc_delete_tip = 2131690832;

  public static final int pgc_like_tip = 2131690833;

  public static final int pgc_list_refresh_tip01 = 2131690834;

  public static final int pgc_list_refresh_tip02 = 2131690835;

  public static final int pgc_recommend_title = 2131690836;

  public static final int pgc_share_hint = 2131690837;

  public static final int pgc_title = 2131690838;

  public static final int pgc_topic_comment_tip = 2131690839;

  public static final int pgc_topic_like_tip = 2131690840;

  public static final int phone = 2131690841;

  public static final int phone_num = 2131690842;

  /**
   * phone_num is 2131690842 and phone_number_length_tip is 2131690844, skipping 2131690843. phone
   * (2131690841), phonenumber (2131690847) and phonenumber2 (2131690848) are three more distinct
   * values under similar names.
   */
  public static final int phone_number_length_tip = 2131690844;

  public static final int phone_verify_fail = 2131690845;

  public static final int phone_verify_fail_tips = 2131690846;

  public static final int phonenumber = 2131690847;

  public static final int phonenumber2 = 2131690848;

  public static final int photo_more = 2131690849;

  public static final int pic_default_error_tv = 2131690850;

  public static final int pic_txt_detail = 2131690851;

  public static final int pic_verify_code_hint = 2131690852;

  public static final int pictorial = 2131690853;

  public static final int pictorial_comment_input_hint = 2131690854;

  public static final int pictorial_id_isnull = 2131690855;

  public static final int pictorial_recommend = 2131690856;

  public static final int pictorial_share_pop_title = 2131690857;

  public static final int picture_image_loading = 2131690858;

  public static final int picture_load_image_failed = 2131690859;

  public static final int picture_next_album = 2131690860;

  public static final int picture_previous_album = 2131690861;

  public static final int picture_save_fail = 2131690862;

  public static final int picture_save_succeed = 2131690863;

  public static final int platform_all = 2131690864;

  public static final int please_bluetooth = 2131690865;

  public static final int please_choose_topic = 2131690866;

  public static final int please_complete_info = 2131690867;

  public static final int please_input = 2131690868;

  public static final int please_input_comment_content = 2131690869;

  public static final int please_input_content = 2131690870;

  public static final int please_input_desc = 2131690871;

  public static final int please_input_img_code = 2131690872;

  public static final int please_input_mooncard_carnum = 2131690873;

  public static final int please_input_nickname = 2131690874;

  public static final int please_input_phone_num = 2131690875;

  public static final int please_input_quiz_content = 2131690876;

  public static final int please_input_quiz_desc = 2131690877;

  public static final int please_input_right_num = 2131690878;

  public static final int please_input_sms_code = 2131690879;

  public static final int please_input_title = 2131690880;

  public static final int please_input_verification_code = 2131690881;

  public static final int please_install_bd_map = 2131690882;

  public static final int please_install_gd_map = 2131690883;

  public static final int please_install_map = 2131690884;

  public static final int please_install_tx_map = 2131690885;

  public static final int please_regi = 2131690886;

  public static final int please_select = 2131690887;

  public static final int please_select_bill_accitem = 2131690888;

  public static final int please_select_mooncard_parking = 2131690889;

  public static final int please_select_rent_time = 2131690890;

  public static final int please_select_rent_type = 2131690891;

  public static final int please_ta_help = 2131690892;

  public static final int please_update_img = 2131690893;

  public static final int please_wait = 2131690894;

  public static final int please_wait_broadcast_audit = 2131690895;

  public static final int plz_choose_gender = 2131690896;

  public static final int points_pay = 2131690897;

  public static final int points_share_content = 2131690898;

  /**
   * points_share_content holds 2131690898 and praise holds 2131691122, a difference of 224. The
   * 223 numbers between them have no field in this class.
   */
  public static final int praise = 2131691122;

  public static final int praise_all_count = 2131691123;

  public static final int praise_fail = 2131691124;

  public static final int praise_num = 2131691125;

  public static final int praise_ok = 2131691126;

  public static final int praise_only = 2131691127;

  public static final int praise_per_num = 2131691128;

  public static final int praize_rule = 2131691129;

  /**
   * praize_rule (2131691129) to prepare_open_door (2131691131) skips 2131691130.
   */
  public static final int prepare_open_door = 2131691131;

  public static final int prepay_payment = 2131691132;

  public static final int price_tips = 2131691133;

  public static final int privacy_dialog_content01 = 2131691134;

  public static final int privacy_dialog_content01_1 = 2131691135;

  public static final int privacy_dialog_content02 = 2131691136;

  public static final int privacy_dialog_content03 = 2131691137;

  public static final int privacy_dialog_content04 = 2131691138;

  public static final int privacy_dialog_title = 2131691139;

  public static final int privacy_disagree_tips = 2131691140;

  public static final int privacy_tips = 2131691141;

  public static final int privacy_title = 2131691142;

  public static final int privacy_title_01 = 2131691143;

  public static final int private_letters2 = 2131691144;

  public static final int prize_fai = 2131691145;

  public static final int prize_suc = 2131691146;

  public static final int product_detail = 2131691147;

  public static final int profession = 2131691148;

  public static final int progress_tip = 2131691149;

  public static final int property_news = 2131691150;

  public static final int property_notice = 2131691151;

  public static final int property_notice_null = 2131691152;

  public static final int property_notice_str = 2131691153;

  public static final int property_notice_str_v2 = 2131691154;

  public static final int property_service = 2131691155;

  public static final int property_service_center_hotline = 2131691156;

  public static final int property_service_null = 2131691157;

  public static final int property_star_title = 2131691158;

  public static final int prostar_completed = 2131691159;

  public static final int prostar_satis = 2131691160;

  public static final int ps_detail_region_community_area = 2131691161;

  public static final int pull_to_refresh_footer_hint_normal = 2131691162;

  public static final int pull_to_refresh_footer_hint_ready = 2131691163;

  public static final int pull_to_refresh_header_hint_loading = 2131691164;

  /**
   * pull_to_refresh_header_hint_normal (2131691165) is a different constant from
   * header_hint_refresh_normal (2131690152) and from pull_to_refresh_header_hint_normal2
   * (2131691166), so each of these three similarly named refresh hints resolves to its own int.
   */
  public static final int pull_to_refresh_header_hint_normal = 2131691165;

  public static final int pull_to_refresh_header_hint_normal2 = 2131691166;

  public static final int pull_to_refresh_header_hint_ready = 2131691167;

  public static final int pull_to_refresh_header_last_time = 2131691168;

  public static final int pull_to_refresh_network_error = 2131691169;

  public static final int pull_to_refresh_no_more_data = 2131691170;

  public static final int purview_tips = 2131691171;

  public static final int pushmsg_center_load_more_ongoing_text = 2131691172;

  public static final int pushmsg_center_no_more_msg = 2131691173;

  public static final int pushmsg_center_pull_down_text = 2131691174;

  public static final int pushmsg_center_pull_down_update_time = 2131691175;

  public static final int pushmsg_center_pull_release_text = 2131691176;

  public static final int pushmsg_center_pull_up_text = 2131691177;

  public static final int qr_code_fail_tips = 2131691178;

  public static final int qr_code_tips = 2131691179;

  public static final int qr_code_title = 2131691180;

  public static final int qr_request_permission = 2131691181;

  public static final int qrcode = 2131691182;

  /**
   * qrcode is 2131691182 and quit_approve is 2131691189, so six values, 2131691183 to 2131691188,
   * are skipped.
   */
  public static final int quit_approve = 2131691189;

  public static final int quit_login = 2131691190;

  public static final int quiz_answ = 2131691191;

  public static final int quiz_type_is_null = 2131691192;

  /**
   * quiz_type_is_null (2131691192) to re_locate (2131691194) skips 2131691193.
   */
  public static final int re_locate = 2131691194;

  public static final int re_login = 2131691195;

  public static final int read_all_topic = 2131691196;

  public static final int read_more = 2131691197;

  public static final int ready_to_start = 2131691198;

  public static final int reapply = 2131691199;

  public static final int recharge_feedback = 2131691200;

  public static final int recharge_feedback_tip = 2131691201;

  public static final int recharge_title = 2131691202;

  public static final int recommend = 2131691203;

  public static final int red_packet_bottom_tips = 2131691204;

  public static final int refund_order_fail = 2131691205;

  public static final int refund_order_ok = 2131691206;

  public static final int refund_reason_less_one = 2131691207;

  public static final int refuse_approve = 2131691208;

  public static final int refuse_emp_confirm_tip = 2131691209;

  public static final int register = 2131691210;

  public static final int register_goto_login = 2131691211;

  public static final int register_password_tips = 2131691212;

  public static final int register_phone_tips = 2131691213;

  public static final int register_privacy_tips = 2131691214;

  public static final int register_verify_img_tips = 2131691215;

  public static final int register_verify_msg_tips = 2131691216;

  public static final int reinput_phone = 2131691217;

  public static final int release = 2131691218;

  public static final int release_area_unit = 2131691219;

  public static final int release_gift = 2131691220;

  public static final int release_rent = 2131691221;

  public static final int release_samll_bus = 2131691222;

  public static final int release_second_hand = 2131691223;

  public static final int rent_credential = 2131691224;

  public static final int rent_type = 2131691225;

  public static final int rent_user_type = 2131691226;

  public static final int reply = 2131691227;

  public static final int req_fail = 2131691228;

  public static final int req_help = 2131691229;

  public static final int req_help_detail = 2131691230;

  public static final int request_fail = 2131691231;

  public static final int request_locat_service_content = 2131691232;

  public static final int request_locat_service_title = 2131691233;

  public static final int resend = 2131691234;

  public static final int resident_approve = 2131691235;

  /**
   * resident_approve is 2131691235 and return_order is 2131691237, skipping 2131691236.
   */
  public static final int return_order = 2131691237;

  public static final int return_order_time_title = 2131691238;

  public static final int return_order_tip = 2131691239;

  /**
   * return_order_tip (2131691239) to review_content (2131691241) skips 2131691240.
   */
  public static final int review_content = 2131691241;

  public static final int reward = 2131691242;

  public static final int ride_apply_btn1 = 2131691243;

  public static final int ride_apply_btn2 = 2131691244;

  public static final int ride_car_owner = 2131691245;

  public static final int ride_create = 2131691246;

  public static final int ride_create_detail_hint = 2131691247;

  public static final int ride_create_route_hint = 2131691248;

  public static final int ride_create_time = 2131691249;

  public static final int ride_create_time_hint = 2131691250;

  public static final int ride_create_title_hint = 2131691251;

  public static final int ride_create_type = 2131691252;

  public static final int ride_create_type_havecar = 2131691253;

  public static final int ride_create_type_shared = 2131691254;

  public static final int ride_delete = 2131691255;

  public static final int ride_detail_userlist = 2131691256;

  public static final int ride_edit = 2131691257;

  public static final int ride_img_tip = 2131691258;

  public static final int ride_img_title = 2131691259;

  public static final int ride_other_title = 2131691260;

  public static final int ride_passenger = 2131691261;

  public static final int ride_route = 2131691262;

  /**
   * ride_route is 2131691262 and room_number is 2131691264, so 2131691263 is skipped.
   */
  public static final int room_number = 2131691264;

  public static final int room_number_fail_tips = 2131691265;

  public static final int rule_tip = 2131691266;

  public static final int satisfaction = 2131691267;

  public static final int save = 2131691268;

  public static final int save_and_use = 2131691269;

  public static final int save_common_menu_data = 2131691270;

  public static final int save_fail = 2131691271;

  public static final int save_success = 2131691272;

  public static final int save_success_tips = 2131691273;

  public static final int scan = 2131691274;

  /**
   * scan (2131691274) to scene_service (2131691278) skips 2131691275 through 2131691277.
   */
  public static final int scene_service = 2131691278;

  public static final int scened_hands_market = 2131691279;

  public static final int sdcard_no_exit = 2131691280;

  public static final int seach_cancle = 2131691281;

  public static final int seaching_bluetooth = 2131691282;

  public static final int search = 2131691283;

  public static final int search_bluetooth_fail = 2131691284;

  public static final int search_com_result_header = 2131691285;

  public static final int search_contact_hint = 2131691286;

  public static final int search_input_tips = 2131691287;

  public static final int search_menu_title = 2131691288;

  public static final int search_no_company = 2131691289;

  public static final int search_no_emp = 2131691290;

  public static final int search_noresult_tv = 2131691291;

  /**
   * search_noresult_tv is 2131691291 and select_comm is 2131691294, so 2131691292 and 2131691293
   * are skipped.
   */
  public static final int select_comm = 2131691294;

  public static final int select_correct_elevator = 2131691295;

  public static final int select_elevator_floor = 2131691296;

  public static final int select_emp_role = 2131691297;

  public static final int select_emp_role_item_num = 2131691298;

  public static final int select_house_hold_type = 2131691299;

  public static final int select_household_type_hint = 2131691300;

  public static final int select_impress = 2131691301;

  public static final int select_max_size = 2131691302;

  public static final int select_parking = 2131691303;

  /**
   * select_parking (2131691303) to select_photo (2131691308) skips four values, 2131691304 to
   * 2131691307.
   */
  public static final int select_photo = 2131691308;

  public static final int select_photo_album = 2131691309;

  public static final int select_photo_take_photo = 2131691310;

  public static final int select_photo_tips = 2131691311;

  public static final int select_type = 2131691312;

  public static final int send_act_req_help_hint = 2131691313;

  public static final int send_code_phone = 2131691314;

  public static final int send_comment = 2131691315;

  public static final int send_fail = 2131691316;

  public static final int send_msg = 2131691317;

  public static final int send_rent_credential = 2131691318;

  public static final int send_req_help = 2131691319;

  public static final int sended_code = 2131691320;

  public static final int sended_code_new = 2131691321;

  public static final int sended_code_new_02 = 2131691322;

  /**
   * sended_code_new_02 is 2131691322 and service_cancel_order is 2131691324, so 2131691323 is
   * skipped. sended_code, sended_code_new and sended_code_new_02 are three consecutive but
   * separate constants.
   */
  public static final int service_cancel_order = 2131691324;

  public static final int service_detail_report_tv = 2131691325;

  public static final int service_fee = 2131691326;

  public static final int service_file = 2131691327;

  public static final int service_file_submit_fail = 2131691328;

  public static final int service_form_report_success = 2131691329;

  public static final int service_hot_line_null = 2131691330;

  public static final int service_hotline = 2131691331;

  public static final int service_hotline_title = 2131691332;

  public static final int service_hotline_title_v2 = 2131691333;

  public static final int service_list_null = 2131691334;

  public static final int service_menu_title = 2131691335;

  /**
   * service_menu_title (2131691335) to service_report_submit (2131691337) skips 2131691336.
   */
  public static final int service_report_submit = 2131691337;

  public static final int service_saying_title = 2131691338;

  public static final int service_type = 2131691339;

  public static final int services = 2131691340;

  /**
   * services is 2131691340 and set_common_door is 2131691342, skipping 2131691341.
   */
  public static final int set_common_door = 2131691342;

  public static final int set_default = 2131691343;

  public static final int set_default_house = 2131691344;

  public static final int set_gender = 2131691345;

  public static final int set_open_door_alarm = 2131691346;

  /**
   * set_open_door_alarm (2131691346) to set_psw_tip (2131691348) skips 2131691347.
   */
  public static final int set_psw_tip = 2131691348;

  public static final int set_psw_title = 2131691349;

  public static final int setting = 2131691350;

  public static final int share_btn = 2131691351;

  public static final int share_btn_02 = 2131691352;

  public static final int share_des = 2131691353;

  public static final int share_for_pictorial = 2131691354;

  public static final int share_help = 2131691355;

  public static final int share_rent_house = 2131691356;

  public static final int share_to = 2131691357;

  public static final int share_to_pyq = 2131691358;

  public static final int share_to_qq = 2131691359;

  public static final int share_to_sellout = 2131691360;

  public static final int share_to_shelves = 2131691361;

  public static final int share_to_sms = 2131691362;

  public static final int share_to_wx = 2131691363;

  public static final int share_window_content = 2131691364;

  public static final int should_pay = 2131691365;

  public static final int should_pay_fee = 2131691366;

  public static final int show_all_comment = 2131691367;

  public static final int show_close = 2131691368;

  public static final int show_open = 2131691369;

  public static final int sign = 2131691370;

  /**
   * sign is 2131691370 and sign_end is 2131691372, so 2131691371 is skipped.
   */
  public static final int sign_end = 2131691372;

  public static final int sign_in_lottery = 2131691373;

  public static final int sign_rule = 2131691374;

  public static final int sign_rule_new = 2131691375;

  public static final int sign_succ_text = 2131691376;

  public static final int sign_succ_tip = 2131691377;

  public static final int sign_title = 2131691378;

  public static final int sign_up = 2131691379;

  public static final int skip = 2131691380;

  public static final int slide_more = 2131691381;

  public static final int slide_see_more = 2131691382;

  public static final int small_change = 2131691383;

  public static final int sms_code_remaining_time = 2131691384;

  public static final int space_1 = 2131691385;

  public static final int start_time = 2131691386;

  public static final int starting = 2131691387;

  /**
   * starting (2131691387) to status_bar_notification_info_overflow (2131691390) skips 2131691388
   * and 2131691389.
   */
  public static final int status_bar_notification_info_overflow = 2131691390;

  /**
   * status_bar_notification_info_overflow (2131691390) to str_header_desc_contents (2131691392)
   * skips 2131691391.
   */
  public static final int str_header_desc_contents = 2131691392;

  public static final int str_header_desc_loading = 2131691393;

  public static final int str_header_desc_recom = 2131691394;

  public static final int submit = 2131691395;

  /**
   * submit is 2131691395 and submit2 is 2131691396. submit_success at 2131691408 is yet another
   * value, so each submit label has to be named individually.
   */
  public static final int submit2 = 2131691396;

  public static final int submit_dialog01 = 2131691397;

  public static final int submit_dialog02 = 2131691398;

  public static final int submit_dialog03 = 2131691399;

  public static final int submit_dialog_back = 2131691400;

  public static final int submit_emp = 2131691401;

  public static final int submit_fail = 2131691402;

  public static final int submit_image_fail = 2131691403;

  public static final int submit_manager = 2131691404;

  public static final int submit_num_state = 2131691405;

  public static final int submit_num_time = 2131691406;

  public static final int submit_phonenum = 2131691407;

  public static final int submit_success = 2131691408;

  public static final int submit_tip = 2131691409;

  public static final int suggest_hint = 2131691410;

  public static final int suggest_hint1 = 2131691411;

  public static final int suggest_hint2 = 2131691412;

  public static final int suggest_hint3 = 2131691413;

  public static final int suggest_input_hint = 2131691414;

  public static final int suggest_input_tips = 2131691415;

  public static final int suggest_reply_tip = 2131691416;

  public static final int suggest_select_tip = 2131691417;

  public static final int suggest_title = 2131691418;

  public static final int suggest_type1 = 2131691419;

  public static final int suggest_type2 = 2131691420;

  public static final int suggest_type3 = 2131691421;

  public static final int suggest_type4 = 2131691422;

  public static final int sum = 2131691423;

  public static final int sum_detail = 2131691424;

  public static final int supervise_hotline = 2131691425;

  public static final int supervise_hotline_num = 2131691426;

  public static final int survey = 2131691427;

  public static final int survey_tips = 2131691428;

  public static final int survey_vote = 2131691429;

  public static final int sutvey_over = 2131691430;

  /**
   * sutvey_over (2131691430) to system_message (2131691433) skips 2131691431 and 2131691432.
   */
  public static final int system_message = 2131691433;

  public static final int tab_home_pre_name = 2131691434;

  public static final int talk_about = 2131691435;

  public static final int talk_square_hot_title = 2131691436;

  public static final int talk_square_top_title = 2131691437;

  public static final int task = 2131691438;

  public static final int task_end_time = 2131691439;

  public static final int task_end_time_tips = 2131691440;

  public static final int task_lottery_tag = 2131691441;

  /**
   * task_lottery_tag is 2131691441 and tel_verify_code_hint is 2131691443, so 2131691442 is
   * skipped.
   */
  public static final int tel_verify_code_hint = 2131691443;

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
   * template_sub_title2 ends at 2131691468 and thanks resumes at 2131691480. This step of 12
   * leaves eleven numbers, 2131691469 through 2131691479, without a field here.
   */
  public static final int thanks = 2131691480;

  public static final int thanks_word = 2131691481;

  public static final int thirteen_space = 2131691482;

  public static final int this_month = 2131691483;

  public static final int this_week = 2131691484;

  public static final int time = 2131691485;

  /**
   * time (2131691485) to tips (2131691487) skips 2131691486.
   */
  public static final int tips = 2131691487;

  /**
   * tips is 2131691487 and title is 2131691495, skipping seven values, 2131691488 to 2131691494.
   */
  public static final int title = 2131691495;

  /**
   * title (2131691495) to title_message (2131691501) skips five values, 2131691496 to 2131691500.
   */
  public static final int title_message = 2131691501;

  public static final int title_mine = 2131691502;

  /**
   * title_mine is 2131691502 and title_service is 2131691506, so 2131691503 to 2131691505 are
   * skipped. The title_ fields therefore cannot be walked with a fixed step.
   */
  public static final int title_service = 2131691506;

  public static final int title_share = 2131691507;

  public static final int to_approve_call = 2131691508;

  public static final int to_approve_tips = 2131691509;

  public static final int to_register = 2131691510;

  /**
   * to_register (2131691510) to today_count (2131691514) skips 2131691511 through 2131691513.
   */
  public static final int today_count = 2131691514;

  /**
   * today_count is 2131691514 and topic_img_tip is 2131691516, skipping 2131691515.
   */
  public static final int topic_img_tip = 2131691516;

  public static final int topic_list_title = 2131691517;

  public static final int topic_list_title02 = 2131691518;

  public static final int topic_share_code_tv = 2131691519;

  public static final int topic_share_img_title = 2131691520;

  public static final int topic_share_title = 2131691521;

  public static final int total = 2131691522;

  public static final int total_bill_fee = 2131691523;

  public static final int total_price2 = 2131691524;

  /**
   * total_price2 (2131691524) to turn_to (2131691526) skips 2131691525.
   */
  public static final int turn_to = 2131691526;

  public static final int tv_service = 2131691527;

  public static final int two_code_door_open_success = 2131691528;

  public static final int tx_map = 2131691529;

  public static final int type = 2131691530;

  public static final int ugc_add_agree = 2131691531;

  public static final int ugc_agree = 2131691532;

  public static final int ugc_chat = 2131691533;

  public static final int ugc_chat_title = 2131691534;

  public static final int ugc_desc_not_comment = 2131691535;

  public static final int ugc_desc_not_data = 2131691536;

  public static final int ugc_desc_title = 2131691537;

  public static final int ugc_detail_child_comment_review = 2131691538;

  public static final int ugc_detail_title = 2131691539;

  public static final int ugc_help_title = 2131691540;

  public static final int ugc_list_comment = 2131691541;

  public static final int ugc_list_empty = 2131691542;

  public static final int ugc_list_title = 2131691543;

  public static final int ugc_list_uninterested = 2131691544;

  public static final int ugc_local = 2131691545;

  public static final int ugc_market = 2131691546;

  public static final int ugc_pass = 2131691547;

  public static final int ugc_pass_tips_all = 2131691548;

  public static final int ugc_pass_tips_all_pull = 2131691549;

  public static final int ugc_pass_tips_city = 2131691550;

  public static final int ugc_pass_tips_city_pull = 2131691551;

  public static final int ugc_pass_tips_this = 2131691552;

  public static final int ugc_pass_tips_this_pull = 2131691553;

  public static final int ugc_regulations = 2131691554;

  public static final int ugc_release = 2131691555;

  public static final int ugc_report = 2131691556;

  public static final int ugc_report_success = 2131691557;

  public static final int ugc_report_title = 2131691558;

  public static final int ugc_share_title = 2131691559;

  public static final int ugc_strategy = 2131691560;

  public static final int ugc_synchronization = 2131691561;

  public static final int ugc_tab_title = 2131691562;

  public static final int ugc_tips_short = 2131691563;

  public static final int ugc_top_title = 2131691564;

  public static final int un_support_bluetooth = 2131691565;

  public static final int un_support_door_type = 2131691566;

  public static final int understand_open_door = 2131691567;

  public static final int unit_name = 2131691568;

  public static final int unregister = 2131691569;

  public static final int unregister_account = 2131691570;

  public static final int unregister_phone = 2131691571;

  public static final int unregister_phone_tips = 2131691572;

  /**
   * unregister_phone_tips is 2131691572 and update is 2131691574, so 2131691573 is skipped.
   */
  public static final int update = 2131691574;

  /**
   * update (2131691574) to update_password_short_length_tips (2131691576) skips 2131691575.
   */
  public static final int update_password_short_length_tips = 2131691576;

  public static final int update_phone_number = 2131691577;

  public static final int update_user_decs_tip = 2131691578;

  public static final int upload_hint = 2131691579;

  public static final int upload_title = 2131691580;

  public static final int upload_works = 2131691581;

  public static final int user_criticism = 2131691582;

  public static final int user_praise = 2131691583;

  public static final int userinfo_improve_tips = 2131691584;

  public static final int userlist_title = 2131691585;

  public static final int verify_call = 2131691586;

  public static final int verify_fail_no_custinfo = 2131691587;

  public static final int verify_img_title = 2131691588;

  public static final int verify_sms_title = 2131691589;

  public static final int verify_success = 2131691590;

  public static final int verifying = 2131691591;

  public static final int version_code = 2131691592;

  public static final int version_lastest = 2131691593;

  public static final int version_title = 2131691594;

  public static final int version_title2 = 2131691595;

  public static final int version_update = 2131691596;

  public static final int version_update_title = 2131691597;

  public static final int virtual_num = 2131691598;

  public static final int virtual_num_tip = 2131691599;

  public static final int visitor_car_number = 2131691600;

  public static final int visitor_car_number_02 = 2131691601;

  public static final int visitor_car_number_input = 2131691602;

  public static final int visitor_code = 2131691603;

  public static final int visitor_code_tip = 2131691604;

  public static final int visitor_code_tip_02 = 2131691605;

  public static final int visitor_code_title = 2131691606;

  public static final int visitor_code_title_02 = 2131691607;

  public static final int visitor_date = 2131691608;

  public static final int visitor_detail = 2131691609;

  public static final int visitor_detail_02 = 2131691610;

  public static final int visitor_door = 2131691611;

  public static final int visitor_door_empty = 2131691612;

  public static final int visitor_door_input = 2131691613;

  public static final int visitor_door_title = 2131691614;

  public static final int visitor_history = 2131691615;

  public static final int visitor_history_name = 2131691616;

  public static final int visitor_history_time = 2131691617;

  public static final int visitor_name = 2131691618;

  public static final int visitor_name_input = 2131691619;

  public static final int visitor_name_input_02 = 2131691620;

  public static final int visitor_no_id = 2131691621;

  public static final int visitor_num = 2131691622;

  public static final int visitor_num_input = 2131691623;

  public static final int visitor_num_title = 2131691624;

  public static final int visitor_please_login = 2131691625;

  public static final int visitor_result_share = 2131691626;

  public static final int visitor_result_title = 2131691627;

  public static final int visitor_room_number = 2131691628;

  public static final int visitor_room_number_input = 2131691629;

  public static final int visitor_share_btn = 2131691630;

  public static final int visitor_share_tip = 2131691631;

  public static final int visitor_tel = 2131691632;

  public static final int visitor_tel_input = 2131691633;

  public static final int visitor_tel_input_02 = 2131691634;

  public static final int visitor_title = 2131691635;

  public static final int visitor_use_num = 2131691636;

  public static final int visitor_use_num_1 = 2131691637;

  public static final int visitor_use_num_2 = 2131691638;

  public static final int wait = 2131691639;

  public static final int wait_auth = 2131691640;

  public static final int wallet_cash_nums = 2131691641;

  public static final int wallet_use_coupon_tip = 2131691642;

  public static final int web_scan = 2131691643;

  public static final int welcom_hint_login = 2131691644;

  public static final int welcom_login = 2131691645;

  public static final int welfare_pag = 2131691646;

  public static final int what_broadcast_tip = 2131691647;

  public static final int wifidoor_connect_fail = 2131691648;

  public static final int win_prize = 2131691649;

  public static final int winning_cost_input_phone_number = 2131691650;

  public static final int winning_cost_submit_details = 2131691651;

  public static final int winning_cost_success_details = 2131691652;

  public static final int winning_detail_info = 2131691653;

  public static final int winning_detail_title = 2131691654;

  public static final int winning_get_details_failed = 2131691655;

  public static final int winning_have_no_enough_record = 2131691656;

  public static final int winning_invalid_time = 2131691657;

  public static final int winning_notice_tip = 2131691658;

  public static final int winning_recharge_has_already_delivered = 2131691659;

  public static final int winning_recharge_remind_receive = 2131691660;

  public static final int winning_recharge_will_be_delivered = 2131691661;

  public static final int winning_recharge_you_acquired = 2131691662;

  public static final int winning_record_details_actName = 2131691663;

  public static final int winning_record_details_cardNumber = 2131691664;

  public static final int winning_record_details_cardPassword = 2131691665;

  public static final int winning_record_details_compDetails = 2131691666;

  public static final int winning_record_details_prizeName = 2131691667;

  public static final int winning_record_details_sendStatus = 2131691668;

  public static final int winning_record_details_winnerTime = 2131691669;

  public static final int winning_share_desc = 2131691670;

  public static final int winning_status = 2131691671;

  /**
   * The 0 and 1 in winning_status_0 and winning_status_1 are part of the names. The fields hold
   * 2131691672 and 2131691673, so a status code of 0 or 1 cannot be compared against them
   * directly.
   */
  public static final int winning_status_0 = 2131691672;

  public static final int winning_status_1 = 2131691673;

  public static final int winning_status_delivered = 2131691674;

  public static final int winning_status_not_deliver = 2131691675;

  public static final int winning_title = 2131691676;

  public static final int winning_title_task = 2131691677;

  public static final int winning_xc_coin_delivered = 2131691678;

  public static final int write_again = 2131691679;

  public static final int write_comment = 2131691680;

  public static final int write_evaluate_for_service = 2131691681;

  public static final int wx_id_null = 2131691682;

  /**
   * wx_id_null is 2131691682 and wxapp_not_installed is 2131691687, so four values, 2131691683 to
   * 2131691686, are skipped.
   */
  public static final int wxapp_not_installed = 2131691687;

  /**
   * wxapp_not_installed (2131691687) to xc_money (2131691690) skips 2131691688 and 2131691689.
   */
  public static final int xc_money = 2131691690;

  public static final int xc_money_total = 2131691691;

  public static final int xc_super_mall = 2131691692;

  public static final int xsearch_loading = 2131691693;

  public static final int yawp_reason_less_one = 2131691694;

  public static final int year_value = 2131691695;

  public static final int yellow_page_title = 2131691696;

  /**
   * Last and highest value, 2131691697, which is 2224 above the first field's 2131689473 and
   * 15791950 below Integer.MAX_VALUE. An int literal larger than 2147483647 will not compile, so
   * that headroom bounds any value added after this one.
   */
  public static final int yesterday_count = 2131691697;
}
