package com.welvaza.mp.services.visitor.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;
import com.welvaza.baselib.mp.house.model.HouseInfo;

/**
 * 描述:创建访客信息
 */

public interface VisitorIPresenter extends IBasePresenter {

    /**
     * 根据业主id查询房屋列表，并获取默认房屋信息
     */
    void loadVisitorRecords();

    /**
     * 查询历史访客
     */
    void loadVisitorHistory(String pageNo);

    /**
     * 创建访客码信息
     * @param houseId
     * @param vistorName
     * @param vistorTel
     */
    void createVisitorAccess(String houseId,String vistorName,String vistorTel);

    /**
     * 选择房屋
     *  @param info
     */
    void selectHouse(HouseInfo info);

    /**
     * 获取小区门禁
     */
    void loadDoorList();

    /**
     * 查询默认门禁
     * @param visitorId
     */
    void queryVisitorAccess(String visitorId);

    /**
     * 获取选中的房屋
     * @return
     */
    HouseInfo getSelectedHouse();

    /**
     * 重新编辑-提交
     *
     */
    void loadVisitorCode(String doorIds,String visitorId);

    /**
     * 点击提交前的数据校验
     * @param vistorTel
     */
    void submitVisitorPhone(String vistorTel);



    /**
     * Takes no house or visitor id, unlike queryVisitorAccess and createVisitorAccess. It can only
     * work from state the implementation already holds.
     */
    void loadDefaultDoors();

}
