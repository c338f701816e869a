package com.welvaza.mp.options.approve.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;
import com.welvaza.mp.options.approve.model.ApproveHouseInfo;

import java.util.List;

/**
 * 房产管理
 */
public interface IHouseManagePresenter extends IBasePresenter {

    /**
     * 加载房产信息
     */
    void loadHouses();

    /**
     * 选择了某个房间
     */
    void selectHouse(ApproveHouseInfo roomInfo);

    /**
     * 获取房间集合信息
     */
    List<ApproveHouseInfo> getHouseList();
}
