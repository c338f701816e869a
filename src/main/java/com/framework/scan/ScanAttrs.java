/*
 * Re-exports the scan box view's styleable array and its attribute indices from the app's
 * generated R class under one class in this package. Each field is a plain copy of the R value
 * with the same name. The indices are positions in the ScanBoxView array and are meaningful only
 * with that array, for example when reading a TypedArray from obtainStyledAttributes.
 */
package com.framework.scan;

/** Styleable of the scan box view, each the generated R field of the same name (attrs in res/values/attrs_a.xml). */
public final class ScanAttrs {
    /**
     * The array to pass to obtainStyledAttributes; every index below points into the TypedArray it
     * returns.
     */
    public static final int[] ScanBoxView = cn.raltero.uhome.R.styleable.ScanBoxView;
    public static final int ScanBoxView_scan_maskColor = cn.raltero.uhome.R.styleable.ScanBoxView_scan_maskColor;
    public static final int ScanBoxView_scan_resultMaskColor = cn.raltero.uhome.R.styleable.ScanBoxView_scan_resultMaskColor;
    public static final int ScanBoxView_scan_lineColor = cn.raltero.uhome.R.styleable.ScanBoxView_scan_lineColor;
    public static final int ScanBoxView_scan_lineSize = cn.raltero.uhome.R.styleable.ScanBoxView_scan_lineSize;
    public static final int ScanBoxView_scan_lineDrawable = cn.raltero.uhome.R.styleable.ScanBoxView_scan_lineDrawable;
    public static final int ScanBoxView_scan_isScanLineReverse = cn.raltero.uhome.R.styleable.ScanBoxView_scan_isScanLineReverse;
    public static final int ScanBoxView_scan_lineReverseFinishTime = cn.raltero.uhome.R.styleable.ScanBoxView_scan_lineReverseFinishTime;
    public static final int ScanBoxView_scan_isShowLocationPoints = cn.raltero.uhome.R.styleable.ScanBoxView_scan_isShowLocationPoints;
    public static final int ScanBoxView_scan_locationPointsColor = cn.raltero.uhome.R.styleable.ScanBoxView_scan_locationPointsColor;
    public static final int ScanBoxView_scan_locationPointsSize = cn.raltero.uhome.R.styleable.ScanBoxView_scan_locationPointsSize;
    public static final int ScanBoxView_scan_cornerSize = cn.raltero.uhome.R.styleable.ScanBoxView_scan_cornerSize;
    public static final int ScanBoxView_scan_cornerLength = cn.raltero.uhome.R.styleable.ScanBoxView_scan_cornerLength;
    public static final int ScanBoxView_scan_cornerColor = cn.raltero.uhome.R.styleable.ScanBoxView_scan_cornerColor;
    public static final int ScanBoxView_scan_cornerDisplayType = cn.raltero.uhome.R.styleable.ScanBoxView_scan_cornerDisplayType;
}
