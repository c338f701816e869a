package app.base.resources.main;

/** Animation ids, taken from the numbered anim holder. */
public final class Anims {
    public static final int slide_in_from_right = app.res3.AnimationIds.slide_in_from_right;
    public static final int slide_out_to_bottom = app.res3.AnimationIds.slide_out_to_bottom;
    public static final int v_slide_out_to_bottom = app.res3.AnimationIds.v_slide_out_to_bottom;
}
