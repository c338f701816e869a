package app.integral.view.module;

/** Dimen ids, each the generated R field of the same name. */
public final class ResDimen {
    public static final int x30 = cn.raltero.uhome.R.dimen.x30;
    public static final int x40 = cn.raltero.uhome.R.dimen.x40;
}
