/*
 * Binds more than a thousand fixed int numbers to named public static final fields of one final
 * class, so other code can name each number instead of writing it out. There are no methods, no
 * instances in use and no mutable state, and nothing here has to be called or initialised in any
 * order. Every field is a compile-time constant, so the Java compiler copies its literal into each
 * class that reads it. Values climb in declaration order, mostly by one per field, with occasional
 * jumps over numbers that no field here holds. Field names keep alphabetical order almost
 * throughout.
 */
package app.owner.resource;

 /**
   * 资源ＩＤ
  *
   */
final public class OwnerStringRes {

    /**
     * This field is set from a literal, as is every field in this class, so in Java terms it is a
     * constant variable. Reading it compiles to the literal 2131689473 itself. Reading it does not
     * load or initialise this class, and it can serve as a switch case label. As a result, callers
     * compiled earlier keep the old number after an edit here until they are rebuilt. 2131689473
     * is also the smallest value in the class; every later field holds a larger one.
     */
    final static public int abc_action_bar_home_description = 2131689473;

    /**
     * From here each value is one above the field before it: 2131689474 follows 2131689473. The
     * unbroken run carries on to 2131689499 at abc_toolbar_collapse_description, so the first 27
     * fields cover 2131689473 through 2131689499 with no number skipped (2131689499 − 2131689473 +
     * 1 = 27).
     */
    final static public int abc_action_bar_up_description = 2131689474;

    final static public int abc_action_menu_overflow_description = 2131689475;

    final static public int abc_action_mode_done = 2131689476;

    final static public int abc_activity_chooser_view_see_all = 2131689477;

    final static public int abc_activitychooserview_choose_application = 2131689478;

    final static public int abc_capital_off = 2131689479;

    final static public int abc_capital_on = 2131689480;

    final static public int abc_menu_alt_shortcut_label = 2131689481;

    final static public int abc_menu_ctrl_shortcut_label = 2131689482;

    final static public int abc_menu_delete_shortcut_label = 2131689483;

    final static public int abc_menu_enter_shortcut_label = 2131689484;

    final static public int abc_menu_function_shortcut_label = 2131689485;

    final static public int abc_menu_meta_shortcut_label = 2131689486;

    final static public int abc_menu_shift_shortcut_label = 2131689487;

    final static public int abc_menu_space_shortcut_label = 2131689488;

    final static public int abc_menu_sym_shortcut_label = 2131689489;

    final static public int abc_prepend_shortcut_label = 2131689490;

    final static public int abc_search_hint = 2131689491;

    final static public int abc_searchview_description_clear = 2131689492;

    final static public int abc_searchview_description_query = 2131689493;

    final static public int abc_searchview_description_search = 2131689494;

    final static public int abc_searchview_description_submit = 2131689495;

    final static public int abc_searchview_description_voice = 2131689496;

    final static public int abc_shareactionprovider_share_with = 2131689497;

    final static public int abc_shareactionprovider_share_with_application = 2131689498;

    final static public int abc_toolbar_collapse_description = 2131689499;

    /**
     * about_us takes 2131689500, exactly one past abc_toolbar_collapse_description. A new name
     * prefix therefore does not start a fresh numeric block, and the one-per-field run keeps going
     * unbroken until action_result_code_not_found.
     */
    final static public int about_us = 2131689500;

    final static public int about_us_business_cooperation = 2131689501;

    final static public int about_us_property_cooperation = 2131689502;

    final static public int about_us_title = 2131689503;

    final static public int about_us_title2 = 2131689504;

    final static public int access_title = 2131689505;

    final static public int account_sure_psw = 2131689506;

    final static public int act_all_title = 2131689507;

    final static public int act_apply_people_num = 2131689508;

    final static public int act_betime = 2131689509;

    final static public int act_bstime = 2131689510;

    final static public int act_comment_detail_title = 2131689511;

    final static public int act_comment_hint = 2131689512;

    final static public int act_create_img = 2131689513;

    final static public int act_create_img_tip = 2131689514;

    final static public int act_create_questiontip = 2131689515;

    final static public int act_create_time = 2131689516;

    final static public int act_create_toptitle = 2131689517;

    final static public int act_defect_btn = 2131689518;

    final static public int act_defect_text = 2131689519;

    final static public int act_detail = 2131689520;

    final static public int act_detail_userlist = 2131689521;

    final static public int act_edit_title = 2131689522;

    final static public int act_end = 2131689523;

    final static public int act_ending = 2131689524;

    final static public int act_etime_hint = 2131689525;

    final static public int act_hot_title = 2131689526;

    final static public int act_info_hint = 2131689527;

    final static public int act_ing = 2131689528;

    final static public int act_invitation_num_tips = 2131689529;

    final static public int act_is_end = 2131689530;

    final static public int act_join = 2131689531;

    final static public int act_join_null = 2131689532;

    final static public int act_join_num = 2131689533;

    final static public int act_join_surplus_num = 2131689534;

    final static public int act_join_total = 2131689535;

    final static public int act_line_end = 2131689536;

    final static public int act_line_join = 2131689537;

    final static public int act_line_join_edit = 2131689538;

    final static public int act_line_join_num = 2131689539;

    /**
     * act_line_join_num_v2 holds 2131689540 and act_line_join_num holds 2131689539. The suffix
     * makes a separate constant, not an alias, so code that switches from one name to the other
     * passes a different number.
     */
    final static public int act_line_join_num_v2 = 2131689540;

    final static public int act_line_name = 2131689541;

    final static public int act_line_name_hint = 2131689542;

    final static public int act_line_num = 2131689543;

    final static public int act_line_num_hint = 2131689544;

    /**
     * act_line_num_hint_0 (2131689545) and act_line_num_hint_02 (2131689546) are two adjacent,
     * distinct values. The extra digit is not padding of the same name, so the two fields are not
     * interchangeable.
     */
    final static public int act_line_num_hint_0 = 2131689545;

    final static public int act_line_num_hint_02 = 2131689546;

    final static public int act_line_num_tips = 2131689547;

    final static public int act_line_phone = 2131689548;

    final static public int act_line_phone_tip = 2131689549;

    final static public int act_line_remarks = 2131689550;

    final static public int act_line_remarks_hint = 2131689551;

    final static public int act_line_review = 2131689552;

    final static public int act_line_sex = 2131689553;

    final static public int act_line_sign = 2131689554;

    final static public int act_line_success = 2131689555;

    final static public int act_list = 2131689556;

    final static public int act_list_title01 = 2131689557;

    final static public int act_list_title02 = 2131689558;

    final static public int act_max_140 = 2131689559;

    final static public int act_name = 2131689560;

    final static public int act_name_hint = 2131689561;

    final static public int act_no_begin = 2131689562;

    final static public int act_not = 2131689563;

    final static public int act_not_begin = 2131689564;

    final static public int act_notice = 2131689565;

    final static public int act_notice_join = 2131689566;

    final static public int act_ptime = 2131689567;

    final static public int act_ptime_hint = 2131689568;

    final static public int act_read_people_num = 2131689569;

    final static public int act_recommended_title = 2131689570;

    final static public int act_record_null = 2131689571;

    final static public int act_rule = 2131689572;

    final static public int act_sign = 2131689573;

    final static public int act_sign_success = 2131689574;

    final static public int act_signed = 2131689575;

    final static public int act_startact_msg = 2131689576;

    final static public int act_stime_hint = 2131689577;

    final static public int act_stop_apply = 2131689578;

    final static public int act_tip = 2131689579;

    final static public int act_total_count = 2131689580;

    final static public int act_total_count_hint = 2131689581;

    /**
     * The actdetail_ fields sit after act_total_count_hint because the whole name is sorted
     * character by character. "actd" follows "act_" since the underscore (code 95) sorts below
     * lowercase letters, so these fields are not grouped with the act_ block by number either.
     */
    final static public int actdetail_delete = 2131689582;

    final static public int actdetail_delete_tip = 2131689583;

    final static public int actdetail_founder = 2131689584;

    final static public int actdetail_join_num = 2131689585;

    final static public int actdetail_num2 = 2131689586;

    final static public int actdetail_questiontip = 2131689587;

    final static public int actdetail_resulttip_fail = 2131689588;

    final static public int actdetail_time = 2131689589;

    final static public int actdetail_total_num = 2131689590;

    /**
     * action_result_code_not_found holds 2131689591, and the next field, active_tip, holds
     * 2131689593. 2131689592 is the first number in the range that no field here carries. From
     * here on, a value can't be worked out from position alone. active_tip is the 120th field, and
     * 2131689473 + 119 gives 2131689592, one short of its real value.
     */
    final static public int action_result_code_not_found = 2131689591;

    final static public int active_tip = 2131689593;

    final static public int active_turn = 2131689594;

    final static public int activity_title = 2131689595;

    final static public int actlist_apply = 2131689596;

    final static public int actlist_title1 = 2131689597;

    final static public int actlist_title2 = 2131689598;

    final static public int actmanager_no_act = 2131689599;

    final static public int add_account = 2131689600;

    final static public int add_address = 2131689601;

    final static public int add_community = 2131689602;

    final static public int add_emp_account = 2131689603;

    final static public int add_emp_input_phone_tip = 2131689604;

    final static public int add_fail = 2131689605;

    final static public int add_house = 2131689606;

    final static public int add_house_fail_tips = 2131689607;

    final static public int add_house_tips = 2131689608;

    final static public int add_idle_price_tip = 2131689609;

    final static public int add_idle_title_tips_long = 2131689610;

    final static public int add_idle_title_tips_short = 2131689611;

    final static public int add_new_address = 2131689612;

    final static public int add_newaddress = 2131689613;

    final static public int add_tips_short = 2131689614;

    final static public int add_to_common_app = 2131689615;

    final static public int add_topic_hint = 2131689616;

    final static public int add_ugc = 2131689617;

    final static public int add_ugc_null_tips = 2131689618;

    final static public int address_default = 2131689619;

    final static public int address_detail = 2131689620;

    final static public int address_tip = 2131689621;

    final static public int address_you_selected = 2131689622;

    final static public int address_you_selected_tips_1 = 2131689623;

    final static public int address_you_selected_tips_2 = 2131689624;

    final static public int advert = 2131689625;

    final static public int agree = 2131689626;

    final static public int agree_approve = 2131689627;

    /**
     * agree_approve ends at 2131689627 and all_dis_act starts at 2131689629, which skips
     * 2131689628. Together with the skip before active_tip, two numbers are now unassigned. A
     * position-based estimate for this field is therefore off by two.
     */
    final static public int all_dis_act = 2131689629;

    final static public int all_door_title = 2131689630;

    final static public int all_member = 2131689631;

    final static public int all_order = 2131689632;

    final static public int all_orders = 2131689633;

    final static public int already_complete = 2131689634;

    /**
     * app_name holds 2131689635 and sits in a run of consecutive values. Because the literal is
     * inlined, any compiled reference to app_name already contains 2131689635 rather than a lookup
     * of this field.
     */
    final static public int app_name = 2131689635;

    final static public int appbar_scrolling_view_behavior = 2131689636;

    final static public int apply_check_fail = 2131689637;

    final static public int apply_check_success = 2131689638;

    final static public int apply_community = 2131689639;

    final static public int apply_fail = 2131689640;

    final static public int apply_house = 2131689641;

    final static public int apply_house_info_note = 2131689642;

    final static public int apply_house_member_info = 2131689643;

    final static public int apply_house_owner_info = 2131689644;

    final static public int apply_household_info = 2131689645;

    final static public int apply_household_name = 2131689646;

    final static public int apply_household_phone_number = 2131689647;

    final static public int apply_refund = 2131689648;

    final static public int apply_success = 2131689649;

    final static public int apply_user_name_limit_5 = 2131689650;

    final static public int applying = 2131689651;

    /**
     * telsara_activity holds 2131689652, between applying at 2131689651 and
     * approve_apply_owner_name_use_hint at 2131689653. Its number fits the ascending run, but its
     * name breaks the alphabetical order the surrounding fields keep. A search through sorted
     * names for "t" will not find it near the other t-prefixed fields, which start at talk_about.
     */
    final static public int telsara_activity = 2131689652;

    final static public int approve_apply_owner_name_use_hint = 2131689653;

    final static public int approve_name_hint = 2131689654;

    final static public int approve_phone_hint = 2131689655;

    final static public int approve_success_lessee = 2131689656;

    final static public int approve_success_owner = 2131689657;

    final static public int approve_success_tips_lessee = 2131689658;

    final static public int approve_success_tips_owner = 2131689659;

    final static public int approve_time_limit = 2131689660;

    final static public int approve_tips = 2131689661;

    final static public int approve_type = 2131689662;

    final static public int arrear_fee = 2131689663;

    final static public int attestation = 2131689664;

    final static public int auth_add_tips = 2131689665;

    final static public int auth_fail = 2131689666;

    final static public int auth_fail_tips = 2131689667;

    final static public int auth_input_name = 2131689668;

    final static public int auth_input_phone = 2131689669;

    final static public int auth_manage_title = 2131689670;

    final static public int auth_no_house_tips = 2131689671;

    final static public int auth_success = 2131689672;

    final static public int auth_success_tips = 2131689673;

    final static public int auth_tips = 2131689674;

    final static public int authed = 2131689675;

    final static public int authed_emp_role_edit = 2131689676;

    final static public int authing = 2131689677;

    final static public int auto_cancel_order_time_title = 2131689678;

    final static public int auto_firm_receive_time_title = 2131689679;

    final static public int back_bill_first_page = 2131689680;

    /**
     * back_bill_first_page ends at 2131689680 and bd_map begins at 2131689684. The three numbers
     * 2131689681, 2131689682 and 2131689683 belong to no field in this class, so the run jumps by
     * four here.
     */
    final static public int bd_map = 2131689684;

    final static public int bill_accitem_detail = 2131689685;

    final static public int bill_arrears_fee_all = 2131689686;

    final static public int bill_arrears_fee_name = 2131689687;

    final static public int bill_debt = 2131689688;

    final static public int bill_detail = 2131689689;

    final static public int bill_dis_fee_none_tips = 2131689690;

    final static public int bill_fee = 2131689691;

    final static public int bill_has_dis_bill_fee = 2131689692;

    final static public int bill_has_dis_bill_fee02 = 2131689693;

    final static public int bill_month_count = 2131689694;

    final static public int bill_month_name = 2131689695;

    final static public int bill_no_house = 2131689696;

    final static public int bill_no_house_tips = 2131689697;

    final static public int bill_notice_tip = 2131689698;

    final static public int bill_pay_record_empty = 2131689699;

    final static public int bill_pay_success = 2131689700;

    final static public int bill_pay_success_record = 2131689701;

    final static public int bill_prepay = 2131689702;

    final static public int bill_prepay_fee_input_tips = 2131689703;

    final static public int bill_prepay_fee_item_title = 2131689704;

    final static public int bill_prepay_fee_month_input_tips01 = 2131689705;

    final static public int bill_prepay_fee_month_input_tips02 = 2131689706;

    final static public int bill_prepay_fee_month_input_tips03 = 2131689707;

    final static public int bill_prepay_fee_month_tips = 2131689708;

    final static public int bill_prepay_fee_tips = 2131689709;

    final static public int bill_prepay_payment_tips = 2131689710;

    final static public int bill_prepay_rule_join = 2131689711;

    final static public int bill_prepay_rule_title = 2131689712;

    final static public int bill_prepay_title = 2131689713;

    final static public int bill_project = 2131689714;

    final static public int bill_protocol_title = 2131689715;

    final static public int bill_search_pay_tips01 = 2131689716;

    final static public int bill_search_time01 = 2131689717;

    final static public int bill_search_time02 = 2131689718;

    final static public int bill_search_time03 = 2131689719;

    final static public int bill_search_time04 = 2131689720;

    final static public int bill_search_title = 2131689721;

    final static public int bill_search_year_dialog_title = 2131689722;

    final static public int bill_total_fee_tips = 2131689723;

    final static public int bill_year_name = 2131689724;

    final static public int bind = 2131689725;

    final static public int bind_fail = 2131689726;

    final static public int bind_new_num = 2131689727;

    final static public int bind_phone = 2131689728;

    final static public int bind_phone_is_null = 2131689729;

    final static public int bind_wechat_fail = 2131689730;

    final static public int blue_error_dialog_tips = 2131689731;

    final static public int blue_is_close_tips_content = 2131689732;

    final static public int blue_is_close_tips_title = 2131689733;

    final static public int bluetooth_error_dialog_title = 2131689734;

    final static public int bluetooth_is_close = 2131689735;

    /**
     * bottom_sheet_behavior holds 2131689736, and the following busi_approve_cancle holds
     * 2131689740. The numbers 2131689737 to 2131689739 are not held by any field, a jump of four.
     */
    final static public int bottom_sheet_behavior = 2131689736;

    final static public int busi_approve_cancle = 2131689740;

    final static public int busi_approve_fail_tip = 2131689741;

    final static public int busi_approve_submit_input_company_tip = 2131689742;

    final static public int busi_approve_submit_input_name_tip = 2131689743;

    final static public int busi_aprove_status = 2131689744;

    final static public int busi_auth_fail = 2131689745;

    final static public int busi_auth_success = 2131689746;

    final static public int busi_emp = 2131689747;

    final static public int busi_manager = 2131689748;

    final static public int busi_reapprove = 2131689749;

    final static public int busi_submit_info = 2131689750;

    final static public int business_discount_detail = 2131689751;

    final static public int business_discount_yxq = 2131689752;

    final static public int business_seller_detail = 2131689753;

    final static public int business_seller_foods = 2131689754;

    final static public int business_tab_discount = 2131689755;

    final static public int business_tab_seller = 2131689756;

    final static public int business_tel_null = 2131689757;

    final static public int business_title = 2131689758;

    final static public int business_type = 2131689759;

    final static public int call = 2131689760;

    final static public int call_elevator_fail = 2131689761;

    final static public int call_elevator_success = 2131689762;

    final static public int call_manager = 2131689763;

    /**
     * call_manager at 2131689763 is followed by calling_elevator at 2131689765, which skips
     * 2131689764. cancel then follows at 2131689766, directly after calling_elevator.
     */
    final static public int calling_elevator = 2131689765;

    final static public int cancel = 2131689766;

    /**
     * cancel holds 2131689766 and cancel_desc holds 2131689768, so 2131689767 is unassigned here.
     * The cancel_ family that follows runs without a break up to cannot_use_function at
     * 2131689780.
     */
    final static public int cancel_desc = 2131689768;

    final static public int cancel_desc_max = 2131689769;

    final static public int cancel_desc_tips = 2131689770;

    final static public int cancel_fail = 2131689771;

    final static public int cancel_order = 2131689772;

    final static public int cancel_order_fail = 2131689773;

    final static public int cancel_order_ok = 2131689774;

    final static public int cancel_order_time_title = 2131689775;

    final static public int cancel_order_tip = 2131689776;

    final static public int cancel_reason_less_one = 2131689777;

    final static public int cancel_success = 2131689778;

    final static public int cannot_del_this_community = 2131689779;

    final static public int cannot_use_function = 2131689780;

    /**
     * cannot_use_function ends at 2131689780 and cart_delete_acount starts at 2131689782. The jump
     * of two leaves 2131689781 without a field.
     */
    final static public int cart_delete_acount = 2131689782;

    final static public int cart_delete_tips = 2131689783;

    final static public int cart_pay_acounts = 2131689784;

    final static public int cart_title = 2131689785;

    final static public int cart_update_buy_number = 2131689786;

    final static public int certification = 2131689787;

    final static public int change_comm_fail_tip = 2131689788;

    final static public int change_community = 2131689789;

    final static public int change_emp_manager_tip = 2131689790;

    final static public int change_house = 2131689791;

    final static public int change_num = 2131689792;

    final static public int change_one_pic = 2131689793;

    /**
     * change_phone_equals_old_phone (2131689794) and change_phone_number (2131689795) are distinct
     * adjacent values. The two long names share a prefix but not a number.
     */
    final static public int change_phone_equals_old_phone = 2131689794;

    final static public int change_phone_number = 2131689795;

    final static public int changing_comm = 2131689796;

    final static public int character_counter_content_description = 2131689797;

    final static public int character_counter_overflowed_content_description = 2131689798;

    final static public int character_counter_pattern = 2131689799;

    final static public int check = 2131689800;

    final static public int check_all = 2131689801;

    final static public int check_photo = 2131689802;

    final static public int check_policy = 2131689803;

    /**
     * check_policy holds 2131689803 and checking holds 2131689805, skipping 2131689804. The
     * choose_ run that follows rises by one per field up to choose_room_number_new.
     */
    final static public int checking = 2131689805;

    final static public int chip_text = 2131689806;

    final static public int choose_address = 2131689807;

    final static public int choose_cancel_reason_tip = 2131689808;

    final static public int choose_checkin_time = 2131689809;

    final static public int choose_community = 2131689810;

    final static public int choose_company = 2131689811;

    final static public int choose_decorationlevel = 2131689812;

    final static public int choose_depositmode = 2131689813;

    final static public int choose_emp_first = 2131689814;

    final static public int choose_emp_num_out_of_limit = 2131689815;

    final static public int choose_house = 2131689816;

    final static public int choose_house_building = 2131689817;

    final static public int choose_house_building1 = 2131689818;

    final static public int choose_house_unit = 2131689819;

    final static public int choose_house_unit_new = 2131689820;

    final static public int choose_housetype = 2131689821;

    final static public int choose_iselevator = 2131689822;

    final static public int choose_profession = 2131689823;

    final static public int choose_rentaltype = 2131689824;

    final static public int choose_return_reason_tip = 2131689825;

    final static public int choose_room_number = 2131689826;

    final static public int choose_room_number_new = 2131689827;

    /**
     * city_cd through city_wh are six consecutive values, 2131689828 to 2131689833 (2131689833 −
     * 2131689828 + 1 = 6). Each short suffix gives a separate constant, and no number inside that
     * range is skipped.
     */
    final static public int city_cd = 2131689828;

    final static public int city_cs = 2131689829;

    final static public int city_fs = 2131689830;

    final static public int city_gz = 2131689831;

    final static public int city_sz = 2131689832;

    final static public int city_wh = 2131689833;

    final static public int clear = 2131689834;

    final static public int clear_cache = 2131689835;

    final static public int clear_text_end_icon_content_description = 2131689836;

    final static public int click_common_door = 2131689837;

    final static public int click_detail = 2131689838;

    final static public int click_get_prize = 2131689839;

    final static public int click_get_prize_coupon = 2131689840;

    final static public int click_look_gift = 2131689841;

    final static public int click_to_eva = 2131689842;

    /**
     * click_to_eva ends at 2131689842 and collect_fail starts at 2131689846. The three values
     * 2131689843 to 2131689845 belong to no field here.
     */
    final static public int collect_fail = 2131689846;

    final static public int collect_for_pictorial = 2131689847;

    final static public int comm_select = 2131689848;

    final static public int comm_select_his = 2131689849;

    final static public int comment_for_pictorial = 2131689850;

    final static public int comment_null = 2131689851;

    final static public int comment_result_tip_no = 2131689852;

    final static public int comment_result_tip_ok = 2131689853;

    final static public int comment_tip = 2131689854;

    final static public int common_door = 2131689855;

    final static public int common_door_list_title = 2131689856;

    final static public int common_menu_app = 2131689857;

    final static public int common_menu_setting_note = 2131689858;

    final static public int common_share_content = 2131689859;

    final static public int common_use = 2131689860;

    final static public int community_activity = 2131689861;

    final static public int community_activity_title = 2131689862;

    final static public int community_desc = 2131689863;

    final static public int community_not_sign_tips = 2131689864;

    final static public int comp_have_not_generate = 2131689865;

    final static public int company_enter = 2131689866;

    final static public int company_enter_input_company = 2131689867;

    final static public int company_enter_input_job_type = 2131689868;

    final static public int company_enter_input_phone = 2131689869;

    final static public int company_name = 2131689870;

    final static public int complete_form_info_tip = 2131689871;

    final static public int complete_time = 2131689872;

    /**
     * complete_time holds 2131689872 and confirm_cancle_submit holds 2131689876. That skips three
     * numbers, 2131689873, 2131689874 and 2131689875.
     */
    final static public int confirm_cancle_submit = 2131689876;

    final static public int confirm_delete_emp = 2131689877;

    final static public int confirm_edit = 2131689878;

    /**
     * confirm_edit ends at 2131689878 and confirm_to_pass takes 2131689881, skipping 2131689879
     * and 2131689880. Within the confirm_ names, the numbers therefore advance unevenly.
     */
    final static public int confirm_to_pass = 2131689881;

    /**
     * confirm_to_refuse holds 2131689883, two above confirm_to_pass. 2131689882 lies between them
     * and is held by no field in this class.
     */
    final static public int confirm_to_refuse = 2131689883;

    final static public int confirmation_code = 2131689884;

    final static public int confirmation_code_tips = 2131689885;

    final static public int confirmation_code_v2 = 2131689886;

    /**
     * confirmation_code_v2 ends at 2131689886 and connet_bluetooth_fail begins at 2131689891. Four
     * numbers, 2131689887 to 2131689890, are skipped in one jump.
     */
    final static public int connet_bluetooth_fail = 2131689891;

    final static public int connetting_bluetooth = 2131689892;

    final static public int consignee = 2131689893;

    final static public int contact_property = 2131689894;

    final static public int contacts = 2131689895;

    final static public int convenience_title = 2131689896;

    final static public int copy = 2131689897;

    final static public int copy_success = 2131689898;

    final static public int count_pay_time = 2131689899;

    /**
     * count_pay_time holds 2131689899 and create_order_time_title holds 2131689904. The four
     * values 2131689900 to 2131689903 have no field here.
     */
    final static public int create_order_time_title = 2131689904;

    final static public int creating = 2131689905;

    final static public int criticism_per_num = 2131689906;

    final static public int crop_error_input_data_is_absent = 2131689907;

    final static public int crop_img_cropping_tips = 2131689908;

    final static public int crop_label_edit_photo = 2131689909;

    final static public int crop_show_img_loading_tips = 2131689910;

    final static public int cu_xiao = 2131689911;

    final static public int cur_city_citylist = 2131689912;

    final static public int cur_city_citylist_fragment = 2131689913;

    final static public int cur_city_comm_activity = 2131689914;

    final static public int cur_comm = 2131689915;

    /**
     * cur_comm (2131689915) and cur_comm2 (2131689916) are two different constants. The trailing
     * digit is part of the name, so one cannot stand in for the other.
     */
    final static public int cur_comm2 = 2131689916;

    final static public int cur_hot_comm = 2131689917;

    final static public int cur_month_count = 2131689918;

    final static public int cur_month_free = 2131689919;

    final static public int cur_week = 2131689920;

    final static public int cur_week_eva = 2131689921;

    final static public int cur_week_sati = 2131689922;

    final static public int data_error = 2131689923;

    final static public int data_null = 2131689924;

    final static public int day_value = 2131689925;

    final static public int default_address = 2131689926;

    final static public int default_no_menu = 2131689927;

    /**
     * default_no_menu ends at 2131689927 and delete starts at 2131689929, leaving 2131689928
     * unassigned.
     */
    final static public int delete = 2131689929;

    final static public int delete_account = 2131689930;

    final static public int delete_arrow = 2131689931;

    final static public int delete_member_tips = 2131689932;

    final static public int delete_member_title = 2131689933;

    final static public int delete_order = 2131689934;

    final static public int delete_order_tip = 2131689935;

    final static public int deliver_address = 2131689936;

    final static public int delivery_address = 2131689937;

    final static public int deny_phone_state_permission_tip = 2131689938;

    final static public int depict = 2131689939;

    final static public int detail = 2131689940;

    /**
     * detail holds 2131689940 and device_info_error holds 2131689942, skipping 2131689941.
     */
    final static public int device_info_error = 2131689942;

    /**
     * dialog_title takes 2131689946, four above device_info_error at 2131689942, so 2131689943 to
     * 2131689945 are skipped. That makes two jumps in a row around device_info_error.
     */
    final static public int dialog_title = 2131689946;

    final static public int dis_coupn = 2131689947;

    final static public int dis_pay = 2131689948;

    final static public int disclaimer_str = 2131689949;

    final static public int disclaimer_title = 2131689950;

    final static public int disclaimer_title01 = 2131689951;

    final static public int discount_coupon = 2131689952;

    final static public int door_close = 2131689953;

    final static public int door_list = 2131689954;

    final static public int door_list_tip = 2131689955;

    final static public int door_permission_denied = 2131689956;

    final static public int door_stop = 2131689957;

    final static public int doorlist_guide = 2131689958;

    final static public int doorlist_guide_new = 2131689959;

    final static public int doorlist_title_tip = 2131689960;

    final static public int download_app_2code = 2131689961;

    final static public int download_app_2code_02 = 2131689962;

    final static public int download_fail = 2131689963;

    /**
     * download_fail ends at 2131689963 and edit takes 2131689965, skipping 2131689964. The edit_
     * family then climbs by one per field.
     */
    final static public int edit = 2131689965;

    final static public int edit_add_account = 2131689966;

    final static public int edit_address = 2131689967;

    final static public int edit_change_account = 2131689968;

    final static public int edit_head_img = 2131689969;

    final static public int edit_head_img_v2 = 2131689970;

    final static public int effective_date = 2131689971;

    final static public int elevator_control = 2131689972;

    final static public int embarrassed_noting = 2131689973;

    final static public int emp_edit_name = 2131689974;

    final static public int emp_manager = 2131689975;

    final static public int emp_tip = 2131689976;

    final static public int empty_cart_choose_buy = 2131689977;

    final static public int empty_cart_choose_delete = 2131689978;

    final static public int empty_paymethod_msg = 2131689979;

    /**
     * empty_paymethod_msg holds 2131689979 and end_time holds 2131689981, so 2131689980 has no
     * field here.
     */
    final static public int end_time = 2131689981;

    final static public int ensure_received = 2131689982;

    final static public int enter_company_company_length_tip = 2131689983;

    final static public int enter_company_input_company_tip = 2131689984;

    final static public int enter_company_input_job_tip = 2131689985;

    final static public int enter_company_input_name_tip = 2131689986;

    final static public int enter_company_input_phone_tip = 2131689987;

    final static public int enter_company_job_length_tip = 2131689988;

    final static public int enter_company_name_length_tip = 2131689989;

    final static public int enter_company_phone_length_tip = 2131689990;

    /**
     * enter_company_phone_length_tip ends at 2131689990 and errcode_cancel jumps to 2131690005.
     * The fourteen numbers 2131689991 to 2131690004 are skipped, the widest jump so far
     * (2131690004 − 2131689991 + 1 = 14).
     */
    final static public int errcode_cancel = 2131690005;

    final static public int errcode_deny = 2131690006;

    final static public int errcode_success = 2131690007;

    final static public int errcode_unknown = 2131690008;

    final static public int error_icon_content_description = 2131690009;

    final static public int eva_ed = 2131690010;

    final static public int eva_operation = 2131690011;

    final static public int eva_order_fail = 2131690012;

    final static public int eva_order_ok = 2131690013;

    final static public int eva_submit_failed = 2131690014;

    final static public int eva_submit_success = 2131690015;

    final static public int eva_submit_tips = 2131690016;

    final static public int evaluation = 2131690017;

    final static public int exchange_detail_btn = 2131690018;

    final static public int exchange_firm_title = 2131690019;

    final static public int exchange_irelease = 2131690020;

    final static public int exchange_num = 2131690021;

    final static public int exchange_price1 = 2131690022;

    final static public int exchange_price_old = 2131690023;

    final static public int exchange_record = 2131690024;

    final static public int exchange_success = 2131690025;

    final static public int exchange_success_title = 2131690026;

    final static public int exchangeable = 2131690027;

    final static public int exit = 2131690028;

    final static public int exit_system = 2131690029;

    final static public int expand_back = 2131690030;

    final static public int expand_his = 2131690031;

    final static public int expand_history = 2131690032;

    final static public int exposed_dropdown_menu_content_description = 2131690033;

    final static public int express_address = 2131690034;

    final static public int express_box_num = 2131690035;

    final static public int express_btn = 2131690036;

    final static public int express_company = 2131690037;

    final static public int express_imei = 2131690038;

    final static public int express_number = 2131690039;

    final static public int express_qr_tip = 2131690040;

    final static public int express_qr_title = 2131690041;

    final static public int express_receivce_title = 2131690042;

    final static public int express_recipient = 2131690043;

    final static public int express_rtime = 2131690044;

    final static public int express_send_title = 2131690045;

    final static public int express_send_title2 = 2131690046;

    final static public int express_sender = 2131690047;

    final static public int express_status = 2131690048;

    final static public int express_stime = 2131690049;

    final static public int express_tel = 2131690050;

    final static public int express_title = 2131690051;

    final static public int fab_transformation_scrim_behavior = 2131690052;

    final static public int fab_transformation_sheet_behavior = 2131690053;

    final static public int face_door_tips = 2131690054;

    final static public int face_recognition_tips01 = 2131690055;

    final static public int face_recognition_tips02 = 2131690056;

    final static public int face_recognition_tips03 = 2131690057;

    final static public int face_recognition_title = 2131690058;

    final static public int fee_cycle = 2131690059;

    final static public int file_open = 2131690060;

    final static public int file_open_q_tips = 2131690061;

    final static public int fill_community_name = 2131690062;

    /**
     * fill_community_name holds 2131690062 and fine holds 2131690065. The two numbers between
     * them, 2131690063 and 2131690064, carry no field here.
     */
    final static public int fine = 2131690065;

    final static public int finish = 2131690066;

    final static public int finish_num = 2131690067;

    final static public int finish_order_tip = 2131690068;

    final static public int finished = 2131690069;

    final static public int firm_order = 2131690070;

    final static public int firm_order_time_title = 2131690071;

    final static public int firm_order_title = 2131690072;

    final static public int first_pay_fee = 2131690073;

    final static public int first_use_act = 2131690074;

    final static public int first_use_express = 2131690075;

    final static public int first_use_express2 = 2131690076;

    final static public int first_use_ride = 2131690077;

    final static public int flash_box_chose_time = 2131690078;

    final static public int flash_box_chose_time_2 = 2131690079;

    final static public int flash_box_comment = 2131690080;

    final static public int flash_box_community_name = 2131690081;

    final static public int flash_box_machine = 2131690082;

    final static public int flash_box_machine_noworking = 2131690083;

    final static public int flash_box_machine_offline = 2131690084;

    final static public int flash_box_machine_working = 2131690085;

    final static public int flash_box_main_rbtn = 2131690086;

    final static public int flash_box_main_title = 2131690087;

    final static public int flash_box_pay_success = 2131690088;

    final static public int flash_box_pay_success_check_oder = 2131690089;

    final static public int flash_box_pay_success_comment = 2131690090;

    final static public int flash_box_pay_success_redpackage = 2131690091;

    final static public int flash_box_refresh = 2131690092;

    final static public int flash_box_scan_tip_content = 2131690093;

    final static public int flash_box_scan_tip_ok = 2131690094;

    final static public int flash_box_scan_title = 2131690095;

    final static public int flash_box_service_start = 2131690096;

    final static public int flash_box_service_tip = 2131690097;

    final static public int flash_box_start = 2131690098;

    final static public int flash_box_submit_comment = 2131690099;

    final static public int flash_box_submit_comment_finish = 2131690100;

    final static public int flash_box_submit_nothing = 2131690101;

    final static public int flash_box_used = 2131690102;

    final static public int footer_hint_load_loading = 2131690103;

    final static public int footer_hint_load_normal = 2131690104;

    final static public int footer_hint_load_ready = 2131690105;

    final static public int forget_pass_login = 2131690106;

    final static public int forget_password = 2131690107;

    /**
     * forget_password holds 2131690107 and forgot_pssword holds 2131690109. These are two separate
     * constants one number apart, with 2131690108 unassigned between them, and one cannot be used
     * in place of the other.
     */
    final static public int forgot_pssword = 2131690109;

    /**
     * forgot_pssword ends at 2131690109 and free_deposit takes 2131690114, which skips four
     * values, 2131690110 to 2131690113.
     */
    final static public int free_deposit = 2131690114;

    final static public int gd_map = 2131690115;

    final static public int get_bill_config_fail = 2131690116;

    final static public int get_confirmation_code = 2131690117;

    final static public int get_confirmation_code_again = 2131690118;

    final static public int get_confirmation_code_try = 2131690119;

    final static public int get_confirmation_voice_code = 2131690120;

    final static public int get_some_comments_about_theme = 2131690121;

    /**
     * get_some_comments_about_theme holds 2131690121 and go_approve holds 2131690125. Three
     * numbers, 2131690122 to 2131690124, are skipped here.
     */
    final static public int go_approve = 2131690125;

    final static public int go_finish_task = 2131690126;

    final static public int go_login_register = 2131690127;

    final static public int go_on = 2131690128;

    final static public int go_paymet = 2131690129;

    final static public int go_setting = 2131690130;

    final static public int go_to_complete = 2131690131;

    final static public int go_to_complete1 = 2131690132;

    final static public int goin_uhome = 2131690133;

    final static public int goods_price = 2131690134;

    final static public int groupbuy_detail_add_to_cart = 2131690135;

    final static public int groupbuy_detail_buy_now = 2131690136;

    final static public int groupbuy_detail_quantity = 2131690137;

    final static public int groupbuy_detail_size = 2131690138;

    final static public int groupbuy_order = 2131690139;

    final static public int groupbuy_purchase_notes = 2131690140;

    final static public int groupbuy_title = 2131690141;

    final static public int groupbuy_title2 = 2131690142;

    final static public int hardware_all_door = 2131690143;

    final static public int hardware_is_max_six_common_door = 2131690144;

    final static public int has_balance_price = 2131690145;

    final static public int has_dis_bill_fee = 2131690146;

    final static public int has_fee_nopayment = 2131690147;

    final static public int has_paymet_value = 2131690148;

    final static public int have_account_register = 2131690149;

    final static public int have_sensitive_words = 2131690150;

    final static public int header_hint_refresh_loading = 2131690151;

    /**
     * header_hint_refresh_loading, _normal, _ready and _time hold 2131690151 to 2131690154. These
     * are separate from the footer_hint_load_ fields and from the pull_to_refresh_ fields further
     * down, which carry their own numbers, so similar names never share a value.
     */
    final static public int header_hint_refresh_normal = 2131690152;

    final static public int header_hint_refresh_ready = 2131690153;

    final static public int header_hint_refresh_time = 2131690154;

    /**
     * header_hint_refresh_time ends at 2131690154 and help begins at 2131690156, skipping
     * 2131690155.
     */
    final static public int help = 2131690156;

    final static public int help_add_tip = 2131690157;

    final static public int help_card_contact = 2131690158;

    final static public int help_card_name = 2131690159;

    final static public int help_center = 2131690160;

    final static public int help_contact = 2131690161;

    final static public int help_contact_name_tip = 2131690162;

    final static public int help_contact_tip = 2131690163;

    final static public int help_decs = 2131690164;

    final static public int help_he = 2131690165;

    final static public int help_hint = 2131690166;

    final static public int help_name = 2131690167;

    final static public int help_select_type = 2131690168;

    final static public int help_share_channel_title = 2131690169;

    final static public int help_title = 2131690170;

    final static public int help_type_tip01 = 2131690171;

    final static public int help_type_tip02 = 2131690172;

    final static public int help_type_title = 2131690173;

    final static public int helper = 2131690174;

    final static public int hidden_detail = 2131690175;

    final static public int hide_bottom_view_on_scroll_behavior = 2131690176;

    final static public int hik_vedio = 2131690177;

    final static public int his_tv = 2131690178;

    final static public int history_list_null = 2131690179;

    final static public int hk_request_permission = 2131690180;

    final static public int home_lottery_tip = 2131690181;

    /**
     * home_lottery_tip holds 2131690181 and home_service holds 2131690185. The three values
     * 2131690182 to 2131690184 have no field in this class.
     */
    final static public int home_service = 2131690185;

    final static public int hot_city_citylist = 2131690186;

    final static public int hot_comment_list = 2131690187;

    final static public int hot_list_title = 2131690188;

    final static public int hotline_empty_saying = 2131690189;

    final static public int hotline_guide_title = 2131690190;

    final static public int hour_value = 2131690191;

    final static public int house_building = 2131690192;

    final static public int house_building_new = 2131690193;

    final static public int house_create_img = 2131690194;

    final static public int house_create_img_tip = 2131690195;

    final static public int house_description_content_number = 2131690196;

    final static public int house_detail_area_housetype = 2131690197;

    final static public int house_detail_area_replace = 2131690198;

    final static public int house_detail_housetype = 2131690199;

    final static public int house_detail_region_area_housetype = 2131690200;

    final static public int house_hold_apply_check_activity_empty_text = 2131690201;

    final static public int house_hold_type_no_data_tips = 2131690202;

    final static public int house_info = 2131690203;

    final static public int house_keeper_vp_item_iden = 2131690204;

    final static public int house_list_empty_text = 2131690205;

    final static public int house_list_null = 2131690206;

    final static public int house_listings = 2131690207;

    final static public int house_my_appoint = 2131690208;

    final static public int house_my_rentout = 2131690209;

    final static public int house_release_area = 2131690210;

    final static public int house_release_bias = 2131690211;

    final static public int house_release_checkin_time = 2131690212;

    final static public int house_release_choose_checkin_time = 2131690213;

    final static public int house_release_choose_deposit_mode = 2131690214;

    final static public int house_release_choose_fit_level = 2131690215;

    final static public int house_release_cur_floor = 2131690216;

    final static public int house_release_deposit_mode = 2131690217;

    final static public int house_release_desc = 2131690218;

    final static public int house_release_elevator = 2131690219;

    final static public int house_release_elevator_hint = 2131690220;

    final static public int house_release_fit_level = 2131690221;

    final static public int house_release_floor = 2131690222;

    final static public int house_release_hint_area = 2131690223;

    final static public int house_release_hint_housetype = 2131690224;

    final static public int house_release_hosue = 2131690225;

    final static public int house_release_house_config = 2131690226;

    final static public int house_release_house_pic = 2131690227;

    final static public int house_release_house_pic_hint = 2131690228;

    final static public int house_release_rent = 2131690229;

    final static public int house_release_rent_hint_rent = 2131690230;

    final static public int house_release_rent_hint_sale = 2131690231;

    final static public int house_release_space = 2131690232;

    final static public int house_release_title_demo = 2131690233;

    final static public int house_release_total_floor = 2131690234;

    final static public int house_rent_title = 2131690235;

    final static public int house_rentout = 2131690236;

    final static public int house_unit = 2131690237;

    final static public int house_unit_fail_tips = 2131690238;

    final static public int house_unit_fail_tips1 = 2131690239;

    final static public int household_apply_check = 2131690240;

    final static public int housekeeper_no_num = 2131690241;

    final static public int hs_address = 2131690242;

    final static public int hs_address_hint = 2131690243;

    final static public int hs_amounts_payable = 2131690244;

    final static public int hs_bargin_price = 2131690245;

    final static public int hs_cash_price = 2131690246;

    final static public int hs_contact_customer_service = 2131690247;

    final static public int hs_coupon_price = 2131690248;

    final static public int hs_female = 2131690249;

    final static public int hs_firm_pay = 2131690250;

    final static public int hs_full = 2131690251;

    final static public int hs_goto_shopping = 2131690252;

    final static public int hs_guarantee = 2131690253;

    final static public int hs_immediately_pay = 2131690254;

    final static public int hs_look_order = 2131690255;

    final static public int hs_male = 2131690256;

    final static public int hs_name = 2131690257;

    final static public int hs_name_hint = 2131690258;

    final static public int hs_order_price = 2131690259;

    final static public int hs_pay_fail = 2131690260;

    final static public int hs_pay_order = 2131690261;

    final static public int hs_pay_result = 2131690262;

    final static public int hs_pay_success = 2131690263;

    final static public int hs_pay_success_desc = 2131690264;

    final static public int hs_payable = 2131690265;

    final static public int hs_remark = 2131690266;

    final static public int hs_remark_hint = 2131690267;

    final static public int hs_select_time = 2131690268;

    final static public int hs_service_address = 2131690269;

    final static public int hs_service_time = 2131690270;

    final static public int hs_service_time_hint = 2131690271;

    final static public int hs_tel = 2131690272;

    final static public int hs_tel_hint = 2131690273;

    final static public int hs_use_coupon = 2131690274;

    final static public int hs_use_coupon_count = 2131690275;

    final static public int hs_use_coupon_not_need = 2131690276;

    final static public int icon_content_description = 2131690277;

    final static public int identy_tips = 2131690278;

    final static public int idle_deposit = 2131690279;

    final static public int idle_deposit2 = 2131690280;

    final static public int idle_deposit_1 = 2131690281;

    final static public int idle_detail = 2131690282;

    final static public int idle_goods_desc = 2131690283;

    final static public int idle_goods_desc_new = 2131690284;

    final static public int idle_goods_type_isnull = 2131690285;

    final static public int idle_goods_type_title = 2131690286;

    final static public int idle_has_ready_rent = 2131690287;

    final static public int idle_has_ready_return = 2131690288;

    final static public int idle_i_know = 2131690289;

    final static public int idle_id_isnull = 2131690290;

    final static public int idle_isauth_free = 2131690291;

    final static public int idle_list_empty = 2131690292;

    final static public int idle_list_title = 2131690293;

    final static public int idle_not_ready_rent = 2131690294;

    final static public int idle_not_ready_sure_rent = 2131690295;

    final static public int idle_not_ready_sure_return = 2131690296;

    final static public int idle_open_rent_credential = 2131690297;

    final static public int idle_rent = 2131690298;

    final static public int idle_rent2 = 2131690299;

    final static public int idle_rent_1 = 2131690300;

    final static public int idle_rent_explanation = 2131690301;

    final static public int idle_rent_history = 2131690302;

    final static public int idle_rent_out_time = 2131690303;

    final static public int idle_rent_return_time = 2131690304;

    final static public int idle_tag = 2131690305;

    final static public int idle_type_isnull = 2131690306;

    final static public int if_need_invoice = 2131690307;

    final static public int im_contact_deatil = 2131690308;

    final static public int im_no_more = 2131690309;

    final static public int im_send = 2131690310;

    final static public int img_saved = 2131690311;

    final static public int img_send = 2131690312;

    final static public int info_perfect = 2131690313;

    /**
     * info_perfect ends at 2131690313 and input_address_phone_tip begins at 2131690315. 2131690314
     * is skipped at the start of the long input_ run.
     */
    final static public int input_address_phone_tip = 2131690315;

    final static public int input_address_tip = 2131690316;

    final static public int input_address_user_tip = 2131690317;

    final static public int input_address_user_tip_new = 2131690318;

    final static public int input_approve_name = 2131690319;

    final static public int input_approve_photo = 2131690320;

    final static public int input_cancel_desc = 2131690321;

    final static public int input_community_name = 2131690322;

    final static public int input_company = 2131690323;

    final static public int input_emp_name = 2131690324;

    final static public int input_emp_name_tip = 2131690325;

    final static public int input_emp_phone_tip = 2131690326;

    final static public int input_emp_role_tip = 2131690327;

    final static public int input_house_info = 2131690328;

    final static public int input_identity_tips = 2131690329;

    final static public int input_img_verify = 2131690330;

    final static public int input_info = 2131690331;

    final static public int input_last_identity_num_show = 2131690332;

    final static public int input_master_info = 2131690333;

    final static public int input_name_hint = 2131690334;

    final static public int input_new_num = 2131690335;

    final static public int input_new_password = 2131690336;

    final static public int input_new_password_again = 2131690337;

    final static public int input_num_tip = 2131690338;

    final static public int input_old_password = 2131690339;

    final static public int input_owner_bind_phone = 2131690340;

    final static public int input_owner_bind_phone_02 = 2131690341;

    final static public int input_owner_desc = 2131690342;

    final static public int input_owner_desc_tip = 2131690343;

    final static public int input_owner_name = 2131690344;

    final static public int input_owner_name_show = 2131690345;

    final static public int input_owner_nikename_tip = 2131690346;

    final static public int input_owner_phone_tips = 2131690347;

    final static public int input_pass_login = 2131690348;

    final static public int input_pass_register = 2131690349;

    /**
     * input_pass_register holds 2131690349 and input_phonenum holds 2131690351, so 2131690350 is
     * not assigned to any field here.
     */
    final static public int input_phonenum = 2131690351;

    final static public int input_right_emp_name = 2131690352;

    final static public int input_tip = 2131690353;

    /**
     * input_tip ends at 2131690353 and integral takes 2131690356. Two numbers, 2131690354 and
     * 2131690355, are skipped.
     */
    final static public int integral = 2131690356;

    final static public int integral_record = 2131690357;

    final static public int integral_sum = 2131690358;

    final static public int introduce = 2131690359;

    final static public int invalid_time = 2131690360;

    final static public int invitation_count = 2131690361;

    final static public int invitation_detail = 2131690362;

    final static public int invite_detail = 2131690363;

    final static public int invite_owner = 2131690364;

    final static public int invite_rule = 2131690365;

    final static public int invite_rule_02 = 2131690366;

    final static public int invite_share = 2131690367;

    final static public int invite_sum_01 = 2131690368;

    final static public int invite_sum_02 = 2131690369;

    final static public int invite_sum_detail = 2131690370;

    final static public int is_cancel = 2131690371;

    final static public int is_invalid = 2131690372;

    final static public int is_show_neighbor = 2131690373;

    final static public int is_the_last_one = 2131690374;

    final static public int isauth_free = 2131690375;

    final static public int item_view_role_description = 2131690376;

    /**
     * item_view_role_description holds 2131690376 and jiayuan holds 2131690381. The four values
     * 2131690377 to 2131690380 belong to no field.
     */
    final static public int jiayuan = 2131690381;

    final static public int join_act = 2131690382;

    final static public int join_dis_act = 2131690383;

    final static public int join_topic = 2131690384;

    final static public int keyboard_done_key = 2131690385;

    final static public int keyboard_letter_key = 2131690386;

    final static public int keyboard_num_key = 2131690387;

    final static public int keyboard_special_key1 = 2131690388;

    final static public int keyboard_special_key2 = 2131690389;

    final static public int keyboard_special_key3 = 2131690390;

    final static public int keyboard_special_key4 = 2131690391;

    final static public int keyboard_special_key5 = 2131690392;

    final static public int keyboard_symbol_key = 2131690393;

    /**
     * keyboard_symbol_key ends at 2131690393 and last_month takes 2131690395, which skips
     * 2131690394.
     */
    final static public int last_month = 2131690395;

    final static public int last_week = 2131690396;

    final static public int launch_help = 2131690397;

    final static public int leave_a_message = 2131690398;

    final static public int lessee_approve = 2131690399;

    final static public int lessee_approve_info = 2131690400;

    final static public int lessee_type = 2131690401;

    final static public int leve = 2131690402;

    final static public int lib_permission_dialog_cancel = 2131690403;

    final static public int lib_permission_dialog_ok = 2131690404;

    final static public int lib_permission_error_low_sdk_tips = 2131690405;

    final static public int lib_permission_error_tips = 2131690406;

    /**
     * lib_permission_name_calendar through lib_permission_name_storage share many suffixes with
     * the permission_name_ fields further down but hold different numbers. For example,
     * lib_permission_name_camera is 2131690408 while permission_name_camera is 2131690804, so
     * changing the prefix in calling code changes the value passed.
     */
    final static public int lib_permission_name_calendar = 2131690407;

    final static public int lib_permission_name_camera = 2131690408;

    final static public int lib_permission_name_contacts = 2131690409;

    final static public int lib_permission_name_location = 2131690410;

    final static public int lib_permission_name_microphone = 2131690411;

    final static public int lib_permission_name_phone = 2131690412;

    final static public int lib_permission_name_sensors = 2131690413;

    final static public int lib_permission_name_sms = 2131690414;

    final static public int lib_permission_name_storage = 2131690415;

    final static public int lightning_send = 2131690416;

    final static public int line_invitation_site = 2131690417;

    final static public int line_invitation_time = 2131690418;

    final static public int line_invitation_title = 2131690419;

    final static public int load_fail = 2131690420;

    final static public int load_idle_rent_fail = 2131690421;

    final static public int load_img_ing = 2131690422;

    final static public int load_impress_fail = 2131690423;

    final static public int load_more = 2131690424;

    final static public int loading = 2131690425;

    /**
     * loading holds 2131690425 and login holds 2131690433. The seven values 2131690426 to
     * 2131690432 are skipped (2131690432 − 2131690426 + 1 = 7).
     */
    final static public int login = 2131690433;

    /**
     * login_by_phone takes 2131690435, two above login. 2131690434 sits between the two login
     * fields with no field of its own.
     */
    final static public int login_by_phone = 2131690435;
    final static public int login_by_psw = 2131690436;
    final static public int login_by_psw_fail = 2131690437;
    final static public int login_by_sms = 2131690438;
    final static public int login_fail = 2131690439;
    final static public int login_fail_tip = 2131690440;
    /**
     * login_fail_tip holds 2131690440 and login_password_6_tip holds 2131690442, skipping
     * 2131690441. Several single-number jumps follow in the login_ fields.
     */
    final static public int login_password_6_tip = 2131690442;
    /**
     * login_password_tip takes 2131690444, two above login_password_6_tip, so 2131690443 is
     * unassigned.
     */
    final static public int login_password_tip = 2131690444;
    final static public int login_phonenumber_tip = 2131690445;
    /**
     * login_phonenumber_tip holds 2131690445 and login_success holds 2131690447, so 2131690446 has
     * no field here.
     */
    final static public int login_success = 2131690447;
    /**
     * look_around takes 2131690449, two above login_success, skipping 2131690448. Across the
     * login_ block, single numbers are skipped at four separate points.
     */
    final static public int look_around = 2131690449;
    final static public int look_pay_recoed = 2131690450;
    final static public int lottery_all_num = 2131690451;
    final static public int lottery_dialog_jump = 2131690452;
    final static public int lottery_dialog_record = 2131690453;
    final static public int lottery_dialog_winning_content = 2131690454;
    final static public int lottery_egg_title = 2131690455;
    final static public int lottery_free_num = 2131690456;
    final static public int lottery_info_title = 2131690457;
    final static public int lottery_join_num = 2131690458;
    final static public int lottery_join_num_none = 2131690459;
    final static public int lottery_none_tip = 2131690460;
    final static public int lottery_num_over = 2131690461;
    final static public int lottery_num_over_tip = 2131690462;
    final static public int lottery_pan_title = 2131690463;
    final static public int lottery_pan_user_none = 2131690464;
    final static public int lottery_ranking_list = 2131690465;
    final static public int lottery_red_title = 2131690466;
    final static public int lottery_tips = 2131690467;
    final static public int lottery_to_record = 2131690468;
    final static public int lottery_value = 2131690469;
    final static public int manager_my_application = 2131690470;
    final static public int manager_tip = 2131690471;
    final static public int manual_review = 2131690472;
    final static public int manual_review_success = 2131690473;
    final static public int map_title = 2131690474;
    /**
     * material_slider_range_end (2131690475) sorts before material_slider_range_start (2131690476)
     * because "end" precedes "start" alphabetically. The number order therefore says nothing about
     * which one a range begins with.
     */
    final static public int material_slider_range_end = 2131690475;
    final static public int material_slider_range_start = 2131690476;
    final static public int materiel_brand_title = 2131690477;
    final static public int materiel_count = 2131690478;
    final static public int materiel_has_choosed = 2131690479;
    final static public int materiel_has_used_title = 2131690480;
    final static public int materiel_verification_type1 = 2131690481;
    final static public int materiel_verification_type2 = 2131690482;
    final static public int materiel_verification_type3 = 2131690483;
    final static public int materiels_fee = 2131690484;
    final static public int member_delete_success = 2131690485;
    final static public int member_manage = 2131690486;
    /**
     * member_manage ends at 2131690486 and message_setting_tip1 begins at 2131690489. The two
     * values 2131690487 and 2131690488 are skipped.
     */
    final static public int message_setting_tip1 = 2131690489;
    final static public int message_setting_tip2 = 2131690490;
    final static public int message_setting_tip3 = 2131690491;
    final static public int message_setting_tip4 = 2131690492;
    final static public int message_setting_tip5 = 2131690493;
    final static public int message_setting_tip6 = 2131690494;
    final static public int message_setting_title = 2131690495;
    final static public int message_to_detail = 2131690496;
    final static public int message_to_seller = 2131690497;
    final static public int mine_upload = 2131690498;
    final static public int mine_upload_null = 2131690499;
    final static public int mine_upload_time = 2131690500;
    final static public int minute_value = 2131690501;
    /**
     * minute_value holds 2131690501 and money_pack holds 2131690506. Four values, 2131690502 to
     * 2131690505, are skipped.
     */
    final static public int money_pack = 2131690506;
    final static public int month_value = 2131690507;
    final static public int mooncard = 2131690508;
    final static public int mooncard_history = 2131690509;
    final static public int mooncard_number = 2131690510;
    final static public int mooncard_number_choose = 2131690511;
    final static public int mooncard_pay = 2131690512;
    final static public int mooncard_place = 2131690513;
    final static public int mooncard_place_choose = 2131690514;
    final static public int mooncard_price = 2131690515;
    final static public int mooncard_search = 2131690516;
    final static public int mooncard_type = 2131690517;
    final static public int mooncard_validity = 2131690518;
    final static public int more = 2131690519;
    final static public int more_app = 2131690520;
    final static public int more_buy = 2131690521;
    final static public int mrjx = 2131690522;
    /**
     * The mtrl_ fields run consecutively from 2131690523 to 2131690557 at
     * mtrl_picker_toggle_to_year_selection. Their names sort by the full string, so the picker
     * names are interleaved among themselves alphabetically rather than grouped by meaning.
     */
    final static public int mtrl_badge_numberless_content_description = 2131690523;
    final static public int mtrl_chip_close_icon_content_description = 2131690524;
    final static public int mtrl_exceed_max_badge_number_content_description = 2131690525;
    final static public int mtrl_exceed_max_badge_number_suffix = 2131690526;
    final static public int mtrl_picker_a11y_next_month = 2131690527;
    final static public int mtrl_picker_a11y_prev_month = 2131690528;
    final static public int mtrl_picker_announce_current_selection = 2131690529;
    final static public int mtrl_picker_cancel = 2131690530;
    final static public int mtrl_picker_confirm = 2131690531;
    final static public int mtrl_picker_date_header_selected = 2131690532;
    final static public int mtrl_picker_date_header_title = 2131690533;
    final static public int mtrl_picker_date_header_unselected = 2131690534;
    final static public int mtrl_picker_day_of_week_column_header = 2131690535;
    final static public int mtrl_picker_invalid_format = 2131690536;
    final static public int mtrl_picker_invalid_format_example = 2131690537;
    final static public int mtrl_picker_invalid_format_use = 2131690538;
    final static public int mtrl_picker_invalid_range = 2131690539;
    final static public int mtrl_picker_navigate_to_year_description = 2131690540;
    final static public int mtrl_picker_out_of_range = 2131690541;
    final static public int mtrl_picker_range_header_only_end_selected = 2131690542;
    final static public int mtrl_picker_range_header_only_start_selected = 2131690543;
    final static public int mtrl_picker_range_header_selected = 2131690544;
    final static public int mtrl_picker_range_header_title = 2131690545;
    final static public int mtrl_picker_range_header_unselected = 2131690546;
    final static public int mtrl_picker_save = 2131690547;
    final static public int mtrl_picker_text_input_date_hint = 2131690548;
    final static public int mtrl_picker_text_input_date_range_end_hint = 2131690549;
    final static public int mtrl_picker_text_input_date_range_start_hint = 2131690550;
    final static public int mtrl_picker_text_input_day_abbr = 2131690551;
    final static public int mtrl_picker_text_input_month_abbr = 2131690552;
    final static public int mtrl_picker_text_input_year_abbr = 2131690553;
    final static public int mtrl_picker_toggle_to_calendar_input_mode = 2131690554;
    final static public int mtrl_picker_toggle_to_day_selection = 2131690555;
    final static public int mtrl_picker_toggle_to_text_input_mode = 2131690556;
    final static public int mtrl_picker_toggle_to_year_selection = 2131690557;
    final static public int multiple_choice = 2131690558;
    final static public int my_activity = 2131690559;
    final static public int my_application = 2131690560;
    final static public int my_application_v1 = 2131690561;
    final static public int my_collect = 2131690562;
    final static public int my_community = 2131690563;
    final static public int my_female = 2131690564;
    final static public int my_gift_pack = 2131690565;
    final static public int my_house = 2131690566;
    final static public int my_info = 2131690567;
    final static public int my_integral_title = 2131690568;
    final static public int my_integral_total = 2131690569;
    final static public int my_invite = 2131690570;
    final static public int my_jiayuan = 2131690571;
    final static public int my_male = 2131690572;
    final static public int my_orders = 2131690573;
    final static public int my_phone_edit_inavailable = 2131690574;
    final static public int my_service_null = 2131690575;
    final static public int my_setting = 2131690576;
    final static public int my_suggest = 2131690577;
    final static public int my_winning = 2131690578;
    final static public int myappointment = 2131690579;
    final static public int name_form_tip = 2131690580;
    final static public int need_owner_auth_tip = 2131690581;
    final static public int neigh_power = 2131690582;
    final static public int neighbor_comment = 2131690583;
    final static public int net_error_str = 2131690584;
    final static public int net_error_tip = 2131690585;
    /**
     * net_error_tip holds 2131690585 and net_is_error holds 2131690587, skipping 2131690586.
     */
    final static public int net_is_error = 2131690587;
    final static public int net_is_error_new = 2131690588;
    /**
     * new_bill takes 2131690590, two above net_is_error_new at 2131690588, leaving 2131690589
     * without a field.
     */
    final static public int new_bill = 2131690590;
    final static public int new_password = 2131690591;
    final static public int new_phone_num = 2131690592;
    final static public int new_suggest = 2131690593;
    final static public int news_detial_title = 2131690594;
    final static public int news_title = 2131690595;
    final static public int next = 2131690596;
    final static public int nick_name = 2131690597;
    final static public int nick_name2 = 2131690598;
    final static public int no_activity = 2131690599;
    final static public int no_bill_data = 2131690600;
    final static public int no_body_comment = 2131690601;
    final static public int no_body_join = 2131690602;
    final static public int no_comment = 2131690603;
    final static public int no_dynamic = 2131690604;
    final static public int no_has_arr_bill = 2131690605;
    final static public int no_house = 2131690606;
    final static public int no_household_type = 2131690607;
    final static public int no_housekeeper = 2131690608;
    final static public int no_manager_tip = 2131690609;
    final static public int no_more_data = 2131690610;
    final static public int no_notice = 2131690611;
    final static public int no_pay_fee = 2131690612;
    /**
     * no_pay_fee ends at 2131690612 and no_sdcard starts at 2131690614, so 2131690613 is not held
     * by any field here.
     */
    final static public int no_sdcard = 2131690614;
    final static public int no_store = 2131690615;
    final static public int no_topic = 2131690616;
    final static public int no_visit_access = 2131690617;
    final static public int none_community = 2131690618;
    final static public int normal_add_idle_content_tips = 2131690619;
    final static public int normal_add_idle_title_tips = 2131690620;
    final static public int normal_ugc_comment_tip_short = 2131690621;
    /**
     * notAgree is the only camel-case name in this stretch. In a case-sensitive sort, capital A
     * (code 65) precedes the underscore (code 95), so its slot before not_login_tip matches the
     * order used elsewhere. Its value, 2131690622, follows the neighbouring run by one.
     */
    final static public int notAgree = 2131690622;
    final static public int not_login_tip = 2131690623;
    final static public int not_net_please_setting = 2131690624;
    final static public int not_now = 2131690625;
    final static public int not_using = 2131690626;
    final static public int notice = 2131690627;
    final static public int notice_tv = 2131690628;
    final static public int number = 2131690629;
    final static public int numeric_community = 2131690630;
    /**
     * numeric_community ends at 2131690630 and ok takes 2131690633, skipping 2131690631 and
     * 2131690632.
     */
    final static public int ok = 2131690633;
    final static public int ok_btn = 2131690634;
    final static public int old_password = 2131690635;
    final static public int online_service = 2131690636;
    final static public int open_blue_fail = 2131690637;
    final static public int open_blue_success = 2131690638;
    final static public int open_blue_tooth_content = 2131690639;
    final static public int open_broadcast = 2131690640;
    final static public int open_comment_card_view = 2131690641;
    final static public int open_detail = 2131690642;
    final static public int open_door = 2131690643;
    final static public int open_door_control_title = 2131690644;
    final static public int open_door_error_dialog_tips = 2131690645;
    final static public int open_door_error_dialog_tips2 = 2131690646;
    final static public int open_door_error_dialog_title = 2131690647;
    final static public int open_door_fail = 2131690648;
    final static public int open_door_guide_auth = 2131690649;
    final static public int open_door_guide_tips01 = 2131690650;
    final static public int open_door_guide_tips02 = 2131690651;
    final static public int open_door_guide_tips02_new = 2131690652;
    final static public int open_door_guide_tips_new = 2131690653;
    final static public int open_door_in_service = 2131690654;
    final static public int open_door_list_empty_tips = 2131690655;
    final static public int open_door_sound = 2131690656;
    final static public int open_door_sound1 = 2131690657;
    final static public int open_door_strategy = 2131690658;
    final static public int open_door_success = 2131690659;
    final static public int open_door_tips = 2131690660;
    final static public int open_error_click_again = 2131690661;
    final static public int open_more_comment = 2131690662;
    final static public int open_more_comment_count = 2131690663;
    /**
     * open_more_comment_count holds 2131690663 and open_notice_group_name holds 2131690665, so
     * 2131690664 is unassigned.
     */
    final static public int open_notice_group_name = 2131690665;
    final static public int opening_bluetooth = 2131690666;
    final static public int order = 2131690667;
    /**
     * order holds 2131690667 and order_base_info holds 2131690670. The two values 2131690668 and
     * 2131690669 fall between them without a field.
     */
    final static public int order_base_info = 2131690670;
    final static public int order_bespeak_period_null_tip = 2131690671;
    final static public int order_bespeak_period_tip = 2131690672;
    final static public int order_cancle = 2131690673;
    final static public int order_category_hint = 2131690674;
    final static public int order_category_title = 2131690675;
    final static public int order_choose_date_hint = 2131690676;
    final static public int order_choose_date_title = 2131690677;
    final static public int order_code = 2131690678;
    final static public int order_create_time = 2131690679;
    final static public int order_creator_addr = 2131690680;
    final static public int order_creator_name = 2131690681;
    final static public int order_deal = 2131690682;
    final static public int order_detail = 2131690683;
    final static public int order_detail_title = 2131690684;
    final static public int order_id_title = 2131690685;
    final static public int order_more = 2131690686;
    /**
     * order_more ends at 2131690686 and order_organ_name takes 2131690688, skipping 2131690687.
     */
    final static public int order_organ_name = 2131690688;
    final static public int order_other_name = 2131690689;
    final static public int order_pay = 2131690690;
    final static public int order_pay_detail_tips = 2131690691;
    final static public int order_pay_method_title = 2131690692;
    final static public int order_payment_detail_tip = 2131690693;
    final static public int order_price_subtotal = 2131690694;
    final static public int order_price_total = 2131690695;
    final static public int order_price_unit = 2131690696;
    final static public int order_refund = 2131690697;
    final static public int order_reservate_times_hint = 2131690698;
    final static public int order_reservate_times_title = 2131690699;
    final static public int order_return_base = 2131690700;
    final static public int order_return_detail = 2131690701;
    final static public int order_select_materiel_title = 2131690702;
    final static public int order_select_service_title = 2131690703;
    final static public int order_service_pay_title = 2131690704;
    final static public int order_sign_clear = 2131690705;
    final static public int order_sign_revoke = 2131690706;
    final static public int order_sign_success = 2131690707;
    final static public int order_sign_tip = 2131690708;
    final static public int order_signature_tip = 2131690709;
    final static public int order_time_picker_null_tip = 2131690710;
    final static public int order_time_picker_tip = 2131690711;
    final static public int order_title = 2131690712;
    final static public int order_total_price = 2131690713;
    final static public int order_track_info = 2131690714;
    final static public int order_type = 2131690715;
    final static public int order_wx_pay_success = 2131690716;
    final static public int orders_closed = 2131690717;
    final static public int orders_return_fail = 2131690718;
    final static public int orders_return_reply = 2131690719;
    final static public int orders_return_success = 2131690720;
    final static public int orders_returning = 2131690721;
    final static public int orders_sucess = 2131690722;
    final static public int orders_to_deliver = 2131690723;
    final static public int orders_to_pay = 2131690724;
    final static public int orders_to_receive = 2131690725;
    /**
     * orders_to_receive ends at 2131690725 and other_login_type takes 2131690727, so 2131690726
     * has no field.
     */
    final static public int other_login_type = 2131690727;
    final static public int other_member = 2131690728;
    final static public int other_reason = 2131690729;
    final static public int owner_approve = 2131690730;
    final static public int owner_approve_info = 2131690731;
    final static public int owner_approve_lessee_success = 2131690732;
    final static public int owner_had_authed = 2131690733;
    final static public int owner_identity_card_last_six_num = 2131690734;
    final static public int owner_introduce_str = 2131690735;
    final static public int owner_name = 2131690736;
    final static public int owner_phone_last_four_num = 2131690737;
    final static public int owner_reset_password = 2131690738;
    /**
     * owner_reset_password holds 2131690738 and password holds 2131690747. Eight numbers,
     * 2131690739 to 2131690746, are skipped (2131690746 − 2131690739 + 1 = 8).
     */
    final static public int password = 2131690747;
    final static public int password_diff_error = 2131690748;
    final static public int password_init_tips01 = 2131690749;
    final static public int password_init_tips02 = 2131690750;
    /**
     * password_init_tips02 holds 2131690750 and password_length_tips holds 2131690752, skipping
     * 2131690751. password_length_tips and password_short_length_tips are distinct values,
     * 2131690752 and 2131690753.
     */
    final static public int password_length_tips = 2131690752;
    final static public int password_short_length_tips = 2131690753;
    final static public int password_toggle_content_description = 2131690754;
    final static public int path_password_eye = 2131690755;
    final static public int path_password_eye_mask_strike_through = 2131690756;
    final static public int path_password_eye_mask_visible = 2131690757;
    final static public int path_password_strike_through = 2131690758;
    final static public int pay = 2131690759;
    final static public int pay2 = 2131690760;
    /**
     * pay2 ends at 2131690760 and pay_method takes 2131690769. That jump of nine skips eight
     * numbers, 2131690761 to 2131690768.
     */
    final static public int pay_method = 2131690769;
    final static public int pay_ok = 2131690770;
    final static public int pay_order_tip = 2131690771;
    final static public int pay_price = 2131690772;

    /**
     * pay_price ends at 2131690772 and pay_success begins at 2131690775, skipping 2131690773 and
     * 2131690774.
     */
    final static public int pay_success = 2131690775;
    final static public int pay_success_btn1 = 2131690776;
    final static public int pay_success_btn2 = 2131690777;

    /**
     * pay_success_btn2 holds 2131690777 and pay_success_tips holds 2131690784. The six values
     * 2131690778 to 2131690783 have no field.
     */
    final static public int pay_success_tips = 2131690784;

    /**
     * payment takes 2131690786, two above pay_success_tips, so 2131690785 is skipped as well.
     */
    final static public int payment = 2131690786;
    final static public int payment_finish = 2131690787;
    final static public int payment_record_count = 2131690788;
    final static public int payment_record_detail = 2131690789;
    final static public int payment_record_detail_room = 2131690790;
    final static public int payment_record_detail_sum = 2131690791;
    final static public int payment_record_detail_time = 2131690792;
    final static public int payment_refresh = 2131690793;
    final static public int paymet_sta = 2131690794;
    /**
     * paymet_sta holds 2131690794 and perfect_information_now holds 2131690796, which skips
     * 2131690795.
     */
    final static public int perfect_information_now = 2131690796;
    final static public int permission_block = 2131690797;
    final static public int permission_cancel = 2131690798;
    final static public int permission_go = 2131690799;
    /**
     * The permission_name_ fields run consecutively from 2131690800 to 2131690817. They do not
     * overlap the lib_permission_name_ values (2131690407 to 2131690415), so a switch can list
     * fields from both families as case labels without a duplicate-label error.
     */
    final static public int permission_name_activity_recognition = 2131690800;
    final static public int permission_name_background_location = 2131690801;
    final static public int permission_name_calendar = 2131690802;
    final static public int permission_name_call_log = 2131690803;
    final static public int permission_name_camera = 2131690804;
    final static public int permission_name_contacts = 2131690805;
    final static public int permission_name_gps = 2131690806;
    final static public int permission_name_install = 2131690807;
    final static public int permission_name_location = 2131690808;
    final static public int permission_name_media = 2131690809;
    final static public int permission_name_microphone = 2131690810;
    final static public int permission_name_notification = 2131690811;
    final static public int permission_name_phone = 2131690812;
    final static public int permission_name_sensors = 2131690813;
    final static public int permission_name_sms = 2131690814;
    final static public int permission_name_storage = 2131690815;
    final static public int permission_name_system_alter_window = 2131690816;
    final static public int permission_name_write_settings = 2131690817;
    final static public int permission_rationale_tips = 2131690818;
    final static public int permission_shedule = 2131690819;

    final static public int personal_page_month = 2131690820;
    final static public int personal_page_title = 2131690821;
    final static public int personal_page_today = 2131690822;
    final static public int personal_ugc_type_collection = 2131690823;
    final static public int personal_ugc_type_help = 2131690824;
    final static public int personal_ugc_type_idle = 2131690825;
    final static public int personal_ugc_type_share = 2131690826;
    final static public int personal_ugc_type_topic = 2131690827;
    final static public int pgc_browse_time_count = 2131690828;

    final static public int pgc_card_comment_view_title = 2131690829;
    final static public int pgc_channel_name = 2131690830;
    final static public int pgc_comment_tip = 2131690831;
    final static public int pgc_delete_tip = 2131690832;
    final static public int pgc_like_tip = 2131690833;
    final static public int pgc_list_refresh_tip01 = 2131690834;
    final static public int pgc_list_refresh_tip02 = 2131690835;
    final static public int pgc_recommend_title = 2131690836;
    final static public int pgc_share_hint = 2131690837;
    final static public int pgc_title = 2131690838;
    final static public int pgc_topic_comment_tip = 2131690839;
    final static public int pgc_topic_like_tip = 2131690840;

    final static public int phone = 2131690841;

    final static public int phone_num = 2131690842;
    /**
     * phone_num holds 2131690842 and phone_number_length_tip holds 2131690844, skipping
     * 2131690843. phone, phone_num, phonenumber and phonenumber2 are four separate values.
     */
    final static public int phone_number_length_tip = 2131690844;
    final static public int phone_verify_fail = 2131690845;
    final static public int phone_verify_fail_tips = 2131690846;
    final static public int phonenumber = 2131690847;
    final static public int phonenumber2 = 2131690848;

    final static public int photo_more = 2131690849;
    final static public int pic_default_error_tv = 2131690850;
    final static public int pic_txt_detail = 2131690851;
    final static public int pic_verify_code_hint = 2131690852;
    final static public int pictorial = 2131690853;
    final static public int pictorial_comment_input_hint = 2131690854;
    final static public int pictorial_id_isnull = 2131690855;
    final static public int pictorial_recommend = 2131690856;
    final static public int pictorial_share_pop_title = 2131690857;
    final static public int picture_image_loading = 2131690858;
    final static public int picture_load_image_failed = 2131690859;
    final static public int picture_next_album = 2131690860;
    final static public int picture_previous_album = 2131690861;
    final static public int picture_save_fail = 2131690862;
    final static public int picture_save_succeed = 2131690863;

    final static public int platform_all = 2131690864;
    final static public int please_bluetooth = 2131690865;
    final static public int please_choose_topic = 2131690866;
    final static public int please_complete_info = 2131690867;
    final static public int please_input = 2131690868;

    final static public int please_input_comment_content = 2131690869;
    final static public int please_input_content = 2131690870;
    final static public int please_input_desc = 2131690871;
    final static public int please_input_img_code = 2131690872;
    final static public int please_input_mooncard_carnum = 2131690873;
    final static public int please_input_nickname = 2131690874;
    final static public int please_input_phone_num = 2131690875;
    final static public int please_input_quiz_content = 2131690876;
    final static public int please_input_quiz_desc = 2131690877;
    final static public int please_input_right_num = 2131690878;
    final static public int please_input_sms_code = 2131690879;
    final static public int please_input_title = 2131690880;
    final static public int please_input_verification_code = 2131690881;
    final static public int please_install_bd_map = 2131690882;
    final static public int please_install_gd_map = 2131690883;
    final static public int please_install_map = 2131690884;
    final static public int please_install_tx_map = 2131690885;
    final static public int please_regi = 2131690886;
    final static public int please_select = 2131690887;
    final static public int please_select_bill_accitem = 2131690888;
    final static public int please_select_mooncard_parking = 2131690889;
    final static public int please_select_rent_time = 2131690890;
    final static public int please_select_rent_type = 2131690891;
    final static public int please_ta_help = 2131690892;
    final static public int please_update_img = 2131690893;
    final static public int please_wait = 2131690894;
    final static public int please_wait_broadcast_audit = 2131690895;
    final static public int plz_choose_gender = 2131690896;
    final static public int points_pay = 2131690897;
    final static public int points_share_content = 2131690898;
    /**
     * points_share_content ends at 2131690898 and praise jumps to 2131691122. The 223 numbers
     * 2131690899 to 2131691121 belong to no field here, by far the largest jump in the class
     * (2131691121 − 2131690899 + 1 = 223).
     */
    final static public int praise = 2131691122;
    final static public int praise_all_count = 2131691123;
    final static public int praise_fail = 2131691124;
    final static public int praise_num = 2131691125;
    final static public int praise_ok = 2131691126;
    final static public int praise_only = 2131691127;
    final static public int praise_per_num = 2131691128;
    final static public int praize_rule = 2131691129;
    /**
     * praize_rule holds 2131691129 and prepare_open_door holds 2131691131, skipping 2131691130.
     */
    final static public int prepare_open_door = 2131691131;
    final static public int prepay_payment = 2131691132;
    final static public int price_tips = 2131691133;
    final static public int privacy_dialog_content01 = 2131691134;
    final static public int privacy_dialog_content01_1 = 2131691135;
    final static public int privacy_dialog_content02 = 2131691136;
    final static public int privacy_dialog_content03 = 2131691137;
    final static public int privacy_dialog_content04 = 2131691138;
    final static public int privacy_dialog_title = 2131691139;
    final static public int privacy_disagree_tips = 2131691140;
    final static public int privacy_tips = 2131691141;
    final static public int privacy_title = 2131691142;
    final static public int privacy_title_01 = 2131691143;
    final static public int private_letters2 = 2131691144;
    final static public int prize_fai = 2131691145;
    final static public int prize_suc = 2131691146;
    final static public int product_detail = 2131691147;
    final static public int profession = 2131691148;
    final static public int progress_tip = 2131691149;
    final static public int property_news = 2131691150;
    final static public int property_notice = 2131691151;
    final static public int property_notice_null = 2131691152;
    final static public int property_notice_str = 2131691153;
    final static public int property_notice_str_v2 = 2131691154;
    final static public int property_service = 2131691155;
    final static public int property_service_center_hotline = 2131691156;
    final static public int property_service_null = 2131691157;
    final static public int property_star_title = 2131691158;
    final static public int prostar_completed = 2131691159;
    final static public int prostar_satis = 2131691160;
    final static public int ps_detail_region_community_area = 2131691161;
    /**
     * The pull_to_refresh_ fields (2131691162 to 2131691170) parallel the header_hint_refresh_ and
     * footer_hint_load_ names earlier but carry their own numbers. Callers must keep using the
     * specific family they reference, because the values differ.
     */
    final static public int pull_to_refresh_footer_hint_normal = 2131691162;
    final static public int pull_to_refresh_footer_hint_ready = 2131691163;
    final static public int pull_to_refresh_header_hint_loading = 2131691164;
    final static public int pull_to_refresh_header_hint_normal = 2131691165;
    final static public int pull_to_refresh_header_hint_normal2 = 2131691166;
    final static public int pull_to_refresh_header_hint_ready = 2131691167;
    final static public int pull_to_refresh_header_last_time = 2131691168;
    final static public int pull_to_refresh_network_error = 2131691169;
    final static public int pull_to_refresh_no_more_data = 2131691170;
    final static public int purview_tips = 2131691171;
    final static public int pushmsg_center_load_more_ongoing_text = 2131691172;
    final static public int pushmsg_center_no_more_msg = 2131691173;
    final static public int pushmsg_center_pull_down_text = 2131691174;
    final static public int pushmsg_center_pull_down_update_time = 2131691175;
    final static public int pushmsg_center_pull_release_text = 2131691176;
    final static public int pushmsg_center_pull_up_text = 2131691177;
    final static public int qr_code_fail_tips = 2131691178;
    final static public int qr_code_tips = 2131691179;
    final static public int qr_code_title = 2131691180;
    final static public int qr_request_permission = 2131691181;
    final static public int qrcode = 2131691182;
    /**
     * qrcode ends at 2131691182 and quit_approve takes 2131691189. Six values, 2131691183 to
     * 2131691188, are skipped.
     */
    final static public int quit_approve = 2131691189;

    final static public int quit_login = 2131691190;
    final static public int quiz_answ = 2131691191;
    final static public int quiz_type_is_null = 2131691192;
    /**
     * quiz_type_is_null holds 2131691192 and re_locate holds 2131691194, so 2131691193 is
     * unassigned.
     */
    final static public int re_locate = 2131691194;
    final static public int re_login = 2131691195;
    final static public int read_all_topic = 2131691196;
    final static public int read_more = 2131691197;
    final static public int ready_to_start = 2131691198;
    final static public int reapply = 2131691199;
    final static public int recharge_feedback = 2131691200;
    final static public int recharge_feedback_tip = 2131691201;
    final static public int recharge_title = 2131691202;
    final static public int recommend = 2131691203;
    final static public int red_packet_bottom_tips = 2131691204;
    final static public int refund_order_fail = 2131691205;
    final static public int refund_order_ok = 2131691206;
    final static public int refund_reason_less_one = 2131691207;
    final static public int refuse_approve = 2131691208;
    final static public int refuse_emp_confirm_tip = 2131691209;

    final static public int register = 2131691210;
    final static public int register_goto_login = 2131691211;
    final static public int register_password_tips = 2131691212;
    final static public int register_phone_tips = 2131691213;
    final static public int register_privacy_tips = 2131691214;
    final static public int register_verify_img_tips = 2131691215;
    final static public int register_verify_msg_tips = 2131691216;
    final static public int reinput_phone = 2131691217;
    final static public int release = 2131691218;
    final static public int release_area_unit = 2131691219;
    final static public int release_gift = 2131691220;
    final static public int release_rent = 2131691221;
    final static public int release_samll_bus = 2131691222;
    final static public int release_second_hand = 2131691223;
    final static public int rent_credential = 2131691224;
    final static public int rent_type = 2131691225;
    final static public int rent_user_type = 2131691226;
    final static public int reply = 2131691227;
    final static public int req_fail = 2131691228;
    final static public int req_help = 2131691229;
    final static public int req_help_detail = 2131691230;
    final static public int request_fail = 2131691231;
    final static public int request_locat_service_content = 2131691232;
    final static public int request_locat_service_title = 2131691233;
    final static public int resend = 2131691234;
    final static public int resident_approve = 2131691235;
    /**
     * resident_approve ends at 2131691235 and return_order takes 2131691237, skipping 2131691236.
     */
    final static public int return_order = 2131691237;
    final static public int return_order_time_title = 2131691238;
    final static public int return_order_tip = 2131691239;
    /**
     * review_content takes 2131691241, two above return_order_tip at 2131691239, leaving
     * 2131691240 without a field.
     */
    final static public int review_content = 2131691241;
    final static public int reward = 2131691242;
    final static public int ride_apply_btn1 = 2131691243;
    final static public int ride_apply_btn2 = 2131691244;
    final static public int ride_car_owner = 2131691245;
    final static public int ride_create = 2131691246;
    final static public int ride_create_detail_hint = 2131691247;
    final static public int ride_create_route_hint = 2131691248;
    final static public int ride_create_time = 2131691249;
    final static public int ride_create_time_hint = 2131691250;
    final static public int ride_create_title_hint = 2131691251;
    final static public int ride_create_type = 2131691252;
    final static public int ride_create_type_havecar = 2131691253;
    final static public int ride_create_type_shared = 2131691254;
    final static public int ride_delete = 2131691255;
    final static public int ride_detail_userlist = 2131691256;
    final static public int ride_edit = 2131691257;
    final static public int ride_img_tip = 2131691258;
    final static public int ride_img_title = 2131691259;
    final static public int ride_other_title = 2131691260;
    final static public int ride_passenger = 2131691261;
    final static public int ride_route = 2131691262;
    /**
     * ride_route ends at 2131691262 and room_number takes 2131691264, skipping 2131691263.
     */
    final static public int room_number = 2131691264;
    final static public int room_number_fail_tips = 2131691265;
    final static public int rule_tip = 2131691266;
    final static public int satisfaction = 2131691267;
    final static public int save = 2131691268;
    final static public int save_and_use = 2131691269;
    final static public int save_common_menu_data = 2131691270;
    final static public int save_fail = 2131691271;
    final static public int save_success = 2131691272;
    final static public int save_success_tips = 2131691273;
    final static public int scan = 2131691274;

    /**
     * scan holds 2131691274 and scene_service holds 2131691278. Three values, 2131691275 to
     * 2131691277, fall between them.
     */
    final static public int scene_service = 2131691278;
    final static public int scened_hands_market = 2131691279;
    final static public int sdcard_no_exit = 2131691280;
    final static public int seach_cancle = 2131691281;
    final static public int seaching_bluetooth = 2131691282;
    final static public int search = 2131691283;
    final static public int search_bluetooth_fail = 2131691284;
    final static public int search_com_result_header = 2131691285;
    final static public int search_contact_hint = 2131691286;
    final static public int search_input_tips = 2131691287;
    final static public int search_menu_title = 2131691288;
    final static public int search_no_company = 2131691289;
    final static public int search_no_emp = 2131691290;
    final static public int search_noresult_tv = 2131691291;
    /**
     * search_noresult_tv ends at 2131691291 and select_comm begins at 2131691294, skipping
     * 2131691292 and 2131691293.
     */
    final static public int select_comm = 2131691294;
    final static public int select_correct_elevator = 2131691295;
    final static public int select_elevator_floor = 2131691296;
    final static public int select_emp_role = 2131691297;
    final static public int select_emp_role_item_num = 2131691298;
    final static public int select_house_hold_type = 2131691299;
    final static public int select_household_type_hint = 2131691300;
    final static public int select_impress = 2131691301;
    final static public int select_max_size = 2131691302;
    final static public int select_parking = 2131691303;
    /**
     * select_parking holds 2131691303 and select_photo holds 2131691308. Four values, 2131691304
     * to 2131691307, are skipped.
     */
    final static public int select_photo = 2131691308;
    final static public int select_photo_album = 2131691309;

    final static public int select_photo_take_photo = 2131691310;
    final static public int select_photo_tips = 2131691311;
    final static public int select_type = 2131691312;
    final static public int send_act_req_help_hint = 2131691313;
    final static public int send_code_phone = 2131691314;
    final static public int send_comment = 2131691315;
    final static public int send_fail = 2131691316;
    final static public int send_msg = 2131691317;
    final static public int send_rent_credential = 2131691318;
    final static public int send_req_help = 2131691319;
    final static public int sended_code = 2131691320;
    final static public int sended_code_new = 2131691321;
    final static public int sended_code_new_02 = 2131691322;

    /**
     * sended_code_new_02 ends at 2131691322 and service_cancel_order takes 2131691324, skipping
     * 2131691323.
     */
    final static public int service_cancel_order = 2131691324;
    final static public int service_detail_report_tv = 2131691325;
    final static public int service_fee = 2131691326;
    final static public int service_file = 2131691327;
    final static public int service_file_submit_fail = 2131691328;
    final static public int service_form_report_success = 2131691329;
    final static public int service_hot_line_null = 2131691330;
    final static public int service_hotline = 2131691331;
    final static public int service_hotline_title = 2131691332;
    final static public int service_hotline_title_v2 = 2131691333;
    final static public int service_list_null = 2131691334;
    final static public int service_menu_title = 2131691335;
    /**
     * service_menu_title holds 2131691335 and service_report_submit holds 2131691337, so
     * 2131691336 has no field.
     */
    final static public int service_report_submit = 2131691337;
    final static public int service_saying_title = 2131691338;
    final static public int service_type = 2131691339;
    final static public int services = 2131691340;

    /**
     * services ends at 2131691340 and set_common_door takes 2131691342, skipping 2131691341.
     */
    final static public int set_common_door = 2131691342;
    final static public int set_default = 2131691343;
    final static public int set_default_house = 2131691344;

    final static public int set_gender = 2131691345;
    final static public int set_open_door_alarm = 2131691346;

    /**
     * set_open_door_alarm holds 2131691346 and set_psw_tip holds 2131691348, which skips
     * 2131691347.
     */
    final static public int set_psw_tip = 2131691348;
    final static public int set_psw_title = 2131691349;
    final static public int setting = 2131691350;

    final static public int share_btn = 2131691351;
    final static public int share_btn_02 = 2131691352;
    final static public int share_des = 2131691353;

    final static public int share_for_pictorial = 2131691354;
    final static public int share_help = 2131691355;
    final static public int share_rent_house = 2131691356;
    final static public int share_to = 2131691357;
    final static public int share_to_pyq = 2131691358;
    final static public int share_to_qq = 2131691359;
    final static public int share_to_sellout = 2131691360;

    final static public int share_to_shelves = 2131691361;
    final static public int share_to_sms = 2131691362;
    final static public int share_to_wx = 2131691363;
    final static public int share_window_content = 2131691364;
    final static public int should_pay = 2131691365;
    final static public int should_pay_fee = 2131691366;
    final static public int show_all_comment = 2131691367;
    final static public int show_close = 2131691368;
    final static public int show_open = 2131691369;
    final static public int sign = 2131691370;

    /**
     * sign holds 2131691370 and sign_end holds 2131691372, so 2131691371 is not held by any field
     * here.
     */
    final static public int sign_end = 2131691372;
    final static public int sign_in_lottery = 2131691373;
    final static public int sign_rule = 2131691374;
    final static public int sign_rule_new = 2131691375;
    final static public int sign_succ_text = 2131691376;
    final static public int sign_succ_tip = 2131691377;
    final static public int sign_title = 2131691378;
    final static public int sign_up = 2131691379;
    final static public int skip = 2131691380;
    final static public int slide_more = 2131691381;
    final static public int slide_see_more = 2131691382;
    final static public int small_change = 2131691383;
    final static public int sms_code_remaining_time = 2131691384;
    final static public int space_1 = 2131691385;
    final static public int start_time = 2131691386;
    final static public int starting = 2131691387;
    /**
     * starting ends at 2131691387 and status_bar_notification_info_overflow takes 2131691390. Two
     * numbers, 2131691388 and 2131691389, are skipped.
     */
    final static public int status_bar_notification_info_overflow = 2131691390;
    /**
     * str_header_desc_contents takes 2131691392, two above the previous field, leaving 2131691391
     * unassigned. So two separate jumps occur back to back around the status_bar_ field.
     */
    final static public int str_header_desc_contents = 2131691392;
    final static public int str_header_desc_loading = 2131691393;
    final static public int str_header_desc_recom = 2131691394;
    final static public int submit = 2131691395;
    final static public int submit2 = 2131691396;
    final static public int submit_dialog01 = 2131691397;
    final static public int submit_dialog02 = 2131691398;
    final static public int submit_dialog03 = 2131691399;
    final static public int submit_dialog_back = 2131691400;
    final static public int submit_emp = 2131691401;
    final static public int submit_fail = 2131691402;
    final static public int submit_image_fail = 2131691403;
    final static public int submit_manager = 2131691404;
    final static public int submit_num_state = 2131691405;
    final static public int submit_num_time = 2131691406;
    final static public int submit_phonenum = 2131691407;
    final static public int submit_success = 2131691408;
    final static public int submit_tip = 2131691409;
    final static public int suggest_hint = 2131691410;
    final static public int suggest_hint1 = 2131691411;
    final static public int suggest_hint2 = 2131691412;
    final static public int suggest_hint3 = 2131691413;
    final static public int suggest_input_hint = 2131691414;
    final static public int suggest_input_tips = 2131691415;
    final static public int suggest_reply_tip = 2131691416;
    final static public int suggest_select_tip = 2131691417;
    final static public int suggest_title = 2131691418;
    final static public int suggest_type1 = 2131691419;
    final static public int suggest_type2 = 2131691420;
    final static public int suggest_type3 = 2131691421;
    final static public int suggest_type4 = 2131691422;
    final static public int sum = 2131691423;
    final static public int sum_detail = 2131691424;
    final static public int supervise_hotline = 2131691425;
    final static public int supervise_hotline_num = 2131691426;
    final static public int survey = 2131691427;
    final static public int survey_tips = 2131691428;
    final static public int survey_vote = 2131691429;
    final static public int sutvey_over = 2131691430;

    /**
     * sutvey_over ends at 2131691430 and system_message takes 2131691433, skipping 2131691431 and
     * 2131691432.
     */
    final static public int system_message = 2131691433;
    final static public int tab_home_pre_name = 2131691434;

    final static public int talk_about = 2131691435;
    final static public int talk_square_hot_title = 2131691436;
    final static public int talk_square_top_title = 2131691437;
    final static public int task = 2131691438;
    final static public int task_end_time = 2131691439;
    final static public int task_end_time_tips = 2131691440;
    final static public int task_lottery_tag = 2131691441;
    /**
     * task_lottery_tag holds 2131691441 and tel_verify_code_hint holds 2131691443, so 2131691442
     * has no field.
     */
    final static public int tel_verify_code_hint = 2131691443;
    final static public int template_busy = 2131691444;
    final static public int template_busy_remark = 2131691445;
    final static public int template_data_null = 2131691446;
    final static public int template_detail = 2131691447;
    final static public int template_device_code = 2131691448;
    final static public int template_device_name = 2131691449;
    final static public int template_device_type = 2131691450;
    final static public int template_idle = 2131691451;
    final static public int template_idle_remark = 2131691452;
    final static public int template_is_paid = 2131691453;
    final static public int template_loading = 2131691454;
    final static public int template_look_user = 2131691455;
    final static public int template_need_paid = 2131691456;
    final static public int template_not_paid = 2131691457;
    final static public int template_rest = 2131691458;
    final static public int template_scan_device_hint = 2131691459;
    final static public int template_select_all = 2131691460;
    final static public int template_select_device_name_hint = 2131691461;
    final static public int template_selected = 2131691462;
    final static public int template_selected_score = 2131691463;
    final static public int template_spot_check_hint = 2131691464;
    final static public int template_sub_desc1 = 2131691465;
    final static public int template_sub_desc2 = 2131691466;
    final static public int template_sub_title1 = 2131691467;
    final static public int template_sub_title2 = 2131691468;
    /**
     * template_sub_title2 ends at 2131691468 and thanks begins at 2131691480. The eleven values
     * 2131691469 to 2131691479 are skipped (2131691479 − 2131691469 + 1 = 11).
     */
    final static public int thanks = 2131691480;
    final static public int thanks_word = 2131691481;
    final static public int thirteen_space = 2131691482;
    final static public int this_month = 2131691483;
    final static public int this_week = 2131691484;
    final static public int time = 2131691485;
    /**
     * time holds 2131691485 and tips holds 2131691487, skipping 2131691486.
     */
    final static public int tips = 2131691487;
    /**
     * title takes 2131691495, eight above tips, so the seven values 2131691488 to 2131691494 are
     * skipped.
     */
    final static public int title = 2131691495;
    /**
     * title_message takes 2131691501, six above title, leaving the five values 2131691496 to
     * 2131691500 without a field.
     */
    final static public int title_message = 2131691501;

    final static public int title_mine = 2131691502;
    /**
     * title_mine ends at 2131691502 and title_service takes 2131691506. That jump skips three
     * values, 2131691503 to 2131691505, so the title_ fields are spread unevenly across 2131691495
     * to 2131691507.
     */
    final static public int title_service = 2131691506;
    final static public int title_share = 2131691507;
    final static public int to_approve_call = 2131691508;
    final static public int to_approve_tips = 2131691509;
    final static public int to_register = 2131691510;

    /**
     * to_register holds 2131691510 and today_count holds 2131691514, skipping 2131691511 to
     * 2131691513.
     */
    final static public int today_count = 2131691514;
    /**
     * topic_img_tip takes 2131691516, two above today_count, so 2131691515 is unassigned.
     */
    final static public int topic_img_tip = 2131691516;
    final static public int topic_list_title = 2131691517;
    final static public int topic_list_title02 = 2131691518;
    final static public int topic_share_code_tv = 2131691519;
    final static public int topic_share_img_title = 2131691520;

    final static public int topic_share_title = 2131691521;
    final static public int total = 2131691522;
    final static public int total_bill_fee = 2131691523;
    final static public int total_price2 = 2131691524;

    /**
     * total_price2 ends at 2131691524 and turn_to takes 2131691526, skipping 2131691525.
     */
    final static public int turn_to = 2131691526;
    final static public int tv_service = 2131691527;
    final static public int two_code_door_open_success = 2131691528;
    final static public int tx_map = 2131691529;
    final static public int type = 2131691530;

    final static public int ugc_add_agree = 2131691531;
    final static public int ugc_agree = 2131691532;
    final static public int ugc_chat = 2131691533;
    final static public int ugc_chat_title = 2131691534;
    final static public int ugc_desc_not_comment = 2131691535;
    final static public int ugc_desc_not_data = 2131691536;
    final static public int ugc_desc_title = 2131691537;
    final static public int ugc_detail_child_comment_review = 2131691538;
    final static public int ugc_detail_title = 2131691539;
    final static public int ugc_help_title = 2131691540;
    final static public int ugc_list_comment = 2131691541;
    final static public int ugc_list_empty = 2131691542;
    final static public int ugc_list_title = 2131691543;
    final static public int ugc_list_uninterested = 2131691544;
    final static public int ugc_local = 2131691545;
    final static public int ugc_market = 2131691546;
    final static public int ugc_pass = 2131691547;
    final static public int ugc_pass_tips_all = 2131691548;
    final static public int ugc_pass_tips_all_pull = 2131691549;
    final static public int ugc_pass_tips_city = 2131691550;
    final static public int ugc_pass_tips_city_pull = 2131691551;
    final static public int ugc_pass_tips_this = 2131691552;
    final static public int ugc_pass_tips_this_pull = 2131691553;
    final static public int ugc_regulations = 2131691554;
    final static public int ugc_release = 2131691555;
    final static public int ugc_report = 2131691556;
    final static public int ugc_report_success = 2131691557;
    final static public int ugc_report_title = 2131691558;
    final static public int ugc_share_title = 2131691559;
    final static public int ugc_strategy = 2131691560;
    final static public int ugc_synchronization = 2131691561;
    final static public int ugc_tab_title = 2131691562;
    final static public int ugc_tips_short = 2131691563;
    final static public int ugc_top_title = 2131691564;
    final static public int un_support_bluetooth = 2131691565;

    final static public int un_support_door_type = 2131691566;
    final static public int understand_open_door = 2131691567;
    final static public int unit_name = 2131691568;
    final static public int unregister = 2131691569;
    final static public int unregister_account = 2131691570;
    final static public int unregister_phone = 2131691571;
    final static public int unregister_phone_tips = 2131691572;

    /**
     * unregister_phone_tips ends at 2131691572 and update takes 2131691574, skipping 2131691573.
     */
    final static public int update = 2131691574;

    /**
     * update_password_short_length_tips takes 2131691576, two above update, so 2131691575 is
     * skipped. It is a separate value from password_short_length_tips at 2131690753.
     */
    final static public int update_password_short_length_tips = 2131691576;
    final static public int update_phone_number = 2131691577;
    final static public int update_user_decs_tip = 2131691578;
    final static public int upload_hint = 2131691579;
    final static public int upload_title = 2131691580;

    final static public int upload_works = 2131691581;
    final static public int user_criticism = 2131691582;
    final static public int user_praise = 2131691583;
    final static public int userinfo_improve_tips = 2131691584;
    final static public int userlist_title = 2131691585;
    final static public int verify_call = 2131691586;
    final static public int verify_fail_no_custinfo = 2131691587;
    final static public int verify_img_title = 2131691588;
    final static public int verify_sms_title = 2131691589;
    final static public int verify_success = 2131691590;
    final static public int verifying = 2131691591;

    final static public int version_code = 2131691592;
    final static public int version_lastest = 2131691593;

    final static public int version_title = 2131691594;
    final static public int version_title2 = 2131691595;
    final static public int version_update = 2131691596;
    final static public int version_update_title = 2131691597;
    final static public int virtual_num = 2131691598;
    final static public int virtual_num_tip = 2131691599;
    final static public int visitor_car_number = 2131691600;
    final static public int visitor_car_number_02 = 2131691601;
    final static public int visitor_car_number_input = 2131691602;
    final static public int visitor_code = 2131691603;
    final static public int visitor_code_tip = 2131691604;
    final static public int visitor_code_tip_02 = 2131691605;
    final static public int visitor_code_title = 2131691606;
    final static public int visitor_code_title_02 = 2131691607;

    final static public int visitor_date = 2131691608;
    final static public int visitor_detail = 2131691609;
    final static public int visitor_detail_02 = 2131691610;
    final static public int visitor_door = 2131691611;
    final static public int visitor_door_empty = 2131691612;
    final static public int visitor_door_input = 2131691613;
    final static public int visitor_door_title = 2131691614;
    final static public int visitor_history = 2131691615;
    final static public int visitor_history_name = 2131691616;
    final static public int visitor_history_time = 2131691617;
    final static public int visitor_name = 2131691618;
    final static public int visitor_name_input = 2131691619;
    final static public int visitor_name_input_02 = 2131691620;
    final static public int visitor_no_id = 2131691621;
    final static public int visitor_num = 2131691622;
    final static public int visitor_num_input = 2131691623;

    final static public int visitor_num_title = 2131691624;
    final static public int visitor_please_login = 2131691625;
    final static public int visitor_result_share = 2131691626;
    final static public int visitor_result_title = 2131691627;
    final static public int visitor_room_number = 2131691628;
    final static public int visitor_room_number_input = 2131691629;
    final static public int visitor_share_btn = 2131691630;
    final static public int visitor_share_tip = 2131691631;
    final static public int visitor_tel = 2131691632;
    final static public int visitor_tel_input = 2131691633;
    final static public int visitor_tel_input_02 = 2131691634;
    final static public int visitor_title = 2131691635;
    final static public int visitor_use_num = 2131691636;
    final static public int visitor_use_num_1 = 2131691637;
    final static public int visitor_use_num_2 = 2131691638;

    final static public int wait = 2131691639;
    final static public int wait_auth = 2131691640;
    final static public int wallet_cash_nums = 2131691641;
    final static public int wallet_use_coupon_tip = 2131691642;
    final static public int web_scan = 2131691643;
    final static public int welcom_hint_login = 2131691644;
    final static public int welcom_login = 2131691645;

    final static public int welfare_pag = 2131691646;
    final static public int what_broadcast_tip = 2131691647;
    final static public int wifidoor_connect_fail = 2131691648;
    final static public int win_prize = 2131691649;
    final static public int winning_cost_input_phone_number = 2131691650;
    final static public int winning_cost_submit_details = 2131691651;
    final static public int winning_cost_success_details = 2131691652;

    final static public int winning_detail_info = 2131691653;
    final static public int winning_detail_title = 2131691654;
    final static public int winning_get_details_failed = 2131691655;
    final static public int winning_have_no_enough_record = 2131691656;
    final static public int winning_invalid_time = 2131691657;
    final static public int winning_notice_tip = 2131691658;

    final static public int winning_recharge_has_already_delivered = 2131691659;
    final static public int winning_recharge_remind_receive = 2131691660;
    final static public int winning_recharge_will_be_delivered = 2131691661;
    final static public int winning_recharge_you_acquired = 2131691662;
    /**
     * winning_record_details_actName and the fields after it mix underscores with camel case. Java
     * names are case sensitive, so a lowercase spelling such as actname would be a different,
     * undeclared identifier and would not compile against this class.
     */
    final static public int winning_record_details_actName = 2131691663;
    final static public int winning_record_details_cardNumber = 2131691664;
    final static public int winning_record_details_cardPassword = 2131691665;
    final static public int winning_record_details_compDetails = 2131691666;
    final static public int winning_record_details_prizeName = 2131691667;
    final static public int winning_record_details_sendStatus = 2131691668;
    final static public int winning_record_details_winnerTime = 2131691669;
    final static public int winning_share_desc = 2131691670;
    final static public int winning_status = 2131691671;
    final static public int winning_status_0 = 2131691672;
    final static public int winning_status_1 = 2131691673;
    final static public int winning_status_delivered = 2131691674;
    final static public int winning_status_not_deliver = 2131691675;
    final static public int winning_title = 2131691676;
    final static public int winning_title_task = 2131691677;
    final static public int winning_xc_coin_delivered = 2131691678;
    final static public int write_again = 2131691679;

    final static public int write_comment = 2131691680;
    final static public int write_evaluate_for_service = 2131691681;
    final static public int wx_id_null = 2131691682;

    /**
     * wx_id_null ends at 2131691682 and wxapp_not_installed takes 2131691687. Four values,
     * 2131691683 to 2131691686, are skipped.
     */
    final static public int wxapp_not_installed = 2131691687;
    /**
     * xc_money takes 2131691690, three above wxapp_not_installed, leaving 2131691688 and
     * 2131691689 without a field.
     */
    final static public int xc_money = 2131691690;
    final static public int xc_money_total = 2131691691;
    final static public int xc_super_mall = 2131691692;
    final static public int xsearch_loading = 2131691693;
    final static public int yawp_reason_less_one = 2131691694;
    final static public int year_value = 2131691695;
    final static public int yellow_page_title = 2131691696;
    /**
     * yesterday_count holds 2131691697, the largest value here. The last field therefore sits 2224
     * above the first (2131691697 − 2131689473). Integer.MAX_VALUE is 2147483647, leaving 15791950
     * of headroom before an int literal could no longer be written. A larger literal would not
     * compile as an int.
     */
    final static public int yesterday_count = 2131691697;
}
