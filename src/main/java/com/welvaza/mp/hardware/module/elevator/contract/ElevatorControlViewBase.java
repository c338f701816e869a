/*
 * Abstract base on DoorAccessPresenter with empty hooks for an elevator screen: open status, the
 * elevator list, a hint and a loaded notification. None of them does anything by default, so a
 * subclass overrides only the hooks it needs.
 */
package com.welvaza.mp.hardware.module.elevator.contract;

import androidx.annotation.NonNull;

import com.raltero.door.status.OpenStatus;
import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.mp.hardware.module.elevator.model.ElevatorInfo;

import door.access.DoorAccessPresenter;

import java.util.List;

public abstract class ElevatorControlViewBase extends DoorAccessPresenter {
    public ElevatorControlViewBase(@NonNull BaseView baseView) {
        super(baseView);
    }

    public void showOpenStatus(OpenStatus openStatus) {
    }

    public void showElevators(List<ElevatorInfo> list) {
    }

    public void showHint(String str) {
    }

    public void onElevatorsLoaded() {
    }

    /** Asks the view to show the elevator list again. */
    public void showElevatorList() {
    }
}
