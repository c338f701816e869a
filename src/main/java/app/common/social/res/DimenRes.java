/*
 * Dimension resource ids exposed as constants of this package, each copied from the generated R
 * class.
 */
package app.common.social.res;

/** Dimension ids, each the generated R field of the same name. */
public final class DimenRes {
    /**
     * Each value is a resource id, not a size. Resolve it through Resources, for example with
     * getDimensionPixelSize or getDimension, before using it as pixels; otherwise a layout would
     * receive the id number itself.
     */
    public static final int x10 = cn.raltero.uhome.R.dimen.x10;
    public static final int x100 = cn.raltero.uhome.R.dimen.x100;
    public static final int x12 = cn.raltero.uhome.R.dimen.x12;
    public static final int x16 = cn.raltero.uhome.R.dimen.x16;
    public static final int x17 = cn.raltero.uhome.R.dimen.x17;
    public static final int x20 = cn.raltero.uhome.R.dimen.x20;
    public static final int x23 = cn.raltero.uhome.R.dimen.x23;
    public static final int x24 = cn.raltero.uhome.R.dimen.x24;
    public static final int x3 = cn.raltero.uhome.R.dimen.x3;
    public static final int x30 = cn.raltero.uhome.R.dimen.x30;
    public static final int x36 = cn.raltero.uhome.R.dimen.x36;
    public static final int x380 = cn.raltero.uhome.R.dimen.x380;
    public static final int x385 = cn.raltero.uhome.R.dimen.x385;
    public static final int x4 = cn.raltero.uhome.R.dimen.x4;
    public static final int x40 = cn.raltero.uhome.R.dimen.x40;
    public static final int x440 = cn.raltero.uhome.R.dimen.x440;
    public static final int x45 = cn.raltero.uhome.R.dimen.x45;
    public static final int x6 = cn.raltero.uhome.R.dimen.x6;
    public static final int x60 = cn.raltero.uhome.R.dimen.x60;
    public static final int x65 = cn.raltero.uhome.R.dimen.x65;
    /**
     * A dimension missing here must be added as another constant mirroring its R field before
     * callers of this class can use it.
     */
    public static final int x98 = cn.raltero.uhome.R.dimen.x98;
}
