/*
 * Presenter contract for choosing common doors: loading all doors, adding or removing one by list
 * position, and getters for all doors and for the selected ones.
 */
package com.welvaza.mp.hardware.module.door.doorV2.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;
import com.welvaza.mp.hardware.module.door.model.AccessInfo;

import java.util.ArrayList;

/** ============================= 对外接口 ============================= */
public interface CommonDoorSetPresenterApi extends IBasePresenter {

    void loadDoors();

    /**
     * addCommonDoor and removeCommonDoor forward their position unchanged to addDoor and
     * removeDoor.
     */
    void addDoor(int position);

    void removeDoor(int position);

    ArrayList<AccessInfo> getAllDoors();

    /**
     * getCommonDoors returns this list, so under that name the common doors are the selected ones.
     */
    ArrayList<AccessInfo> getSelectedDoors();

    /** Same as {@link #getSelectedDoors()}. */
    default ArrayList<AccessInfo> getCommonDoors() { return getSelectedDoors(); }

    /** Same as {@link #addDoor(int)}. */
    default void addCommonDoor(int position) { addDoor(position); }

    /** Same as {@link #removeDoor(int)}. */
    default void removeCommonDoor(int position) { removeDoor(position); }
}
