/*
 * Provides a form field showing text options from an array resource as a single-choice list, with
 * the chosen option marked by a left compound drawable. readAttributes loads colours, sizes, the
 * two marker drawables and the options, and addContent builds one TextView per option with its
 * index as its view id. The first option starts selected. In edit mode onClick moves the mark
 * through updateSelection and notifies the listener; getUserInputData returns the selected index.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.res6.ResourceIds;
import app.resource.Styleables;
import app.ui.listener.OnItemClickListener;

import com.framework.form.base.FormItemView;
import com.framework.view.layout.FlowLayout;

/**
 * 枚举(文本数组)
 */
public class EnumFormView extends FormItemView implements View.OnClickListener {
    private int textColor;
    private int textSize;
    /**
     * The index of the selected option, which is also that option's view id. It starts at 0, even
     * when there are no options.
     */
    private int selectedId;
    private int optionMargin;
    private int optionPadding;
    /**
     * Stays null when formOptions is missing, in which case no option views are built.
     */
    private CharSequence[] options;
    private Drawable selectedDrawable;
    private Drawable normalDrawable;

    private ViewGroup container;
    private OnItemClickListener checkListener;

    public EnumFormView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void readAttributes(Context context, AttributeSet attrs) {
        super.readAttributes(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, Styleables.EnumFormView);

        textColor = ta.getColor(Styleables.EnumFormView_formContentTxtColor, Color.BLACK);
        textSize = ta.getDimensionPixelSize(Styleables.EnumFormView_formContentTxtSize, 32);
        optionMargin = ta.getDimensionPixelSize(Styleables.EnumFormView_formContentInnerBetweenMargin, 10);
        optionPadding = ta.getDimensionPixelSize(Styleables.EnumFormView_formBtnTxtBetweenPadding, 10);

        int drawableId = ta.getResourceId(Styleables.EnumFormView_formSelectedBtnDrawable, 0);
        // When a drawable attribute is missing, that drawable stays null and the matching options
        // show no marker.
        if (drawableId > 0) {
            selectedDrawable = ContextCompat.getDrawable(getContext(), drawableId);
            selectedDrawable.setBounds(0, 0, selectedDrawable.getMinimumWidth(), selectedDrawable.getMinimumHeight());
        }
        drawableId = ta.getResourceId(Styleables.EnumFormView_formNoSelectBtnDrawable, 0);
        if (drawableId > 0) {
            normalDrawable = ContextCompat.getDrawable(getContext(), drawableId);
            normalDrawable.setBounds(0, 0, normalDrawable.getMinimumWidth(), normalDrawable.getMinimumHeight());
        }

        int enumArrayId = ta.getResourceId(Styleables.EnumFormView_formOptions, 0);
        if (enumArrayId > 0)
            options = getResources().getTextArray(enumArrayId);
        ta.recycle();
    }

    @Override
    protected void addContent(Context context) {
        // A horizontal orientation uses a FlowLayout, so options wrap onto new lines; otherwise
        // they are stacked vertically.
        if (orientation == LinearLayout.HORIZONTAL)
            container = new FlowLayout(context);
        else {
            container = new LinearLayout(context);
            ((LinearLayout) container).setOrientation(LinearLayout.VERTICAL);
            ((LinearLayout) container).setGravity(Gravity.CENTER_VERTICAL);
        }
        container.setMinimumHeight(getSuggestedMinimumHeight());
        container.setId(ResourceIds.form_content);
        container.setSaveEnabled(false);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.RIGHT_OF, ResourceIds.form_title);
        container.setLayoutParams(params);
        // Left padding is applied only when there is no title, because otherwise the container
        // already sits to the right of the title.
        container.setPadding(TextUtils.isEmpty(titleText) ? paddingLR : 0, paddingTop, paddingLR, paddingBottom);
        addView(container);

        if (null != options && options.length > 0) {
            for (int i = 0; i < options.length; i++) {
                TextView btn = new TextView(context);
                // The id is the option's index, so onClick reads the choice from v.getId(); ids
                // run 0, 1, 2 and so on.
                btn.setId(i);
                btn.setSaveEnabled(false);
                ViewGroup.MarginLayoutParams btnParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // Horizontal options get a right margin to space them apart.
                if (orientation == LinearLayout.HORIZONTAL)
                    btnParams.rightMargin = optionMargin;
                // Only option 0 starts with the selected marker, which matches the initial
                // selectedId of 0.
                if (0 != i)
                    btn.setCompoundDrawables(normalDrawable, null, null, null);
                else {
                    btn.setCompoundDrawables(selectedDrawable, null, null, null);
                    selectedId = i;
                }
                btn.setCompoundDrawablePadding(optionPadding);
                btn.setLayoutParams(btnParams);
                btn.setPadding(0, 0, 0, 0);
                btn.setText(options[i]);
                btn.setTextColor(textColor);
                btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                container.addView(btn);
                // Display mode adds no click listeners, so the selection stays at option 0.
                if (viewModel == 0) // 编辑模式
                    btn.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (null == container) return;
        int id = v.getId();
        // Tapping the option that is already selected changes nothing and does not notify the
        // listener.
        if (id == selectedId) return;
        // Example: option 0 is selected and option 2 is tapped. selectedId becomes 2, child 2 gets
        // selectedDrawable, the others get normalDrawable, and onItemClick(this, 2) is called.
        selectedId = id;
        updateSelection(selectedId);
        if (null != checkListener)
            checkListener.onItemClick(this, selectedId);
    }

    public void setOnFromViewCheckListener
            (@Nullable OnItemClickListener listener) {
        checkListener = listener;
    }

    public EnumFormView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public Integer getUserInputData() {
        // Returns the index, not the text: with options {"A","B"} and B selected, the result is 1.
        return selectedId;
    }

    private void updateSelection(int id) {
        // Relies on the children being in the same order as their index ids, as addContent adds
        // them.
        int child = container.getChildCount();
        for (int i = 0; i < child; i++) {
            ((TextView) container.getChildAt(i)).setCompoundDrawables(i == id ? selectedDrawable : normalDrawable, null, null, null);
        }
    }

}
