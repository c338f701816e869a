/*
 * Base for form rows laid out as a RelativeLayout: the constructor reads styled attributes into
 * protected fields, then initViews adds children through four abstract hooks for the top line,
 * title, content and bottom line, in that order. Subclasses may extend readAttributes and
 * implement the hooks using the fields read here. B is the type returned by getUserInputData.
 */
package com.framework.form.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.resource.Styleables;

public abstract class BaseFormView<B> extends RelativeLayout {

    //view的相关属性
    protected int viewModel;

    protected int orientation;

    protected int topLineHeight;

    protected int topLineColor;

    protected int middleLineHeight;

    protected int middleLineColor;

    protected int bottomLineHeight;

    protected int bottomLineColor;

    protected int paddingLR;

    protected int paddingTop;

    protected int paddingBottom;

    //错误提示语
    protected String errorTip;

    //标题的属性

    protected String titleText;

    protected int titleColor;

    protected int titleSize;

    protected int titleWidth;

    protected int titlePaddingRight;

    protected int titleGravity;

    protected boolean titleBold;

    //该控件是否是必填项

    protected boolean required;

    //是否要显示必填项 * 图标
    protected boolean requiredSign;

    /**
     * readAttributes runs before initViews, so the hooks find every attribute field already set.
     */
    protected BaseFormView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initViews(context);
    }

    protected void readAttributes(Context context, AttributeSet attrs) {

        // Dimension defaults below are raw pixels: an absent formPaddingLR gives 30 px, titleWidth
        // 198 px, titleSize 32 px.
        TypedArray array = context.obtainStyledAttributes(attrs, Styleables.BaseFormView);

        // Defaults to 0, which the subclasses here treat as new-form mode.
        this.viewModel = array.getInt(Styleables.BaseFormView_formViewModel, 0);

        this.orientation = array.getInt(Styleables.BaseFormView_formOrientation, 0);

        this.topLineHeight = array.getDimensionPixelSize(Styleables.BaseFormView_formTopLineHeight, 0);
        // A line's color is read only when its height is positive; otherwise the color field stays
        // 0.
        if(this.topLineHeight > 0) {
            this.topLineColor = array.getColor(Styleables.BaseFormView_formTopLineColor, Color.GRAY);
        }
        this.middleLineHeight = array.getDimensionPixelSize(Styleables.BaseFormView_formMiddleLineHeight, 0);
        if(this.middleLineHeight > 0) {
            this.middleLineColor = array.getColor(Styleables.BaseFormView_formMiddleLineColor, Color.GRAY);
        }

        this.bottomLineHeight = array.getDimensionPixelSize(Styleables.BaseFormView_formBottomLineHeight, 0);
        if(this.bottomLineHeight > 0) {
            this.bottomLineColor = array.getColor(Styleables.BaseFormView_formBottomLineColor, Color.GRAY);
        }
        this.paddingLR = array.getDimensionPixelSize(Styleables.BaseFormView_formPaddingLR, 30);
        this.paddingTop = array.getDimensionPixelSize(Styleables.BaseFormView_formPaddingT, 22);
        this.paddingBottom = array.getDimensionPixelSize(Styleables.BaseFormView_formPaddingB, 22);
        this.errorTip = array.getString(Styleables.BaseFormView_formErrorTip);
        this.titleText = array.getString(Styleables.BaseFormView_formTitleTxt);
        this.titleColor = array.getColor(Styleables.BaseFormView_formTitleTxtColor, Color.BLACK);
        this.titleSize = array.getDimensionPixelSize(Styleables.BaseFormView_formTitleTxtSize, 32);
        this.titleWidth = array.getDimensionPixelSize(Styleables.BaseFormView_formTitleWidth, 198);
        this.titlePaddingRight = array.getDimensionPixelSize(Styleables.BaseFormView_formTitlePaddingRight,
                20);
        this.titleGravity = array.getInteger(Styleables.BaseFormView_formTitleTxtGravity, 0);
        this.titleBold = array.getBoolean(Styleables.BaseFormView_formTitleTxtBold, false);

        this.required = array.getBoolean(Styleables.BaseFormView_formIsRequired, false);
        this.requiredSign = array.getBoolean(Styleables.BaseFormView_formRequiredSign, false);

        // Recycling returns the TypedArray for reuse; no attribute may be read after this.
        array.recycle();
    }

    /**
     * Children are added in this order, so later ones draw above earlier ones where they overlap.
     */
    public void initViews(Context context) {
        addTopLine(context);
        addTitle(context);
        addContent(context);
        addBottomLine(context);
    }

    protected abstract void addTopLine(Context context);

    protected abstract void addTitle(Context context);

    protected abstract void addContent(Context context);

    protected abstract void addBottomLine(Context context);

    protected abstract B getUserInputData();

    /**
     * Null when formErrorTip is absent from the layout attributes.
     */
    public String getErrorTipContent() {
        return errorTip;
    }
}
