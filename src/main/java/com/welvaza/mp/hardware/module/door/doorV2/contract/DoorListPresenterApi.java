/*
 * Presenter contract for the second-generation door list: loading, operating a door with an
 * untyped argument, refreshing status, notifying a list change, reading the AccessInfo list and
 * saving it.
 */
package com.welvaza.mp.hardware.module.door.doorV2.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;
import com.welvaza.mp.hardware.module.door.model.AccessInfo;

import java.util.ArrayList;

public interface DoorListPresenterApi extends IBasePresenter {

    void loadDoors();

    void operateDoor(Object arg);

    void refreshStatus();

    void notifyDoorListChanged();

    ArrayList<AccessInfo> getAccessInfos();

    void saveDoors();
}
