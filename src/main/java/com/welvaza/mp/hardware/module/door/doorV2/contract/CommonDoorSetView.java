/*
 * View wrapper the common-door setting presenter calls back into; refreshList and showEmpty are
 * empty hooks a subclass may override to update the screen.
 */
package com.welvaza.mp.hardware.module.door.doorV2.contract;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;

/** ============================= 对内接口 ============================= */
public abstract class CommonDoorSetView extends BaseViewWrapper {

    public CommonDoorSetView(BaseView view) {
        super(view);
    }

    public void refreshList(){}

    public void showEmpty(){}
}
