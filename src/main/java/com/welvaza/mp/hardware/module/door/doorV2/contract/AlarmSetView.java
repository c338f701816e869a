/*
 * View wrapper type for the door-open alarm presenter; it only hands the wrapped BaseView to
 * BaseViewWrapper.
 */
package com.welvaza.mp.hardware.module.door.doorV2.contract;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;

public abstract class AlarmSetView extends BaseViewWrapper {

    public AlarmSetView(BaseView view) {
        super(view);
    }
}
