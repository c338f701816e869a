/*
 * Declares a flat set of public static final int constants that the class comment calls view id
 * values. The class has no methods or state, and callers read the fields directly, so each name
 * works as a fixed key for one number.
 */
package app.config;

/**
 * View id values.
 */
public final class IdConstants {

    /**
     * Declaration order does not follow the values: this first constant, 2131296696, is larger
     * than the next one, 2131296357, so code that scans these fields cannot assume ascending
     * order.
     */
    public static final int card_device = 2131296696;
    /**
     * As compile-time constants, these values are copied into every class that reads them, so a
     * change here only takes effect once those classes are recompiled too.
     */
    public static final int action_bar = 2131296357;
    public static final int action_bar_activity_content = 2131296358;
    public static final int action_bar_container = 2131296359;
    public static final int action_bar_root = 2131296360;
    public static final int action_bar_spinner = 2131296361;
    public static final int action_bar_subtitle = 2131296362;
    public static final int action_bar_title = 2131296363;
    public static final int action_context_bar = 2131296365;
    public static final int action_divider = 2131296367;
    public static final int action_menu_divider = 2131296369;
    public static final int action_menu_presenter = 2131296370;
    public static final int action_mode_bar = 2131296371;
    public static final int action_mode_bar_stub = 2131296372;
    public static final int action_mode_close_button = 2131296373;
    public static final int activity_chooser_view_content = 2131296377;
    public static final int alertTitle = 2131296437;
    public static final int all = 2131296451;
    public static final int always = 2131296462;
    public static final int beginning = 2131296538;
    public static final int buttonPanel = 2131296667;
    public static final int checkbox = 2131296762;
    /**
     * Another break in ordering: chains, 2131296731, follows checkbox, 2131296762, although its
     * value is smaller.
     */
    public static final int chains = 2131296731;
    public static final int chronometer = 2131296792;
    public static final int collapseActionView = 2131296836;
    public static final int contentPanel = 2131296930;
    public static final int custom = 2131296986;
    public static final int customPanel = 2131296987;
    public static final int decor_content_parent = 2131296999;
    public static final int default_activity_button = 2131297004;
    public static final int disableHome = 2131297103;
    /**
     * end, 2131297191, comes before edit_query, 2131297148, so the listing is not in numeric order
     * here either.
     */
    public static final int end = 2131297191;
    public static final int edit_query = 2131297148;
    public static final int expand_activities_button = 2131297212;
    public static final int expanded_menu = 2131297220;
    public static final int home = 2131297399;
    public static final int homeAsUp = 2131297400;
    public static final int icon = 2131297461;
    public static final int ifRoom = 2131297487;
    public static final int image = 2131297488;
    public static final int info = 2131297548;
    public static final int line1 = 2131297807;
    public static final int line3 = 2131297809;
    public static final int listMode = 2131297833;
    public static final int list_item = 2131297841;
    public static final int middle = 2131297984;
    public static final int multiply = 2131298037;
    public static final int never = 2131298091;
    public static final int none = 2131298134;
    public static final int normal = 2131298135;
    /**
     * progress_circular and progress_horizontal differ by 1 (2131298530 and 2131298531), yet both
     * come before packed at 2131298251.
     */
    public static final int progress_circular = 2131298530;
    public static final int progress_horizontal = 2131298531;
    public static final int packed = 2131298251;
    public static final int parent = 2131298255;
    public static final int parentPanel = 2131298256;
    public static final int radio = 2131298622;
    public static final int screen = 2131298780;
    public static final int scrollIndicatorDown = 2131298782;
    public static final int scrollIndicatorUp = 2131298783;
    public static final int scrollView = 2131298784;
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
    public static final int select_dialog_listview = 2131298810;
    public static final int shortcut = 2131298872;
    public static final int showCustom = 2131298879;
    public static final int showHome = 2131298880;
    public static final int showTitle = 2131298881;
    public static final int split_action_bar = 2131298922;
    public static final int submit_area = 2131298947;
    /**
     * spacer, src_in, src_atop, src_over and spread are listed out of value order: 2131298919,
     * 2131298927, 2131298926, 2131298928, 2131298924.
     */
    public static final int spacer = 2131298919;
    public static final int src_in = 2131298927;
    public static final int src_atop = 2131298926;
    public static final int src_over = 2131298928;
    public static final int spread = 2131298924;
    public static final int spread_inside = 2131298925;
    public static final int tabMode = 2131298979;
    public static final int text = 2131299045;
    /**
     * Because these fields are constant expressions, a switch over an int id can use them directly
     * as case labels.
     */
    public static final int text2 = 2131299046;

    public static final int textSpacerNoButtons = 2131299050;

    public static final int time = 2131299079;

    public static final int title = 2131299095;

    public static final int title_template = 2131299112;

    public static final int topPanel = 2131299127;

    public static final int up = 2131299384;

    public static final int useLogo = 2131299406;
    /**
     * wrap and wrap_content differ by exactly 1 (2131299488 and 2131299489), while withText sits
     * two below wrap at 2131299486.
     */
    public static final int withText = 2131299486;
    public static final int wrap = 2131299488;
    public static final int wrap_content = 2131299489;
    /**
     * back, 2131296516, comes after wrap_content, 2131299489, despite being far smaller, so
     * entries here are not kept in value order.
     */
    public static final int back = 2131296516;
    public static final int webview = 2131299468;
}
