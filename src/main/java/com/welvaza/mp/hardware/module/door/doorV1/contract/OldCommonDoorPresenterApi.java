/*
 * Presenter contract for the first-generation common doors: loading them from the local cache,
 * starting a door status listener, opening one door, and reading the list.
 */
package com.welvaza.mp.hardware.module.door.doorV1.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;
import com.welvaza.mp.hardware.module.door.model.AccessInfo;

import java.util.ArrayList;

public interface OldCommonDoorPresenterApi extends IBasePresenter{
    /**
     * 从本地缓存加载常用门列表
     */
    void loadCachedDoors();

    /**
     * 开始门状态监听
     */
    void startStatusListener();

    /**
     * 执行开门操作
     * @param doorInfo 开门
     */
    void openDoor(AccessInfo doorInfo);

    /**
     * getCommonDoors returns whatever this returns, so both names give the same list.
     */
    ArrayList<AccessInfo> getDoorList();

    /** Same as {@link #getDoorList()}. */
    default ArrayList<AccessInfo> getCommonDoors() { return getDoorList(); }
}
