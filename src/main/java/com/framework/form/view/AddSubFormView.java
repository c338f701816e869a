/*
 * Implements a numeric stepper form row: an optional minus icon, a number field and an optional
 * plus icon in one horizontal strip, with values kept within minValue and maxValue. readAttributes
 * extends the base attributes with the icons, step, bounds and default value, and addContent
 * builds the strip from them. When viewModel is 0 the field is an editable EditText whose text
 * watcher clamps typed values and notifies the listener. Any other viewModel gives a plain
 * TextView, and onClick notifies the listener itself after each step.
 */
package com.framework.form.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.res6.ResourceIds;
import app.resource.Styleables;
import app.ui.listener.OnValueChangeListener;

import com.framework.form.base.FormItemView;
import com.framework.lib.util.NumberUtils;

public class AddSubFormView extends FormItemView implements View.OnClickListener
{

    private int inputType;
    private Drawable addIcon;
    private Drawable subIcon;
    private Drawable backgroundDrawable;
    /**
     * Amount added or subtracted per tap; default 1.
     */
    private float stepSize;

    private int contentTextSize;
    private int contentTextColor;

    /**
     * Bounds default to the whole float range, so with no attributes the value is effectively
     * unclamped.
     */
    private float maxValue;
    private float minValue;

    private float defaultValue;

    private String contentText;

    private TextView inputView;

    private OnValueChangeListener valueChangeListener;

    public AddSubFormView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public AddSubFormView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    protected void readAttributes(Context context, AttributeSet attrs)
    {
        // Base attributes come first, so the fields this class adds can be read on top of them.
        super.readAttributes(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs,
                Styleables.AddSubFormView);

        contentText = a.getString(Styleables.AddSubFormView_formContentTxt);
        addIcon = a.getDrawable(Styleables.AddSubFormView_formAddIcon);
        subIcon = a.getDrawable(Styleables.AddSubFormView_formSubIcon);

        backgroundDrawable = a.getDrawable(Styleables.AddSubFormView_formAddSubBackgroud);

        // Default 2 is the value of InputType.TYPE_CLASS_NUMBER.
        inputType = a.getInt(Styleables.AddSubFormView_formAddSubInputType, 2);
        stepSize = a.getFloat(Styleables.AddSubFormView_formAddSubStepSize, 1f);
        defaultValue = a.getFloat(Styleables.AddSubFormView_formDefaultValue, 1);
        maxValue = a.getFloat(Styleables.AddSubFormView_formMaxValue, Float.MAX_VALUE);
        minValue = a.getFloat(Styleables.AddSubFormView_formMinValue, -Float.MAX_VALUE);

        contentTextColor = a.getColor(Styleables.AddSubFormView_formContentTxtColor, Color.BLACK);
        contentTextSize = a.getDimensionPixelSize(Styleables.AddSubFormView_formContentTxtSize, 32);

        a.recycle();
    }

    @Override
    protected void addBottomLine(Context context)
    {
        if (bottomLineHeight <= 0)
            return;

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bottomLineHeight);
        // Anchored below the title, not the content, and without the base class's multi-line title
        // check.
        params.addRule(RelativeLayout.BELOW, ResourceIds.form_title);

        View view = new View(context);
        view.setId(ResourceIds.form_bottom_line);
        view.setSaveEnabled(false);
        view.setBackgroundColor(bottomLineColor);
        view.setLayoutParams(params);

        addView(view);
    }

    @Override
    protected void addContent(Context context)
    {
        LinearLayout layout = new LinearLayout(context);
        layout.setId(ResourceIds.form_content);
        layout.setSaveEnabled(false);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout.LayoutParams params = null;
        // Without a background, the strip fills the width to the right of the title. With one, it
        // is sized to the drawable's minimum width and pinned to the right. Its height is the
        // suggested minimum height minus paddingLR, split as margins: a minimum of 100 and
        // paddingLR 30 give a 70 px strip with 15 px above and below.
        if (null == backgroundDrawable) {
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.RIGHT_OF, ResourceIds.form_title);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
        } else {
            params = new RelativeLayout.LayoutParams(backgroundDrawable.getMinimumWidth(),
                    getSuggestedMinimumHeight() - paddingLR);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.rightMargin = paddingLR;
            params.topMargin = paddingLR / 2;
            params.bottomMargin = paddingLR / 2;

            layout.setGravity(Gravity.CENTER);

            // setBackground only exists from API 16; older devices use the setBackgroundDrawable
            // call instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                layout.setBackground(backgroundDrawable);
            } else {

                layout.setBackgroundDrawable(backgroundDrawable);
            }
        }
        layout.setLayoutParams(params);
        this.addView(layout);

        if (subIcon != null) {
            ImageView subIconView = new ImageView(context);
            subIconView.setId(ResourceIds.form_sub);
            subIconView.setSaveEnabled(false);

            LinearLayout.LayoutParams paramsSubIcon = new LinearLayout.LayoutParams(subIcon.getMinimumWidth(),
                    LinearLayout.LayoutParams.MATCH_PARENT);
            subIconView.setImageDrawable(subIcon);
            subIconView.setLayoutParams(paramsSubIcon);
            layout.addView(subIconView);
            subIconView.setOnClickListener(this);
        }

        // viewModel 0 makes the value typeable; the text watcher below is attached only in that
        // case.
        if (viewModel == 0) {
            inputView = new EditText(context);
        } else {
            inputView = new TextView(context);
        }
        LinearLayout.LayoutParams paramsInput = null;
        if (null != backgroundDrawable) {
            // The field gets what is left after two icon widths, so a background requires subIcon
            // to be set and assumes the add icon is the same width. For example, a 300 px
            // background with 60 px icons leaves 180 px.
            paramsInput = new LinearLayout.LayoutParams(backgroundDrawable.getMinimumWidth() - (subIcon.getMinimumWidth() * 2),
                    LinearLayout.LayoutParams.MATCH_PARENT);
        } else {
            paramsInput = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
        }

        inputView.setLayoutParams(paramsInput);
        inputView.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);
        inputView.setTextColor(contentTextColor);

        // Input type is applied before any text is set, so the default value is entered under the
        // numeric type.
        applyInputType();
        inputView.setText(NumberUtils.formatFloat(defaultValue));
        inputView.setBackgroundResource(android.R.color.transparent);
        inputView.setGravity(Gravity.CENTER);
        inputView.setPadding(0, 0, 0, 0);
        layout.addView(inputView);

        if (addIcon != null) {
            ImageView addIconView = new ImageView(context);
            addIconView.setId(ResourceIds.form_add);
            addIconView.setSaveEnabled(false);
            LinearLayout.LayoutParams paramsAddIcon = new LinearLayout.LayoutParams(addIcon.getMinimumWidth(),
                    LinearLayout.LayoutParams.MATCH_PARENT);
            addIconView.setLayoutParams(paramsAddIcon);
            addIconView.setImageDrawable(addIcon);
            layout.addView(addIconView);
            addIconView.setOnClickListener(this);
        }
        // A non-empty contentText replaces the default value, clamped. This runs before the
        // watcher is attached, so the initial value is never reported to the listener.
        setInputValue(contentText, null);
        if (viewModel == 0)
            inputView.addTextChangedListener(new TextWatcher()
            {
                // Seeded from the text shown when the watcher is created; each change is compared
                // with it.
                double previousValue = NumberUtils.parseDouble(inputView.getText().toString());

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after)
                {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count)
                {

                }

                @Override
                public void afterTextChanged(Editable s)
                {
                    String value = s.toString();
                    // An emptied field is reset to "0". That setText reenters this method, where 0
                    // matches previousValue and returns at once, so clearing sends no change to
                    // the listener.
                    if (TextUtils.isEmpty(value)) {
                        previousValue = 0;
                        inputView.setText("0");
                        return;
                    }
                    double d = NumberUtils.parseDouble(value);
                    // Stops the re-entry caused by the setText below. For example, typing 150 with
                    // max 100 stores 100, shows "100", and the re-entry then parses 100, which
                    // matches and returns.
                    if (d == previousValue)
                        return;
                    if (d > maxValue)
                        d = maxValue;
                    else if (d < minValue)
                        d = minValue;
                    previousValue = d;
                    inputView.setText(NumberUtils.formatDouble(d));
                    ((EditText) inputView).setSelection(inputView.getText().toString().length());
                    if (null != valueChangeListener) {
                        valueChangeListener.onValueChanged(AddSubFormView.this, d);
                    }
                }
            });
    }

    /**
     * value must be a String, since it is cast; an empty value, or a call before addContent,
     * changes nothing.
     */
    public void setInputValue(CharSequence value, Object object)
    {
        if (null == inputView || TextUtils.isEmpty(value))
            return;
        double d = NumberUtils.parseDouble((String) value);
        if (d < minValue)
            d = minValue;
        if (d > maxValue)
            d = maxValue;
        // On an editable field, this setText runs the watcher, which reformats with formatDouble
        // and notifies the listener if the value differs from previousValue.
        inputView.setText(Double.toString(d));
    }

    @Override
    public String getUserInputData()
    {
        // Null until addContent has built the field; otherwise the raw text, which may not be
        // clamped yet while the user is typing.
        if (null == inputView)
            return null;
        return inputView.getText().toString();
    }

    private void applyInputType()
    {
        // Decimal or signed flags alone need the number class to take effect
        if (InputType.TYPE_NUMBER_FLAG_DECIMAL == inputType) {
            inputType |= InputType.TYPE_CLASS_NUMBER;
        } else if (InputType.TYPE_NUMBER_FLAG_SIGNED == inputType)
            inputType |= InputType.TYPE_CLASS_NUMBER;
        inputView.setInputType(inputType);
    }

    @Override
    public void onClick(View v)
    {
        // An empty field counts as 0 before stepping. For example, "4" with step 1 and max 5
        // becomes 5 on the first plus tap and stays 5 on the next.
        double currentValue = 0;
        String text = inputView.getText().toString();
        if (TextUtils.isEmpty(text))
            currentValue = 0;
        else
            currentValue = NumberUtils.parseDouble(text);
        if (ResourceIds.form_add == v.getId()) {
            currentValue += stepSize;
        } else if (ResourceIds.form_sub == v.getId()) {
            currentValue -= stepSize;
        }
        if (currentValue > maxValue)
            currentValue = maxValue;
        else if (currentValue < minValue)
            currentValue = minValue;
        // On an EditText this setText also runs the text watcher, which repeats the clamp and
        // reports the change.
        inputView.setText(NumberUtils.formatDouble(currentValue));
        if (inputView instanceof EditText) {
            ((EditText) inputView).setSelection(inputView.getText().toString().length());
        }
        // An editable field already notifies the listener from its text watcher.
        if (null != valueChangeListener && !(inputView instanceof EditText)) {
            valueChangeListener.onValueChanged(this, currentValue);
        }
    }

    /**
     * Only one listener is kept; a new call replaces the previous one, and null stops
     * notifications.
     */
    public void setOnFormViewValueChangeListener(OnValueChangeListener listener)
    {
        valueChangeListener = listener;
    }
}
