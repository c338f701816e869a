/*
 * Holds a table of named int identifiers as public static final fields on a final class that has
 * no methods and no other state. Callers read a field by name and use the number it holds; nothing
 * here computes, checks or changes a value. Names are laid out in character-code order, upper-case
 * names first, and the values rise strictly from the first field to the last, so no two fields
 * share a number.
 */
package app.res3;

/**
 * Being final, the class cannot be extended. It declares no constructor, so Java supplies a public
 * no-argument one, but an instance holds nothing because every member is static. Each initializer
 * is a literal, which makes every field a compile-time constant. The compiler copies the number
 * into each class that reads it, so changing a value here leaves the old number in any dependent
 * class until that class is recompiled. Because the values are distinct, any of them can share one
 * switch without a duplicate-label error.
 */
public final class ViewIds {
    /**
     * This is the lowest value in the table, 2131296257. Upper-case names such as this one sort
     * ahead of every lower-case name because 'A' to 'Z' have smaller character codes than 'a' to
     * 'z'. That is why this block opens the class.
     */
    public static final int BOTTOM_END = 2131296257;
    public static final int BOTTOM_START = 2131296258;
    /**
     * EButton (2131296260), LButton (2131296263) and RButton (2131296271) have gaps between them.
     * A skipped number, such as 2131296259 between BOTTOM_START and EButton, belongs to no field
     * here. Code must never step from one constant to the next by adding 1 unless the run is known
     * to be unbroken.
     */
    public static final int EButton = 2131296260;
    /**
     * FILL and the lower-case fill further down differ only in letter case and hold different
     * numbers, 2131296261 and 2131297261. Java treats them as two unrelated fields. An edit that
     * changes the case of a reference still compiles but silently switches to the other value.
     */
    public static final int FILL = 2131296261;
    public static final int LButton = 2131296263;
    /**
     * LButton (2131296263) sorts before Lib_BasePopup_content_id (2131296265) because 'B' has a
     * smaller code than 'i'. The four Lib_BaseQuickAdapter_ constants that follow take the
     * consecutive values 2131296266 through 2131296269 in name order.
     */
    public static final int Lib_BasePopup_content_id = 2131296265;
    public static final int Lib_BaseQuickAdapter_databinding_support = 2131296266;
    public static final int Lib_BaseQuickAdapter_dragging_support = 2131296267;
    public static final int Lib_BaseQuickAdapter_swiping_support = 2131296268;
    public static final int Lib_BaseQuickAdapter_viewholder_support = 2131296269;
    public static final int RButton = 2131296271;
    /**
     * STROKE, TOP_END and TOP_START close the upper-case block at 2131296274, 2131296276 and
     * 2131296277. The next field resumes at 2131296279, so the upper-case names share one rising
     * sequence with the lower-case ones rather than having a range of their own.
     */
    public static final int STROKE = 2131296274;
    public static final int TOP_END = 2131296276;
    public static final int TOP_START = 2131296277;
    /**
     * This field (2131296279) and tag_accessibility_clickable_spans (2131298996) have similar
     * names but unrelated values. Only the exact field name gives the intended number.
     */
    public static final int accessibility_action_clickable_span = 2131296279;
    /**
     * The series accessibility_custom_action_0 to _31 has 32 fields ordered as text, not as
     * numbers, so _1 is followed by _10 to _19 and only then by _2. The values follow that text
     * order: _0 is 2131296280, _1 is 2131296281, _10 is 2131296282 and _2 is 2131296292. Computing
     * _0 + N therefore picks the wrong field for every N from 2 to 31; N = 2 yields the value of
     * _10. Code that needs the field for an index must list the fields explicitly, in numeric
     * order.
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
    /**
     * The 32 values of this series form the unbroken range 2131296280 to 2131296311, ending at _9,
     * the last one declared. A test of value >= _0 && value <= _9 tells whether a number belongs
     * to the series, but its offset in the range does not give the numeric suffix.
     */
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
     * After 2131296311 the values jump to 2131296341, leaving 29 numbers with no field. The four
     * act_lottery constants then run from 2131296341 to 2131296344, and act_pb follows at
     * 2131296347.
     */
    public static final int act_lottery = 2131296341;
    public static final int act_lottery_close = 2131296342;
    public static final int act_lottery_num = 2131296343;
    public static final int act_lottery_number = 2131296344;
    public static final int act_pb = 2131296347;
    /**
     * The eighteen action_ fields from action_bar to action_text hold the consecutive values
     * 2131296357 to 2131296374, one per name in text order. action_bar_activity_content comes
     * right after action_bar because a name that is a prefix of another sorts first.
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
    public static final int action_desc = 2131296366;
    public static final int action_divider = 2131296367;
    public static final int action_image = 2131296368;
    public static final int action_menu_divider = 2131296369;
    public static final int action_menu_presenter = 2131296370;
    public static final int action_mode_bar = 2131296371;
    public static final int action_mode_bar_stub = 2131296372;
    public static final int action_mode_close_button = 2131296373;
    public static final int action_text = 2131296374;
    /**
     * actions (2131296376) follows action_text because '_' (code 95) is smaller than 's'. Every
     * name starting with action_ therefore sorts ahead of actions.
     */
    public static final int actions = 2131296376;
    public static final int activity_chooser_view_content = 2131296377;
    /**
     * The ad_ constants (2131296381 to 2131296387) and the advert_ constants (2131296412 to
     * 2131296429) are separate groups. adapter_q_ll, add, add_image_id and address sit between
     * them, since "ad_" < "ada" < "add" < "adv".
     */
    public static final int ad_container = 2131296381;
    public static final int ad_desc = 2131296383;
    public static final int ad_icon = 2131296384;
    public static final int ad_layout = 2131296385;
    public static final int ad_rv = 2131296386;
    public static final int ad_title = 2131296387;
    public static final int adapter_q_ll = 2131296388;
    public static final int add = 2131296389;
    public static final int add_image_id = 2131296396;
    public static final int address = 2131296405;
    /**
     * advertTitle (2131296412) comes before advert_community (2131296413) because 'T' (code 84) is
     * smaller than '_' (code 95). A camel-case name sorts ahead of an underscore name that shares
     * its prefix.
     */
    public static final int advertTitle = 2131296412;
    public static final int advert_community = 2131296413;
    public static final int advert_community_layout = 2131296414;
    public static final int advert_container = 2131296415;
    public static final int advert_img = 2131296419;
    public static final int advert_layout = 2131296420;
    public static final int advert_time = 2131296425;
    public static final int advert_title_tv = 2131296427;
    public static final int advert_view = 2131296429;
    public static final int album = 2131296435;
    public static final int album_tv = 2131296436;
    /**
     * alertTitle, alert_title and alert_title_tv are three fields with the values 2131296437,
     * 2131296449 and 2131296450. A comparison against one of them never matches the others.
     */
    public static final int alertTitle = 2131296437;
    public static final int alert_content = 2131296438;
    public static final int alert_content_tv = 2131296439;
    public static final int alert_layout = 2131296441;
    public static final int alert_lbtn = 2131296442;
    public static final int alert_linear = 2131296443;
    public static final int alert_list = 2131296444;
    public static final int alert_ll = 2131296447;
    public static final int alert_rbtn = 2131296448;
    public static final int alert_title = 2131296449;
    public static final int alert_title_tv = 2131296450;
    /**
     * all (2131296451) and always (2131296462) are eleven apart, and no field here holds any of
     * the numbers between them.
     */
    public static final int all = 2131296451;
    public static final int always = 2131296462;
    public static final int animation_sun = 2131296469;
    public static final int animation_windmill = 2131296471;
    public static final int animation_windmill_active = 2131296472;
    public static final int arrow = 2131296501;
    public static final int arrow_iv = 2131296504;
    public static final int async = 2131296507;
    public static final int attion_btn = 2131296508;
    public static final int attion_view = 2131296509;
    public static final int auth_name_icon = 2131296512;
    public static final int auto = 2131296513;
    public static final int back_btn = 2131296517;
    public static final int backgroud = 2131296519;
    public static final int base_point_view = 2131296533;
    public static final int begin = 2131296537;
    public static final int beginning = 2131296538;
    public static final int bg = 2131296539;
    public static final int bg_iv = 2131296541;
    public static final int bg_ll = 2131296542;
    public static final int biv_send = 2131296576;
    public static final int blocking = 2131296577;
    public static final int bottom = 2131296582;
    /**
     * bottomLayout (2131296583) and bottomLeftTitle (2131296584) take the numbers right after
     * bottom (2131296582). bottom_line_view follows at 2131296588, which matches the
     * camel-case-first order.
     */
    public static final int bottomLayout = 2131296583;
    public static final int bottomLeftTitle = 2131296584;
    public static final int bottom_line_view = 2131296588;
    public static final int bottom_ll = 2131296589;
    public static final int brows = 2131296599;
    /**
     * btn (2131296604) is followed by btn_1 to btn_5 at 2131296609 to 2131296613. With
     * single-digit suffixes, text order and numeric order agree, so btn_1 + (N - 1) does give
     * btn_N for N from 1 to 5. This does not hold for the two-digit series in this class.
     */
    public static final int btn = 2131296604;
    public static final int btn_1 = 2131296609;
    public static final int btn_2 = 2131296610;
    public static final int btn_3 = 2131296611;
    public static final int btn_4 = 2131296612;
    public static final int btn_5 = 2131296613;
    public static final int btn_album = 2131296616;
    /**
     * btn_cancel (2131296619) is separate from cancel (2131296675), cancelBtn (2131296676),
     * cancel_btn (2131296677), cancel_button (2131296678) and cancel_tv (2131296681). These six
     * near-identical names hold six different numbers, so swapping one reference for another
     * compiles but changes the identifier used.
     */
    public static final int btn_cancel = 2131296619;
    public static final int btn_close = 2131296621;
    public static final int btn_file = 2131296624;
    public static final int btn_go = 2131296627;
    public static final int btn_know = 2131296632;
    public static final int btn_left_img = 2131296635;
    public static final int btn_left_title = 2131296636;
    public static final int btn_left_with_img = 2131296637;
    public static final int btn_open = 2131296642;
    public static final int btn_right_img = 2131296645;
    public static final int btn_right_title = 2131296646;
    public static final int btn_right_with_img = 2131296647;
    public static final int btn_take_photo = 2131296650;
    public static final int btn_turn = 2131296651;
    public static final int btn_use = 2131296653;
    /**
     * buttonPanel (2131296667) sorts after btn_use (2131296653) because "bu" comes after "bt". The
     * thirteen numbers between them hold no field.
     */
    public static final int buttonPanel = 2131296667;
    public static final int cache_size = 2131296669;
    public static final int camera = 2131296673;
    public static final int camera_tv = 2131296674;
    public static final int cancel = 2131296675;
    public static final int cancelBtn = 2131296676;
    public static final int cancel_btn = 2131296677;
    public static final int cancel_button = 2131296678;
    public static final int cancel_tv = 2131296681;
    public static final int card_contact = 2131296694;
    public static final int card_contact_name = 2131296695;
    public static final int card_line = 2131296703;
    public static final int cart_update_num = 2131296719;
    /**
     * center, centerLeft and centerRight take 2131296726, 2131296727 and 2131296728 in a row, with
     * the extended names directly after their base.
     */
    public static final int center = 2131296726;
    public static final int centerLeft = 2131296727;
    public static final int centerRight = 2131296728;
    public static final int chat_bar = 2131296744;
    public static final int chat_chatroom_listview = 2131296746;
    public static final int chat_chatroom_title = 2131296747;
    /**
     * chat_item_chatTime through chat_item_status hold the seven consecutive values 2131296748 to
     * 2131296754. chat_item_chatTime leads because "cha" sorts before "con".
     */
    public static final int chat_item_chatTime = 2131296748;
    public static final int chat_item_content = 2131296749;
    public static final int chat_item_desc = 2131296750;
    public static final int chat_item_head = 2131296751;
    public static final int chat_item_layout = 2131296752;
    public static final int chat_item_name = 2131296753;
    public static final int chat_item_status = 2131296754;
    /**
     * checkbox (2131296762) precedes checked (2131296763) because 'b' < 'e'. The chip fields then
     * jump to 2131296776 and 2131296780.
     */
    public static final int checkbox = 2131296762;
    public static final int checked = 2131296763;
    public static final int chip = 2131296776;
    public static final int chip_group = 2131296780;
    public static final int choose = 2131296781;
    public static final int choose_address = 2131296784;
    public static final int choose_all = 2131296785;
    public static final int choose_all_iv = 2131296786;
    public static final int choosed = 2131296791;
    public static final int chronometer = 2131296792;
    public static final int circle = 2131296793;
    public static final int clear_cache_btn = 2131296810;
    public static final int clear_text = 2131296811;
    public static final int clickRemove = 2131296812;
    public static final int close = 2131296817;
    public static final int close_advert_pop = 2131296818;
    public static final int close_switch_btn = 2131296821;
    public static final int collapseActionView = 2131296836;
    /**
     * The twenty color_menu_ fields run without a gap from 2131296837 to 2131296856, in groups of
     * four: the base name, then _desc, _image and _name. The number words sort as text, so the
     * groups go five, four, one, three, two. color_menu_five is 2131296837, color_menu_one is
     * 2131296845, and stepping 4 up from color_menu_one reaches color_menu_three (2131296849), not
     * two.
     */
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
    public static final int comment_btn = 2131296858;
    public static final int comment_input_view = 2131296863;
    public static final int comment_view = 2131296877;
    /**
     * The common_ fields run from common_foot_view_lable (2131296885) to common_num (2131296893),
     * with 2131296886 unused. comment_view (2131296877) sits before them because "comme" <
     * "commo".
     */
    public static final int common_foot_view_lable = 2131296885;
    public static final int common_menu_add_icon_iv = 2131296887;
    public static final int common_menu_delete_icon_iv = 2131296888;
    public static final int common_menu_icon = 2131296889;
    public static final int common_menu_item_bg = 2131296890;
    public static final int common_menu_name_tv = 2131296891;
    public static final int common_menu_recycler_view = 2131296892;
    public static final int common_num = 2131296893;
    public static final int community_name = 2131296903;
    public static final int community_name_need_switch = 2131296904;
    public static final int confirm_button = 2131296918;
    /**
     * contain (2131296926), container (2131296927) and content (2131296928) hold adjacent numbers
     * although their names differ by only a few letters. A logged value must match exactly to tell
     * them apart.
     */
    public static final int contain = 2131296926;
    public static final int container = 2131296927;
    /**
     * content and its eleven extensions run from 2131296928 to 2131296941, with no field at
     * 2131296931 or 2131296933. For example, contentLayout is 2131296929, content_et is 2131296932
     * and content_input is 2131296934.
     */
    public static final int content = 2131296928;
    public static final int contentLayout = 2131296929;
    public static final int contentPanel = 2131296930;
    public static final int content_et = 2131296932;
    public static final int content_input = 2131296934;
    public static final int content_layout = 2131296935;
    public static final int content_list = 2131296936;
    public static final int content_ll = 2131296937;
    public static final int content_lv = 2131296938;
    public static final int content_name = 2131296939;
    public static final int content_send = 2131296940;
    public static final int content_view_rl = 2131296941;
    public static final int conversation = 2131296943;
    public static final int coordinator = 2131296944;
    public static final int create_image_id = 2131296964;
    public static final int crop_box = 2131296969;
    public static final int crop_fl = 2131296970;
    public static final int crop_view = 2131296971;
    public static final int current_city_layout = 2131296982;
    public static final int current_page_site_tv = 2131296984;
    public static final int cursor = 2131296985;
    public static final int custom = 2131296986;
    public static final int customPanel = 2131296987;
    public static final int cut = 2131296989;
    public static final int date_picker_actions = 2131296992;
    public static final int decor_content_parent = 2131296999;
    /**
     * def_img (2131297002) and def_iv (2131297003) come before the default_ fields because '_' has
     * a smaller code than 'a'.
     */
    public static final int def_img = 2131297002;
    public static final int def_iv = 2131297003;
    public static final int default_activity_button = 2131297004;
    public static final int default_address = 2131297005;
    public static final int default_page = 2131297008;
    public static final int del_image_id = 2131297009;
    public static final int deliver_info = 2131297017;
    public static final int desc = 2131297025;
    public static final int design_bottom_sheet = 2131297028;
    public static final int design_menu_item_action_area = 2131297029;
    public static final int design_menu_item_action_area_stub = 2131297030;
    public static final int design_menu_item_text = 2131297031;
    public static final int design_navigation_view = 2131297032;
    /**
     * dialog_content01_1 (2131297064) lies between dialog_content01 (2131297063) and
     * dialog_content02 (2131297065), because a name sorts right after the name it extends. As a
     * result, dialog_content02 is dialog_content01 + 2, not + 1.
     */
    public static final int dialog_back = 2131297056;
    public static final int dialog_button = 2131297061;
    public static final int dialog_content01 = 2131297063;
    public static final int dialog_content01_1 = 2131297064;
    public static final int dialog_content02 = 2131297065;
    public static final int dialog_content03 = 2131297066;
    public static final int dialog_content04 = 2131297067;
    public static final int dialog_lbtn = 2131297081;
    public static final int dialog_ok = 2131297083;
    public static final int dialog_rbtn = 2131297086;
    public static final int dialog_title = 2131297089;
    public static final int disableHome = 2131297103;
    public static final int dotImage = 2131297140;
    public static final int drag_item_view = 2131297143;
    public static final int dropdown_menu = 2131297144;
    public static final int edit = 2131297145;
    public static final int edit_query = 2131297148;
    /**
     * empty_default_layout, empty_img and empty_top_img (2131297182, 2131297183, 2131297187)
     * precede emptytxt (2131297190), since '_' sorts before 't'.
     */
    public static final int empty_default_layout = 2131297182;
    public static final int empty_img = 2131297183;
    public static final int empty_top_img = 2131297187;
    public static final int emptytxt = 2131297190;
    public static final int end = 2131297191;
    public static final int expand_activities_button = 2131297212;
    public static final int expand_collapse = 2131297213;
    public static final int expand_tv = 2131297217;
    public static final int expandable_text = 2131297219;
    public static final int expanded_menu = 2131297220;
    public static final int expandtab_view = 2131297221;
    public static final int fade = 2131297249;
    public static final int file_layout = 2131297257;
    public static final int file_ll = 2131297258;
    public static final int file_rv = 2131297259;
    public static final int file_tv = 2131297260;
    /**
     * This lower-case fill, 2131297261, is exactly 1000 above the upper-case FILL's 2131296261.
     * The two are ordinary, separate fields.
     */
    public static final int fill = 2131297261;
    public static final int filled = 2131297264;
    public static final int finish_tv = 2131297266;
    public static final int first_tag = 2131297270;
    public static final int fixed = 2131297275;
    public static final int flingRemove = 2131297276;
    public static final int footer_arrow = 2131297281;
    public static final int footer_hint_text = 2131297282;
    public static final int footer_layout = 2131297283;
    public static final int footer_progressbar = 2131297284;
    public static final int forever = 2131297285;
    /**
     * The fourteen form_ fields take the unbroken run 2131297287 to 2131297300, from form_add to
     * form_top_line, in text order.
     */
    public static final int form_add = 2131297287;
    public static final int form_add_image = 2131297288;
    public static final int form_bottom_line = 2131297289;
    public static final int form_content = 2131297290;
    public static final int form_delete_iv = 2131297291;
    public static final int form_file_name = 2131297292;
    public static final int form_middle_line = 2131297293;
    public static final int form_record_again = 2131297294;
    public static final int form_requird_sign = 2131297295;
    public static final int form_show_image = 2131297296;
    public static final int form_shrink_title_layout = 2131297297;
    public static final int form_sub = 2131297298;
    public static final int form_title = 2131297299;
    public static final int form_top_line = 2131297300;
    public static final int fragment_bg = 2131297301;
    public static final int fragment_container_view_tag = 2131297302;
    public static final int gdt_banner_container = 2131297307;
    /**
     * ghost_view (2131297318) and ghost_view_holder (2131297319) are adjacent. The next field,
     * gone, jumps to 2131297335.
     */
    public static final int ghost_view = 2131297318;
    public static final int ghost_view_holder = 2131297319;
    public static final int gone = 2131297335;
    public static final int gradient_header_hint_text = 2131297346;
    public static final int gradient_header_view = 2131297347;
    public static final int gradient_txt = 2131297348;
    public static final int graffiti_content_fl = 2131297349;
    public static final int group_divider = 2131297350;
    public static final int guide_content = 2131297355;
    public static final int guide_img = 2131297357;
    /**
     * hasSelected, hasSelected_cb and hasSelected_iv (2131297364 to 2131297366) come before
     * has_join_act (2131297367) because 'S' (code 83) is smaller than '_'.
     */
    public static final int hasSelected = 2131297364;
    public static final int hasSelected_cb = 2131297365;
    public static final int hasSelected_iv = 2131297366;
    public static final int has_join_act = 2131297367;
    public static final int headRy = 2131297372;
    /**
     * header_arrow to header_text_layout fill 2131297377 to 2131297386, except for 2131297381. The
     * pull_to_refresh_header_ fields further down form a separate run whose values differ from all
     * of these.
     */
    public static final int header_arrow = 2131297377;
    public static final int header_content = 2131297378;
    public static final int header_hint_text = 2131297379;
    public static final int header_hint_time = 2131297380;
    public static final int header_icon_max = 2131297382;
    public static final int header_layout = 2131297383;
    public static final int header_progressbar = 2131297384;
    public static final int header_rl = 2131297385;
    public static final int header_text_layout = 2131297386;
    public static final int home = 2131297399;
    public static final int homeAsUp = 2131297400;
    public static final int home_service_recomend_title = 2131297406;
    public static final int horizontal = 2131297409;
    public static final int horizontal_menu_layout = 2131297410;
    public static final int icon = 2131297461;
    public static final int icon_group = 2131297463;
    /**
     * ifRoom (2131297487) and image (2131297488) are adjacent, while the step from icon_group
     * (2131297463) to ifRoom skips 23 numbers.
     */
    public static final int ifRoom = 2131297487;
    public static final int image = 2131297488;
    public static final int image_view_crop = 2131297496;
    public static final int img = 2131297498;
    public static final int img_verify_img = 2131297531;
    public static final int img_verity_code_et = 2131297533;
    public static final int imgloader_custom_view_target_tag = 2131297534;
    public static final int immersion_action_bar_container = 2131297535;
    public static final int immersion_fits_layout_overlap = 2131297536;
    public static final int immersion_navigation_bar_view = 2131297537;
    public static final int immersion_status_bar_view = 2131297538;
    /**
     * indicatorImageView (2131297544) is followed by indicatorImageView_normal (2131297545), then
     * indicatorLayout (2131297546) and indicatorTextView (2131297547). The extended name stays
     * next to its base because 'I' < 'L'.
     */
    public static final int indicator = 2131297543;
    public static final int indicatorImageView = 2131297544;
    public static final int indicatorImageView_normal = 2131297545;
    public static final int indicatorLayout = 2131297546;
    public static final int indicatorTextView = 2131297547;
    public static final int info = 2131297548;
    public static final int input_img_verify_tv = 2131297558;
    public static final int inside = 2131297569;
    public static final int inside_layout = 2131297570;
    public static final int integral_busin = 2131297571;
    public static final int integral_info = 2131297576;
    public static final int integral_layout = 2131297583;
    public static final int integral_value = 2131297595;
    public static final int invisible = 2131297602;
    public static final int invoice_tip = 2131297612;
    public static final int italic = 2131297617;
    /**
     * itemImg (2131297618) and itemText (2131297619) precede item_touch_helper_previous_elevation
     * (2131297628) under the camel-case-first order. The eight numbers between them hold no field.
     */
    public static final int itemImg = 2131297618;
    public static final int itemText = 2131297619;
    public static final int item_touch_helper_previous_elevation = 2131297628;
    /**
     * The iv_ fields spread from 2131297636 to 2131297666 with wide gaps; iv_bg and iv_icon alone
     * are 14 apart.
     */
    public static final int iv_bg = 2131297636;
    public static final int iv_icon = 2131297650;
    public static final int iv_new = 2131297653;
    public static final int iv_red_point = 2131297659;
    public static final int iv_user_icon = 2131297666;
    /**
     * join_time is 2131297671. The join_user_ fields follow from 2131297675 to 2131297683, with no
     * field at 2131297678 or 2131297681.
     */
    public static final int join_time = 2131297671;
    public static final int join_user_community = 2131297675;
    public static final int join_user_community_name = 2131297676;
    public static final int join_user_icon = 2131297677;
    public static final int join_user_level = 2131297679;
    public static final int join_user_name = 2131297680;
    public static final int join_user_status = 2131297682;
    public static final int join_user_view = 2131297683;
    /**
     * key (2131297688) comes before the 32 fields key_1 to key_32, which run without a gap in text
     * order. key_1 is 2131297689, key_10 is 2131297690, key_19 is 2131297699, key_2 is 2131297700,
     * key_3 is 2131297711, key_30 is 2131297712 and key_4 is 2131297715. For any N above 1, key_1
     * + (N - 1) lands on the wrong field; N = 2 gives key_10.
     */
    public static final int key = 2131297688;
    public static final int key_1 = 2131297689;
    public static final int key_10 = 2131297690;
    public static final int key_11 = 2131297691;
    public static final int key_12 = 2131297692;
    public static final int key_13 = 2131297693;
    public static final int key_14 = 2131297694;
    public static final int key_15 = 2131297695;
    public static final int key_16 = 2131297696;
    public static final int key_17 = 2131297697;
    public static final int key_18 = 2131297698;
    public static final int key_19 = 2131297699;
    public static final int key_2 = 2131297700;
    public static final int key_20 = 2131297701;
    public static final int key_21 = 2131297702;
    public static final int key_22 = 2131297703;
    public static final int key_23 = 2131297704;
    public static final int key_24 = 2131297705;
    public static final int key_25 = 2131297706;
    public static final int key_26 = 2131297707;
    public static final int key_27 = 2131297708;
    public static final int key_28 = 2131297709;
    public static final int key_29 = 2131297710;
    public static final int key_3 = 2131297711;
    public static final int key_30 = 2131297712;
    public static final int key_31 = 2131297713;
    public static final int key_32 = 2131297714;
    public static final int key_4 = 2131297715;
    public static final int key_5 = 2131297716;
    public static final int key_6 = 2131297717;
    public static final int key_7 = 2131297718;
    public static final int key_8 = 2131297719;
    /**
     * key_9 closes the numbered keys at 2131297720. A test of key_1 <= v && v <= key_9 covers
     * exactly the 32 numbered keys and leaves out plain key (2131297688).
     */
    public static final int key_9 = 2131297720;
    public static final int labeled = 2131297723;
    public static final int largeLabel = 2131297724;
    /**
     * layout (2131297742) and its layout_ extensions (2131297767 to 2131297783) are separated by
     * 24 numbers that no field holds.
     */
    public static final int layout = 2131297742;
    public static final int layout_left = 2131297767;
    public static final int layout_no_prize = 2131297772;
    public static final int layout_open = 2131297773;
    public static final int layout_right = 2131297779;
    public static final int layout_send = 2131297781;
    public static final int layout_show = 2131297783;
    public static final int lbtn_tv = 2131297788;
    public static final int left = 2131297790;
    /**
     * line, line1, line2 and line3 hold 2131297806 to 2131297809. A digit suffix sorts before '_'
     * because '1' (code 49) is smaller than 95, which puts line_view (2131297822) after line3.
     */
    public static final int line = 2131297806;
    public static final int line1 = 2131297807;
    public static final int line2 = 2131297808;
    public static final int line3 = 2131297809;
    public static final int line_view = 2131297822;
    public static final int linear = 2131297823;
    /**
     * The list names run from 2131297830 to 2131297845 with gaps. listView (2131297834) and
     * list_view (2131297845) are different constants, as are listView2 (2131297835) and list2
     * (2131297831).
     */
    public static final int list = 2131297830;
    public static final int list2 = 2131297831;
    public static final int list3 = 2131297832;
    public static final int listMode = 2131297833;
    public static final int listView = 2131297834;
    public static final int listView2 = 2131297835;
    public static final int list_empty = 2131297840;
    public static final int list_item = 2131297841;
    public static final int list_view = 2131297845;
    /**
     * The three load_more_ fields hold 2131297861 to 2131297863. "load_" sorts before "loadi", so
     * the two load_more_load_ names come ahead of load_more_loading_view.
     */
    public static final int load_more_load_end_view = 2131297861;
    public static final int load_more_load_fail_view = 2131297862;
    public static final int load_more_loading_view = 2131297863;
    public static final int loading_progress = 2131297864;
    public static final int loading_text = 2131297865;
    public static final int location_city = 2131297866;
    public static final int logo = 2131297870;
    public static final int look_user_tv = 2131297872;
    public static final int lottery_name = 2131297899;
    public static final int lottery_type = 2131297918;
    public static final int masked = 2131297930;
    public static final int media = 2131297935;
    public static final int menu_btn = 2131297942;
    public static final int menu_desc = 2131297947;
    public static final int menu_icon = 2131297948;
    public static final int message = 2131297965;
    public static final int message_center = 2131297966;
    public static final int message_red_point = 2131297973;
    public static final int middle = 2131297984;
    public static final int mini = 2131297992;
    /**
     * The six month_ fields hold the unbroken run 2131298005 to 2131298010, from month_grid to
     * month_title.
     */
    public static final int month_grid = 2131298005;
    public static final int month_navigation_bar = 2131298006;
    public static final int month_navigation_fragment_toggle = 2131298007;
    public static final int month_navigation_next = 2131298008;
    public static final int month_navigation_previous = 2131298009;
    public static final int month_title = 2131298010;
    /**
     * The mtrl_ fields run from 2131298016 to 2131298036 with one hole at 2131298027, between
     * mtrl_internal_children_alpha_tag and mtrl_picker_fullscreen. Treating this run as unbroken
     * would assign 2131298027 to a field that does not exist.
     */
    public static final int mtrl_calendar_day_selector_frame = 2131298016;
    public static final int mtrl_calendar_days_of_week = 2131298017;
    public static final int mtrl_calendar_frame = 2131298018;
    public static final int mtrl_calendar_main_pane = 2131298019;
    public static final int mtrl_calendar_months = 2131298020;
    public static final int mtrl_calendar_selection_frame = 2131298021;
    public static final int mtrl_calendar_text_input_frame = 2131298022;
    public static final int mtrl_calendar_year_selector_frame = 2131298023;
    public static final int mtrl_card_checked_layer_id = 2131298024;
    public static final int mtrl_child_content_container = 2131298025;
    public static final int mtrl_internal_children_alpha_tag = 2131298026;
    public static final int mtrl_picker_fullscreen = 2131298028;
    public static final int mtrl_picker_header = 2131298029;
    public static final int mtrl_picker_header_selection_text = 2131298030;
    public static final int mtrl_picker_header_title_and_selection = 2131298031;
    public static final int mtrl_picker_header_toggle = 2131298032;
    public static final int mtrl_picker_text_input_date = 2131298033;
    public static final int mtrl_picker_text_input_range_end = 2131298034;
    public static final int mtrl_picker_text_input_range_start = 2131298035;
    public static final int mtrl_picker_title_text = 2131298036;
    public static final int multiply = 2131298037;
    public static final int name = 2131298040;
    public static final int name_layout = 2131298044;
    public static final int name_tv = 2131298048;
    public static final int navigation_header_container = 2131298054;
    public static final int near_by_park = 2131298055;
    public static final int near_by_park_layout = 2131298056;
    public static final int neighbor_help_tabs = 2131298086;
    public static final int neighbor_help_viewPager = 2131298087;
    public static final int neighbor_tabs = 2131298088;
    public static final int never = 2131298091;
    public static final int next = 2131298116;
    public static final int none = 2131298134;
    public static final int normal = 2131298135;
    public static final int normal_layout = 2131298137;
    public static final int normal_list = 2131298138;
    /**
     * notic (2131298141) and notic_submit (2131298142) sort before notice because '_' < 'e'.
     * Together with the fifteen notice_ fields, these 17 names take the unbroken range 2131298141
     * to 2131298157.
     */
    public static final int notic = 2131298141;
    public static final int notic_submit = 2131298142;
    public static final int notice_content = 2131298143;
    public static final int notice_desc = 2131298144;
    public static final int notice_header = 2131298145;
    public static final int notice_header_view = 2131298146;
    public static final int notice_lay = 2131298147;
    /**
     * In each pair, notice_ll and notice_ll2, notice_tv and notice_tv2, and notice_tv_time and
     * notice_tv_time2, the digit-suffixed name directly follows its base. notice_tv2 (2131298154)
     * still comes before notice_tv_time (2131298155) because '2' < '_'.
     */
    public static final int notice_ll = 2131298148;
    public static final int notice_ll2 = 2131298149;
    public static final int notice_text = 2131298150;
    public static final int notice_time = 2131298151;
    public static final int notice_title = 2131298152;
    public static final int notice_tv = 2131298153;
    public static final int notice_tv2 = 2131298154;
    public static final int notice_tv_time = 2131298155;
    public static final int notice_tv_time2 = 2131298156;
    public static final int notice_urgent_img = 2131298157;
    public static final int notification_background = 2131298158;
    public static final int notification_main_column = 2131298159;
    public static final int notification_main_column_container = 2131298160;
    /**
     * number, numberDecimal and numberSigned hold 2131298166, 2131298167 and 2131298168.
     */
    public static final int number = 2131298166;
    public static final int numberDecimal = 2131298167;
    public static final int numberSigned = 2131298168;
    public static final int off = 2131298174;
    /**
     * okBtn (2131298178) and ok_btn (2131298179) are adjacent but distinct. Using one in place of
     * the other compiles and gives a different number.
     */
    public static final int okBtn = 2131298178;
    public static final int ok_btn = 2131298179;
    public static final int on = 2131298181;
    public static final int onDown = 2131298182;
    public static final int onLongPress = 2131298183;
    public static final int onMove = 2131298184;
    /**
     * one_row_one_view, one_row_three_view and one_row_two_view take 2131298185, 2131298186 and
     * 2131298187. Text order puts three ahead of two, so the values do not follow one, two, three.
     */
    public static final int one_row_one_view = 2131298185;
    public static final int one_row_three_view = 2131298186;
    public static final int one_row_two_view = 2131298187;
    public static final int open_system_btn = 2131298193;
    public static final int order_more_btn = 2131298217;
    public static final int outline = 2131298237;
    /**
     * The owner_ fields run from 2131298240 to 2131298250, with no field at 2131298245 or
     * 2131298248.
     */
    public static final int owner_community_name = 2131298240;
    public static final int owner_desc = 2131298241;
    public static final int owner_edit_img = 2131298242;
    public static final int owner_icon = 2131298243;
    public static final int owner_icon_layout = 2131298244;
    public static final int owner_level = 2131298246;
    public static final int owner_name = 2131298247;
    public static final int owner_status = 2131298249;
    public static final int owner_status_text = 2131298250;
    public static final int packed = 2131298251;
    public static final int pager = 2131298253;
    public static final int parallax = 2131298254;
    public static final int parent = 2131298255;
    public static final int parentPanel = 2131298256;
    public static final int parent_matrix = 2131298257;
    public static final int password_toggle = 2131298263;
    public static final int pay_result = 2131298282;
    public static final int pay_success_tips = 2131298284;
    public static final int payment_fee = 2131298291;
    public static final int percent = 2131298295;
    public static final int pgc_conver_tag_id = 2131298314;
    public static final int pgc_conver_viewholder_id = 2131298315;
    public static final int phone = 2131298358;
    public static final int phone_num = 2131298365;
    public static final int photo_title = 2131298382;
    public static final int pic_option_delete = 2131298384;
    public static final int pic_option_image = 2131298385;
    public static final int pin = 2131298402;
    public static final int pop_layout = 2131298407;
    public static final int pop_ll = 2131298408;
    public static final int pop_lottery = 2131298409;
    public static final int pop_sign = 2131298410;
    public static final int pop_task = 2131298411;
    public static final int pop_title = 2131298412;
    /**
     * preview_view (2131298511) follows pop_title (2131298412) after 98 numbers that no field
     * holds.
     */
    public static final int preview_view = 2131298511;
    public static final int price = 2131298512;
    public static final int progress_circular = 2131298530;
    public static final int progress_horizontal = 2131298531;
    public static final int progress_pb = 2131298532;
    public static final int progress_tv = 2131298533;
    public static final int property_notice_null = 2131298534;
    /**
     * The three pull_to_load_footer_ fields and the seven pull_to_refresh_ fields together take
     * the unbroken run 2131298551 to 2131298560.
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
    public static final int r1_c4_gridview = 2131298621;
    public static final int radio = 2131298622;
    public static final int rbtn_tv = 2131298624;
    public static final int readOnly = 2131298626;
    public static final int reason = 2131298629;
    public static final int record = 2131298644;
    public static final int rect = 2131298648;
    public static final int recycle_view = 2131298649;
    /**
     * redPonit (2131298651) and red_point (2131298654) are separate fields, as are red_point_btn
     * (2131298655) and red_point_ivp (2131298656). redPonit sorts first because 'P' < '_'.
     */
    public static final int redPonit = 2131298651;
    public static final int red_packet_title = 2131298653;
    public static final int red_point = 2131298654;
    public static final int red_point_btn = 2131298655;
    public static final int red_point_ivp = 2131298656;
    public static final int refresh_empty = 2131298657;
    public static final int refresh_list = 2131298658;
    public static final int relative = 2131298667;
    public static final int remark_tv = 2131298693;
    public static final int return_base = 2131298712;
    public static final int return_detail = 2131298713;
    public static final int right = 2131298715;
    public static final int right_action = 2131298718;
    public static final int right_icon = 2131298722;
    public static final int right_p = 2131298723;
    public static final int right_side = 2131298724;
    public static final int rl_common_toolbar = 2131298727;
    public static final int root_layout = 2131298740;
    public static final int round_rect_img = 2131298741;
    public static final int round_rect_indicator = 2131298742;
    public static final int rounded = 2131298743;
    public static final int row_three_desc = 2131298747;
    public static final int row_two_pic_desc = 2131298748;
    public static final int row_two_pic_title = 2131298749;
    public static final int rubbler_view = 2131298750;
    public static final int save_non_transition_alpha = 2131298756;
    public static final int save_overlay_view = 2131298757;
    /**
     * The five scaffold_ fields hold 2131298758 to 2131298762, directly followed by scale
     * (2131298763) and scan_box_view (2131298764).
     */
    public static final int scaffold_contentview = 2131298758;
    public static final int scaffold_floatview = 2131298759;
    public static final int scaffold_navigationview = 2131298760;
    public static final int scaffold_rootview = 2131298761;
    public static final int scaffold_scrollview = 2131298762;
    public static final int scale = 2131298763;
    /**
     * The scan_ fields run from 2131298764 to 2131298770 and skip 2131298768, between
     * scan_decode_succeeded and scan_quit.
     */
    public static final int scan_box_view = 2131298764;
    public static final int scan_decode = 2131298765;
    public static final int scan_decode_failed = 2131298766;
    public static final int scan_decode_succeeded = 2131298767;
    public static final int scan_quit = 2131298769;
    public static final int scan_restart_preview = 2131298770;
    public static final int scope_title = 2131298778;
    public static final int screen = 2131298780;
    public static final int scrollIndicatorDown = 2131298782;
    public static final int scrollIndicatorUp = 2131298783;
    public static final int scrollView = 2131298784;
    public static final int scrollable = 2131298787;
    /**
     * The search_ fields span 2131298790 to 2131298802, with no field at 2131298795, 2131298797 or
     * 2131298800.
     */
    public static final int search_badge = 2131298790;
    public static final int search_bar = 2131298791;
    public static final int search_button = 2131298792;
    public static final int search_close_btn = 2131298793;
    public static final int search_edit_frame = 2131298794;
    public static final int search_go_btn = 2131298796;
    public static final int search_mag_icon = 2131298798;
    public static final int search_plate = 2131298799;
    public static final int search_src_text = 2131298801;
    public static final int search_voice_btn = 2131298802;
    public static final int second_tag = 2131298806;
    public static final int select_all_cb = 2131298807;
    public static final int select_dialog_listview = 2131298810;
    /**
     * select_all_cb (2131298807) and select_dialog_listview (2131298810) precede selected
     * (2131298817) because "select_" sorts before "selecte".
     */
    public static final int selected = 2131298817;
    public static final int selected_iv = 2131298818;
    public static final int send_content = 2131298830;
    public static final int service_saying_desc = 2131298850;
    public static final int service_title_tv = 2131298851;
    public static final int shadow = 2131298859;
    public static final int share_btn = 2131298863;
    /**
     * The share_ fields run from 2131298863 to 2131298870, with no field at 2131298864 or
     * 2131298867.
     */
    public static final int share_first_view = 2131298865;
    public static final int share_list = 2131298866;
    public static final int share_second_list = 2131298868;
    public static final int share_second_view = 2131298869;
    public static final int share_title = 2131298870;
    public static final int shortcut = 2131298872;
    /**
     * showCustom, showHome and showTitle hold 2131298879 to 2131298881. The show_ names follow at
     * 2131298882 and 2131298884 because upper-case letters sort before '_'.
     */
    public static final int showCustom = 2131298879;
    public static final int showHome = 2131298880;
    public static final int showTitle = 2131298881;
    public static final int show_advert_default_id = 2131298882;
    public static final int show_image_default_id = 2131298884;
    public static final int sign_btn = 2131298892;
    public static final int size_tv = 2131298902;
    public static final int slide = 2131298906;
    public static final int slide_door_path_bg = 2131298907;
    public static final int smallLabel = 2131298910;
    public static final int snackbar_action = 2131298914;
    public static final int snackbar_text = 2131298915;
    public static final int spacer = 2131298919;
    public static final int split_action_bar = 2131298922;
    public static final int spread = 2131298924;
    public static final int spread_inside = 2131298925;
    /**
     * src_atop, src_in and src_over take the consecutive values 2131298926 to 2131298928.
     */
    public static final int src_atop = 2131298926;
    public static final int src_in = 2131298927;
    public static final int src_over = 2131298928;
    public static final int start = 2131298930;
    public static final int status_iv = 2131298936;
    public static final int status_tv = 2131298938;
    public static final int stretch = 2131298942;
    public static final int submenuarrow = 2131298943;
    public static final int submit = 2131298944;
    public static final int submit_area = 2131298947;
    public static final int submit_btn = 2131298948;
    public static final int switch_btn = 2131298978;
    public static final int tabMode = 2131298979;
    public static final int tab_strip_bg_id = 2131298989;
    public static final int tab_strip_num_id = 2131298990;
    /**
     * The eight tag_ fields run unbroken from 2131298995 to 2131299002, from
     * tag_accessibility_actions to tag_unhandled_key_listeners.
     */
    public static final int tag_accessibility_actions = 2131298995;
    public static final int tag_accessibility_clickable_spans = 2131298996;
    public static final int tag_accessibility_heading = 2131298997;
    public static final int tag_accessibility_pane_title = 2131298998;
    public static final int tag_screen_reader_focusable = 2131298999;
    public static final int tag_transition_group = 2131299000;
    public static final int tag_unhandled_key_event_manager = 2131299001;
    public static final int tag_unhandled_key_listeners = 2131299002;
    public static final int task_list_complete_num = 2131299010;
    public static final int task_show_bg = 2131299027;
    public static final int task_show_close = 2131299028;
    public static final int tel = 2131299032;
    /**
     * The five template_ fields hold the unbroken run 2131299035 to 2131299039.
     */
    public static final int template_file_name = 2131299035;
    public static final int template_left = 2131299036;
    public static final int template_record_again = 2131299037;
    public static final int template_record_play = 2131299038;
    public static final int template_right = 2131299039;
    public static final int test_checkbox_android_button_tint = 2131299041;
    public static final int test_checkbox_app_button_tint = 2131299042;
    /**
     * The text names span 2131299045 to 2131299057. The digit suffix comes first (text2), then the
     * upper-case names (textEmailAddress to textVisiblePassword), then the underscore names
     * (text_1, text_2), since '2' < 'E' < '_'.
     */
    public static final int text = 2131299045;
    public static final int text2 = 2131299046;
    public static final int textEmailAddress = 2131299047;
    public static final int textPassword = 2131299049;
    public static final int textSpacerNoButtons = 2131299050;
    public static final int textSpacerNoTitle = 2131299051;
    public static final int textVisiblePassword = 2131299055;
    public static final int text_1 = 2131299056;
    public static final int text_2 = 2131299057;
    public static final int text_container = 2131299060;
    public static final int text_input_end_icon = 2131299061;
    public static final int text_input_start_icon = 2131299062;
    /**
     * textinput_counter, textinput_error and textinput_helper_text (2131299069 to 2131299071) are
     * unrelated to text_input_end_icon and text_input_start_icon (2131299061, 2131299062). The
     * spellings with and without the underscore are different fields.
     */
    public static final int textinput_counter = 2131299069;
    public static final int textinput_error = 2131299070;
    public static final int textinput_helper_text = 2131299071;
    public static final int time = 2131299079;
    public static final int timeTv = 2131299081;
    public static final int time_content = 2131299082;
    public static final int time_tv = 2131299085;
    public static final int time_view = 2131299086;
    public static final int tip = 2131299087;
    public static final int tip_tv = 2131299088;
    public static final int tips_1 = 2131299089;
    public static final int tips_2 = 2131299090;
    public static final int tips_tv = 2131299094;
    /**
     * title (2131299095) and titleDividerNoCustom (2131299096) precede title_bar (2131299098).
     * title_big and title_big_2 hold 2131299099 and 2131299100.
     */
    public static final int title = 2131299095;
    public static final int titleDividerNoCustom = 2131299096;
    public static final int title_bar = 2131299098;
    public static final int title_big = 2131299099;
    public static final int title_big_2 = 2131299100;
    public static final int title_lot = 2131299110;
    public static final int title_template = 2131299112;
    public static final int title_tv = 2131299113;
    public static final int toast_status_img = 2131299117;
    public static final int toast_tv = 2131299118;
    /**
     * top (2131299123) is followed by five camel-case names up to topRight (2131299128), then
     * top_bg (2131299131). The topic_ fields come last, from 2131299140, because '_' (95) < 'i'
     * (105).
     */
    public static final int top = 2131299123;
    public static final int topCenterTitle = 2131299124;
    public static final int topLeft = 2131299125;
    public static final int topLeftTitle = 2131299126;
    public static final int topPanel = 2131299127;
    public static final int topRight = 2131299128;
    public static final int top_bg = 2131299131;
    public static final int topic_content = 2131299140;
    public static final int topic_image = 2131299149;
    public static final int topic_title = 2131299154;
    /**
     * totalPrice (2131299156) and total_price (2131299160) are different constants, and
     * total_price_tips (2131299161) is a third.
     */
    public static final int totalPrice = 2131299156;
    public static final int total_price = 2131299160;
    public static final int total_price_tips = 2131299161;
    public static final int total_size_tv = 2131299163;
    public static final int touch_outside = 2131299165;
    /**
     * The five transition_ fields take the unbroken run 2131299168 to 2131299172.
     */
    public static final int transition_current_scene = 2131299168;
    public static final int transition_layout_save = 2131299169;
    public static final int transition_position = 2131299170;
    public static final int transition_scene_layoutid_cache = 2131299171;
    public static final int transition_transform = 2131299172;
    public static final int transparent_foot = 2131299173;
    public static final int triangle = 2131299175;
    public static final int tv_money = 2131299218;
    public static final int tv_msg = 2131299219;
    public static final int tv_prompt = 2131299238;
    public static final int tv_right_arrow = 2131299239;
    public static final int tv_ticket = 2131299248;
    public static final int tv_tip = 2131299249;
    public static final int tv_tip_active = 2131299250;
    public static final int tv_tip_black = 2131299251;
    public static final int tv_tip_red = 2131299253;
    public static final int tv_tip_title = 2131299255;
    /**
     * tv_wheel_left, tv_wheel_right and tv_wheel_title (2131299261 to 2131299263) are separate
     * from the wheel_picker_ fields at 2131299470 to 2131299472.
     */
    public static final int tv_wheel_left = 2131299261;
    public static final int tv_wheel_right = 2131299262;
    public static final int tv_wheel_title = 2131299263;
    public static final int tv_yuan = 2131299264;
    public static final int two_d_code = 2131299267;
    public static final int txt_item = 2131299291;
    public static final int type_tv = 2131299302;
    /**
     * unchecked (2131299370) follows type_tv (2131299302) after 67 numbers that no field holds.
     */
    public static final int unchecked = 2131299370;
    public static final int underline = 2131299371;
    public static final int undo_iv = 2131299372;
    public static final int uniform = 2131299373;
    public static final int unit = 2131299374;
    public static final int unlabeled = 2131299377;
    public static final int up = 2131299384;
    public static final int update = 2131299385;
    public static final int updown_iv = 2131299390;
    public static final int useLogo = 2131299406;
    public static final int user_info = 2131299419;
    public static final int useritem_img = 2131299435;
    public static final int verify_img_refresh = 2131299444;
    public static final int verify_ll = 2131299445;
    public static final int vertical = 2131299448;
    public static final int view_offset_helper = 2131299452;
    public static final int view_overlay = 2131299453;
    public static final int view_pager = 2131299454;
    /**
     * visible (2131299457) and visible_removing_fragment_view_tag (2131299458) are adjacent, the
     * longer name sorting right after its prefix.
     */
    public static final int visible = 2131299457;
    public static final int visible_removing_fragment_view_tag = 2131299458;
    public static final int web_close = 2131299466;
    public static final int wheel_picker_center = 2131299470;
    public static final int wheel_picker_left = 2131299471;
    public static final int wheel_picker_right = 2131299472;
    public static final int withText = 2131299486;
    public static final int wrap = 2131299488;
    public static final int wrap_content = 2131299489;
    public static final int writable = 2131299490;
    /**
     * This is the last and highest value, 2131299498, exactly 3241 above BOTTOM_END's 2131296257.
     * Every value here is positive and below Integer.MAX_VALUE (2147483647), so comparing or
     * subtracting any two of them cannot overflow an int. A new field keeps the ascending layout
     * only if both its name and its value fall between those of its neighbours.
     */
    public static final int you_zan_img = 2131299498;
}
