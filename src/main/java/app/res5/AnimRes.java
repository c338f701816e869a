/*
 * Holds animation resource ids as int constants, one per animation, that code refers to by name
 * wherever an animation resource id is expected. Most fields are compile-time constants, which
 * Java copies into every class that uses them, so a changed value takes effect in those classes
 * only after they are recompiled. Two fields are instead blank finals, filled in by the static
 * initializer at the end of the class.
 */
package app.res5;

/**
 * Final, so it cannot be subclassed; it declares no constructor, so Java supplies a public
 * no-argument one, though the class has no instance members.
 */
public final class AnimRes {
  /**
   * Each value here is written as a literal, so the field is a constant expression and can be used
   * in switch case labels and annotation arguments.
   */
  public static final int abc_fade_in = 0x7f010000;
  public static final int abc_fade_out = 0x7f010001;
  public static final int abc_grow_fade_in_from_bottom = 0x7f010002;
  public static final int abc_popup_enter = 0x7f010003;
  public static final int abc_popup_exit = 0x7f010004;
  public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;
  public static final int abc_slide_in_bottom = 0x7f010006;
  public static final int abc_slide_in_top = 0x7f010007;
  public static final int abc_slide_out_bottom = 0x7f010008;
  public static final int abc_slide_out_top = 0x7f010009;
  public static final int abc_tooltip_enter = 0x7f01000a;
  public static final int abc_tooltip_exit = 0x7f01000b;
  public static final int alpha1to0 = 0x7f01000c;
  public static final int alpha_bulb = 0x7f01000d;
  public static final int alpha_fade_in = 0x7f01000e;
  public static final int alpha_fade_out = 0x7f01000f;
  public static final int anim_marquee_in = 0x7f010010;
  public static final int anim_marquee_out = 0x7f010011;
  public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f010012;
  public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f010013;
  public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f010014;
  public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010015;
  public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f010016;
  public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f010017;
  public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f010018;
  public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f010019;
  public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f01001a;
  public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f01001b;
  public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f01001c;
  public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f01001d;
  public static final int button_right_in = 0x7f01001e;
  public static final int button_right_out = 0x7f01001f;
  public static final int button_rotate_display = 0x7f010020;
  public static final int button_rotate_hide = 0x7f010021;
  public static final int card_flip_anim_in = 0x7f010022;
  public static final int card_flip_anim_out = 0x7f010023;
  public static final int close_enter = 0x7f010024;
  public static final int close_exit = 0x7f010025;
  public static final int design_bottom_sheet_slide_in = 0x7f010026;
  public static final int design_bottom_sheet_slide_out = 0x7f010027;
  public static final int design_snackbar_in = 0x7f010028;
  public static final int design_snackbar_out = 0x7f010029;
  public static final int dialog_bottom_enter = 0x7f01002a;
  public static final int dialog_bottom_exit = 0x7f01002b;
  public static final int door_shake = 0x7f01002e;
  public static final int doorimg_alpha_anime = 0x7f01002f;
  public static final int fragment_close_enter = 0x7f010030;
  public static final int fragment_close_exit = 0x7f010031;
  public static final int fragment_fade_enter = 0x7f010032;
  public static final int fragment_fade_exit = 0x7f010033;
  public static final int fragment_fast_out_extra_slow_in = 0x7f010034;
  public static final int fragment_open_enter = 0x7f010035;
  public static final int fragment_open_exit = 0x7f010036;
  public static final int mtrl_bottom_sheet_slide_in = 0x7f010037;
  public static final int mtrl_bottom_sheet_slide_out = 0x7f010038;
  public static final int mtrl_card_lowers_interpolator = 0x7f010039;
  public static final int progress_round = 0x7f01003a;
  public static final int push_bottom_in_with_rotate = 0x7f01003b;
  public static final int push_right_in = 0x7f01003c;
  public static final int push_right_out = 0x7f01003d;
  public static final int push_top_out = 0x7f01003e;
  public static final int refresh_hide = 0x7f01003f;
  public static final int refresh_show = 0x7f010040;
  public static final int rotating = 0x7f010041;
  public static final int slide_in_from_bottom = 0x7f010043;
  /**
   * Declared without a value, this field is not a constant expression: reading it loads and
   * initializes AnimRes at run time, and it cannot appear as a switch case label.
   */
  public static final int slide_in_from_right;
  /**
   * Like the field above, the definite-assignment rule requires the static block to assign it
   * exactly once, so dropping or repeating that assignment fails to compile.
   */
  public static final int slide_out_to_bottom;
  /**
   * This and the fields after it are plain literals again, so the constant-expression rules noted
   * above apply to them too.
   */
  public static final int template_push_right_in = 0x7f01004a;
  public static final int template_push_right_out = 0x7f01004b;
  public static final int translate_dialog_in = 0x7f01004c;
  public static final int translate_dialog_out = 0x7f01004d;
  public static final int v_progress_round = 0x7f01004f;
  public static final int v_pull_updown_update_loading_progressbar_anim = 0x7f010050;
  public static final int v_push_zoom_in = 0x7f010051;
  public static final int v_push_zoom_out = 0x7f010052;
  public static final int v_slide_in_from_bottom = 0x7f010053;
  public static final int v_slide_in_from_left = 0x7f010054;
  public static final int v_slide_in_from_right = 0x7f010055;
  public static final int v_slide_in_from_top = 0x7f010056;
  public static final int v_slide_out_to_bottom = 0x7f010057;
  public static final int v_slide_out_to_left = 0x7f010058;
  public static final int v_slide_out_to_right = 0x7f010059;
  public static final int v_slide_out_to_top = 0x7f01005a;

  static {
    // Runs once during class initialization, so code in other classes reading these two fields
    // sees the assigned values.
    slide_in_from_right = 0x7f010044;
    // Must stay here or move into the declaration itself, since a blank static final can be
    // assigned nowhere else.
    slide_out_to_bottom = 0x7f010047;
  }
}
