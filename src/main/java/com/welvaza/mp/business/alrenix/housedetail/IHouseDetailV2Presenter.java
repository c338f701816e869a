/*
 * Operations the house detail screen asks of its presenter. Each one returns void, so the screen
 * reads no state back through this contract.
 */
package com.welvaza.mp.business.alrenix.housedetail;

import com.welvaza.baselib.base.mvp.IBasePresenter;

/**
 * 房源详情
 */
public interface IHouseDetailV2Presenter extends IBasePresenter {

    void loadHouseDetail();

    void call();

    void refreshButtons();

    void shareHouse();
}
