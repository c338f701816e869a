package com.welvaza.mp.hardware.module.door.doorV2.contract;

import androidx.annotation.NonNull;

import door.access.DoorAccessPresenter;

import com.welvaza.baselib.base.mvp.BaseView;

/** ============================= 对内接口 ============================= */
public abstract class NewCommonDoorListView extends DoorAccessPresenter {

    /**
     * The presenter also passes this object to DoorOpenPresenter as its listener.
     */
    public NewCommonDoorListView(@NonNull BaseView view) {
        super(view);
    }

    /**
     * 刷新列表
     */
    public void refreshList(){
        refreshDoorList();
    }
}
