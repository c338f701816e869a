/*
 * Turns three message codes from the wheel picker into redraw, settling-scroll and
 * selection-notify calls on the picker, run on this handler's thread.
 */
package com.welvaza.baselib.view.wheelpicker;

import android.os.Handler;
import android.os.Message;

final class WheelHandler extends Handler {

    static final int WHAT_INVALIDATE_LOOP_VIEW = 1000;
    static final int WHAT_SMOOTH_SCROLL = 2000;
    static final int WHAT_ITEM_SELECTED = 3000;
    final WheelPickerView picker;

    WheelHandler(WheelPickerView loopView) {
        // The no-argument Handler constructor binds to the Looper of the creating thread, so
        // messages are handled on that thread.
        super();
        this.picker = loopView;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Any other message code is ignored.
        switch (msg.what) {
            case WHAT_INVALIDATE_LOOP_VIEW:
                picker.invalidate();
                break;

            case WHAT_SMOOTH_SCROLL:
                picker.smoothScroll(WheelPickerView.ACTION.FLING);
                break;

            case WHAT_ITEM_SELECTED:
                picker.notifyItemSelected();
                break;
        }
    }

}
