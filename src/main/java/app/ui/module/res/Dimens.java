/*
 * Exposes a fixed set of dimension resource ids under short names, so code in this module can use
 * them without importing the app's R class.
 */
package app.ui.module.res;

/** Dimension ids, each the generated R field of the same name. */
public final class Dimens {
    /**
     * Each constant holds the same int as its R counterpart, so it can go anywhere a dimension
     * resource id is accepted, such as Resources.getDimensionPixelSize. Entries are sorted as
     * strings, so x110 sits before x126 and x16.
     */
    public static final int x1 = cn.raltero.uhome.R.dimen.x1;
    public static final int x110 = cn.raltero.uhome.R.dimen.x110;
    public static final int x126 = cn.raltero.uhome.R.dimen.x126;
    public static final int x16 = cn.raltero.uhome.R.dimen.x16;
    public static final int x182 = cn.raltero.uhome.R.dimen.x182;
    public static final int x2 = cn.raltero.uhome.R.dimen.x2;
    public static final int x20 = cn.raltero.uhome.R.dimen.x20;
    public static final int x22 = cn.raltero.uhome.R.dimen.x22;
    public static final int x24 = cn.raltero.uhome.R.dimen.x24;
    public static final int x28 = cn.raltero.uhome.R.dimen.x28;
    public static final int x30 = cn.raltero.uhome.R.dimen.x30;
    public static final int x32 = cn.raltero.uhome.R.dimen.x32;
    public static final int x34 = cn.raltero.uhome.R.dimen.x34;
    public static final int x35 = cn.raltero.uhome.R.dimen.x35;
    public static final int x40 = cn.raltero.uhome.R.dimen.x40;
    public static final int x48 = cn.raltero.uhome.R.dimen.x48;
    public static final int x6 = cn.raltero.uhome.R.dimen.x6;
    public static final int x72 = cn.raltero.uhome.R.dimen.x72;
    public static final int x8 = cn.raltero.uhome.R.dimen.x8;
    public static final int x88 = cn.raltero.uhome.R.dimen.x88;
}
