/*
 * Copies dimension resource ids from the generated R class. Each must be resolved, for example
 * with getDimensionPixelSize, to get a size; the digits in a name are only part of that name.
 */
package app.res4;

/** Dimension ids, each the generated R field of the same name. */
public final class ResDimens {
    /**
     * x10, x20, x26, x30 and x60 here read the same R fields as the like-named OwnerDimenRes
     * entries.
     */
    public static final int x10 = cn.raltero.uhome.R.dimen.x10;
    public static final int x100 = cn.raltero.uhome.R.dimen.x100;
    public static final int x12 = cn.raltero.uhome.R.dimen.x12;
    public static final int x150 = cn.raltero.uhome.R.dimen.x150;
    public static final int x20 = cn.raltero.uhome.R.dimen.x20;
    public static final int x24 = cn.raltero.uhome.R.dimen.x24;
    public static final int x240 = cn.raltero.uhome.R.dimen.x240;
    public static final int x26 = cn.raltero.uhome.R.dimen.x26;
    public static final int x280 = cn.raltero.uhome.R.dimen.x280;
    public static final int x30 = cn.raltero.uhome.R.dimen.x30;
    public static final int x32 = cn.raltero.uhome.R.dimen.x32;
    public static final int x36 = cn.raltero.uhome.R.dimen.x36;
    public static final int x48 = cn.raltero.uhome.R.dimen.x48;
    public static final int x60 = cn.raltero.uhome.R.dimen.x60;
}
