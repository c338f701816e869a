/*
 * Shows a bottom dialog of string wheels and asks a check callback whether the chosen indexes may
 * be accepted before it closes. The setters here fill only the left column. The wheel listeners
 * just record indexes, and onClick hands all three to OnConfirmCheckListener. Views are bound in
 * onCreate, so setColumnItems, setItemsAndSelect and setTitleRes need the dialog created first.
 */
package com.welvaza.baselib.view.wheelpicker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.res3.LayoutRes;
import app.res3.ViewIds;

import java.util.List;

public class WheelPickerStringDialog extends Dialog implements View.OnClickListener {
    private WheelPickerView leftWheel;

    private WheelPickerView centerWheel;

    private WheelPickerView rightWheel;

    private TextView titleView;

    /**
     * Optional; notified before dismissal when the left button is pressed.
     */
    private OnCancelListener cancelListener;

    private OnConfirmCheckListener callback;

    /**
     * Last index each wheel reported; 0 until a wheel reports.
     */
    private int leftIndex;
    private int centerIndex;
    private int rightIndex;

    public WheelPickerStringDialog(Context context, int theme, OnConfirmCheckListener callback) {
        super(context, theme);
        this.callback = callback;
    }

    private void bindViews() {
        this.findViewById(ViewIds.tv_wheel_left).setOnClickListener(this);
        this.findViewById(ViewIds.tv_wheel_right).setOnClickListener(this);
        titleView = (TextView) this.findViewById(ViewIds.tv_wheel_title);
        leftWheel = (WheelPickerView) this.findViewById(ViewIds.wheel_picker_left);
        centerWheel = (WheelPickerView) this.findViewById(ViewIds.wheel_picker_center);
        rightWheel = (WheelPickerView) this.findViewById(ViewIds.wheel_picker_right);
    }

    /**
     * Confirm closes the dialog only when the callback returns true, so with a null callback the
     * confirm button leaves it open. Cancel notifies the optional listener, then always closes.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.tv_wheel_right) {
            if (callback != null && callback.onConfirmCheck(
                    leftIndex, centerIndex, rightIndex)) {
                dismiss();
            }
        } else if (id == ViewIds.tv_wheel_left) {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
            dismiss();
        }
    }

    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.wheel_picker_dialog_layout);
        bindViews();
        initViews();
        bindListeners();
    }

    private void initViews() {

    }

    /**
     * Returns the position of value in items, or 0 when value is empty, items is null or empty, or
     * nothing matches. The loop runs to the end, so with duplicates the last match wins: for [a,
     * b, a] and a the result is 2.
     */
    private int findIndexOf(List<String> items, String value) {
        int index = 0;
        if (!TextUtils.isEmpty(value) && items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                String item = items.get(i);
                if (item.equals(value)) {
                    index = i;
                }
            }
        }
        return index;
    }

    private void bindListeners() {
        leftWheel.setListener(new WheelPickerView.OnWheelSelectListener() {
            public void onSelected(int index) {
                leftIndex = index;
            }
        });
        centerWheel.setListener(new WheelPickerView.OnWheelSelectListener() {
            public void onSelected(int index) {
                centerIndex = index;
            }
        });
        rightWheel.setListener(new WheelPickerView.OnWheelSelectListener() {
            public void onSelected(int index) {
                rightIndex = index;
            }
        });
    }

    /**
     * Shows only the left wheel; leftIndex is not reset here and changes only when the wheel
     * reports a selection.
     */
    public void setColumnItems(List<String> items) {
        rightWheel.setVisibility(View.GONE);
        centerWheel.setVisibility(View.GONE);
        leftWheel.setVisibility(View.VISIBLE);
        leftWheel.setItems(items);
    }

    public void setItemsAndSelect(List<String> items, String selectedValue) {
        setColumnItems(items);
        int index = findIndexOf(items, selectedValue);
        // The found index becomes the starting position, falling back to the first item when the
        // value is absent.
        leftWheel.setInitPosition(index);
    }

    public void showDialog(boolean resetLayoutParams) {
        super.show();
        if (resetLayoutParams)
            applyWindowLayout();
    }

    /**
     * 0 is treated as no resource and leaves the title unchanged; titleView exists only after
     * onCreate.
     */
    public void setTitleRes(int titleRes) {
        if (titleRes != 0) {
            titleView.setText(titleRes);
        }
    }

    /**
     * Transparent background, full display width, pinned to the bottom with y 0.
     */
    public void applyWindowLayout() {
        Window window = this.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wl = window.getAttributes();
        int width = window.getWindowManager().getDefaultDisplay().getWidth();
        wl.width = width;
        wl.gravity = Gravity.BOTTOM;
        if (wl.gravity == Gravity.BOTTOM) {
            wl.y = 0;
        }
        window.setAttributes(wl);
    }

    /**
     * Returning true accepts the indexes and closes the dialog; false keeps it open.
     */
    public interface OnConfirmCheckListener {
        boolean onConfirmCheck(int leftIndex, int centerIndex, int rightIndex);
    }

    public interface OnCancelListener {
        void onCancel();
    }
}
