package app.res.ids;

/** Styleable of the dashed line view, the generated R fields of the same name (attrs in res/values/attrs_a.xml). */
public final class styleable {
    public static final int[] v_DashLine = cn.raltero.uhome.R.styleable.v_DashLine;
    public static final int v_DashLine_v_dashedlineColor = cn.raltero.uhome.R.styleable.v_DashLine_v_dashedlineColor;
    public static final int v_DashLine_v_dashedlineGapWidth = cn.raltero.uhome.R.styleable.v_DashLine_v_dashedlineGapWidth;
    public static final int v_DashLine_v_dashedlineHeight = cn.raltero.uhome.R.styleable.v_DashLine_v_dashedlineHeight;
    public static final int v_DashLine_v_dashedlineWidth = cn.raltero.uhome.R.styleable.v_DashLine_v_dashedlineWidth;
}
