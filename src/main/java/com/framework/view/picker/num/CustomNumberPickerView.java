/*
 * Shows a single value from [min, max] as text and changes it by tapping: the upper half steps
 * down and the lower half steps up, wrapping at both ends. Every setter passes through
 * setValueInternal, which clamps the value, refreshes the text, and calls the listener only for
 * changes made by touch. Text comes from displayedValues at index value − min, or from the number
 * itself.
 */
package com.framework.view.picker.num;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ContextThemeWrapper;
import android.widget.TextView;

/**
 * 数字选择轮：在 [min, max] 中选一个值，显示对应的文字（可设显示文字数组，下标为 值 - min）。
 * 点上半部分减一、下半部分加一，循环。
 */
public class CustomNumberPickerView extends TextView {

    public interface OnValueChangeListener {
        void onValueChange(CustomNumberPickerView picker, int oldVal, int newVal);
    }

    /**
     * The setters keep minValue ≤ maxValue, and value is clamped into that range.
     */
    private int minValue;
    private int maxValue;
    private int value;
    private String[] displayedValues;
    private OnValueChangeListener listener;

    public CustomNumberPickerView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    /**
     * @param themeResId 轮子的样式主题，0 为默认
     */
    public CustomNumberPickerView(Context context, int themeResId) {
        // Wrapping the context applies the theme's attributes to this view; 0 keeps the caller's
        // context.
        super(themeResId != 0 ? new ContextThemeWrapper(context, themeResId) : context);
        setGravity(Gravity.CENTER);
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    public int getMinValue() {
        return minValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        // Raising max to at least min keeps the range non-empty. Example: value 5, max 6,
        // setMinValue(8) makes max 8 and value 8.
        if (maxValue < minValue) {
            maxValue = minValue;
        }
        // Re-clamps the current value to the new range without notifying the listener.
        setValueInternal(value, false);
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        if (minValue > maxValue) {
            minValue = maxValue;
        }
        setValueInternal(value, false);
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        setValueInternal(value, false);
    }

    /**
     * 显示文字，下标为 值 - 最小值
     */
    public void setDisplayedValues(String[] values, boolean needRefresh) {
        displayedValues = values;
        // Refreshes at once so the new text for the current value appears.
        refresh();
    }

    /**
     * 当前值显示的文字
     */
    public String getContentByCurrValue() {
        int index = value - minValue;
        // Falls back to the number when there is no array or the index is outside it. Example: min
        // 1 and value 3 read index 2.
        if (displayedValues != null && index >= 0 && index < displayedValues.length) {
            return displayedValues[index];
        }
        return String.valueOf(value);
    }

    private void setValueInternal(int newValue, boolean notify) {
        // Clamps rather than rejects; for example, 12 in [0, 9] becomes 9.
        int clamped = Math.max(minValue, Math.min(maxValue, newValue));
        int old = value;
        value = clamped;
        refresh();
        // The listener fires only for touch changes that actually alter the value.
        if (notify && old != clamped && listener != null) {
            listener.onValueChange(this, old, clamped);
        }
    }

    private void refresh() {
        setText(getContentByCurrValue());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && isEnabled()) {
            int next;
            if (event.getY() < getHeight() / 2f) {
                // Wraps around: in [0, 9], tapping the upper half at 0 moves to 9, and tapping the
                // lower half at 9 moves to 0.
                next = value <= minValue ? maxValue : value - 1;
            } else {
                next = value >= maxValue ? minValue : value + 1;
            }
            setValueInternal(next, true);
            performClick();
        }
        // Consumes every event, including ACTION_DOWN, which is required for this view to receive
        // the later ACTION_UP.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
