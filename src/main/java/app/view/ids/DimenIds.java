/*
 * Exposes a second fixed set of dimension resource ids under the same names as the R fields they
 * copy.
 */
package app.view.ids;

/** Dimension ids, each the generated R field of the same name. */
public final class DimenIds {
    public static final int x10 = cn.raltero.uhome.R.dimen.x10;
    public static final int x14 = cn.raltero.uhome.R.dimen.x14;
    /**
     * x16, x20, x28, x30, x32, x34 and x88 also appear in Dimens; both copy the same R fields, so
     * they hold equal ids.
     */
    public static final int x16 = cn.raltero.uhome.R.dimen.x16;
    public static final int x170 = cn.raltero.uhome.R.dimen.x170;
    public static final int x20 = cn.raltero.uhome.R.dimen.x20;
    public static final int x210 = cn.raltero.uhome.R.dimen.x210;
    public static final int x26 = cn.raltero.uhome.R.dimen.x26;
    public static final int x27 = cn.raltero.uhome.R.dimen.x27;
    public static final int x28 = cn.raltero.uhome.R.dimen.x28;
    public static final int x30 = cn.raltero.uhome.R.dimen.x30;
    public static final int x32 = cn.raltero.uhome.R.dimen.x32;
    public static final int x34 = cn.raltero.uhome.R.dimen.x34;
    public static final int x4 = cn.raltero.uhome.R.dimen.x4;
    public static final int x433 = cn.raltero.uhome.R.dimen.x433;
    public static final int x50 = cn.raltero.uhome.R.dimen.x50;
    public static final int x60 = cn.raltero.uhome.R.dimen.x60;
    public static final int x80 = cn.raltero.uhome.R.dimen.x80;
    public static final int x88 = cn.raltero.uhome.R.dimen.x88;
}
