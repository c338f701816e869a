package com.welvaza.mp.hardware.module.door.doorV2.contract;

import door.access.DoorAccessPresenter;

import com.welvaza.baselib.base.mvp.BaseView;

/**
 * The empty defaults let a screen override only the door callbacks it needs.
 */
public abstract class DoorListView extends DoorAccessPresenter {

    public DoorListView(BaseView view) {
        super(view);
    }

    @Override
    public void onOpenResult(String doorId, String extra){}

    @Override
    public void onLockStateChanged(String doorId, boolean isOpened){}

    @Override
    public void onMessage(String doorId, String message){}

    @Override
    public void onError(String message){}

    @Override
    public void showLoading2(){}

    @Override
    public void hideLoading2(){}

    @Override
    public void onReset(){}

    /**
     * Called after the door list has been loaded and reordered.
     */
    public void refreshList(){ refreshDoorList(); }
}
