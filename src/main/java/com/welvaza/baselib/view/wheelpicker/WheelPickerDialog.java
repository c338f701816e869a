package com.welvaza.baselib.view.wheelpicker;

import android.content.Context;

import java.util.List;

/**
 * WheelPickerDataDialog for rows that are their own data (DictModel, MyIndexStringValue, ...):
 * one type for the wheel items and the values handed to the confirm listener.
 */
public class WheelPickerDialog<T extends WheelPickerDataDialog.WheelItem<T>> extends WheelPickerDataDialog<T, T> {

    public WheelPickerDialog(Context context, int theme, String title, OnConfirmListener<T> callback) {
        super(context, theme, title, callback);
    }

    /**
     * Shows the dialog with one wheel of items (the wheels exist once the dialog is shown).
     */
    public void showData(List<T> items) {
        showDialog(true);
        setSingleColumnData(items);
    }

    /**
     * Shows the dialog with three wheels.
     */
    public void showThreeLevelData(List<T> leftItems, List<T> centerItems, List<T> rightItems) {
        showDialog(true);
        setThreeColumnData(leftItems, centerItems, rightItems);
    }
}
