/*
 * Extends IPaySuccessPresenter with two extra-data string getters and a HouseInfo getter.
 */
package com.welvaza.mp.must.pay.contract;

import com.welvaza.baselib.mp.house.model.HouseInfo;

public interface ICommonPaySuccessPresenter
        extends IPaySuccessPresenter {
    String getExtraData2();

    String getExtraData1();

    HouseInfo getHouseInfo();

}
