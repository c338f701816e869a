/*
 * Presenter contract for the third-generation door list. It offers two AccessInfo lists, front
 * doors and all doors, plus loading and saving the list. It also covers a door-open request, an
 * untyped device command, stopping a device scan and posting a refresh event.
 */
package com.welvaza.mp.hardware.module.door.doorV3.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;
import com.welvaza.mp.hardware.module.door.model.AccessInfo;

import java.util.ArrayList;

public interface DoorListPresenterApi extends IBasePresenter {
    public ArrayList<AccessInfo> getFrontDoors();

    public void postRefreshEvent();

    public void requestDoorOpen();

    public void sendDeviceCommand(Object obj);

    public ArrayList<AccessInfo> getDoors();

    public void stopDeviceScan();

    public void loadDoorList();

    public void saveDoorList();

}
