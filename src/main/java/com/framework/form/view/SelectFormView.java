/*
 * Builds the content area of a form row as a tappable TextView that shows a value and optional
 * compound drawables, configured from XML attributes read in readAttributes. The text shown and
 * the value it stands for are kept apart. getUserInputTxt returns the displayed text, while
 * getUserInputData returns whatever object callers attached as the view's tag. Click handling goes
 * through setOnFromViewClickListener, which only takes effect after addContent has created the
 * view.
 */
package com.framework.form.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.res6.ResourceIds;
import app.resource.Styleables;

import app.ui.listener.OnViewClickListener;

import com.framework.form.base.FormItemView;

/**
 * TextView类型的FormItem
 */
public class SelectFormView extends FormItemView {

    private TextView contentView;
    private String contentText;
    private String hint;
    private int hintColor;
    private int textColor;
    private int textSize;
    private boolean singleLine;
    private Drawable drawableLeft;
    private Drawable drawableTop;
    private Drawable drawableRight;
    private Drawable drawableBottom;
    private int drawablePadding;

    public SelectFormView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectFormView(Context context, AttributeSet attrs, int defStyleAttr) {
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
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleables.SelectFormView);
        contentText = typedArray.getString(Styleables.SelectFormView_formContentTxt);
        // The default drawable padding of 10 is in pixels.
        drawablePadding = typedArray.getDimensionPixelSize(Styleables.SelectFormView_formDrawablePadding, 10);
        drawableLeft = typedArray.getDrawable(Styleables.SelectFormView_formDrawableLeft);
        drawableRight = typedArray.getDrawable(Styleables.SelectFormView_formDrawableRight);
        drawableTop = typedArray.getDrawable(Styleables.SelectFormView_formDrawableTop);
        drawableBottom = typedArray.getDrawable(Styleables.SelectFormView_formDrawableBottom);
        hint = typedArray.getString(Styleables.SelectFormView_formContentHint);
        hintColor = typedArray.getColor(Styleables.SelectFormView_formContentHintColor, Color.GRAY);
        textColor = typedArray.getColor(Styleables.SelectFormView_formContentTxtColor, Color.BLACK);
        textSize = typedArray.getDimensionPixelSize(Styleables.SelectFormView_formContentTxtSize, 32);
        singleLine = typedArray.getBoolean(Styleables.SelectFormView_formSingleLine, false);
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
        // Same placement rules as the input row: to the right of the title for orientation 0, and
        // below the middle line or the title for orientation 1.
        if (0 == orientation) {
            layoutParams.addRule(RelativeLayout.RIGHT_OF, ResourceIds.form_title);
            layoutParams.addRule(RelativeLayout.BELOW, ResourceIds.form_top_line);
        } else if (1 == orientation) {
            int id = middleLineHeight > 0 ? ResourceIds.form_middle_line : ResourceIds.form_title;
            layoutParams.addRule(RelativeLayout.BELOW, id);
        }
        contentView = new TextView(context);
        contentView.setMinimumHeight(getSuggestedMinimumHeight());
        contentView.setGravity(Gravity.LEFT | Gravity.TOP);
        // Because | binds tighter than ?:, the left padding is paddingLR for vertical rows or rows
        // without a title, and 0 otherwise.
        contentView.setPadding(1 == orientation
                        | TextUtils.isEmpty(titleText) ? paddingLR : 0,
                paddingTop, paddingLR, paddingBottom);
        contentView.setLayoutParams(layoutParams);
        contentView.setId(ResourceIds.form_content);
        // All such rows share the id form_content, so per-view state saving is turned off to keep
        // rows from restoring each other's values.
        contentView.setSaveEnabled(false);
        // The hint color is applied only when a hint exists, so with no hint the TextView keeps
        // its default hint color.
        if (!TextUtils.isEmpty(hint)) {
            contentView.setHint(hint);
            contentView.setHintTextColor(hintColor);
        }
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        contentView.setTextColor(textColor);
        // Single-line rows are cut off with an ellipsis. When viewModel is anything but 1, they
        // are also fixed to the suggested minimum height, while multi-line rows only get that
        // height as a minimum.
        if (singleLine) {
            contentView.setSingleLine();
            contentView.setEllipsize(TextUtils.TruncateAt.END);
            if (1 != viewModel) {
                contentView.setHeight(getSuggestedMinimumHeight());
            }
        } else {
            if (1 != viewModel) {
                contentView.setMinimumHeight(getSuggestedMinimumHeight());
            }
        }
        contentView.setCompoundDrawablePadding(drawablePadding);
        contentView.setCompoundDrawablesWithIntrinsicBounds(
                drawableLeft, drawableTop, drawableRight, drawableBottom);
        if (!TextUtils.isEmpty(contentText)) {
            contentView.setText(contentText);
        }
        addView(contentView);
    }

    /**
     * 获取contentView上绑定的tag数据,如contentView为空
     * 则返回null
     *
     * @return Object
     */
    @Override
    public Object getUserInputData() {
        // Returns the tag rather than the text, so it is null until a caller stores a value with
        // setTag, as well as before addContent runs.
        return null == contentView ? null : contentView.getTag();
    }

    /**
     * 获取contentView显示的文本,如contentView为空
     * 则返回null
     *
     * @return String
     */
    public String getUserInputTxt() {
        if (null == contentView) {
            return null;
        } else {
            return contentView.getText().toString();
        }
    }

    public void setOnFromViewClickListener(@Nullable final OnViewClickListener listener) {
        // A null listener, or a call made before contentView exists, is silently ignored. The
        // callback receives this form view, not the inner TextView.
        if (contentView != null && listener != null) {
            contentView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onViewClick(SelectFormView.this);
                }
            });
        }
    }
}
