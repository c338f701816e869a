/*
 * Presenter contract for the first-generation door list. It loads the list either over the network
 * or from the local cache, starts a status listener and opens a door. It also refreshes the door
 * status and exposes the list through getDoorList.
 */
package com.welvaza.mp.hardware.module.door.doorV1.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;
import com.welvaza.mp.hardware.module.door.model.AccessInfo;

import java.util.ArrayList;

public interface OldDoorListPresenterApi extends IBasePresenter{
    /**
     * 网络请求方式加载数据
     */
    void loadDoorList();

    /**
     * 加载本地缓存数据
     */
    void loadLocalDoorList();

    /**
     * 开始门状态监听
     */
    void startStatusListener();

    /**
     * 执行开门操作
     * @param doorInfo 开门
     */
    void openDoor(AccessInfo doorInfo);

    ArrayList<AccessInfo> getDoorList();

    /**
     * 执行二维码刷新操作
     */
    void refreshDoorStatus();
}
