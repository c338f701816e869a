/*
 * Holds named int identifiers as public static final fields that other code reads by name, with no
 * methods and no instance state. Most fields get their value in the declaration, which makes them
 * compile-time constants. A smaller set are blank finals that the static initializer at the end
 * fills in when the class is first initialized. Every value shown is distinct, and the values rise
 * in the same order as the declarations, so no two names share an identifier.
 */
package app.res7;

/**
 * Declared final so it cannot be subclassed; with no constructor written, Java supplies a default
 * public one, though an instance adds nothing because every member is static.
 */
public final class DrawableRes2 {
    
 	/**
 	 * A field initialized like this is a compile-time constant: a class that reads it gets the
 	 * number copied into its own compiled code, so a changed value only reaches callers that are
 	 * recompiled, and such reads do not trigger initialization of this class.
 	 */
 	public static final int abc_ab_share_pack_mtrl_alpha=2131230727;
 	/**
 	 * The run from the field above through abc_vector_test has 86 declarations with consecutive
 	 * values: 2131230812 minus 2131230727 is 85, so each step adds exactly one.
 	 */
 	public static final int abc_action_bar_item_background_material=2131230728;
 	public static final int abc_btn_borderless_material=2131230729;
 	public static final int abc_btn_check_material=2131230730;
 	public static final int abc_btn_check_material_anim=2131230731;
 	public static final int abc_btn_check_to_on_mtrl_000=2131230732;
 	public static final int abc_btn_check_to_on_mtrl_015=2131230733;
 	public static final int abc_btn_colored_material=2131230734;
 	public static final int abc_btn_default_mtrl_shape=2131230735;
 	public static final int abc_btn_radio_material=2131230736;
 	public static final int abc_btn_radio_material_anim=2131230737;
 	public static final int abc_btn_radio_to_on_mtrl_000=2131230738;
 	public static final int abc_btn_radio_to_on_mtrl_015=2131230739;
 	public static final int abc_btn_switch_to_on_mtrl_00001=2131230740;
 	public static final int abc_btn_switch_to_on_mtrl_00012=2131230741;
 	public static final int abc_cab_background_internal_bg=2131230742;
 	public static final int abc_cab_background_top_material=2131230743;
 	public static final int abc_cab_background_top_mtrl_alpha=2131230744;
 	public static final int abc_control_background_material=2131230745;
 	public static final int abc_dialog_material_background=2131230746;
 	public static final int abc_edit_text_material=2131230747;
 	public static final int abc_ic_ab_back_material=2131230748;
 	public static final int abc_ic_arrow_drop_right_black_24dp=2131230749;
 	public static final int abc_ic_clear_material=2131230750;
 	public static final int abc_ic_commit_search_api_mtrl_alpha=2131230751;
 	public static final int abc_ic_go_search_api_material=2131230752;
 	public static final int abc_ic_menu_copy_mtrl_am_alpha=2131230753;
 	public static final int abc_ic_menu_cut_mtrl_alpha=2131230754;
 	public static final int abc_ic_menu_overflow_material=2131230755;
 	public static final int abc_ic_menu_paste_mtrl_am_alpha=2131230756;
 	public static final int abc_ic_menu_selectall_mtrl_alpha=2131230757;
 	public static final int abc_ic_menu_share_mtrl_alpha=2131230758;
 	public static final int abc_ic_search_api_material=2131230759;
 	public static final int abc_ic_star_black_16dp=2131230760;
 	public static final int abc_ic_star_black_36dp=2131230761;
 	public static final int abc_ic_star_black_48dp=2131230762;
 	public static final int abc_ic_star_half_black_16dp=2131230763;
 	public static final int abc_ic_star_half_black_36dp=2131230764;
 	public static final int abc_ic_star_half_black_48dp=2131230765;
 	public static final int abc_ic_voice_search_api_material=2131230766;
 	public static final int abc_item_background_holo_dark=2131230767;
 	public static final int abc_item_background_holo_light=2131230768;
 	public static final int abc_list_divider_material=2131230769;
 	public static final int abc_list_divider_mtrl_alpha=2131230770;
 	public static final int abc_list_focused_holo=2131230771;
 	public static final int abc_list_longpressed_holo=2131230772;
 	public static final int abc_list_pressed_holo_dark=2131230773;
 	public static final int abc_list_pressed_holo_light=2131230774;
 	public static final int abc_list_selector_background_transition_holo_dark=2131230775;
 	public static final int abc_list_selector_background_transition_holo_light=2131230776;
 	public static final int abc_list_selector_disabled_holo_dark=2131230777;
 	public static final int abc_list_selector_disabled_holo_light=2131230778;
 	public static final int abc_list_selector_holo_dark=2131230779;
 	public static final int abc_list_selector_holo_light=2131230780;
 	public static final int abc_menu_hardkey_panel_mtrl_mult=2131230781;
 	public static final int abc_popup_background_mtrl_mult=2131230782;
 	public static final int abc_ratingbar_indicator_material=2131230783;
 	public static final int abc_ratingbar_material=2131230784;
 	public static final int abc_ratingbar_small_material=2131230785;
 	public static final int abc_scrubber_control_off_mtrl_alpha=2131230786;
 	public static final int abc_scrubber_control_to_pressed_mtrl_000=2131230787;
 	public static final int abc_scrubber_control_to_pressed_mtrl_005=2131230788;
 	public static final int abc_scrubber_primary_mtrl_alpha=2131230789;
 	public static final int abc_scrubber_track_mtrl_alpha=2131230790;
 	public static final int abc_seekbar_thumb_material=2131230791;
 	public static final int abc_seekbar_tick_mark_material=2131230792;
 	public static final int abc_seekbar_track_material=2131230793;
 	public static final int abc_spinner_mtrl_am_alpha=2131230794;
 	public static final int abc_spinner_textfield_background_material=2131230795;
 	public static final int abc_switch_thumb_material=2131230796;
 	public static final int abc_switch_track_mtrl_alpha=2131230797;
 	public static final int abc_tab_indicator_material=2131230798;
 	public static final int abc_tab_indicator_mtrl_alpha=2131230799;
 	public static final int abc_text_cursor_material=2131230800;
 	public static final int abc_text_select_handle_left_mtrl_dark=2131230801;
 	public static final int abc_text_select_handle_left_mtrl_light=2131230802;
 	public static final int abc_text_select_handle_middle_mtrl_dark=2131230803;
 	public static final int abc_text_select_handle_middle_mtrl_light=2131230804;
 	public static final int abc_text_select_handle_right_mtrl_dark=2131230805;
 	public static final int abc_text_select_handle_right_mtrl_light=2131230806;
 	public static final int abc_textfield_activated_mtrl_alpha=2131230807;
 	public static final int abc_textfield_default_mtrl_alpha=2131230808;
 	public static final int abc_textfield_search_activated_mtrl_alpha=2131230809;
 	public static final int abc_textfield_search_default_mtrl_alpha=2131230810;
 	public static final int abc_textfield_search_material=2131230811;
 	/**
 	 * Last of the consecutive run; the next value, given to arrow_btn in the static block, is
 	 * 2131230844, so numbering jumps by 32 here and ascends with gaps from this point on.
 	 */
 	public static final int abc_vector_test=2131230812;
	    /**
	     * Blank final: it has no value here, so it is not a compile-time constant, and the
	     * compiler requires exactly one assignment to it in the static initializer. Reading it
	     * from another class happens at run time and first triggers this class's initialization.
	     * Unlike the initialized fields, it cannot serve as a case label in a switch.
	     */
	    public static final int arrow_btn;
 	public static final int b1_fill_c19_oval;
 	/**
 	 * b1_fill_c19_oval (2131230850, set in the static block) and this field (2131230851) are
 	 * adjacent in value, so the two styles of assignment interleave within one ascending sequence.
 	 */
 	public static final int b1_fill_rect=2131230851;
 	public static final int b1_fill_rect_pre=2131230852;
 	public static final int b1_fill_rect_selector=2131230853;
 	public static final int b5_fill_c30_oval_pre=2131230854;
 	public static final int b5_stroke_c30_oval;
 	public static final int bg3_fill_c4_oval=2131230881;
 	public static final int bg_dialog_default_w=2131230897;
 	public static final int bg_loading_mid=2131230920;
 	/**
 	 * The four checkbox entries from here take 2131230982 through 2131230985, and btn_close_gray
 	 * and btn_close_small_red continue the sequence at 2131230986 and 2131230987.
 	 */
 	public static final int btn_checkbox_checked_mtrl=2131230982;
 	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation=2131230983;
 	public static final int btn_checkbox_unchecked_mtrl=2131230984;
 	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation=2131230985;
 	public static final int btn_close_gray=2131230986;
 	public static final int btn_close_small_red;
 	public static final int btn_default_side_gray_nor=2131230993;
 	public static final int btn_icon_refresh;
 	public static final int btn_line_gray_nor;
 	public static final int btn_list_phone;
 	public static final int btn_list_radio_nor;
 	/**
 	 * btn_list_radio_nor (2131231051, static block), this field (2131231052) and btn_list_radio_s
 	 * (2131231053) are consecutive, and btn_list_radio_tp_pre and btn_list_scan take 2131231054
 	 * and 2131231055 in the static block.
 	 */
 	public static final int btn_list_radio_pre2=2131231052;
 	public static final int btn_list_radio_s=2131231053;
 	public static final int btn_list_radio_tp_pre;
 	public static final int btn_list_scan;
 	public static final int btn_list_volume_1=2131231062;
 	public static final int btn_list_volume_2=2131231063;
 	public static final int btn_list_volume_3=2131231064;
 	public static final int btn_nav_back_nor=2131231083;
 	public static final int btn_nav_back_pre=2131231084;
 	public static final int btn_problem_radio=2131231104;
 	/**
 	 * The four radio entries from here hold 2131231107 to 2131231110 in sequence.
 	 */
 	public static final int btn_radio_off_mtrl=2131231107;
 	public static final int btn_radio_off_to_on_mtrl_animation=2131231108;
 	public static final int btn_radio_on_mtrl=2131231109;
 	public static final int btn_radio_on_to_off_mtrl_animation=2131231110;
 	public static final int btn_tab_arrow_blue;
 	public static final int btn_xungeng_abnor;
 	public static final int btn_xungeng_nor;
 	public static final int default_pic_mascot=2131231200;
 	public static final int icon_open_list=2131231456;
 	public static final int icon_shrink_list=2131231516;
 	public static final int img_editimg_cancel_nor=2131231632;
 	public static final int img_editimg_cancel_pre=2131231633;
 	/**
 	 * The img_file 60 entries are all blank finals set in the static block to odd values from
 	 * 2131231635 to 2131231647, stepping by two. img_file_excel_72 sits between them at 2131231636
 	 * and is initialized inline.
 	 */
 	public static final int img_file_excel_60;
 	public static final int img_file_excel_72=2131231636;
 	public static final int img_file_image_60;
 	public static final int img_file_other_60;
 	public static final int img_file_pdf_60;
 	public static final int img_file_ppt_60;
 	public static final int img_file_txt_60;
 	public static final int img_file_word_60;
 	/**
 	 * img_tipbg_o and the three img_upload entries are blank finals at 2131231685, 2131231687,
 	 * 2131231688 and 2131231689, and img_video follows inline at 2131231690.
 	 */
 	public static final int img_tipbg_o;
 	public static final int img_upload_badge;
 	public static final int img_upload_file_tp;
 	public static final int img_upload_img;
 	public static final int img_video=2131231690;
 	/**
 	 * The twelve notification entries from here through notify_panel_notification_icon_bg are
 	 * consecutive, 2131231818 to 2131231829.
 	 */
 	public static final int notification_action_background=2131231818;
 	public static final int notification_bg=2131231819;
 	public static final int notification_bg_low=2131231820;
 	public static final int notification_bg_low_normal=2131231821;
 	public static final int notification_bg_low_pressed=2131231822;
 	public static final int notification_bg_normal=2131231823;
 	public static final int notification_bg_normal_pressed=2131231824;
 	public static final int notification_icon_background=2131231825;
 	public static final int notification_template_icon_bg=2131231826;
 	public static final int notification_template_icon_low_bg=2131231827;
 	public static final int notification_tile_bg=2131231828;
 	public static final int notify_panel_notification_icon_bg=2131231829;
 	public static final int pic_loading_mid=2131231974;
 	public static final int pull_updown_arrow=2131232062;
 	public static final int pull_updown_loading=2131232063;
 	public static final int pull_updown_rotate=2131232064;
 	/**
 	 * Blank final set to 2131232189 in the static block; that value lies between
 	 * pull_updown_rotate (2131232064) and star_nor (2131232315), matching this field's position.
 	 */
 	public static final int service_icon_default;
 	public static final int star_nor=2131232315;
 	public static final int star_pre=2131232316;
 	/**
 	 * The template entries mix both styles. This field, the radio button selector and record play
 	 * are set in the static block to 2131232344, 2131232348 and 2131232349. The checkbox, rating
 	 * bar and list view fields between them hold 2131232345 to 2131232347 inline, giving one
 	 * unbroken run of six.
 	 */
 	public static final int template_btn_record_selector;
 	public static final int template_checkbox_selector=2131232345;
 	public static final int template_custom_rating_bar=2131232346;
 	public static final int template_listview_selector=2131232347;
 	public static final int template_radiobutton_selector;
 	public static final int template_record_play;
 	public static final int tooltip_frame_dark=2131232355;
 	public static final int tooltip_frame_light=2131232356;
 	/**
 	 * The eight v_ entries run consecutively from 2131232396 to 2131232403, and the six vpi_tab
 	 * entries that follow resume at 2131232406 and run to 2131232411.
 	 */
 	public static final int v_btn_back_selector=2131232396;
 	public static final int v_dialog_bg=2131232397;
 	public static final int v_dialog_progress=2131232398;
 	public static final int v_dialog_tv_selector=2131232399;
 	public static final int v_edit_image_btn=2131232400;
 	public static final int v_progress_web=2131232401;
 	public static final int v_shape_edit_image=2131232402;
 	public static final int v_vpi_tab_indicator=2131232403;
 	public static final int vpi_tab_selected_focused_holo=2131232406;
 	public static final int vpi_tab_selected_holo=2131232407;
 	public static final int vpi_tab_selected_pressed_holo=2131232408;
 	public static final int vpi_tab_unselected_focused_holo=2131232409;
 	public static final int vpi_tab_unselected_holo=2131232410;
 	public static final int vpi_tab_unselected_pressed_holo=2131232411;

 	static {
 		// Runs once, when the class is initialized, before any blank final above can be read. It
 		// makes 28 assignments, one for each blank final. They follow declaration order, so their
 		// values also ascend, from 2131230844 to 2131232349.
 		arrow_btn=2131230844;
 		b1_fill_c19_oval=2131230850;
 		b5_stroke_c30_oval=2131230855;
 		btn_close_small_red=2131230987;
 		btn_icon_refresh=2131231031;
 		btn_line_gray_nor=2131231040;
 		btn_list_phone=2131231050;
 		btn_list_radio_nor=2131231051;
 		btn_list_radio_tp_pre=2131231054;
 		btn_list_scan=2131231055;
 		btn_tab_arrow_blue=2131231123;
 		btn_xungeng_abnor=2131231125;
 		btn_xungeng_nor=2131231126;
 		img_file_excel_60=2131231635;
 		img_file_image_60=2131231637;
 		img_file_other_60=2131231639;
 		img_file_pdf_60=2131231641;
 		img_file_ppt_60=2131231643;
 		img_file_txt_60=2131231645;
 		img_file_word_60=2131231647;
 		img_tipbg_o=2131231685;
 		img_upload_badge=2131231687;
 		img_upload_file_tp=2131231688;
 		img_upload_img=2131231689;
 		service_icon_default=2131232189;
 		template_btn_record_selector=2131232344;
 		template_radiobutton_selector=2131232348;
 		// Last assignment; removing or repeating any line in this block fails compilation, since
 		// each blank static final must be definitely assigned exactly once here.
 		template_record_play=2131232349;
 	}
     
}
