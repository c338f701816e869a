/*
 * Shows a bottom dialog with up to three wheel columns of typed items and, on confirm, reports
 * each column's index and the data of its selected item. Callers pass WheelItem lists.
 * toStringList turns them into the labels the wheels draw. The original lists are kept so the
 * wheel listeners can map a reported index back to its item. Views are looked up in onCreate, so
 * the set…ColumnData methods need the dialog to have been created first. setCyclic works before or
 * after, since applyCyclic runs again when the views are bound.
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

import java.util.ArrayList;
import java.util.List;

public class WheelPickerDataDialog<T, K extends WheelPickerDataDialog.WheelItem<T>> extends Dialog implements View.OnClickListener {
    private TextView cancelButton;

    private TextView confirmButton;

    private WheelPickerView leftWheel;

    private WheelPickerView centerWheel;

    private WheelPickerView rightWheel;

    private TextView titleView;

    /**
     * Last index each wheel reported; stays 0 for a column that has not reported.
     */
    private int leftIndex;
    private int centerIndex;
    private int rightIndex;

    /**
     * Each wheel reports its initial position when its data is set, and every later selection. A
     * column with no data is confirmed with index 0 and null data.
     */
    private K leftItem;
    private K centerItem;
    private K rightItem;

    /**
     * Source lists per column, kept so a reported index can be mapped back to its item;
     * setSingleColumnData leaves centerItems and rightItems as they were.
     */
    private List<K> leftItems;
    private List<K> centerItems;
    private List<K> rightItems;

    private String title;

    /**
     * May be null; the dialog then just closes on confirm.
     */
    private OnConfirmListener<T> callback;

    /** Whether the wheels wrap around; may be set before the dialog is shown. */
    private boolean cyclic;

    /**
     * Only stores the title and callback; the views don't exist until onCreate, which is where the
     * title is applied.
     */
    public WheelPickerDataDialog(Context context, int theme, String title, OnConfirmListener<T> callback) {
        super(context, theme);
        this.title = title;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // The right button confirms and the left one cancels; any other view id is ignored. A
        // column with no chosen item passes null data rather than being skipped, so the listener
        // always gets six arguments.
        int id = v.getId();
        if (id == ViewIds.tv_wheel_right) {
            if (callback != null) {
                callback.onConfirm(
                        leftIndex,
                        leftItem != null ? leftItem.getData() : null,
                        centerIndex,
                        centerItem != null ? centerItem.getData() : null,
                        rightIndex,
                        rightItem != null ? rightItem.getData() : null);
            }
            dismiss();
        } else if (id == ViewIds.tv_wheel_left) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.wheel_picker_dialog_layout);
        // bindViews must run before showTitle and bindListeners, which use the views it finds.
        bindViews();
        showTitle();
        bindListeners();
    }

    private void bindViews() {
        cancelButton = (TextView) findViewById(ViewIds.tv_wheel_left);
        cancelButton.setOnClickListener(this);
        confirmButton = (TextView) findViewById(ViewIds.tv_wheel_right);
        confirmButton.setOnClickListener(this);
        titleView = (TextView) findViewById(ViewIds.tv_wheel_title);
        leftWheel = (WheelPickerView) findViewById(ViewIds.wheel_picker_left);
        centerWheel = (WheelPickerView) findViewById(ViewIds.wheel_picker_center);
        rightWheel = (WheelPickerView) findViewById(ViewIds.wheel_picker_right);
        // Applies a cyclic flag set before creation, since setCyclic only reaches the wheels once
        // they exist.
        applyCyclic();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        applyCyclic();
    }

    /**
     * leftWheel is null until bindViews runs; only it is checked because all three wheels are
     * bound in the same call.
     */
    private void applyCyclic() {
        if (leftWheel != null) {
            leftWheel.setLoop(cyclic);
            centerWheel.setLoop(cyclic);
            rightWheel.setLoop(cyclic);
        }
    }

    private void showTitle() {
        // A null or empty title leaves whatever text the layout gives the title view.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    /**
     * Each listener indexes the column's stored list, so index i on a wheel is item i of the list
     * passed to the set…ColumnData method.
     */
    private void bindListeners() {
        leftWheel.setListener(new WheelPickerView.OnWheelSelectListener() {
            @Override
            public void onSelected(int index) {
                leftIndex = index;
                leftItem = leftItems.get(leftIndex);
            }
        });
        centerWheel.setListener(new WheelPickerView.OnWheelSelectListener() {
            @Override
            public void onSelected(int index) {
                centerIndex = index;
                centerItem = centerItems.get(centerIndex);
            }
        });
        rightWheel.setListener(new WheelPickerView.OnWheelSelectListener() {
            @Override
            public void onSelected(int index) {
                rightIndex = index;
                rightItem = rightItems.get(rightIndex);
            }
        });
    }

    /**
     * 设置单列数据
     * @param items 数据
     */
    public void setSingleColumnData(List<K> items) {
        leftItems = items;
        // Resetting the center and right state makes a confirm report index 0 and null data for
        // the hidden columns, even if a three-column set was shown before.
        centerIndex = 0;
        centerItem = null;
        rightIndex = 0;
        rightItem = null;
        rightWheel.setVisibility(View.GONE);
        centerWheel.setVisibility(View.GONE);
        leftWheel.setVisibility(View.VISIBLE);
        List<String> stringItems = toStringList(items);
        leftWheel.setItems(stringItems);
        // Starting at position 0 makes the wheel report index 0, which sets leftItem through the
        // listener.
        leftWheel.setInitPosition(0);
    }

    /**
     * A null or empty list gives an empty label list rather than null; labels come from
     * getStringValue in list order.
     */
    private List<String> toStringList(List<K> items) {
        List<String> stringItems = new ArrayList<>();
        if (items != null && items.size() > 0) {
            for (K k : items) {
                stringItems.add(k.getStringValue());
            }
        }
        return stringItems;
    }

    public void setThreeColumnData(List<K> leftItems, List<K> centerItems, List<K> rightItems) {
        // Unlike the single-column setter, this resets no indexes or items; they are refreshed as
        // each wheel reports its initial position below.
        this.leftItems = leftItems;
        this.centerItems = centerItems;
        this.rightItems = rightItems;
        rightWheel.setVisibility(View.VISIBLE);
        leftWheel.setVisibility(View.VISIBLE);
        centerWheel.setVisibility(View.VISIBLE);
        leftWheel.setItems(toStringList(leftItems));
        centerWheel.setItems(toStringList(centerItems));
        rightWheel.setItems(toStringList(rightItems));
        leftWheel.setInitPosition(0);
        centerWheel.setInitPosition(0);
        rightWheel.setInitPosition(0);
    }

    public void showDialog(boolean resetLayoutParams) {
        // On first display show() runs onCreate, so applyWindowLayout works on a window whose
        // views already exist.
        super.show();
        if (resetLayoutParams)
            applyWindowLayout();
    }

    /**
     * Makes the window background transparent, stretches it to the full display width and pins it
     * to the bottom edge with no vertical offset; on a display 1080 px wide the window gets width
     * 1080 and y 0.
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
     * Receives index and data per column; data is null for a column with no selected item.
     */
    public interface OnConfirmListener<T> {
        void onConfirm(int leftIndex, T leftItem, int centerIndex, T centerItem, int rightIndex, T rightItem);
    }


    /**
     * Adapts a value of type T for display: getStringValue is the wheel label, getData is what
     * onConfirm passes back.
     */
    public interface WheelItem<T> {
        String getStringValue();

        T getData();
    }
}
