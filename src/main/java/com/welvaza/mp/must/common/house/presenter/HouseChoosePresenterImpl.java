/*
 * Loads the owner's houses from the shared user data store into a list that the view reads through
 * getHouses. After a load, the presenter either has the view preselect the room id it was launched
 * with, or shows a no-house message. HousePresenter serves as the model.
 */
package com.welvaza.mp.must.common.house.presenter;

import app.res3.StringRes2;
import app.userdata.UserDataStore;
import app.house.presenter.HousePresenter;

import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.mp.house.model.HouseInfo;
import com.welvaza.mp.must.common.house.contract.IHouseChoosePresenter;
import com.welvaza.mp.must.common.house.contract.HouseChooseView;

import java.util.ArrayList;
import java.util.List;

public class HouseChoosePresenterImpl extends BasePresenter<HousePresenter, HouseChooseView>
        implements IHouseChoosePresenter {
    /**
     * Filled only by loadHouses and returned as-is by getHouses, so callers see later changes.
     */
    private List<HouseInfo> houses = new ArrayList<>();

    public HouseChoosePresenterImpl(HouseChooseView view) {
        super(view);
    }

    @Override
    public void loadHouses() {
        // Appends without clearing first, so each call adds the store's current houses to any
        // already held.
        houses.addAll(UserDataStore.getInstance().getOwnerHouseList());

        if (houses != null && houses.size() > 0) {
            // The room id to preselect comes from the launching intent's "extra_data1" extra and
            // is null when that extra is absent.
            String selectRoomId = view.getActivity().getIntent().getStringExtra("extra_data1");
            view.showSelectedHouse(selectRoomId);
        } else {
            // An empty house list ends here, with a resource message instead of a selection.
            view.showMessageRes(StringRes2.bill_no_house_tips);
        }
    }

    @Override
    public List<HouseInfo> getHouses() {
        return houses;
    }

    @Override
    protected HousePresenter createModel() {
        return new HousePresenter();
    }
}
