/*
 * House-choice presenter contract. loadHouses returns nothing, so in this interface the HouseInfo
 * list is available only through getHouses.
 */
package com.welvaza.mp.must.common.house.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;
import com.welvaza.baselib.mp.house.model.HouseInfo;

import java.util.List;

public interface IHouseChoosePresenter extends IBasePresenter {
    void loadHouses();
    List<HouseInfo> getHouses();
}
