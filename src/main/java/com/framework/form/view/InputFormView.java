/*
 * Builds the content area of a form row as an editable field, or as a plain TextView when
 * viewModel is nonzero, styled from XML attributes. readAttributes stores the styled values in
 * fields, and addContent then uses those fields to build the view and place it next to or below
 * the title. getUserInputData reads the current text back. setOnFormViewEditorActionListener
 * forwards keyboard actions, but it only takes effect once addContent has created contentView.
 */
package com.framework.form.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.res6.ResourceIds;
import app.resource.Styleables;

import app.ui.listener.OnViewKeyListener;

import com.framework.form.base.FormItemView;

/**
 * EditText类型FormItem
 */
public class InputFormView extends FormItemView {

    /**
     * Null until addContent runs, so every public method here checks it before use.
     */
    private TextView contentView;
    private String contentText;
    private String hint;
    private int hintColor;
    private int textColor;
    private int textSize;
    private boolean singleLine;
    private int inputType;
    private int maxLength;
    private int maxHeight;

    public InputFormView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputFormView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 读取xml属性
     *
     * @param attrs
     */
    @Override
    protected void readAttributes(Context context, AttributeSet attrs) {
        super.readAttributes(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleables.InputFormView);
        contentText = typedArray.getString(Styleables.InputFormView_formContentTxt);
        hint = typedArray.getString(Styleables.InputFormView_formContentHint);
        hintColor = typedArray.getColor(Styleables.InputFormView_formContentHintColor, Color.GRAY);
        textColor = typedArray.getColor(Styleables.InputFormView_formContentTxtColor, Color.BLACK);
        textSize = typedArray.getDimensionPixelSize(Styleables.InputFormView_formContentTxtSize, 32);
        singleLine = typedArray.getBoolean(Styleables.InputFormView_formSingleLine, false);
        inputType = typedArray.getInt(Styleables.InputFormView_formInputType, InputType.TYPE_CLASS_TEXT);
        maxLength = typedArray.getInt(Styleables.InputFormView_formInputMaxLength, -1);
        // When the attribute is absent, the editor height falls back to the view's suggested
        // minimum height.
        maxHeight = typedArray.getDimensionPixelSize(Styleables.InputFormView_formContentMaxHeight, getSuggestedMinimumHeight());
        typedArray.recycle();
    }

    /**
     * 添加内容控件
     *
     * @param context
     */
    @Override
    protected void addContent(Context context) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Orientation 0 puts the content to the right of the title and below the top line.
        // Orientation 1 puts it below the middle line if middleLineHeight is above 0, otherwise
        // below the title. Any other value adds no rules.
        if (0 == orientation) {
            layoutParams.addRule(RelativeLayout.RIGHT_OF, ResourceIds.form_title);
            layoutParams.addRule(RelativeLayout.BELOW, ResourceIds.form_top_line);
        } else if (1 == orientation) {
            int id = middleLineHeight > 0 ? ResourceIds.form_middle_line : ResourceIds.form_title;
            layoutParams.addRule(RelativeLayout.BELOW, id);
        }
        if (0 != viewModel) {
            contentView = new TextView(context);
        } else {
            contentView = new EditText(context);
        }
        // The non-short-circuit | binds tighter than ?:, so left padding is paddingLR when the row
        // is vertical or has no title, and 0 otherwise. For example, orientation 0 with title
        // "Name" gives a left padding of 0, while orientation 0 with an empty title gives
        // paddingLR.
        contentView.setPadding(1 == orientation
                        | TextUtils.isEmpty(titleText) ? paddingLR : 0,
                paddingTop, paddingLR, paddingBottom);
        contentView.setLayoutParams(layoutParams);
        contentView.setId(ResourceIds.form_content);
        // Every row of this kind uses the id form_content, so saving state per view would let rows
        // on the same screen restore one another's text.
        contentView.setSaveEnabled(false);
        contentView.setBackgroundResource(android.R.color.transparent);
        if (!TextUtils.isEmpty(hint)) {
            contentView.setHint(hint);
        }
        contentView.setHintTextColor(hintColor);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        contentView.setTextColor(textColor);
        contentView.setGravity(Gravity.LEFT | Gravity.TOP);
        // Only editable single-line fields get a fixed height and an input type. Read-only ones
        // are cut off with an ellipsis instead.
        if (singleLine) {
            contentView.setSingleLine();
            if (0 != viewModel) {
                contentView.setEllipsize(TextUtils.TruncateAt.END);
            } else {
                applyInputType();
                contentView.setHeight(maxHeight);
            }
        } else {
            // Multi-line read-only views get no height rule. Editable ones get a minimum height
            // when horizontal and a fixed height when vertical.
            if (0 == viewModel) {
                if (0 == orientation) {
                    contentView.setMinimumHeight(maxHeight);
                } else {
                    contentView.setHeight(maxHeight);
                }
                applyInputType();
            }
        }
        if (maxLength > 0) {
            // This replaces any filters already on the view with a single length limit.
            contentView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        if (!TextUtils.isEmpty(contentText)) {
            contentView.setText(contentText);
        }
        addView(contentView);
    }

    /**
     * A lone decimal or signed flag (0x2000 or 0x1000) has no input class of its own, so
     * TYPE_CLASS_NUMBER (2) is OR-ed in; decimal becomes 0x2002. Plain text gets the multi-line
     * flag unless singleLine is set. Every other value, including combined flags, is used as
     * given.
     */
    private void applyInputType() {
        if (InputType.TYPE_NUMBER_FLAG_DECIMAL == inputType) {
            contentView.setInputType(inputType | InputType.TYPE_CLASS_NUMBER);
        } else if (InputType.TYPE_NUMBER_FLAG_SIGNED == inputType) {
            contentView.setInputType(inputType | InputType.TYPE_CLASS_NUMBER);
        } else if (InputType.TYPE_CLASS_TEXT == inputType) {
            if (singleLine) {
                contentView.setInputType(inputType);
            } else {
                contentView.setInputType(inputType | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            }
        } else {
            contentView.setInputType(inputType);
        }
    }

    /**
     * 获取用户录入的文本,如contentView为空
     * 则返回null
     *
     * @return
     */
    @Override
    public String getUserInputData() {
        // Returns null before addContent runs. Afterwards it returns the text, which may be empty
        // but is never null.
        if (null == contentView) {
            return null;
        } else {
            return contentView.getText().toString();
        }
    }

    /**
     * 绑定Content区域文本框回车事件适配Listener
     * @param listener
     */
    public void setOnFormViewEditorActionListener(final OnViewKeyListener listener) {
        // A null listener, or a call made before contentView exists, is silently ignored. A later
        // call replaces the earlier wrapper.
        if (contentView != null && listener != null) {
            contentView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // The form view itself is passed on, not the inner TextView. The listener's
                    // return value decides whether the editor action counts as handled.
                    return listener.onKey(InputFormView.this, actionId, event);
                }
            });
        }
    }
}
