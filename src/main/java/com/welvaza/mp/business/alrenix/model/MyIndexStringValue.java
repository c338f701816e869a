package com.welvaza.mp.business.alrenix.model;

import com.welvaza.baselib.view.wheelpicker.WheelPickerDataDialog;

/**
 * Wheel picker row of a fixed choice: value is what gets submitted, text what the wheel shows.
 */
public class MyIndexStringValue implements WheelPickerDataDialog.WheelItem<MyIndexStringValue> {

    public String value;
    public String text;
    public boolean selected;

    public MyIndexStringValue(String value, String text, boolean selected) {
        this.value = value;
        this.text = text;
        this.selected = selected;
    }

    @Override
    public String getStringValue() {
        return text;
    }

    @Override
    public MyIndexStringValue getData() {
        return this;
    }
}
