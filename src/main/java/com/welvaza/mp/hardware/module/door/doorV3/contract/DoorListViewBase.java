/*
 * Abstract base on DoorAccessPresenter whose hooks are empty, apart from showEmpty, which forwards
 * to showEmptyDoorList. A subclass overrides only the callbacks it needs. DoorListPresenterV3
 * drives it through showDoorList, showEmpty and showOpenResult.
 */
package com.welvaza.mp.hardware.module.door.doorV3.contract;

import com.welvaza.baselib.base.mvp.BaseView;

import door.access.DoorAccessPresenter;

public abstract class DoorListViewBase extends DoorAccessPresenter {
    public DoorListViewBase(BaseView baseView) {
        super(baseView);
    }

    public void showDoorList() {
    }

    /** Shows the empty list (the presenter's name for it). */
    public void showEmpty() {
        showEmptyDoorList();
    }

    public void showEmptyDoorList() {
    }

    /**
     * DoorListPresenterV3 passes status 1 with the returned text, 3 for failure code 2, and 2 with
     * empty text for the other outcomes.
     */
    public void showOpenResult(String unitNumber, int status) {
    }

    @Override
    public void onLockStateChanged(String message, boolean isOpen) {
    }

    @Override
    public void onOpenResult(String event, String doorState) {
    }

    @Override
    public void onError(String message) {
    }

    @Override
    public void onMessage(String message, String event) {
    }

    @Override
    public void showLoading2() {
    }

    @Override
    public void hideLoading2() {
    }

    @Override
    public void onReset() {
    }
}
