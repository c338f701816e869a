/*
 * Provides a vertical layout that puts a header row (a title plus an optional fold/unfold text
 * toggle) and an optional divider ahead of its content children. When folded, it trims its own
 * measured height so only the first maxChildCount content children fit. parseAttributes must run
 * before buildLayout, because buildLayout reads every field it fills. A click on the toggle flips
 * unfolded, swaps the toggle text and drawable, and requests a new layout, which reruns onMeasure.
 */
package com.framework.form.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res6.ResourceIds;
import app.resource.Styleables;

public class ShrinkFormLayout extends LinearLayout implements View.OnClickListener
{

    private int middleLineHeight;
    private int middleLineColor;

    private int paddingLR;
    private int drawablePadding;

    protected String titleText;
    private int titleColor;
    private int titleSize;
    private int titleLayoutHeight;

    private String unfoldText;
    private String collapseText;
    private int contentTextSize;
    private int contentTextColor;

    private Drawable selectedDrawable;
    private Drawable noSelectDrawable;

    // 折叠按钮
    private TextView expandToggleView;
    /**
     * True shows every child at full measured height; false makes onMeasure cut the height. Read
     * from formIsUnfold, default false.
     */
    private boolean unfolded;

    // 最大显示的数量
    private int maxChildCount;

    public ShrinkFormLayout(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public ShrinkFormLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        // Attributes first: buildLayout sizes and styles the header from the values this call
        // stores.
        parseAttributes(context, attrs);
        buildLayout(context);
    }

    private void buildLayout(Context context)
    {
        setOrientation(LinearLayout.VERTICAL);
        LinearLayout titleLayout = new LinearLayout(context);
        titleLayout.setId(ResourceIds.form_shrink_title_layout);
        titleLayout.setSaveEnabled(false);
        LinearLayout.LayoutParams paramsTitleLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                titleLayoutHeight
        );
        titleLayout.setLayoutParams(paramsTitleLayout);
        titleLayout.setPadding(paddingLR, 0, paddingLR, 0);
        titleLayout.setOrientation(HORIZONTAL);
        // Index 0 here and index 1 for the divider keep the header and divider ahead of any
        // content children, which onMeasure walks in order.
        addView(titleLayout, 0);

        TextView titleView = new TextView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
        titleView.setLayoutParams(params);
        titleView.setText(this.titleText);
        titleView.setTextColor(titleColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleLayout.addView(titleView);

        // Only when both texts are set is there a toggle; otherwise expandToggleView stays null
        // and the fold state can't be changed by tapping.
        if (!TextUtils.isEmpty(unfoldText) && !TextUtils.isEmpty(collapseText)) {
            expandToggleView = new TextView(context);
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            expandToggleView.setGravity(Gravity.CENTER_VERTICAL);
            expandToggleView.setLayoutParams(params);
            expandToggleView.setTextColor(contentTextColor);
            expandToggleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);
            expandToggleView.setText(unfolded ? unfoldText : collapseText);
            expandToggleView.setCompoundDrawablePadding(drawablePadding);
            // setCompoundDrawables uses each drawable's existing bounds, which parseAttributes
            // sets.
            expandToggleView.setCompoundDrawables(null, null, unfolded ? selectedDrawable : noSelectDrawable, null);
            expandToggleView.setOnClickListener(this);
            titleLayout.addView(expandToggleView);
        }

        if (middleLineHeight > 0) {
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    middleLineHeight);
            View middleLine = new View(context);
            middleLine.setId(ResourceIds.form_middle_line);
            middleLine.setSaveEnabled(false);
            middleLine.setBackgroundColor(middleLineColor);
            middleLine.setLayoutParams(params);
            addView(middleLine, 1);
        }
    }

    @Override
    public void onClick(View v)
    {
        unfolded = !unfolded;
        // Drawable and text follow the new state: selectedDrawable with unfoldText when unfolded,
        // noSelectDrawable with collapseText when folded.
        expandToggleView.setCompoundDrawables(null, null, unfolded ? selectedDrawable : noSelectDrawable, null);
        expandToggleView.setText(unfolded ? unfoldText : collapseText);
        // Forces onMeasure to run again so the height grows or shrinks to match the new state.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // super measures every child normally; the unfolded state keeps that full result.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (unfolded)
            return;

        final int count = getChildCount();
        int height = 0;
        int addCount = 0;
        // Adds up declared heights plus vertical margins: header, divider, then content children
        // until maxChildCount of them are counted. For example, a header of 88, a divider of 2 and
        // children of 100 each with maxChildCount 2 and no padding give 88 + 2 + 100 + 100 = 290.
        // Because the check follows the increment, 0 and 1 both stop after the first content
        // child.
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (ResourceIds.form_shrink_title_layout == child.getId()) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
                height += params.height + params.bottomMargin + params.topMargin;
            } else {
                // The middle line is not counted as content. Its height is still part of the folded total.
                if (ResourceIds.form_middle_line == child.getId()) {
                    LinearLayout.LayoutParams lineParams = (LinearLayout.LayoutParams) child.getLayoutParams();
                    height += lineParams.height + lineParams.bottomMargin + lineParams.topMargin;
                    continue;
                }
                addCount++;
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
                height += params.height + params.bottomMargin + params.topMargin;
                if (addCount >= maxChildCount)
                    break;
            }
        }
        // Own padding is added once, after all children, to mirror what a LinearLayout adds around
        // its content.
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(widthMeasureSpec, height);
    }

    /**
     * Changes how many content children show while folded; requestLayout makes the new limit take
     * effect at once.
     */
    public void setMaxChildViewCount(int maxCount)
    {
        this.maxChildCount = maxCount;
        requestLayout();
    }

    private void parseAttributes(Context context, AttributeSet attrs)
    {
        TypedArray a = context.obtainStyledAttributes(attrs,
                Styleables.ShrinkFormLayout);

        this.middleLineHeight = a.getDimensionPixelSize(Styleables.ShrinkFormLayout_formMiddleLineHeight, 0);
        // The color is only read when a divider will be drawn; otherwise it stays 0.
        if (middleLineHeight > 0) {
            middleLineColor = a.getColor(Styleables.ShrinkFormLayout_formMiddleLineColor, Color.GRAY);
        }

        // The fallback sizes here and below (30, 32, 88, 10) are raw pixels, not dp.
        this.paddingLR = a.getDimensionPixelSize(Styleables.ShrinkFormLayout_formPaddingLR, 30);

        titleText = a.getString(Styleables.ShrinkFormLayout_formTitleTxt);
        titleColor = a.getColor(Styleables.ShrinkFormLayout_formTitleTxtColor, Color.BLACK);
        titleSize  = a.getDimensionPixelSize(Styleables.ShrinkFormLayout_formTitleTxtSize, 32);
        titleLayoutHeight = a.getDimensionPixelSize(Styleables.ShrinkFormLayout_formTitleLayoutHeight, 88);

        unfoldText = a.getString(Styleables.ShrinkFormLayout_formContentUnfoldTxt);
        collapseText = a.getString(Styleables.ShrinkFormLayout_formContentCollapseTxt);
        contentTextSize = a.getDimensionPixelSize(Styleables.ShrinkFormLayout_formContentTxtSize, 32);
        contentTextColor = a.getColor(Styleables.ShrinkFormLayout_formContentTxtColor, Color.BLACK);
        // Default 0, which onMeasure treats like 1.
        maxChildCount = a.getInt(Styleables.ShrinkFormLayout_formMaxNum, 0);
        unfolded = a.getBoolean(Styleables.ShrinkFormLayout_formIsUnfold, false);

        drawablePadding = a.getDimensionPixelSize(Styleables.ShrinkFormLayout_formDrawablePadding, 10);

        // Both drawable attributes must be set whenever both toggle texts are, since their bounds
        // are set right away. Bounds use each drawable's minimum size, which is what
        // setCompoundDrawables then draws.
        if (!TextUtils.isEmpty(unfoldText) && !TextUtils.isEmpty(collapseText)) {
            selectedDrawable = a.getDrawable(Styleables.ShrinkFormLayout_formSelectedBtnDrawable);
            noSelectDrawable = a.getDrawable(Styleables.ShrinkFormLayout_formNoSelectBtnDrawable);
            selectedDrawable.setBounds(0, 0, selectedDrawable.getMinimumWidth(), selectedDrawable.getMinimumHeight());
            noSelectDrawable.setBounds(0, 0, noSelectDrawable.getMinimumWidth(), noSelectDrawable.getMinimumHeight());
        }
        // The TypedArray goes back to the pool; every value it was needed for has been copied into
        // fields by now.
        a.recycle();
    }
}
