/*
 * Gives each listed R.id member a second, same-named handle as a public static final int on
 * ViewIds, so a resource ID can be read as ViewIds.name as well as R.id.name. Every field is
 * assigned once, during class initialization, by reading the R.id member whose name it copies
 * exactly. No field reads another, so the order in which they initialize has no effect on any
 * value. R appears with no import, so by Java's name resolution it is a type in package
 * app.view.ids itself. The class holds no mutable state and declares no methods; all it offers is
 * reads of these constants.
 */
package app.view.ids;

/**
 * 资源ID索引
 */
public final class ViewIds {
    /**
     * Names that begin with an uppercase letter, BOTTOM_END through TOP_START, sit ahead of every
     * lowercase-initial name. That matches String.compareTo, where 'A'..'Z' are 65..90 and
     * 'a'..'z' are 97..122. Whether BOTTOM_END is a compile-time constant depends on
     * R.id.BOTTOM_END. If that member is a constant variable, callers compiled against ViewIds
     * embed its int directly and keep the old number until they are recompiled. If it is not, the
     * value is read at run time, and the first such read initializes ViewIds.
     */
    public static final int BOTTOM_END=R.id.BOTTOM_END;
    public static final int BOTTOM_START=R.id.BOTTOM_START;
    public static final int EButton=R.id.EButton;
    /**
     * FILL and fill (further down) are two distinct fields, because Java identifiers are
     * case-sensitive. Each reads its own R.id member of the identical spelling, and nothing in
     * this class ties their values together. Renaming either one to the other's case would collide
     * with an existing declaration and stop compilation.
     */
    public static final int FILL=R.id.FILL;
    public static final int LButton=R.id.LButton;
    /**
     * LButton_1 follows LButton because a string that is a prefix of another sorts first. A
     * further LButton_2 would go directly below this line and above Lib_BasePopup_content_id.
     */
    public static final int LButton_1=R.id.LButton_1;
    /**
     * Lib_ comes after LButton_1 even though both start with 'L': the second characters are 'i'
     * (105) and 'B' (66), and 'B' is smaller. The characters after that play no part in the
     * comparison.
     */
    public static final int Lib_BasePopup_content_id=R.id.Lib_BasePopup_content_id;
    /**
     * The four Lib_BaseQuickAdapter_ entries share that prefix and are ordered by what follows it.
     * For example, databinding precedes dragging because 'a' (97) is less than 'r' (114) at the
     * second letter. The field name has to match the R.id member character for character, or this
     * line does not compile.
     */
    public static final int Lib_BaseQuickAdapter_databinding_support=R.id.Lib_BaseQuickAdapter_databinding_support;
    public static final int Lib_BaseQuickAdapter_dragging_support=R.id.Lib_BaseQuickAdapter_dragging_support;
    public static final int Lib_BaseQuickAdapter_swiping_support=R.id.Lib_BaseQuickAdapter_swiping_support;
    public static final int Lib_BaseQuickAdapter_viewholder_support=R.id.Lib_BaseQuickAdapter_viewholder_support;
    /**
     * RButton and RButton_1 repeat the LButton pattern, with the bare name ahead of its _1
     * variant. They land after every Lib_ entry because 'R' (82) is greater than 'L' (76).
     */
    public static final int RButton=R.id.RButton;
    public static final int RButton_1=R.id.RButton_1;
    public static final int STROKE=R.id.STROKE;
    /**
     * TOP_END and TOP_START are the last two uppercase-initial names. Compared with the BOTTOM_
     * pair, 'T' (84) outranks 'B' (66), so they close the uppercase block. The lowercase block
     * begins on the next line.
     */
    public static final int TOP_END=R.id.TOP_END;
    public static final int TOP_START=R.id.TOP_START;
    /**
     * accessibility_action_clickable_span precedes every accessibility_custom_action_ field
     * because the two names first differ at 'a' against 'c'.
     */
    public static final int accessibility_action_clickable_span=R.id.accessibility_action_clickable_span;
    /**
     * The accessibility_custom_action_ suffixes cover 0 to 31, each exactly once, for 32 fields.
     * They run in text order rather than numeric order: 0, 1, 10 to 19, 2, 20 to 29, 3, 30, 31,
     * then 4 to 9. A suffix of 32 would therefore go between _31 and _4, not at the end of the
     * run.
     */
    public static final int accessibility_custom_action_0=R.id.accessibility_custom_action_0;
    public static final int accessibility_custom_action_1=R.id.accessibility_custom_action_1;
    /**
     * _10 follows _1 directly because "1" is a prefix of "10", and the next ten lines (_10 to _19)
     * all share that leading '1'.
     */
    public static final int accessibility_custom_action_10=R.id.accessibility_custom_action_10;
    public static final int accessibility_custom_action_11=R.id.accessibility_custom_action_11;
    public static final int accessibility_custom_action_12=R.id.accessibility_custom_action_12;
    public static final int accessibility_custom_action_13=R.id.accessibility_custom_action_13;
    public static final int accessibility_custom_action_14=R.id.accessibility_custom_action_14;
    public static final int accessibility_custom_action_15=R.id.accessibility_custom_action_15;
    public static final int accessibility_custom_action_16=R.id.accessibility_custom_action_16;
    public static final int accessibility_custom_action_17=R.id.accessibility_custom_action_17;
    public static final int accessibility_custom_action_18=R.id.accessibility_custom_action_18;
    public static final int accessibility_custom_action_19=R.id.accessibility_custom_action_19;
    /**
     * _2 only appears after _19. Its first differing character, '2' (50), is greater than the '1'
     * (49) that starts _10 through _19.
     */
    public static final int accessibility_custom_action_2=R.id.accessibility_custom_action_2;
    public static final int accessibility_custom_action_20=R.id.accessibility_custom_action_20;
    public static final int accessibility_custom_action_21=R.id.accessibility_custom_action_21;
    public static final int accessibility_custom_action_22=R.id.accessibility_custom_action_22;
    public static final int accessibility_custom_action_23=R.id.accessibility_custom_action_23;
    public static final int accessibility_custom_action_24=R.id.accessibility_custom_action_24;
    public static final int accessibility_custom_action_25=R.id.accessibility_custom_action_25;
    public static final int accessibility_custom_action_26=R.id.accessibility_custom_action_26;
    public static final int accessibility_custom_action_27=R.id.accessibility_custom_action_27;
    public static final int accessibility_custom_action_28=R.id.accessibility_custom_action_28;
    public static final int accessibility_custom_action_29=R.id.accessibility_custom_action_29;
    /**
     * After _3 come _30 and _31, which share the leading '3'. Only then does _4 appear, since '4'
     * is greater than '3'.
     */
    public static final int accessibility_custom_action_3=R.id.accessibility_custom_action_3;
    public static final int accessibility_custom_action_30=R.id.accessibility_custom_action_30;
    public static final int accessibility_custom_action_31=R.id.accessibility_custom_action_31;
    public static final int accessibility_custom_action_4=R.id.accessibility_custom_action_4;
    public static final int accessibility_custom_action_5=R.id.accessibility_custom_action_5;
    public static final int accessibility_custom_action_6=R.id.accessibility_custom_action_6;
    public static final int accessibility_custom_action_7=R.id.accessibility_custom_action_7;
    public static final int accessibility_custom_action_8=R.id.accessibility_custom_action_8;
    public static final int accessibility_custom_action_9=R.id.accessibility_custom_action_9;
    /**
     * The act_lottery fields come first in bare, _close, _num, _number order; _num precedes
     * _number as its prefix. act_pb follows them, and all five precede action_bar: at the fourth
     * character '_' (95) is less than 'i' (105).
     */
    public static final int act_lottery=R.id.act_lottery;
    public static final int act_lottery_close=R.id.act_lottery_close;
    public static final int act_lottery_num=R.id.act_lottery_num;
    public static final int act_lottery_number=R.id.act_lottery_number;
    public static final int act_pb=R.id.act_pb;
    /**
     * Each of the seven action_bar names is a separate field, bare first and then the
     * _activity_content to _title variants in letter order. A case label written as
     * ViewIds.action_bar compiles only if R.id.action_bar is itself a constant expression, because
     * a final field copies constant status from its initializer and from nowhere else.
     */
    public static final int action_bar=R.id.action_bar;
    public static final int action_bar_activity_content=R.id.action_bar_activity_content;
    public static final int action_bar_container=R.id.action_bar_container;
    public static final int action_bar_root=R.id.action_bar_root;
    public static final int action_bar_spinner=R.id.action_bar_spinner;
    public static final int action_bar_subtitle=R.id.action_bar_subtitle;
    public static final int action_bar_title=R.id.action_bar_title;
    public static final int action_container=R.id.action_container;
    public static final int action_context_bar=R.id.action_context_bar;
    public static final int action_desc=R.id.action_desc;
    public static final int action_divider=R.id.action_divider;
    public static final int action_image=R.id.action_image;
    public static final int action_menu_divider=R.id.action_menu_divider;
    public static final int action_menu_presenter=R.id.action_menu_presenter;
    public static final int action_mode_bar=R.id.action_mode_bar;
    public static final int action_mode_bar_stub=R.id.action_mode_bar_stub;
    public static final int action_mode_close_button=R.id.action_mode_close_button;
    public static final int action_text=R.id.action_text;
    /**
     * actions sits after action_text. At the seventh character "action_" has '_' (95) and
     * "actions" has 's' (115), so every action_ name goes first however long it is.
     */
    public static final int actions=R.id.actions;
    public static final int activity_chooser_view_content=R.id.activity_chooser_view_content;
    public static final int ad_container=R.id.ad_container;
    public static final int ad_desc=R.id.ad_desc;
    public static final int ad_icon=R.id.ad_icon;
    public static final int ad_layout=R.id.ad_layout;
    public static final int ad_rv=R.id.ad_rv;
    public static final int ad_title=R.id.ad_title;
    /**
     * adapter_q_ll follows the ad_ fields because, at the third character, '_' (95) is less than
     * 'a' (97). The result is that all ad_x names group together before adapter_, add and address.
     */
    public static final int adapter_q_ll=R.id.adapter_q_ll;
    public static final int add=R.id.add;
    public static final int add_image_id=R.id.add_image_id;
    /**
     * address follows add and add_image_id. The bare add is a prefix of both. add_image_id then
     * wins at the fourth character, '_' (95) against 'r' (114).
     */
    public static final int address=R.id.address;
    /**
     * advertTitle precedes every advert_ name because at the seventh character 'T' (84) is less
     * than '_' (95). Uppercase letters sort before the underscore, and the underscore sorts before
     * lowercase letters.
     */
    public static final int advertTitle=R.id.advertTitle;
    public static final int advert_community=R.id.advert_community;
    public static final int advert_community_layout=R.id.advert_community_layout;
    public static final int advert_container=R.id.advert_container;
    public static final int advert_img=R.id.advert_img;
    public static final int advert_layout=R.id.advert_layout;
    public static final int advert_time=R.id.advert_time;
    public static final int advert_title_tv=R.id.advert_title_tv;
    public static final int advert_view=R.id.advert_view;
    public static final int album=R.id.album;
    public static final int album_tv=R.id.album_tv;
    /**
     * alertTitle and alert_title are separate fields reading separate R.id members. Removing or
     * renaming one leaves the other, and its callers, untouched.
     */
    public static final int alertTitle=R.id.alertTitle;
    public static final int alert_content=R.id.alert_content;
    public static final int alert_content_tv=R.id.alert_content_tv;
    public static final int alert_layout=R.id.alert_layout;
    public static final int alert_lbtn=R.id.alert_lbtn;
    public static final int alert_linear=R.id.alert_linear;
    public static final int alert_list=R.id.alert_list;
    public static final int alert_ll=R.id.alert_ll;
    public static final int alert_rbtn=R.id.alert_rbtn;
    public static final int alert_title=R.id.alert_title;
    public static final int alert_title_tv=R.id.alert_title_tv;
    public static final int all=R.id.all;
    public static final int always=R.id.always;
    public static final int animation_sun=R.id.animation_sun;
    public static final int animation_windmill=R.id.animation_windmill;
    public static final int animation_windmill_active=R.id.animation_windmill_active;
    public static final int area=R.id.area;
    public static final int area_rl=R.id.area_rl;
    public static final int arrow=R.id.arrow;
    public static final int arrow_iv=R.id.arrow_iv;
    public static final int async=R.id.async;
    public static final int attion_btn=R.id.attion_btn;
    public static final int attion_view=R.id.attion_view;
    public static final int auth_name_icon=R.id.auth_name_icon;
    public static final int auto=R.id.auto;
    /**
     * Every line from here to the end has the same form. A field compiles only while R.id has a
     * member of exactly its name, and every caller that reads the field stops compiling if that
     * line is removed.
     */
    public static final int back_btn=R.id.back_btn;
    public static final int backgroud=R.id.backgroud;
    public static final int base_point_view=R.id.base_point_view;
    public static final int begin=R.id.begin;
    public static final int beginning=R.id.beginning;
    public static final int bg=R.id.bg;
    public static final int bg_iv=R.id.bg_iv;
    public static final int bg_ll=R.id.bg_ll;
    public static final int bias=R.id.bias;
    public static final int biv_send=R.id.biv_send;
    public static final int blocking=R.id.blocking;
    public static final int bottom=R.id.bottom;
    /**
     * bottomLayout and bottomLeftTitle come before bottom_layout, with 'L' (76) less than '_'
     * (95). bottomLayout and bottom_layout are unrelated fields despite the similar spelling.
     */
    public static final int bottomLayout=R.id.bottomLayout;
    public static final int bottomLeftTitle=R.id.bottomLeftTitle;
    public static final int bottom_layout=R.id.bottom_layout;
    public static final int bottom_line_view=R.id.bottom_line_view;
    public static final int bottom_ll=R.id.bottom_ll;
    public static final int brows=R.id.brows;
    /**
     * btn and btn_1 to btn_5 stay in numeric order only because every suffix is a single digit. A
     * btn_10 would sort between btn_1 and btn_2.
     */
    public static final int btn=R.id.btn;
    public static final int btn_1=R.id.btn_1;
    public static final int btn_2=R.id.btn_2;
    public static final int btn_3=R.id.btn_3;
    public static final int btn_4=R.id.btn_4;
    public static final int btn_5=R.id.btn_5;
    public static final int btn_album=R.id.btn_album;
    public static final int btn_cancel=R.id.btn_cancel;
    public static final int btn_close=R.id.btn_close;
    public static final int btn_file=R.id.btn_file;
    public static final int btn_go=R.id.btn_go;
    public static final int btn_know=R.id.btn_know;
    public static final int btn_left_img=R.id.btn_left_img;
    public static final int btn_left_title=R.id.btn_left_title;
    public static final int btn_left_with_img=R.id.btn_left_with_img;
    public static final int btn_open=R.id.btn_open;
    public static final int btn_right_img=R.id.btn_right_img;
    public static final int btn_right_title=R.id.btn_right_title;
    public static final int btn_right_with_img=R.id.btn_right_with_img;
    public static final int btn_take_photo=R.id.btn_take_photo;
    public static final int btn_turn=R.id.btn_turn;
    public static final int btn_use=R.id.btn_use;
    public static final int business_activity_tabs=R.id.business_activity_tabs;
    public static final int business_activity_viewPager=R.id.business_activity_viewPager;
    public static final int business_address=R.id.business_address;
    public static final int business_img=R.id.business_img;
    public static final int business_name=R.id.business_name;
    public static final int business_price=R.id.business_price;
    public static final int buttonPanel=R.id.buttonPanel;
    public static final int cache_size=R.id.cache_size;
    public static final int camera=R.id.camera;
    public static final int camera_tv=R.id.camera_tv;
    /**
     * Five fields share the stem cancel: cancel, cancelBtn, cancel_btn, cancel_button and
     * cancel_tv. cancelBtn precedes cancel_btn because 'B' is less than '_'. cancel_btn precedes
     * cancel_button because, after the shared "cancel_bt", 'n' (110) is less than 'u' (117). Each
     * reads its own R.id member.
     */
    public static final int cancel=R.id.cancel;
    public static final int cancelBtn=R.id.cancelBtn;
    public static final int cancel_btn=R.id.cancel_btn;
    public static final int cancel_button=R.id.cancel_button;
    public static final int cancel_tv=R.id.cancel_tv;
    public static final int card_contact=R.id.card_contact;
    public static final int card_contact_name=R.id.card_contact_name;
    public static final int card_line=R.id.card_line;
    public static final int cart_update_num=R.id.cart_update_num;
    /**
     * center is a prefix of centerLeft and centerRight, which then order by 'L' (76) before 'R'
     * (82).
     */
    public static final int center=R.id.center;
    public static final int centerLeft=R.id.centerLeft;
    public static final int centerRight=R.id.centerRight;
    public static final int chat_bar=R.id.chat_bar;
    public static final int chat_chatroom_listview=R.id.chat_chatroom_listview;
    public static final int chat_chatroom_title=R.id.chat_chatroom_title;
    public static final int chat_item_chatTime=R.id.chat_item_chatTime;
    public static final int chat_item_content=R.id.chat_item_content;
    public static final int chat_item_desc=R.id.chat_item_desc;
    public static final int chat_item_head=R.id.chat_item_head;
    public static final int chat_item_layout=R.id.chat_item_layout;
    public static final int chat_item_name=R.id.chat_item_name;
    public static final int chat_item_status=R.id.chat_item_status;
    public static final int check_button=R.id.check_button;
    public static final int checkbox=R.id.checkbox;
    public static final int checked=R.id.checked;
    public static final int checkin_time=R.id.checkin_time;
    public static final int checkin_time_layout=R.id.checkin_time_layout;
    public static final int checkin_time_rl=R.id.checkin_time_rl;
    public static final int checkin_time_tv=R.id.checkin_time_tv;
    /**
     * chip1 to chip3 come before chip_group because digits (48 to 57) rank below '_' (95). The
     * bare chip heads the group as the shared prefix.
     */
    public static final int chip=R.id.chip;
    public static final int chip1=R.id.chip1;
    public static final int chip2=R.id.chip2;
    public static final int chip3=R.id.chip3;
    public static final int chip_group=R.id.chip_group;
    public static final int choose=R.id.choose;
    public static final int choose_address=R.id.choose_address;
    public static final int choose_all=R.id.choose_all;
    public static final int choose_all_iv=R.id.choose_all_iv;
    public static final int choosed=R.id.choosed;
    public static final int chronometer=R.id.chronometer;
    public static final int circle=R.id.circle;
    public static final int clear_cache_btn=R.id.clear_cache_btn;
    public static final int clear_text=R.id.clear_text;
    public static final int clickRemove=R.id.clickRemove;
    public static final int close=R.id.close;
    public static final int close_advert_pop=R.id.close_advert_pop;
    public static final int close_switch_btn=R.id.close_switch_btn;
    public static final int collapseActionView=R.id.collapseActionView;
    /**
     * The color_menu_ groups are ordered alphabetically by the spelled-out word, not by its
     * meaning: five, four, one, three, two. Within each group the bare name leads, followed by
     * _desc, _image and _name, giving four fields per word and twenty in all.
     */
    public static final int color_menu_five=R.id.color_menu_five;
    public static final int color_menu_five_desc=R.id.color_menu_five_desc;
    public static final int color_menu_five_image=R.id.color_menu_five_image;
    public static final int color_menu_five_name=R.id.color_menu_five_name;
    public static final int color_menu_four=R.id.color_menu_four;
    public static final int color_menu_four_desc=R.id.color_menu_four_desc;
    public static final int color_menu_four_image=R.id.color_menu_four_image;
    public static final int color_menu_four_name=R.id.color_menu_four_name;
    public static final int color_menu_one=R.id.color_menu_one;
    public static final int color_menu_one_desc=R.id.color_menu_one_desc;
    public static final int color_menu_one_image=R.id.color_menu_one_image;
    public static final int color_menu_one_name=R.id.color_menu_one_name;
    public static final int color_menu_three=R.id.color_menu_three;
    public static final int color_menu_three_desc=R.id.color_menu_three_desc;
    public static final int color_menu_three_image=R.id.color_menu_three_image;
    public static final int color_menu_three_name=R.id.color_menu_three_name;
    public static final int color_menu_two=R.id.color_menu_two;
    public static final int color_menu_two_desc=R.id.color_menu_two_desc;
    public static final int color_menu_two_image=R.id.color_menu_two_image;
    public static final int color_menu_two_name=R.id.color_menu_two_name;
    public static final int comment_btn=R.id.comment_btn;
    public static final int comment_input_view=R.id.comment_input_view;
    public static final int comment_view=R.id.comment_view;
    public static final int common_foot_view_lable=R.id.common_foot_view_lable;
    public static final int common_menu_add_icon_iv=R.id.common_menu_add_icon_iv;
    public static final int common_menu_delete_icon_iv=R.id.common_menu_delete_icon_iv;
    public static final int common_menu_icon=R.id.common_menu_icon;
    public static final int common_menu_item_bg=R.id.common_menu_item_bg;
    public static final int common_menu_name_tv=R.id.common_menu_name_tv;
    public static final int common_menu_recycler_view=R.id.common_menu_recycler_view;
    public static final int common_num=R.id.common_num;
    public static final int community_name=R.id.community_name;
    public static final int community_name_need_switch=R.id.community_name_need_switch;
    public static final int confirm_button=R.id.confirm_button;
    public static final int contain=R.id.contain;
    public static final int container=R.id.container;
    /**
     * content leads its group. contentLayout and contentPanel come next because uppercase letters
     * precede '_'. Then come the content_ names, where content_list precedes content_ll ('i'
     * before 'l') and content_ll precedes content_lv.
     */
    public static final int content=R.id.content;
    public static final int contentLayout=R.id.contentLayout;
    public static final int contentPanel=R.id.contentPanel;
    public static final int content_et=R.id.content_et;
    public static final int content_fragment=R.id.content_fragment;
    public static final int content_input=R.id.content_input;
    public static final int content_layout=R.id.content_layout;
    public static final int content_list=R.id.content_list;
    public static final int content_ll=R.id.content_ll;
    public static final int content_lv=R.id.content_lv;
    public static final int content_name=R.id.content_name;
    public static final int content_send=R.id.content_send;
    public static final int content_view_rl=R.id.content_view_rl;
    public static final int conversation=R.id.conversation;
    public static final int coordinator=R.id.coordinator;
    public static final int create_image_id=R.id.create_image_id;
    public static final int create_iv_view=R.id.create_iv_view;
    public static final int crop_box=R.id.crop_box;
    public static final int crop_fl=R.id.crop_fl;
    public static final int crop_view=R.id.crop_view;
    public static final int current_city_layout=R.id.current_city_layout;
    public static final int current_page_site_tv=R.id.current_page_site_tv;
    public static final int cursor=R.id.cursor;
    public static final int custom=R.id.custom;
    public static final int customPanel=R.id.customPanel;
    public static final int cut=R.id.cut;
    public static final int date_picker_actions=R.id.date_picker_actions;
    public static final int decor_content_parent=R.id.decor_content_parent;
    public static final int decoration_level=R.id.decoration_level;
    public static final int def_img=R.id.def_img;
    public static final int def_iv=R.id.def_iv;
    public static final int default_activity_button=R.id.default_activity_button;
    public static final int default_address=R.id.default_address;
    public static final int default_img=R.id.default_img;
    public static final int default_page=R.id.default_page;
    /**
     * del_image_id precedes delete because, at the fourth character, '_' (95) is less than 'e'
     * (101).
     */
    public static final int del_image_id=R.id.del_image_id;
    public static final int delete=R.id.delete;
    public static final int deliver_info=R.id.deliver_info;
    public static final int deposit_mode=R.id.deposit_mode;
    public static final int deposit_mode_line=R.id.deposit_mode_line;
    public static final int deposit_mode_ll=R.id.deposit_mode_ll;
    public static final int deposit_option_ll=R.id.deposit_option_ll;
    public static final int deposit_rl=R.id.deposit_rl;
    public static final int deposit_tv=R.id.deposit_tv;
    public static final int desc=R.id.desc;
    public static final int design_bottom_sheet=R.id.design_bottom_sheet;
    public static final int design_menu_item_action_area=R.id.design_menu_item_action_area;
    public static final int design_menu_item_action_area_stub=R.id.design_menu_item_action_area_stub;
    public static final int design_menu_item_text=R.id.design_menu_item_text;
    public static final int design_navigation_view=R.id.design_navigation_view;
    public static final int detail_title=R.id.detail_title;
    public static final int dialog_back=R.id.dialog_back;
    public static final int dialog_button=R.id.dialog_button;
    /**
     * The dialog_content suffixes are zero-padded (01 to 04), so their text order matches their
     * numeric order. dialog_content01_1 slots between 01 and 02 because 01 is its prefix.
     */
    public static final int dialog_content01=R.id.dialog_content01;
    public static final int dialog_content01_1=R.id.dialog_content01_1;
    public static final int dialog_content02=R.id.dialog_content02;
    public static final int dialog_content03=R.id.dialog_content03;
    public static final int dialog_content04=R.id.dialog_content04;
    public static final int dialog_lbtn=R.id.dialog_lbtn;
    public static final int dialog_ok=R.id.dialog_ok;
    public static final int dialog_rbtn=R.id.dialog_rbtn;
    public static final int dialog_title=R.id.dialog_title;
    public static final int disableHome=R.id.disableHome;
    public static final int discount_desc=R.id.discount_desc;
    public static final int discount_detail_layout=R.id.discount_detail_layout;
    public static final int discount_img=R.id.discount_img;
    public static final int discount_name=R.id.discount_name;
    public static final int discount_price=R.id.discount_price;
    public static final int discount_remark=R.id.discount_remark;
    public static final int discount_remark_layout=R.id.discount_remark_layout;
    public static final int discount_yxq=R.id.discount_yxq;
    public static final int discount_yxq_layout=R.id.discount_yxq_layout;
    public static final int dotImage=R.id.dotImage;
    public static final int drag_item_view=R.id.drag_item_view;
    public static final int dropdown_menu=R.id.dropdown_menu;
    public static final int edit=R.id.edit;
    public static final int edit_query=R.id.edit_query;
    public static final int elevator_rl=R.id.elevator_rl;
    public static final int elevator_tv=R.id.elevator_tv;
    public static final int empty_default_layout=R.id.empty_default_layout;
    public static final int empty_img=R.id.empty_img;
    public static final int empty_top_img=R.id.empty_top_img;
    public static final int emptytxt=R.id.emptytxt;
    public static final int end=R.id.end;
    public static final int expand_activities_button=R.id.expand_activities_button;
    public static final int expand_collapse=R.id.expand_collapse;
    public static final int expand_tv=R.id.expand_tv;
    public static final int expandable_text=R.id.expandable_text;
    public static final int expanded_menu=R.id.expanded_menu;
    public static final int expandtab_view=R.id.expandtab_view;
    public static final int fade=R.id.fade;
    public static final int file_layout=R.id.file_layout;
    public static final int file_ll=R.id.file_ll;
    public static final int file_rv=R.id.file_rv;
    public static final int file_tv=R.id.file_tv;
    /**
     * fill and filled are lowercase and so have nothing to do with FILL near the top of the class.
     * fill sorts first as a prefix of filled.
     */
    public static final int fill=R.id.fill;
    public static final int filled=R.id.filled;
    public static final int filter_ll=R.id.filter_ll;
    public static final int finish_tv=R.id.finish_tv;
    public static final int first_tag=R.id.first_tag;
    public static final int fit_level_rl=R.id.fit_level_rl;
    public static final int fit_level_tv=R.id.fit_level_tv;
    public static final int fixed=R.id.fixed;
    public static final int flingRemove=R.id.flingRemove;
    public static final int floating=R.id.floating;
    public static final int floor_rl=R.id.floor_rl;
    public static final int floor_total=R.id.floor_total;
    public static final int foods_list=R.id.foods_list;
    public static final int footer_arrow=R.id.footer_arrow;
    public static final int footer_hint_text=R.id.footer_hint_text;
    public static final int footer_layout=R.id.footer_layout;
    public static final int footer_progressbar=R.id.footer_progressbar;
    public static final int forever=R.id.forever;
    public static final int form_add=R.id.form_add;
    public static final int form_add_image=R.id.form_add_image;
    public static final int form_bottom_line=R.id.form_bottom_line;
    public static final int form_content=R.id.form_content;
    public static final int form_delete_iv=R.id.form_delete_iv;
    public static final int form_file_name=R.id.form_file_name;
    public static final int form_middle_line=R.id.form_middle_line;
    public static final int form_record_again=R.id.form_record_again;
    public static final int form_requird_sign=R.id.form_requird_sign;
    public static final int form_show_image=R.id.form_show_image;
    public static final int form_shrink_title_layout=R.id.form_shrink_title_layout;
    public static final int form_sub=R.id.form_sub;
    public static final int form_title=R.id.form_title;
    public static final int form_top_line=R.id.form_top_line;
    public static final int fragment_bg=R.id.fragment_bg;
    public static final int fragment_container_view_tag=R.id.fragment_container_view_tag;
    public static final int gdt_banner_container=R.id.gdt_banner_container;
    public static final int ghost_view=R.id.ghost_view;
    public static final int ghost_view_holder=R.id.ghost_view_holder;
    public static final int gone=R.id.gone;
    public static final int gradient_header_hint_text=R.id.gradient_header_hint_text;
    public static final int gradient_header_view=R.id.gradient_header_view;
    public static final int gradient_txt=R.id.gradient_txt;
    public static final int graffiti_content_fl=R.id.graffiti_content_fl;
    public static final int group_divider=R.id.group_divider;
    public static final int guide_content=R.id.guide_content;
    public static final int guide_img=R.id.guide_img;
    /**
     * hasSelected, hasSelected_cb and hasSelected_iv all precede has_join_act: after "has", 'S'
     * (83) is less than '_' (95).
     */
    public static final int hasSelected=R.id.hasSelected;
    public static final int hasSelected_cb=R.id.hasSelected_cb;
    public static final int hasSelected_iv=R.id.hasSelected_iv;
    public static final int has_join_act=R.id.has_join_act;
    public static final int headRy=R.id.headRy;
    public static final int header_arrow=R.id.header_arrow;
    public static final int header_content=R.id.header_content;
    public static final int header_hint_text=R.id.header_hint_text;
    public static final int header_hint_time=R.id.header_hint_time;
    public static final int header_icon_max=R.id.header_icon_max;
    public static final int header_layout=R.id.header_layout;
    public static final int header_progressbar=R.id.header_progressbar;
    public static final int header_rl=R.id.header_rl;
    public static final int header_text_layout=R.id.header_text_layout;
    public static final int help_find=R.id.help_find;
    public static final int home=R.id.home;
    public static final int homeAsUp=R.id.homeAsUp;
    public static final int home_service_recomend_title=R.id.home_service_recomend_title;
    public static final int horizontal=R.id.horizontal;
    public static final int horizontal_menu_layout=R.id.horizontal_menu_layout;
    /**
     * hosue_config_rl is kept exactly as spelled, because the field must match its R.id member.
     * Its position follows from the spelling: "hos" is less than "hou", so it sits before house.
     */
    public static final int hosue_config_rl=R.id.hosue_config_rl;
    public static final int house=R.id.house;
    public static final int house_community=R.id.house_community;
    public static final int house_config_gv=R.id.house_config_gv;
    public static final int house_config_layout=R.id.house_config_layout;
    public static final int house_confit_container=R.id.house_confit_container;
    public static final int house_detail_content=R.id.house_detail_content;
    public static final int house_list_content=R.id.house_list_content;
    public static final int house_pics=R.id.house_pics;
    public static final int house_rl=R.id.house_rl;
    public static final int house_title=R.id.house_title;
    public static final int icon=R.id.icon;
    public static final int icon_group=R.id.icon_group;
    public static final int ifRoom=R.id.ifRoom;
    public static final int image=R.id.image;
    public static final int image_view_crop=R.id.image_view_crop;
    public static final int img=R.id.img;
    public static final int img_verify_img=R.id.img_verify_img;
    public static final int img_verity_code_et=R.id.img_verity_code_et;
    public static final int imgloader_custom_view_target_tag=R.id.imgloader_custom_view_target_tag;
    public static final int immersion_action_bar_container=R.id.immersion_action_bar_container;
    public static final int immersion_fits_layout_overlap=R.id.immersion_fits_layout_overlap;
    public static final int immersion_navigation_bar_view=R.id.immersion_navigation_bar_view;
    public static final int immersion_status_bar_view=R.id.immersion_status_bar_view;
    public static final int indicator=R.id.indicator;
    public static final int indicatorImageView=R.id.indicatorImageView;
    public static final int indicatorImageView_normal=R.id.indicatorImageView_normal;
    public static final int indicatorLayout=R.id.indicatorLayout;
    public static final int indicatorTextView=R.id.indicatorTextView;
    public static final int info=R.id.info;
    public static final int input_img_verify_tv=R.id.input_img_verify_tv;
    public static final int inside=R.id.inside;
    public static final int inside_layout=R.id.inside_layout;
    public static final int integral_busin=R.id.integral_busin;
    public static final int integral_info=R.id.integral_info;
    public static final int integral_layout=R.id.integral_layout;
    public static final int integral_value=R.id.integral_value;
    public static final int invisible=R.id.invisible;
    public static final int invoice_tip=R.id.invoice_tip;
    public static final int is_elevator=R.id.is_elevator;
    public static final int italic=R.id.italic;
    public static final int itemImg=R.id.itemImg;
    public static final int itemText=R.id.itemText;
    public static final int item_house_list=R.id.item_house_list;
    public static final int item_touch_helper_previous_elevation=R.id.item_touch_helper_previous_elevation;
    public static final int iv_bg=R.id.iv_bg;
    public static final int iv_icon=R.id.iv_icon;
    public static final int iv_new=R.id.iv_new;
    public static final int iv_red_point=R.id.iv_red_point;
    public static final int iv_user_icon=R.id.iv_user_icon;
    public static final int join_time=R.id.join_time;
    public static final int join_user_community=R.id.join_user_community;
    public static final int join_user_community_name=R.id.join_user_community_name;
    public static final int join_user_icon=R.id.join_user_icon;
    public static final int join_user_level=R.id.join_user_level;
    public static final int join_user_name=R.id.join_user_name;
    public static final int join_user_status=R.id.join_user_status;
    public static final int join_user_view=R.id.join_user_view;
    /**
     * The bare key is followed by key_1 to key_32, each exactly once, for 33 fields. Unlike the
     * accessibility_custom_action_ run, this numbering starts at 1. Text order again governs: 1,
     * 10 to 19, 2, 20 to 29, 3, 30, 31, 32, then 4 to 9.
     */
    public static final int key=R.id.key;
    public static final int key_1=R.id.key_1;
    public static final int key_10=R.id.key_10;
    public static final int key_11=R.id.key_11;
    public static final int key_12=R.id.key_12;
    public static final int key_13=R.id.key_13;
    public static final int key_14=R.id.key_14;
    public static final int key_15=R.id.key_15;
    public static final int key_16=R.id.key_16;
    public static final int key_17=R.id.key_17;
    public static final int key_18=R.id.key_18;
    public static final int key_19=R.id.key_19;
    public static final int key_2=R.id.key_2;
    public static final int key_20=R.id.key_20;
    public static final int key_21=R.id.key_21;
    public static final int key_22=R.id.key_22;
    public static final int key_23=R.id.key_23;
    public static final int key_24=R.id.key_24;
    public static final int key_25=R.id.key_25;
    public static final int key_26=R.id.key_26;
    public static final int key_27=R.id.key_27;
    public static final int key_28=R.id.key_28;
    public static final int key_29=R.id.key_29;
    public static final int key_3=R.id.key_3;
    public static final int key_30=R.id.key_30;
    /**
     * key_30, key_31 and key_32 sit between key_3 and key_4, so a key_33 would be inserted
     * directly above key_4.
     */
    public static final int key_31=R.id.key_31;
    public static final int key_32=R.id.key_32;
    public static final int key_4=R.id.key_4;
    public static final int key_5=R.id.key_5;
    public static final int key_6=R.id.key_6;
    public static final int key_7=R.id.key_7;
    public static final int key_8=R.id.key_8;
    public static final int key_9=R.id.key_9;
    /**
     * labeled precedes largeLabel because at the third character 'b' (98) is less than 'r' (114).
     * layout follows because 'r' is less than 'y'.
     */
    public static final int labeled=R.id.labeled;
    public static final int largeLabel=R.id.largeLabel;
    public static final int layout=R.id.layout;
    public static final int layout_left=R.id.layout_left;
    public static final int layout_no_prize=R.id.layout_no_prize;
    public static final int layout_open=R.id.layout_open;
    public static final int layout_right=R.id.layout_right;
    public static final int layout_send=R.id.layout_send;
    public static final int layout_show=R.id.layout_show;
    public static final int lbtn_tv=R.id.lbtn_tv;
    public static final int lease=R.id.lease;
    public static final int left=R.id.left;
    public static final int left_input_text_numb=R.id.left_input_text_numb;
    public static final int light=R.id.light;
    /**
     * This group shows digit, underscore and letter ranking together. line comes first, then line1
     * to line3 (digits), then line_view ('_' 95), then linear ('a' 97).
     */
    public static final int line=R.id.line;
    public static final int line1=R.id.line1;
    public static final int line2=R.id.line2;
    public static final int line3=R.id.line3;
    public static final int line_view=R.id.line_view;
    public static final int linear=R.id.linear;
    /**
     * Worked order for the list names: list, list2, list3, listMode, listView, listView2, then
     * list_empty, list_item and list_view. The ranking runs '2' (50), then 'M' (77), then 'V'
     * (86), then '_' (95). list_view and listView are distinct fields.
     */
    public static final int list=R.id.list;
    public static final int list2=R.id.list2;
    public static final int list3=R.id.list3;
    public static final int listMode=R.id.listMode;
    public static final int listView=R.id.listView;
    public static final int listView2=R.id.listView2;
    public static final int list_empty=R.id.list_empty;
    public static final int list_item=R.id.list_item;
    public static final int list_view=R.id.list_view;
    public static final int load_more_load_end_view=R.id.load_more_load_end_view;
    public static final int load_more_load_fail_view=R.id.load_more_load_fail_view;
    public static final int load_more_loading_view=R.id.load_more_loading_view;
    public static final int loading_progress=R.id.loading_progress;
    public static final int loading_text=R.id.loading_text;
    public static final int location_city=R.id.location_city;
    public static final int logo=R.id.logo;
    public static final int look_user_tv=R.id.look_user_tv;
    public static final int lottery_name=R.id.lottery_name;
    public static final int lottery_type=R.id.lottery_type;
    public static final int masked=R.id.masked;
    public static final int media=R.id.media;
    public static final int menu_btn=R.id.menu_btn;
    public static final int menu_desc=R.id.menu_desc;
    public static final int menu_icon=R.id.menu_icon;
    public static final int message=R.id.message;
    public static final int message_center=R.id.message_center;
    public static final int message_red_point=R.id.message_red_point;
    public static final int middle=R.id.middle;
    public static final int middle_line=R.id.middle_line;
    public static final int mini=R.id.mini;
    public static final int month_grid=R.id.month_grid;
    public static final int month_navigation_bar=R.id.month_navigation_bar;
    public static final int month_navigation_fragment_toggle=R.id.month_navigation_fragment_toggle;
    public static final int month_navigation_next=R.id.month_navigation_next;
    public static final int month_navigation_previous=R.id.month_navigation_previous;
    public static final int month_title=R.id.month_title;
    /**
     * The 21 mtrl_ fields, ending at mtrl_picker_title_text, are plain copies like every other
     * line. The calendar entries order by their third word: day, days, frame, main, months,
     * selection, text, year.
     */
    public static final int mtrl_calendar_day_selector_frame=R.id.mtrl_calendar_day_selector_frame;
    public static final int mtrl_calendar_days_of_week=R.id.mtrl_calendar_days_of_week;
    public static final int mtrl_calendar_frame=R.id.mtrl_calendar_frame;
    public static final int mtrl_calendar_main_pane=R.id.mtrl_calendar_main_pane;
    public static final int mtrl_calendar_months=R.id.mtrl_calendar_months;
    public static final int mtrl_calendar_selection_frame=R.id.mtrl_calendar_selection_frame;
    public static final int mtrl_calendar_text_input_frame=R.id.mtrl_calendar_text_input_frame;
    public static final int mtrl_calendar_year_selector_frame=R.id.mtrl_calendar_year_selector_frame;
    public static final int mtrl_card_checked_layer_id=R.id.mtrl_card_checked_layer_id;
    public static final int mtrl_child_content_container=R.id.mtrl_child_content_container;
    public static final int mtrl_internal_children_alpha_tag=R.id.mtrl_internal_children_alpha_tag;
    public static final int mtrl_motion_snapshot_view=R.id.mtrl_motion_snapshot_view;
    public static final int mtrl_picker_fullscreen=R.id.mtrl_picker_fullscreen;
    public static final int mtrl_picker_header=R.id.mtrl_picker_header;
    public static final int mtrl_picker_header_selection_text=R.id.mtrl_picker_header_selection_text;
    public static final int mtrl_picker_header_title_and_selection=R.id.mtrl_picker_header_title_and_selection;
    public static final int mtrl_picker_header_toggle=R.id.mtrl_picker_header_toggle;
    public static final int mtrl_picker_text_input_date=R.id.mtrl_picker_text_input_date;
    public static final int mtrl_picker_text_input_range_end=R.id.mtrl_picker_text_input_range_end;
    public static final int mtrl_picker_text_input_range_start=R.id.mtrl_picker_text_input_range_start;
    public static final int mtrl_picker_title_text=R.id.mtrl_picker_title_text;
    public static final int multiply=R.id.multiply;
    public static final int my_rent_list=R.id.my_rent_list;
    public static final int name=R.id.name;
    public static final int name_layout=R.id.name_layout;
    public static final int name_tv=R.id.name_tv;
    public static final int navigation_header_container=R.id.navigation_header_container;
    public static final int near_by_park=R.id.near_by_park;
    public static final int near_by_park_layout=R.id.near_by_park_layout;
    public static final int neighbor_help_tabs=R.id.neighbor_help_tabs;
    public static final int neighbor_help_viewPager=R.id.neighbor_help_viewPager;
    public static final int neighbor_tabs=R.id.neighbor_tabs;
    public static final int never=R.id.never;
    public static final int next=R.id.next;
    public static final int none=R.id.none;
    public static final int normal=R.id.normal;
    public static final int normal_layout=R.id.normal_layout;
    public static final int normal_list=R.id.normal_list;
    public static final int notic=R.id.notic;
    public static final int notic_submit=R.id.notic_submit;
    public static final int notice_content=R.id.notice_content;
    public static final int notice_desc=R.id.notice_desc;
    public static final int notice_header=R.id.notice_header;
    public static final int notice_header_view=R.id.notice_header_view;
    public static final int notice_lay=R.id.notice_lay;
    public static final int notice_ll=R.id.notice_ll;
    public static final int notice_ll2=R.id.notice_ll2;
    public static final int notice_text=R.id.notice_text;
    public static final int notice_time=R.id.notice_time;
    public static final int notice_title=R.id.notice_title;
    public static final int notice_tv=R.id.notice_tv;
    public static final int notice_tv2=R.id.notice_tv2;
    public static final int notice_tv_time=R.id.notice_tv_time;
    public static final int notice_tv_time2=R.id.notice_tv_time2;
    public static final int notice_urgent_img=R.id.notice_urgent_img;
    public static final int notification_background=R.id.notification_background;
    public static final int notification_main_column=R.id.notification_main_column;
    public static final int notification_main_column_container=R.id.notification_main_column_container;
    public static final int number=R.id.number;
    public static final int numberDecimal=R.id.numberDecimal;
    public static final int numberSigned=R.id.numberSigned;
    public static final int off=R.id.off;
    public static final int off_shelf=R.id.off_shelf;
    /**
     * okBtn and ok_btn are two separate fields. okBtn is listed first because 'B' (66) ranks below
     * '_' (95).
     */
    public static final int okBtn=R.id.okBtn;
    public static final int ok_btn=R.id.ok_btn;
    /**
     * on, onDown, onLongPress and onMove come before one_row_one_view because 'M' (77) is less
     * than 'e' (101). The one_row_ trio then orders one, three, two, which is text order and not
     * numeric.
     */
    public static final int on=R.id.on;
    public static final int onDown=R.id.onDown;
    public static final int onLongPress=R.id.onLongPress;
    public static final int onMove=R.id.onMove;
    public static final int one_row_one_view=R.id.one_row_one_view;
    public static final int one_row_three_view=R.id.one_row_three_view;
    public static final int one_row_two_view=R.id.one_row_two_view;
    public static final int open_system_btn=R.id.open_system_btn;
    public static final int order_more_btn=R.id.order_more_btn;
    public static final int outline=R.id.outline;
    public static final int owner_community_name=R.id.owner_community_name;
    public static final int owner_desc=R.id.owner_desc;
    public static final int owner_edit_img=R.id.owner_edit_img;
    public static final int owner_icon=R.id.owner_icon;
    public static final int owner_icon_layout=R.id.owner_icon_layout;
    public static final int owner_level=R.id.owner_level;
    public static final int owner_name=R.id.owner_name;
    public static final int owner_status=R.id.owner_status;
    public static final int owner_status_text=R.id.owner_status_text;
    public static final int packed=R.id.packed;
    public static final int pager=R.id.pager;
    public static final int parallax=R.id.parallax;
    public static final int parent=R.id.parent;
    public static final int parentPanel=R.id.parentPanel;
    public static final int parent_matrix=R.id.parent_matrix;
    public static final int parking_type=R.id.parking_type;
    public static final int password_toggle=R.id.password_toggle;
    public static final int pay_result=R.id.pay_result;
    public static final int pay_success_tips=R.id.pay_success_tips;
    public static final int pay_type=R.id.pay_type;
    public static final int pay_type_day=R.id.pay_type_day;
    public static final int pay_type_month=R.id.pay_type_month;
    public static final int payment_fee=R.id.payment_fee;
    public static final int percent=R.id.percent;
    public static final int pgc_conver_tag_id=R.id.pgc_conver_tag_id;
    public static final int pgc_conver_viewholder_id=R.id.pgc_conver_viewholder_id;
    public static final int phone=R.id.phone;
    public static final int phone_num=R.id.phone_num;
    public static final int photo_title=R.id.photo_title;
    public static final int pic_option_delete=R.id.pic_option_delete;
    public static final int pic_option_image=R.id.pic_option_image;
    public static final int pin=R.id.pin;
    public static final int play_call=R.id.play_call;
    public static final int pop_layout=R.id.pop_layout;
    public static final int pop_ll=R.id.pop_ll;
    public static final int pop_lottery=R.id.pop_lottery;
    public static final int pop_sign=R.id.pop_sign;
    public static final int pop_task=R.id.pop_task;
    public static final int pop_title=R.id.pop_title;
    public static final int preview_view=R.id.preview_view;
    public static final int price=R.id.price;
    public static final int price_layout=R.id.price_layout;
    public static final int price_ll=R.id.price_ll;
    public static final int price_unit=R.id.price_unit;
    public static final int progress_circular=R.id.progress_circular;
    public static final int progress_horizontal=R.id.progress_horizontal;
    public static final int progress_pb=R.id.progress_pb;
    public static final int progress_tv=R.id.progress_tv;
    public static final int property_notice_null=R.id.property_notice_null;
    public static final int ps=R.id.ps;
    public static final int ps_desc=R.id.ps_desc;
    public static final int ps_title=R.id.ps_title;
    public static final int pull_to_load_footer_content=R.id.pull_to_load_footer_content;
    public static final int pull_to_load_footer_hint_textview=R.id.pull_to_load_footer_hint_textview;
    public static final int pull_to_load_footer_progressbar=R.id.pull_to_load_footer_progressbar;
    public static final int pull_to_refresh_header_arrow=R.id.pull_to_refresh_header_arrow;
    public static final int pull_to_refresh_header_content=R.id.pull_to_refresh_header_content;
    public static final int pull_to_refresh_header_hint_textview=R.id.pull_to_refresh_header_hint_textview;
    public static final int pull_to_refresh_header_progressbar=R.id.pull_to_refresh_header_progressbar;
    public static final int pull_to_refresh_header_text=R.id.pull_to_refresh_header_text;
    public static final int pull_to_refresh_header_time=R.id.pull_to_refresh_header_time;
    public static final int pull_to_refresh_last_update_time_text=R.id.pull_to_refresh_last_update_time_text;
    /**
     * r1_c4_gridview precedes radio because its second character '1' (49) is less than 'a' (97).
     */
    public static final int r1_c4_gridview=R.id.r1_c4_gridview;
    public static final int radio=R.id.radio;
    public static final int rbtn_tv=R.id.rbtn_tv;
    public static final int readOnly=R.id.readOnly;
    public static final int reason=R.id.reason;
    public static final int record=R.id.record;
    public static final int rect=R.id.rect;
    public static final int recycle_view=R.id.recycle_view;
    /**
     * redPonit is spelled exactly as its R.id member. It precedes red_packet_title because 'P'
     * (80) ranks below '_' (95).
     */
    public static final int redPonit=R.id.redPonit;
    public static final int red_packet_title=R.id.red_packet_title;
    public static final int red_point=R.id.red_point;
    public static final int red_point_btn=R.id.red_point_btn;
    public static final int red_point_ivp=R.id.red_point_ivp;
    public static final int refresh_empty=R.id.refresh_empty;
    public static final int refresh_list=R.id.refresh_list;
    public static final int region=R.id.region;
    public static final int relative=R.id.relative;
    /**
     * The 21 release_ fields keep the digit-before-underscore rule: release_floor_rent is followed
     * by release_floor_rent2 and then release_floor_rent_et. Likewise release_house_tv precedes
     * release_house_tv1, and release_space_tv precedes release_space_tv2.
     */
    public static final int release_area_et=R.id.release_area_et;
    public static final int release_area_tv=R.id.release_area_tv;
    public static final int release_area_unit_tv=R.id.release_area_unit_tv;
    public static final int release_checkin_time_tv=R.id.release_checkin_time_tv;
    public static final int release_deposit_mode_tv=R.id.release_deposit_mode_tv;
    public static final int release_desc=R.id.release_desc;
    public static final int release_ele_tv=R.id.release_ele_tv;
    public static final int release_fit_level_tv=R.id.release_fit_level_tv;
    public static final int release_floor_et=R.id.release_floor_et;
    public static final int release_floor_rent=R.id.release_floor_rent;
    public static final int release_floor_rent2=R.id.release_floor_rent2;
    public static final int release_floor_rent_et=R.id.release_floor_rent_et;
    public static final int release_floor_title_hint=R.id.release_floor_title_hint;
    public static final int release_floor_tv=R.id.release_floor_tv;
    public static final int release_house_tv=R.id.release_house_tv;
    public static final int release_house_tv1=R.id.release_house_tv1;
    public static final int release_space_tv=R.id.release_space_tv;
    public static final int release_space_tv2=R.id.release_space_tv2;
    public static final int release_time=R.id.release_time;
    public static final int release_title_tv=R.id.release_title_tv;
    public static final int release_total_floor_et=R.id.release_total_floor_et;
    public static final int remark_tv=R.id.remark_tv;
    public static final int rent_ll=R.id.rent_ll;
    public static final int rent_price_name=R.id.rent_price_name;
    public static final int rent_rl=R.id.rent_rl;
    public static final int rent_type=R.id.rent_type;
    public static final int rent_type_layout=R.id.rent_type_layout;
    public static final int rent_type_rl=R.id.rent_type_rl;
    public static final int rent_type_tv1=R.id.rent_type_tv1;
    public static final int rental_type=R.id.rental_type;
    public static final int return_base=R.id.return_base;
    public static final int return_detail=R.id.return_detail;
    public static final int right=R.id.right;
    public static final int right_action=R.id.right_action;
    public static final int right_icon=R.id.right_icon;
    public static final int right_p=R.id.right_p;
    public static final int right_side=R.id.right_side;
    public static final int rl_common_toolbar=R.id.rl_common_toolbar;
    public static final int room_hall=R.id.room_hall;
    public static final int root_layout=R.id.root_layout;
    public static final int round_rect_img=R.id.round_rect_img;
    public static final int round_rect_indicator=R.id.round_rect_indicator;
    public static final int rounded=R.id.rounded;
    public static final int row_index_key=R.id.row_index_key;
    public static final int row_three_desc=R.id.row_three_desc;
    public static final int row_two_pic_desc=R.id.row_two_pic_desc;
    public static final int row_two_pic_title=R.id.row_two_pic_title;
    public static final int rubbler_view=R.id.rubbler_view;
    public static final int sale_price_ll=R.id.sale_price_ll;
    public static final int save_non_transition_alpha=R.id.save_non_transition_alpha;
    public static final int save_overlay_view=R.id.save_overlay_view;
    public static final int scaffold_contentview=R.id.scaffold_contentview;
    public static final int scaffold_floatview=R.id.scaffold_floatview;
    public static final int scaffold_navigationview=R.id.scaffold_navigationview;
    public static final int scaffold_rootview=R.id.scaffold_rootview;
    public static final int scaffold_scrollview=R.id.scaffold_scrollview;
    public static final int scale=R.id.scale;
    /**
     * scan_decode is a prefix of scan_decode_failed and scan_decode_succeeded, which then order by
     * 'f' before 's'. scan_box_view leads the group and scan_restart_preview closes it.
     */
    public static final int scan_box_view=R.id.scan_box_view;
    public static final int scan_decode=R.id.scan_decode;
    public static final int scan_decode_failed=R.id.scan_decode_failed;
    public static final int scan_decode_succeeded=R.id.scan_decode_succeeded;
    public static final int scan_quit=R.id.scan_quit;
    public static final int scan_restart_preview=R.id.scan_restart_preview;
    public static final int scope_title=R.id.scope_title;
    public static final int screen=R.id.screen;
    public static final int scrollIndicatorDown=R.id.scrollIndicatorDown;
    public static final int scrollIndicatorUp=R.id.scrollIndicatorUp;
    public static final int scrollView=R.id.scrollView;
    public static final int scrollable=R.id.scrollable;
    public static final int search_badge=R.id.search_badge;
    public static final int search_bar=R.id.search_bar;
    public static final int search_button=R.id.search_button;
    public static final int search_close_btn=R.id.search_close_btn;
    public static final int search_edit_frame=R.id.search_edit_frame;
    public static final int search_go_btn=R.id.search_go_btn;
    public static final int search_mag_icon=R.id.search_mag_icon;
    public static final int search_plate=R.id.search_plate;
    public static final int search_src_text=R.id.search_src_text;
    public static final int search_voice_btn=R.id.search_voice_btn;
    public static final int second_tag=R.id.second_tag;
    public static final int select_all_cb=R.id.select_all_cb;
    public static final int select_dialog_listview=R.id.select_dialog_listview;
    public static final int selected=R.id.selected;
    public static final int selected_iv=R.id.selected_iv;
    public static final int seller_address=R.id.seller_address;
    public static final int seller_detail=R.id.seller_detail;
    public static final int seller_detail_discount_layout=R.id.seller_detail_discount_layout;
    public static final int seller_detail_layout=R.id.seller_detail_layout;
    public static final int seller_img=R.id.seller_img;
    public static final int seller_layout=R.id.seller_layout;
    public static final int seller_name=R.id.seller_name;
    public static final int seller_phoneNumber=R.id.seller_phoneNumber;
    public static final int send_content=R.id.send_content;
    public static final int service_saying_desc=R.id.service_saying_desc;
    public static final int service_title_tv=R.id.service_title_tv;
    public static final int shadow=R.id.shadow;
    public static final int share=R.id.share;
    public static final int share_btn=R.id.share_btn;
    public static final int share_first_view=R.id.share_first_view;
    public static final int share_list=R.id.share_list;
    public static final int share_second_list=R.id.share_second_list;
    public static final int share_second_view=R.id.share_second_view;
    public static final int share_title=R.id.share_title;
    public static final int shortcut=R.id.shortcut;
    public static final int showCustom=R.id.showCustom;
    public static final int showHome=R.id.showHome;
    public static final int showTitle=R.id.showTitle;
    public static final int show_advert_default_id=R.id.show_advert_default_id;
    public static final int show_image_default_id=R.id.show_image_default_id;
    public static final int sign_btn=R.id.sign_btn;
    public static final int similar_house=R.id.similar_house;
    public static final int similar_house_layout=R.id.similar_house_layout;
    public static final int size_tv=R.id.size_tv;
    public static final int slide=R.id.slide;
    public static final int slide_door_path_bg=R.id.slide_door_path_bg;
    public static final int smallLabel=R.id.smallLabel;
    public static final int snackbar_action=R.id.snackbar_action;
    public static final int snackbar_text=R.id.snackbar_text;
    public static final int space_rl=R.id.space_rl;
    public static final int spacer=R.id.spacer;
    public static final int split_action_bar=R.id.split_action_bar;
    public static final int spread=R.id.spread;
    public static final int spread_inside=R.id.spread_inside;
    public static final int src_atop=R.id.src_atop;
    public static final int src_in=R.id.src_in;
    public static final int src_over=R.id.src_over;
    public static final int start=R.id.start;
    public static final int status_desc=R.id.status_desc;
    public static final int status_iv=R.id.status_iv;
    public static final int status_tv=R.id.status_tv;
    public static final int stretch=R.id.stretch;
    public static final int submenuarrow=R.id.submenuarrow;
    public static final int submit=R.id.submit;
    public static final int submit_area=R.id.submit_area;
    public static final int submit_btn=R.id.submit_btn;
    public static final int switch_btn=R.id.switch_btn;
    public static final int tabMode=R.id.tabMode;
    public static final int tab_layout=R.id.tab_layout;
    public static final int tab_layout_ll=R.id.tab_layout_ll;
    public static final int tab_parent1=R.id.tab_parent1;
    public static final int tab_strip_bg_id=R.id.tab_strip_bg_id;
    public static final int tab_strip_num_id=R.id.tab_strip_num_id;
    /**
     * The eight tag_ fields, ending at tag_unhandled_key_listeners, follow the same one-line
     * pattern. Each field is fixed after class initialization and cannot be reassigned, because it
     * is final.
     */
    public static final int tag_accessibility_actions=R.id.tag_accessibility_actions;
    public static final int tag_accessibility_clickable_spans=R.id.tag_accessibility_clickable_spans;
    public static final int tag_accessibility_heading=R.id.tag_accessibility_heading;
    public static final int tag_accessibility_pane_title=R.id.tag_accessibility_pane_title;
    public static final int tag_screen_reader_focusable=R.id.tag_screen_reader_focusable;
    public static final int tag_transition_group=R.id.tag_transition_group;
    public static final int tag_unhandled_key_event_manager=R.id.tag_unhandled_key_event_manager;
    public static final int tag_unhandled_key_listeners=R.id.tag_unhandled_key_listeners;
    public static final int task_list_complete_num=R.id.task_list_complete_num;
    public static final int task_show_bg=R.id.task_show_bg;
    public static final int task_show_close=R.id.task_show_close;
    public static final int tel=R.id.tel;
    public static final int template_file_name=R.id.template_file_name;
    public static final int template_left=R.id.template_left;
    public static final int template_record_again=R.id.template_record_again;
    public static final int template_record_play=R.id.template_record_play;
    public static final int template_right=R.id.template_right;
    /**
     * The four test_ fields order checkbox before radiobutton, and within each pair android before
     * app.
     */
    public static final int test_checkbox_android_button_tint=R.id.test_checkbox_android_button_tint;
    public static final int test_checkbox_app_button_tint=R.id.test_checkbox_app_button_tint;
    public static final int test_radiobutton_android_button_tint=R.id.test_radiobutton_android_button_tint;
    public static final int test_radiobutton_app_button_tint=R.id.test_radiobutton_app_button_tint;
    /**
     * text, text2, then the camel-case names (E, P, S, S, V), then text_1 and text_2, then
     * text_container and the text_input_ pair, and finally the textinput_ names. text2 and text_2
     * are distinct fields reading distinct R.id members.
     */
    public static final int text=R.id.text;
    public static final int text2=R.id.text2;
    public static final int textEmailAddress=R.id.textEmailAddress;
    public static final int textPassword=R.id.textPassword;
    public static final int textSpacerNoButtons=R.id.textSpacerNoButtons;
    public static final int textSpacerNoTitle=R.id.textSpacerNoTitle;
    public static final int textVisiblePassword=R.id.textVisiblePassword;
    public static final int text_1=R.id.text_1;
    public static final int text_2=R.id.text_2;
    public static final int text_container=R.id.text_container;
    public static final int text_input_end_icon=R.id.text_input_end_icon;
    public static final int text_input_start_icon=R.id.text_input_start_icon;
    public static final int textinput_counter=R.id.textinput_counter;
    public static final int textinput_error=R.id.textinput_error;
    public static final int textinput_helper_text=R.id.textinput_helper_text;
    public static final int textinput_placeholder=R.id.textinput_placeholder;
    public static final int textinput_prefix_text=R.id.textinput_prefix_text;
    public static final int textinput_suffix_text=R.id.textinput_suffix_text;
    /**
     * timeTv and time_tv are separate fields. timeTv comes first because 'T' (84) ranks below '_'
     * (95), and time_content precedes time_tv ('c' before 't').
     */
    public static final int time=R.id.time;
    public static final int timeTv=R.id.timeTv;
    public static final int time_content=R.id.time_content;
    public static final int time_tv=R.id.time_tv;
    public static final int time_view=R.id.time_view;
    public static final int tip=R.id.tip;
    public static final int tip_tv=R.id.tip_tv;
    public static final int tips_1=R.id.tips_1;
    public static final int tips_2=R.id.tips_2;
    public static final int tips_tv=R.id.tips_tv;
    public static final int titleDividerNoCustom=R.id.titleDividerNoCustom;
    public static final int title=R.id.title;
    public static final int title_bar=R.id.title_bar;
    public static final int title_big=R.id.title_big;
    public static final int title_big_2=R.id.title_big_2;
    public static final int title_lot=R.id.title_lot;
    public static final int title_rl=R.id.title_rl;
    public static final int title_template=R.id.title_template;
    public static final int title_tv=R.id.title_tv;
    public static final int toast_status_img=R.id.toast_status_img;
    public static final int toast_tv=R.id.toast_tv;
    public static final int tool_bar=R.id.tool_bar;
    /**
     * top heads its group. The camel-case variants follow in order of their capitals (C, L, L, P,
     * R), with topLeft before its extension topLeftTitle. Then come top_bg and the topic_ names,
     * since '_' (95) is less than 'i' (105).
     */
    public static final int top=R.id.top;
    public static final int topCenterTitle=R.id.topCenterTitle;
    public static final int topLeft=R.id.topLeft;
    public static final int topLeftTitle=R.id.topLeftTitle;
    public static final int topPanel=R.id.topPanel;
    public static final int topRight=R.id.topRight;
    public static final int top_bg=R.id.top_bg;
    public static final int topic_content=R.id.topic_content;
    public static final int topic_image=R.id.topic_image;
    public static final int topic_title=R.id.topic_title;
    /**
     * totalPrice precedes total_price and total_price_tips ('P' before '_'). total_size_tv follows
     * because at "total_" it compares 's' against 'p'.
     */
    public static final int totalPrice=R.id.totalPrice;
    public static final int total_price=R.id.total_price;
    public static final int total_price_tips=R.id.total_price_tips;
    public static final int total_size_tv=R.id.total_size_tv;
    public static final int touch_outside=R.id.touch_outside;
    public static final int transition_current_scene=R.id.transition_current_scene;
    public static final int transition_layout_save=R.id.transition_layout_save;
    public static final int transition_position=R.id.transition_position;
    public static final int transition_scene_layoutid_cache=R.id.transition_scene_layoutid_cache;
    public static final int transition_transform=R.id.transition_transform;
    public static final int transparent_foot=R.id.transparent_foot;
    public static final int transparent_title=R.id.transparent_title;
    public static final int triangle=R.id.triangle;
    /**
     * The tv_ fields order tv_money before tv_msg ('o' before 's') and tv_ticket before tv_tip
     * ('c' before 'p'). The bare tv_tip leads its four suffixed variants, and tv_yuan closes the
     * group.
     */
    public static final int tv_money=R.id.tv_money;
    public static final int tv_msg=R.id.tv_msg;
    public static final int tv_prompt=R.id.tv_prompt;
    public static final int tv_right_arrow=R.id.tv_right_arrow;
    public static final int tv_ticket=R.id.tv_ticket;
    public static final int tv_tip=R.id.tv_tip;
    public static final int tv_tip_active=R.id.tv_tip_active;
    public static final int tv_tip_black=R.id.tv_tip_black;
    public static final int tv_tip_red=R.id.tv_tip_red;
    public static final int tv_tip_title=R.id.tv_tip_title;
    public static final int tv_wheel_left=R.id.tv_wheel_left;
    public static final int tv_wheel_right=R.id.tv_wheel_right;
    public static final int tv_wheel_title=R.id.tv_wheel_title;
    public static final int tv_yuan=R.id.tv_yuan;
    public static final int two_d_code=R.id.two_d_code;
    public static final int txt_item=R.id.txt_item;
    public static final int type_tv=R.id.type_tv;
    public static final int unchecked=R.id.unchecked;
    public static final int underline=R.id.underline;
    public static final int undo_iv=R.id.undo_iv;
    public static final int uniform=R.id.uniform;
    public static final int unit=R.id.unit;
    public static final int unlabeled=R.id.unlabeled;
    public static final int up=R.id.up;
    public static final int update=R.id.update;
    public static final int updown_iv=R.id.updown_iv;
    public static final int useLogo=R.id.useLogo;
    public static final int user_info=R.id.user_info;
    public static final int useritem_img=R.id.useritem_img;
    public static final int verify_img_refresh=R.id.verify_img_refresh;
    public static final int verify_ll=R.id.verify_ll;
    public static final int vertical=R.id.vertical;
    public static final int view_offset_helper=R.id.view_offset_helper;
    public static final int view_overlay=R.id.view_overlay;
    public static final int view_pager=R.id.view_pager;
    public static final int visible=R.id.visible;
    public static final int visible_removing_fragment_view_tag=R.id.visible_removing_fragment_view_tag;
    public static final int web_close=R.id.web_close;
    public static final int wheel_picker_center=R.id.wheel_picker_center;
    public static final int wheel_picker_left=R.id.wheel_picker_left;
    public static final int wheel_picker_right=R.id.wheel_picker_right;
    /**
     * withText precedes withinBounds because 'T' (84) ranks below 'i' (105). wrap, wrap_content
     * and writable follow, with "wra" before "wri".
     */
    public static final int withText=R.id.withText;
    public static final int withinBounds=R.id.withinBounds;
    public static final int wrap=R.id.wrap;
    public static final int wrap_content=R.id.wrap_content;
    public static final int writable=R.id.writable;
    public static final int you_zan_img=R.id.you_zan_img;
    /**
     * zero_corner_chip is the final field. A new name is placed after it only if it compares
     * greater, such as one starting "zz", and any later edit still needs a same-named member in
     * R.id for the line to compile.
     */
    public static final int zero_corner_chip=R.id.zero_corner_chip;
}
