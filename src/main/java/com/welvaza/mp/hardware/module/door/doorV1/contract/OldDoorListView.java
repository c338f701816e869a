/*
 * Base for the door list view, built on DoorAccessPresenter around a BaseView, with empty hooks
 * for subclasses to fill.
 */
package com.welvaza.mp.hardware.module.door.doorV1.contract;

import androidx.annotation.NonNull;

import door.access.DoorAccessPresenter;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.mp.hardware.module.door.model.AccessInfo;

import java.util.ArrayList;

public abstract class OldDoorListView extends DoorAccessPresenter {
    public OldDoorListView(@NonNull BaseView baseView) {
        super(baseView);
    }

    /**
     * 展示数据
     * @param data
     */
    public void showDoorList(ArrayList<AccessInfo> data) {
        //do nothing.
    }

    /** Shows the list view (the presenter's name for it). */
    public void showContent() {
        // showContent only forwards to showDoorListView, so a subclass overriding showDoorListView
        // also changes what showContent shows.
        showDoorListView();
    }

    public void showDoorListView() {
    }

    public void updateOpenDoorIntegral() {
    }
}
