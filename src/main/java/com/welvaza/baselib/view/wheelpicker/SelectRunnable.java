/*
 * Passes the picker's currently selected item to its listener when run.
 */
package com.welvaza.baselib.view.wheelpicker;

final class SelectRunnable implements Runnable {

    final WheelPickerView picker;

    SelectRunnable(WheelPickerView loopView) {
        this.picker = loopView;
    }

    @Override
    public final void run() {
        // listener is used without a null check, so it must be set before this runs.
        picker.listener.onSelected(picker.getSelectedItem());
    }

}
