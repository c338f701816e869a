/*
 * Base for the common door view, built on DoorAccessPresenter around a BaseView; onOpenStatus is
 * an empty hook that OldCommonDoorPresenter calls whenever the opening method changes.
 */
package com.welvaza.mp.hardware.module.door.doorV1.contract;

import androidx.annotation.NonNull;

import door.access.DoorAccessPresenter;

import com.raltero.door.status.OpenStatus;
import com.welvaza.baselib.base.mvp.BaseView;

public abstract class OldCommonDoorView extends DoorAccessPresenter {
    public OldCommonDoorView(@NonNull BaseView baseView) {
        super(baseView);
    }

    /**
     * 门禁开启蓝牙或二维码状态
     * @param openStatus
     */
    public void onOpenStatus(OpenStatus openStatus) {
        //do nothing.
    }
}
