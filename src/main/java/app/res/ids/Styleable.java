/*
 * Exposes the attribute array and index constants used to read the circle view's custom
 * attributes. Passing the array to obtainStyledAttributes yields a TypedArray, and each index
 * field picks one attribute from it.
 */
package app.res.ids;

/** Styleable of the first-character circle view, the generated R fields of the same name (attrs in res/values/attrs_a.xml). */
public final class Styleable {
    public static final int[] v_name_circle_view = cn.raltero.uhome.R.styleable.v_name_circle_view;
    /**
     * Each index is a position inside v_name_circle_view, not an attribute id. Used with a
     * TypedArray from another styleable array, it reads the wrong attribute.
     */
    public static final int v_name_circle_view_v_circle_radius = cn.raltero.uhome.R.styleable.v_name_circle_view_v_circle_radius;
    public static final int v_name_circle_view_v_first_circle_color = cn.raltero.uhome.R.styleable.v_name_circle_view_v_first_circle_color;
    public static final int v_name_circle_view_v_four_circle_color = cn.raltero.uhome.R.styleable.v_name_circle_view_v_four_circle_color;
    public static final int v_name_circle_view_v_second_circle_color = cn.raltero.uhome.R.styleable.v_name_circle_view_v_second_circle_color;
    public static final int v_name_circle_view_v_third_circle_color = cn.raltero.uhome.R.styleable.v_name_circle_view_v_third_circle_color;
    public static final int v_name_circle_view_v_txt_color = cn.raltero.uhome.R.styleable.v_name_circle_view_v_txt_color;
    public static final int v_name_circle_view_v_txt_size = cn.raltero.uhome.R.styleable.v_name_circle_view_v_txt_size;
}
