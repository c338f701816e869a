package app.core.business.module;

/** Window animation styles, each the generated R field of the same name. */
public final class AnimStyles {
    public static final int TopToBottomAnim = cn.raltero.uhome.R.style.TopToBottomAnim;
}
