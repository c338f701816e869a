package com.welvaza.mp.hardware.module.door.doorV3.contract;

import com.welvaza.baselib.base.mvp.BaseView;

import door.access.DoorAccessPresenter;

/**
 * Every callback here has an empty default body. Subclasses override only the ones they react to.
 */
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
     * The presenter passes 1 with a non-empty result string, and 2 or 3 with an empty string.
     */
    public void showOpenResult(String str, int i) {
    }

    @Override
    public void onLockStateChanged(String str, boolean z) {
    }

    @Override
    public void onOpenResult(String str, String str2) {
    }

    @Override
    public void onError(String str) {
    }

    @Override
    public void onMessage(String str, String str2) {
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
