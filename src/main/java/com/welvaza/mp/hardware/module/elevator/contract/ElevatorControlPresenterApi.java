/*
 * Presenter contract for elevator control: sending a control string for an Elevtor with a name,
 * choosing one of its Floors, refreshing the elevators and showing their list.
 */
package com.welvaza.mp.hardware.module.elevator.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;
import com.welvaza.mp.hardware.module.elevator.model.ElevatorInfo;

public interface ElevatorControlPresenterApi extends IBasePresenter {
    public void controlElevator(String control, ElevatorInfo.Elevtor elevtor, String name);

    public void refreshElevators();

    public void selectFloor(ElevatorInfo.Elevtor.Floors floors, ElevatorInfo.Elevtor elevtor);

    public void showElevatorList();

}
