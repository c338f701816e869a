/*
 * Copies int members of R.id into public static final fields of the same names, so code can
 * reference them through ViewIds. Some fields carry short notes on the part they are meant for,
 * and a few banner comments mark groups, but most of the class is a flat list, and neither notes
 * nor banners affect the values. There are no methods and no instance state. No field is derived
 * from another, so each value depends only on its own R.id member.
 */
package app.res.ids;

/**
 * The class is final and has only static members. A field is a compile-time constant only if the
 * R.id member it copies is one. When it is, javac inlines the number into callers, and those
 * callers must be rebuilt after R.id changes. When it is not, the field is assigned as ViewIds
 * initializes and cannot be used as a switch case label.
 */
public final class ViewIds {
    /**
     *  左侧按钮
     */
    public static final int LButton = R.id.LButton;
    /** 右侧按钮 */
    public static final int RButton = R.id.RButton;
    /** 绘制填充 */
    public static final int FILL = R.id.FILL;
    /** 绘制描边 */
    public static final int STROKE = R.id.STROKE;
    /**
     * EButton, like LButton and RButton, keeps the capitalized name of the R.id member it copies.
     * Each initializer names its member directly, so a field name here must equal the member name
     * exactly, or the class does not compile.
     */
    public static final int EButton = R.id.EButton;
    /**
     * 适配器ViewHolder
     */
    public static final int Lib_BaseQuickAdapter_viewholder_support = R.id.Lib_BaseQuickAdapter_viewholder_support;
    /**
     * 拖拽ViewHolder
     */
    public static final int Lib_BaseQuickAdapter_dragging_support = R.id.Lib_BaseQuickAdapter_dragging_support;
    /** 侧滑ViewHolder */
    public static final int Lib_BaseQuickAdapter_swiping_support = R.id.Lib_BaseQuickAdapter_swiping_support;
    /**
     * 绑定model
     */
    public static final int Lib_BaseQuickAdapter_databinding_support = R.id.Lib_BaseQuickAdapter_databinding_support;
    /**
     * 异步
     */
    public static final int async = R.id.async;
    /** 阻塞 */
    public static final int blocking = R.id.blocking;
    /**
     * 浮层视图
     */
    public static final int Lib_BasePopup_content_id = R.id.Lib_BasePopup_content_id;
    /**
     * From here the fields have no notes. They run in alphabetical stretches that restart at add,
     * at bottom and at accessibility_action_clickable_span. The order is only for reading, so a
     * new field can go anywhere without changing any value.
     */
    public static final int action_container  = R.id.action_container;
    public static final int action_divider    = R.id.action_divider;
    public static final int action_image      = R.id.action_image;
    public static final int action_text       = R.id.action_text;
    public static final int actions           = R.id.actions;
    public static final int brows             = R.id.brows;
    public static final int checkbox          = R.id.checkbox;
    /**
     * checked here and unchecked further down, like on and off, copy separate R.id members.
     * ViewIds never compares values, so any need for paired fields to differ rests on R.id alone.
     */
    public static final int checked           = R.id.checked;
    public static final int chronometer       = R.id.chronometer;
    public static final int circle            = R.id.circle;
    /**
     * content, contentPanel, content_ll and content_lv are four distinct copies of four distinct
     * members. A similar name does not mean a shared value, so pick the field whose name matches
     * the member actually wanted.
     */
    public static final int content           = R.id.content;
    public static final int custom            = R.id.custom;
    public static final int dialog_button     = R.id.dialog_button;
    public static final int edit              = R.id.edit;
    public static final int end               = R.id.end;
    public static final int forever           = R.id.forever;
    public static final int gone              = R.id.gone;
    public static final int group_divider     = R.id.group_divider;
    public static final int icon              = R.id.icon;
    public static final int icon_group        = R.id.icon_group;
    public static final int image             = R.id.image;
    public static final int invisible         = R.id.invisible;
    public static final int italic            = R.id.italic;
    /**
     * Short common names such as left, right, start, end, top, bottom, gone, invisible, none and
     * normal are copied like every other field, and ViewIds gives them no extra meaning. Under a
     * static import of the whole class, a local variable or field with the same name shadows them
     * without any compiler error, so the class-qualified form is the unambiguous one.
     */
    public static final int left              = R.id.left;
    public static final int line1             = R.id.line1;
    public static final int line3             = R.id.line3;
    public static final int line_view         = R.id.line_view;
    public static final int linear            = R.id.linear;
    public static final int message           = R.id.message;
    public static final int none              = R.id.none;
    public static final int normal            = R.id.normal;
    public static final int off               = R.id.off;
    public static final int on                = R.id.on;
    public static final int parent            = R.id.parent;
    public static final int parentPanel       = R.id.parentPanel;
    public static final int radio             = R.id.radio;
    public static final int rect              = R.id.rect;
    public static final int relative          = R.id.relative;
    public static final int right             = R.id.right;
    public static final int right_icon        = R.id.right_icon;
    public static final int right_side        = R.id.right_side;
    public static final int screen            = R.id.screen;
    /**
     * scrollIndicatorDown and scrollIndicatorUp keep the mixed case of their R.id members.
     * Changing the case on either side alone breaks the initializer, because Java names are
     * case-sensitive.
     */
    public static final int scrollIndicatorDown = R.id.scrollIndicatorDown;
    public static final int scrollIndicatorUp = R.id.scrollIndicatorUp;
    public static final int scrollView        = R.id.scrollView;
    public static final int search_voice_btn  = R.id.search_voice_btn;
    public static final int shortcut          = R.id.shortcut;
    public static final int spacer            = R.id.spacer;
    public static final int spread            = R.id.spread;
    public static final int spread_inside     = R.id.spread_inside;
    public static final int start             = R.id.start;
    public static final int submenuarrow      = R.id.submenuarrow;
    public static final int time              = R.id.time;
    /**
     * title is one of several title-related fields: title_bar, title_tv, title_template,
     * alert_title_tv, alertTitle and titleDividerNoCustom. Each copies its own R.id member, so
     * choosing a field by a similar-looking name yields a different value.
     */
    public static final int title             = R.id.title;
    public static final int topPanel          = R.id.topPanel;
    public static final int triangle          = R.id.triangle;
    public static final int tv_prompt         = R.id.tv_prompt;
    public static final int unchecked         = R.id.unchecked;
    public static final int underline         = R.id.underline;
    public static final int uniform           = R.id.uniform;
    /**
     * wrap and wrap_content are two separate fields copying two separate members; neither is an
     * alias of the other.
     */
    public static final int wrap              = R.id.wrap;
    public static final int wrap_content      = R.id.wrap_content;
    public static final int add          = R.id.add;
    public static final int edit_query   = R.id.edit_query;
    public static final int listMode     = R.id.listMode;
    public static final int multiply     = R.id.multiply;
    public static final int percent      = R.id.percent;
    public static final int search_badge = R.id.search_badge;
    public static final int search_plate = R.id.search_plate;
    /**
     * src_atop, src_in, src_over and multiply sit beside edit_query, search_plate and similar
     * names. The list mixes names from unrelated areas, so a field's neighbours say nothing about
     * where it is used.
     */
    public static final int src_atop     = R.id.src_atop;
    public static final int src_in       = R.id.src_in;
    public static final int src_over     = R.id.src_over;
    public static final int submit_area  = R.id.submit_area;
    public static final int bottom        = R.id.bottom;
    public static final int bottomLayout  = R.id.bottomLayout;
    public static final int buttonPanel   = R.id.buttonPanel;
    public static final int contentPanel  = R.id.contentPanel;
    public static final int customPanel   = R.id.customPanel;
    public static final int decor_content_parent = R.id.decor_content_parent;
    public static final int expanded_menu = R.id.expanded_menu;
    public static final int packed        = R.id.packed;
    public static final int search_button = R.id.search_button;
    public static final int tabMode       = R.id.tabMode;
    public static final int top           = R.id.top;
    public static final int up            = R.id.up;
    /**
     * This field opens a run of 32 accessibility_custom_action_N fields, with N from 0 to 31, each
     * copying the R.id member with the same suffix.
     */
    public static final int accessibility_action_clickable_span = R.id.accessibility_action_clickable_span;
    /**
     * The run is in text order, not numeric order: 1 is followed by 10 through 19, then by 2. So
     * accessibility_custom_action_2 comes after _19, and _3 comes after _29. Nothing here maps a
     * number to a field; code that needs custom action 25 must name
     * accessibility_custom_action_25, which sits between _24 and _26.
     */
    public static final int accessibility_custom_action_0  = R.id.accessibility_custom_action_0;
    public static final int accessibility_custom_action_1  = R.id.accessibility_custom_action_1;
    public static final int accessibility_custom_action_10 = R.id.accessibility_custom_action_10;
    public static final int accessibility_custom_action_11 = R.id.accessibility_custom_action_11;
    public static final int accessibility_custom_action_12 = R.id.accessibility_custom_action_12;
    public static final int accessibility_custom_action_13 = R.id.accessibility_custom_action_13;
    public static final int accessibility_custom_action_14 = R.id.accessibility_custom_action_14;
    public static final int accessibility_custom_action_15 = R.id.accessibility_custom_action_15;
    public static final int accessibility_custom_action_16 = R.id.accessibility_custom_action_16;
    public static final int accessibility_custom_action_17 = R.id.accessibility_custom_action_17;
    public static final int accessibility_custom_action_18 = R.id.accessibility_custom_action_18;
    public static final int accessibility_custom_action_19 = R.id.accessibility_custom_action_19;
    public static final int accessibility_custom_action_2  = R.id.accessibility_custom_action_2;
    public static final int accessibility_custom_action_20 = R.id.accessibility_custom_action_20;
    public static final int accessibility_custom_action_21 = R.id.accessibility_custom_action_21;
    public static final int accessibility_custom_action_22 = R.id.accessibility_custom_action_22;
    public static final int accessibility_custom_action_23 = R.id.accessibility_custom_action_23;
    public static final int accessibility_custom_action_24 = R.id.accessibility_custom_action_24;
    public static final int accessibility_custom_action_25 = R.id.accessibility_custom_action_25;
    public static final int accessibility_custom_action_26 = R.id.accessibility_custom_action_26;
    public static final int accessibility_custom_action_27 = R.id.accessibility_custom_action_27;
    public static final int accessibility_custom_action_28 = R.id.accessibility_custom_action_28;
    public static final int accessibility_custom_action_29 = R.id.accessibility_custom_action_29;
    public static final int accessibility_custom_action_3  = R.id.accessibility_custom_action_3;
    public static final int accessibility_custom_action_30 = R.id.accessibility_custom_action_30;
    public static final int accessibility_custom_action_31 = R.id.accessibility_custom_action_31;
    public static final int accessibility_custom_action_4  = R.id.accessibility_custom_action_4;
    public static final int accessibility_custom_action_5  = R.id.accessibility_custom_action_5;
    public static final int accessibility_custom_action_6  = R.id.accessibility_custom_action_6;
    public static final int accessibility_custom_action_7  = R.id.accessibility_custom_action_7;
    public static final int accessibility_custom_action_8  = R.id.accessibility_custom_action_8;
    public static final int accessibility_custom_action_9  = R.id.accessibility_custom_action_9;
    /**
     * The action_bar_* and action_mode_* prefixes are part of the copied member names. They keep
     * these fields apart from action_container, action_image, action_text and the other action
     * fields above, which copy different members.
     */
    public static final int action_bar                    = R.id.action_bar;
    public static final int action_bar_activity_content   = R.id.action_bar_activity_content;
    public static final int action_bar_container          = R.id.action_bar_container;
    public static final int action_bar_root               = R.id.action_bar_root;
    public static final int action_bar_spinner            = R.id.action_bar_spinner;
    public static final int action_bar_subtitle           = R.id.action_bar_subtitle;
    public static final int action_bar_title              = R.id.action_bar_title;
    public static final int action_context_bar            = R.id.action_context_bar;
    public static final int action_menu_divider           = R.id.action_menu_divider;
    public static final int action_menu_presenter         = R.id.action_menu_presenter;
    public static final int action_mode_bar               = R.id.action_mode_bar;
    public static final int action_mode_bar_stub          = R.id.action_mode_bar_stub;
    public static final int action_mode_close_button      = R.id.action_mode_close_button;
    public static final int activity_chooser_view_content = R.id.activity_chooser_view_content;
    public static final int alertTitle                    = R.id.alertTitle;
    public static final int default_activity_button       = R.id.default_activity_button;
    public static final int expand_activities_button      = R.id.expand_activities_button;
    /**
     * fragment_container_view_tag, imgloader_custom_view_target_tag, the eight tag_* fields below
     * and visible_removing_fragment_view_tag all have tag in their names. Here they are plain int
     * copies like the rest, and ViewIds itself attaches nothing to any view.
     */
    public static final int fragment_container_view_tag   = R.id.fragment_container_view_tag;
    public static final int home                          = R.id.home;
    public static final int imgloader_custom_view_target_tag = R.id.imgloader_custom_view_target_tag;
    /**
     * The four immersion_* fields are grouped only by their shared prefix; each still copies its
     * own R.id member.
     */
    public static final int immersion_action_bar_container      = R.id.immersion_action_bar_container;
    public static final int immersion_fits_layout_overlap       = R.id.immersion_fits_layout_overlap;
    public static final int immersion_navigation_bar_view       = R.id.immersion_navigation_bar_view;
    public static final int immersion_status_bar_view           = R.id.immersion_status_bar_view;
    public static final int item_touch_helper_previous_elevation = R.id.item_touch_helper_previous_elevation;
    /**
     * load_more_load_end_view, load_more_load_fail_view and load_more_loading_view copy three
     * different members. Keeping each field name identical to its member means a text search for
     * the member name also finds this copy.
     */
    public static final int load_more_load_end_view             = R.id.load_more_load_end_view;
    public static final int load_more_load_fail_view            = R.id.load_more_load_fail_view;
    public static final int load_more_loading_view              = R.id.load_more_loading_view;
    public static final int loading_progress                    = R.id.loading_progress;
    public static final int loading_text                        = R.id.loading_text;
    public static final int info                                = R.id.info;
    public static final int list_item                           = R.id.list_item;
    public static final int notification_background             = R.id.notification_background;
    public static final int notification_main_column            = R.id.notification_main_column;
    public static final int notification_main_column_container  = R.id.notification_main_column_container;
    public static final int progress_circular                   = R.id.progress_circular;
    public static final int progress_horizontal                 = R.id.progress_horizontal;
    public static final int search_bar                          = R.id.search_bar;
    public static final int search_close_btn                    = R.id.search_close_btn;
    public static final int search_edit_frame                   = R.id.search_edit_frame;
    public static final int search_go_btn                       = R.id.search_go_btn;
    public static final int search_mag_icon                     = R.id.search_mag_icon;
    public static final int search_src_text                     = R.id.search_src_text;
    public static final int select_dialog_listview              = R.id.select_dialog_listview;
    public static final int split_action_bar                    = R.id.split_action_bar;
    public static final int tag_accessibility_actions           = R.id.tag_accessibility_actions;
    public static final int tag_accessibility_clickable_spans   = R.id.tag_accessibility_clickable_spans;
    public static final int tag_accessibility_heading           = R.id.tag_accessibility_heading;
    public static final int tag_accessibility_pane_title        = R.id.tag_accessibility_pane_title;
    public static final int tag_screen_reader_focusable         = R.id.tag_screen_reader_focusable;
    public static final int tag_transition_group                = R.id.tag_transition_group;
    public static final int tag_unhandled_key_event_manager     = R.id.tag_unhandled_key_event_manager;
    public static final int tag_unhandled_key_listeners         = R.id.tag_unhandled_key_listeners;
    public static final int text                                = R.id.text;
    public static final int text2                               = R.id.text2;
    public static final int textSpacerNoButtons                 = R.id.textSpacerNoButtons;
    public static final int textSpacerNoTitle                   = R.id.textSpacerNoTitle;
    public static final int titleDividerNoCustom                = R.id.titleDividerNoCustom;
    public static final int title_bar                           = R.id.title_bar;
    /**
     * This is the last field of the run without notes; the fields that follow carry notes again.
     */
    public static final int visible_removing_fragment_view_tag  = R.id.visible_removing_fragment_view_tag;
    /**
     *  红点
     */
    public static final int redPonit = R.id.redPonit;
    /**
     *  弹出式，菜单内容载体ID
     */
    public static final int pop_ll = R.id.pop_ll;
    /**
     *  背景布局（ID）
     */
    public static final int bg_ll = R.id.bg_ll;
    /**
     *  布局主体ID
     */
    public static final int content_ll = R.id.content_ll;
    /**
     * pager has no note, unlike view_pager below. The two copy different R.id members, so code
     * that reads one field gets nothing from the other.
     */
    public static final int pager = R.id.pager;
    /**
     * 指示条
     */
    public static final int indicator = R.id.indicator;
    /**
     * ViewPager
     */
    public static final int view_pager = R.id.view_pager;
    /**
     * 列表形式显示
     */
    public static final int content_lv = R.id.content_lv;
    /**
     *  底部布局载体ID
     */
    public static final int bottom_ll = R.id.bottom_ll;
    /**
     *  底部分割线
     */
    public static final int bottom_line_view = R.id.bottom_line_view;
    /**
     *  标题TextView
     */
    public static final int title_tv = R.id.title_tv;
    /**
     *  提示 TextView
     */
    public static final int tip_tv = R.id.tip_tv;
    /**
     *  文件TextView
     */
    public static final int file_tv = R.id.file_tv;
    /**
     *  类别
     */
    public static final int type_tv = R.id.type_tv;
    /**
     *  时间TextView
     */
    public static final int time_tv = R.id.time_tv;
    /**
     *  总大小TextView(ID)
     */
    public static final int total_size_tv = R.id.total_size_tv;
    /**
     *  大小TextView(ID)
     */
    public static final int size_tv = R.id.size_tv;
    /**
     *  相册TextView(ID)
     */
    public static final int album_tv = R.id.album_tv;
    /**
     *  拍照TextView(ID)
     */
    public static final int camera_tv = R.id.camera_tv;
    /**
     *  弹窗标题TextView
     */
    public static final int alert_title_tv = R.id.alert_title_tv;
    /**
     *  弹窗内容TextView
     */
    public static final int alert_content_tv = R.id.alert_content_tv;
    /**
     *  右侧按钮
     */
    public static final int alert_rbtn = R.id.alert_rbtn;
    /**
     *  左侧按钮
     */
    public static final int alert_lbtn = R.id.alert_lbtn;


    /**
     *  取消/关闭按钮
     */
    public static final int cancel_btn = R.id.cancel_btn;
    /**
     *  取消/关闭按钮
     */
    public static final int cancel_tv = R.id.cancel_tv;
    /**
     *  确定/提交按钮
     */
    public static final int ok_btn = R.id.ok_btn;
    /**
     *  确认/提交按钮
     */
    public static final int submit_btn = R.id.submit_btn;
    /**
     *  右侧按钮
     */
    public static final int rbtn_tv = R.id.rbtn_tv;
    /**
     *  左侧按钮
     */
    public static final int lbtn_tv = R.id.lbtn_tv;

    /**
     *  打开系统按钮（ID）
     */
    public static final int open_system_btn = R.id.open_system_btn;
    /**
     *  完成（ID）
     */
    public static final int finish_tv = R.id.finish_tv;
    /**
     *  广告标题（ID）
     */
    public static final int advert_title_tv = R.id.advert_title_tv;
    /**
     *  名称（ID）
     */
    public static final int name_tv = R.id.name_tv;
    /**
     *  箭头（ID）
     */
    public static final int arrow_iv = R.id.arrow_iv;
    /**
     *  进度（ID）
     */
    public static final int progress_pb = R.id.progress_pb;
    /**
     *  进度文字信息（ID）
     */
    public static final int progress_tv = R.id.progress_tv;
    /**
     *  头布局（ID）
     */
    public static final int header_rl = R.id.header_rl;
    /**
     *  撤销（ID）
     */
    public static final int undo_iv = R.id.undo_iv;
    /**
     *  涂鸦内容（ID）
     */
    public static final int graffiti_content_fl = R.id.graffiti_content_fl;
    /**
     *  删除选项（ID）
     */
    public static final int pic_option_delete = R.id.pic_option_delete;
    /**
     *  图片选项（ID）
     */
    public static final int pic_option_image = R.id.pic_option_image;
    /**
     *  文件布局（ID）
     */
    public static final int file_ll = R.id.file_ll;
    /**
     *  文件列表（ID）
     */
    public static final int file_rv = R.id.file_rv;
    /**
     *  默认图片（ID）
     */
    public static final int def_iv = R.id.def_iv;
    /**
     * adapter_q_ll, like title_template further down, has no note, so its intended use can only be
     * learned from the code that reads it. Several annotated fields above share one meaning in
     * their notes: cancel_btn and cancel_tv, ok_btn and submit_btn, and alert_rbtn, rbtn_tv and
     * RButton. They still copy different members and cannot be swapped for one another.
     */
    public static final int adapter_q_ll = R.id.adapter_q_ll;
    /**
     *  状态图标（ID）
     */
    public static final int status_iv = R.id.status_iv;
    /**
     *  弹窗布局（ID）
     */
    public static final int alert_ll = R.id.alert_ll;
    /**
     * title_template is the last field before the Other ViewIds banners. Both banners below carry
     * the same text, so they do not tell their groups apart; only the notes on each field do.
     */
    public static final int title_template = R.id.title_template;

    //====================【Other ViewIds】====================//
    /**
     *  当前页 Indicator
     */
    public static final int tab_strip_num_id = R.id.tab_strip_num_id;
    /**
     *  背景 Indicator
     */
    public static final int tab_strip_bg_id = R.id.tab_strip_bg_id;
    /**
     *  圆点指示View
     */
    public static final int base_point_view = R.id.base_point_view;
    /**
     *  当前页站点TextView
     */
    public static final int current_page_site_tv = R.id.current_page_site_tv;

    /**
     *  扩张折叠控件
     */
    public static final int expand_collapse = R.id.expand_collapse;
    /**
     *  可扩张折叠TextView
     */
    public static final int expandable_text = R.id.expandable_text;

//====================【Other ViewIds】====================//
    /**
     *  下拉刷新、主体布局
     */
    public static final int pull_to_refresh_header_content  = R.id.pull_to_refresh_header_content;
    /**
     *  下拉刷新、箭头
     */
    public static final int pull_to_refresh_header_arrow    = R.id.pull_to_refresh_header_arrow;
    /**
     *  下拉刷新、进度条
     */
    public static final int pull_to_refresh_header_progressbar   = R.id.pull_to_refresh_header_progressbar;
    /**
     *  下拉刷新、提示文字
     */
    public static final int pull_to_refresh_header_hint_textview = R.id.pull_to_refresh_header_hint_textview;
    /**
     *  下拉刷新、文字
     */
    public static final int pull_to_refresh_header_text   = R.id.pull_to_refresh_header_text;
    /**
     *  下拉刷新、时间标签
     */
    public static final int pull_to_refresh_header_time   = R.id.pull_to_refresh_header_time;
    /**
     *  下拉刷新、更新时间
     */
    public static final int pull_to_refresh_last_update_time_text   = R.id.pull_to_refresh_last_update_time_text;
    /**
     *  上拉加载、提示内容控件
     */
    public static final int pull_to_load_footer_content  = R.id.pull_to_load_footer_content;
    /**
     *  上拉加载、进度条
     */
    public static final int pull_to_load_footer_progressbar   = R.id.pull_to_load_footer_progressbar;
    /**
     *  上拉加载、提示文字
     */
    public static final int pull_to_load_footer_hint_textview = R.id.pull_to_load_footer_hint_textview;
}
