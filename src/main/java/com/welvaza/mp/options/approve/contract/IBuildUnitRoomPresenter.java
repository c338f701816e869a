package com.welvaza.mp.options.approve.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;
import com.welvaza.baselib.mp.numeric.model.BuildInfo;
import com.welvaza.baselib.mp.numeric.model.RoomInfo;
import com.welvaza.baselib.mp.numeric.model.UnitInfo;

import java.util.List;

/**
 * 选房Contract
 */
public interface IBuildUnitRoomPresenter extends IBasePresenter {

    /**
     * 获取单元数据
     */
    List<UnitInfo> getUnitList();

    /**
     * 获取房间数据
     */
    List<RoomInfo> getRoomList();

    /**
     * 重新获取楼栋数据
     */
    void refreshBuildings();

    /**
     * 获取楼栋列表数据
     */
    List<BuildInfo> getBuildList();

    /**
     * 重新获取房间数据
     */
    void reloadRooms();

    /**
     * 选择了某个楼栋
     */
    void selectBuilding(BuildInfo buildInfo);

    /**
     * 加载单元数据
     */
    void loadUnitsFromIntent();
}
