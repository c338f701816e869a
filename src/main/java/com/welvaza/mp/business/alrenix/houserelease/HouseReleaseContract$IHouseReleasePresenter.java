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
public interface HouseReleaseContract$IHouseReleasePresenter extends IBasePresenter {
    void setRemark(String remark);

    void loadDictionaries();

    List<DictModel> getDictItems();

    List<MyIndexStringValue> getDecorationValues();

    List<MyIndexStringValue> getOrientationValues();

    List<MyIndexStringValue> getUsageValues();

    List<MyIndexStringValue> getFloorValues();

    void publish();

    void reset();

    /**
     * The rental type is an int, as on the detail screen, where 4 selects the sale layout.
     */
    void selectRentalType(int rentalType);

    void selectCommunity(String communityId);

    void submitRelease(String address, String houseDetailBeanV2, String houseNumber, String houseTypeName);

    List<ReleaseHouseConfig> buildReleaseConfigs(HouseDetailBeanV2 houseDetail);

    List<DictModel> getHouseTypeDicts();

    List<DictModel> getFacilityDicts();

    List<HouseInfo> getHouseInfos();

    /**
     * City and floor are both passed as strings.
     */
    void setCityId(String cityId);

    void setFloor(String floor);

    void validateContact(String contactPhone, String code, String releaseAddress);

    void restoreDraft();
}
