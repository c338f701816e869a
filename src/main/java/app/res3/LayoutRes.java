package app.res3;

/** Layout ids, each the generated R field of the same name. */
public final class LayoutRes {
    public static final int advert_full_screen = cn.raltero.uhome.R.layout.advert_full_screen;
}
