/*
 * Declares what the house release screen asks of its presenter. It fills the form's option lists
 * and dictionaries, and it records the owner's choices for house, type, layout, deposit, check-in,
 * elevator and decoration. It then publishes the listing or sets the form up from the launching
 * intent.
 */
package com.welvaza.mp.business.alrenix.houserelease;

import com.welvaza.baselib.base.mvp.IBasePresenter;
import com.welvaza.baselib.mp.house.model.HouseInfo;
import com.welvaza.mp.business.alrenix.model.DictModel;
import com.welvaza.mp.business.alrenix.model.HouseDetailBeanV2;
import com.welvaza.mp.business.alrenix.model.MyIndexStringValue;
import com.welvaza.mp.business.alrenix.model.ReleaseHouseConfig;

import java.util.List;

/**
 * 发布房源租售-发布房源租售Contract
 */
public interface IHouseReleasePresenter extends IBasePresenter {
    void setCheckInTime(String checkInTime);

    void loadDictionaries();

    /**
     * Deposit, check-in time and decoration are served as DictModel lists, while the room, hall,
     * bathroom and rental type pickers use MyIndexStringValue lists.
     */
    List<DictModel> getDepositDicts();

    List<MyIndexStringValue> getRoomOptions();

    List<MyIndexStringValue> getRentalTypeOptions();

    List<MyIndexStringValue> getBathroomOptions();

    List<MyIndexStringValue> getHallOptions();

    void publish();

    void initFromIntent();

    /**
     * The rental type is an int, as on the detail screen, where 4 selects the sale layout.
     */
    void selectRentalType(int rentalType);

    void setDepositMode(String depositMode);

    /**
     * The house is chosen by four separate string ids, all given in one call.
     */
    void selectHouse(String buildId, String communityId, String unitId, String houseId);

    List<ReleaseHouseConfig> buildReleaseConfigs(HouseDetailBeanV2 houseDetail);

    List<DictModel> getCheckInTimeDicts();

    List<DictModel> getDecorationDicts();

    List<HouseInfo> getHouseInfos();

    /**
     * Elevator and decoration level are both passed as strings.
     */
    void setElevator(String isElevator);

    void setDecorationLevel(String decorationLevel);

    /**
     * Room, hall and toilet counts come as three strings in that order, matching the three layout
     * pickers.
     */
    void setHouseType(String room, String hall, String toilet);

    void initHouseTypeOptions();
}
