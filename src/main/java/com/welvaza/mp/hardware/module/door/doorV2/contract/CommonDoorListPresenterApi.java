/*
 * Presenter contract for the second-generation common door list: requesting the doors, loading
 * cached ones, operating a door, refreshing status and reading the AccessInfo list; default
 * methods add older names.
 */
package com.welvaza.mp.hardware.module.door.doorV2.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;
import com.welvaza.mp.hardware.module.door.model.AccessInfo;

import java.util.List;

/** ============================= 对外接口 ============================= */
public interface CommonDoorListPresenterApi extends IBasePresenter {

    /**
     * 查询门禁列表
     */
    void requestDoorList();

    /**
     * 从本地获取门禁列表
     */
    void loadCachedDoors();

    /**
     * operateDoor takes any Object; openDoor passes its AccessInfo here unchanged.
     */
    void operateDoor(Object info);

    void refreshStatus();

    /**
     * getCommonDoors returns this same list.
     */
    List<AccessInfo> getAccessInfos();

    /** Same as {@link #getAccessInfos()}. */
    default List<AccessInfo> getCommonDoors() { return getAccessInfos(); }

    /** Same as {@link #operateDoor(Object)}. */
    default void openDoor(AccessInfo info) { operateDoor(info); }
}
