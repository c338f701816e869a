/*
 * Holds the attribute arrays and index constants for three custom views, copied from the generated
 * R class. Each int[] is passed to obtainStyledAttributes, and the index fields under it pick
 * values from the returned TypedArray.
 */
package app.res3;

/** Styleable attribute arrays and indexes, each the generated R field of the same name. */
public final class StyleableRes {
    public static final int[] GradientView = cn.raltero.uhome.R.styleable.GradientView;
    /**
     * The GradientView_ indexes are valid only against the GradientView array. Used with a
     * TypedArray from RCFrameLayout, they would read whatever attribute sits at that position.
     */
    public static final int GradientView_ringImage = cn.raltero.uhome.R.styleable.GradientView_ringImage;
    public static final int GradientView_ringProgressColor = cn.raltero.uhome.R.styleable.GradientView_ringProgressColor;
    public static final int GradientView_ringWidth = cn.raltero.uhome.R.styleable.GradientView_ringWidth;
    public static final int GradientView_ringmax = cn.raltero.uhome.R.styleable.GradientView_ringmax;
    public static final int[] RCFrameLayout = cn.raltero.uhome.R.styleable.RCFrameLayout;
    /**
     * The RCFrameLayout_ indexes likewise belong to the RCFrameLayout array alone.
     */
    public static final int RCFrameLayout_roundAsCircle = cn.raltero.uhome.R.styleable.RCFrameLayout_roundAsCircle;
    public static final int RCFrameLayout_roundBottomLeft = cn.raltero.uhome.R.styleable.RCFrameLayout_roundBottomLeft;
    public static final int RCFrameLayout_roundBottomRight = cn.raltero.uhome.R.styleable.RCFrameLayout_roundBottomRight;
    public static final int RCFrameLayout_roundCornerRadius = cn.raltero.uhome.R.styleable.RCFrameLayout_roundCornerRadius;
    public static final int RCFrameLayout_roundTopLeft = cn.raltero.uhome.R.styleable.RCFrameLayout_roundTopLeft;
    public static final int RCFrameLayout_roundTopRight = cn.raltero.uhome.R.styleable.RCFrameLayout_roundTopRight;
    public static final int RCFrameLayout_roundingBorderColor = cn.raltero.uhome.R.styleable.RCFrameLayout_roundingBorderColor;
    public static final int RCFrameLayout_roundingBorderWidth = cn.raltero.uhome.R.styleable.RCFrameLayout_roundingBorderWidth;
    public static final int[] TopNavigationView = cn.raltero.uhome.R.styleable.TopNavigationView;
    /**
     * TopNavigationView has one index, navigationStyle, into its own array.
     */
    public static final int TopNavigationView_navigationStyle = cn.raltero.uhome.R.styleable.TopNavigationView_navigationStyle;
}
