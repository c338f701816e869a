/*
 * Declares named int id constants as public static final fields, one per animation name. Names are
 * in alphabetical order, and values rise with them from 2130771968 to 2130772058. Every value is
 * distinct, though some values in that range belong to no field. All but two fields are
 * compile-time constants; close_enter and close_exit are blank finals set in the static
 * initializer.
 */
package app.res4;

public final class AnimRes {
    /**
     * The twelve abc_ fields take consecutive values 2130771968 through 2130771979.
     */
    public static final int abc_fade_in = 2130771968;
    public static final int abc_fade_out = 2130771969;
    public static final int abc_grow_fade_in_from_bottom = 2130771970;
    public static final int abc_popup_enter = 2130771971;
    public static final int abc_popup_exit = 2130771972;
    public static final int abc_shrink_fade_out_from_bottom = 2130771973;
    public static final int abc_slide_in_bottom = 2130771974;
    public static final int abc_slide_in_top = 2130771975;
    public static final int abc_slide_out_bottom = 2130771976;
    public static final int abc_slide_out_top = 2130771977;
    public static final int abc_tooltip_enter = 2130771978;
    public static final int abc_tooltip_exit = 2130771979;

    public static final int alpha1to0 = 2130771980;
    public static final int alpha_bulb = 2130771981;
    public static final int alpha_fade_in = 2130771982;
    public static final int alpha_fade_out = 2130771983;
    public static final int anim_marquee_in = 2130771984;
    public static final int anim_marquee_out = 2130771985;
    /**
     * The six btn_checkbox_ fields use 2130771986 to 2130771991, and the six btn_radio_ fields
     * that follow use 2130771992 to 2130771997.
     */
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771986;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771987;
    public static final int btn_checkbox_to_checked_icon_null_animation = 2130771988;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771989;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771990;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771991;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771992;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130771993;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771994;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130771995;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130771996;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130771997;
    public static final int button_right_in = 2130771998;
    public static final int button_right_out = 2130771999;
    public static final int button_rotate_display = 2130772000;
    public static final int button_rotate_hide = 2130772001;
    public static final int card_flip_anim_in = 2130772002;
    public static final int card_flip_anim_out = 2130772003;
    /**
     * Declared without an initializer, so Java requires exactly one assignment in a static
     * initializer. The value is then not a constant expression, so other classes read it at run
     * time after this class is initialized instead of having it inlined at compile time. It also
     * cannot be used as a switch case label.
     */
    public static final int close_enter;
    public static final int close_exit;
    /**
     * Values resume at 2130772006, directly after 2130772004 and 2130772005, which the static
     * block gives to close_enter and close_exit.
     */
    public static final int design_bottom_sheet_slide_in = 2130772006;
    public static final int design_bottom_sheet_slide_out = 2130772007;
    public static final int design_snackbar_in = 2130772008;
    public static final int design_snackbar_out = 2130772009;
    public static final int dialog_bottom_enter = 2130772010;
    public static final int dialog_bottom_exit = 2130772011;
    /**
     * door_shake is 2130772014, three above dialog_bottom_exit at 2130772011; no field here holds
     * 2130772012 or 2130772013.
     */
    public static final int door_shake = 2130772014;
    public static final int doorimg_alpha_anime = 2130772015;
    /**
     * The seven fragment_ fields run consecutively from 2130772016 to 2130772022.
     */
    public static final int fragment_close_enter = 2130772016;
    public static final int fragment_close_exit = 2130772017;
    public static final int fragment_fade_enter = 2130772018;
    public static final int fragment_fade_exit = 2130772019;
    public static final int fragment_fast_out_extra_slow_in = 2130772020;
    public static final int fragment_open_enter = 2130772021;
    public static final int fragment_open_exit = 2130772022;
    public static final int mtrl_bottom_sheet_slide_in = 2130772023;
    public static final int mtrl_bottom_sheet_slide_out = 2130772024;
    public static final int mtrl_card_lowers_interpolator = 2130772025;
    public static final int progress_round = 2130772026;
    public static final int push_bottom_in_with_rotate = 2130772027;
    public static final int push_right_in = 2130772028;
    public static final int push_right_out = 2130772029;
    public static final int push_top_out = 2130772030;
    public static final int refresh_hide = 2130772031;
    public static final int refresh_show = 2130772032;
    public static final int rotating = 2130772033;
    /**
     * Values skip here and again below: no field holds 2130772034, 2130772037, 2130772038,
     * 2130772040, 2130772041 or 2130772046.
     */
    public static final int slide_in_from_bottom = 2130772035;
    public static final int slide_in_from_right = 2130772036;
    public static final int slide_out_to_bottom = 2130772039;
    public static final int template_push_right_in = 2130772042;
    public static final int template_push_right_out = 2130772043;
    public static final int translate_dialog_in = 2130772044;
    public static final int translate_dialog_out = 2130772045;
    /**
     * The twelve v_ fields take 2130772047 through 2130772058, the largest values in the class.
     */
    public static final int v_progress_round = 2130772047;
    public static final int v_pull_updown_update_loading_progressbar_anim = 2130772048;
    public static final int v_push_zoom_in = 2130772049;
    public static final int v_push_zoom_out = 2130772050;
    public static final int v_slide_in_from_bottom = 2130772051;
    public static final int v_slide_in_from_left = 2130772052;
    public static final int v_slide_in_from_right = 2130772053;
    public static final int v_slide_in_from_top = 2130772054;
    public static final int v_slide_out_to_bottom = 2130772055;
    public static final int v_slide_out_to_left = 2130772056;
    public static final int v_slide_out_to_right = 2130772057;
    public static final int v_slide_out_to_top = 2130772058;

    static {
        // Runs once when the class is initialized; because the fields are final, assigning either
        // of them again anywhere would not compile.
        close_enter = 2130772004;
        close_exit = 2130772005;
    }

}
