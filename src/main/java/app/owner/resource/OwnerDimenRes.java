/*
 * Copies dimension resource ids from the generated R class. The number in each name is part of the
 * name; the size comes from Resources.getDimension or getDimensionPixelSize at run time.
 */
package app.owner.resource;

/** Dimension ids, each the generated R field of the same name. */
public final class OwnerDimenRes {
    public static final int x1 = cn.raltero.uhome.R.dimen.x1;
    public static final int x10 = cn.raltero.uhome.R.dimen.x10;
    public static final int x126 = cn.raltero.uhome.R.dimen.x126;
    public static final int x20 = cn.raltero.uhome.R.dimen.x20;
    public static final int x26 = cn.raltero.uhome.R.dimen.x26;
    public static final int x30 = cn.raltero.uhome.R.dimen.x30;
    public static final int x6 = cn.raltero.uhome.R.dimen.x6;
    public static final int x60 = cn.raltero.uhome.R.dimen.x60;
    public static final int x88 = cn.raltero.uhome.R.dimen.x88;
}
