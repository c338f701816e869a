/*
 * Declares what a rent/sale list screen asks of its presenter. It covers filter setters for
 * region, house type and the two rental types, a reset from an Intent, and refresh and load-more
 * keyed by an int list type. It also covers dictionary options, the location permission request,
 * the located city name and the list items.
 */
package com.welvaza.mp.business.alrenix.rentsalelist;

import android.content.Intent;

import com.welvaza.baselib.base.mvp.IBasePresenter;
import com.welvaza.mp.business.alrenix.model.HouseListItem;

import java.util.List;

public interface IAlreNixListPresenter extends IBasePresenter {

    void loadDictOptions();
    void requestLocationPermission();

    void setRegionId(String regionId);

    boolean isDataLoaded();

    void setHouseType(String houseType);

    void resetFilter(Intent data);

    void loadMoreData(int listType);

    void setPsRentalType(String type);

    /**
     * 获取定位城市名称
     * */
    String getCityName();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    List<HouseListItem> getListItems();

    void setRentalType(String type);

    void refreshList(int listType);
}
