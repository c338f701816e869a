/*
 * Supplies the building, unit and room lists for choosing a house and records the chosen building
 * in the ApproveAddress singleton. loadBuildings queries by the logged-in user's community id, and
 * selectBuilding stores the building and then fetches its units for showUnits. loadRooms queries
 * by the building and unit ids already held in ApproveAddress, so both must be set there first.
 * The getters hand out the same lists that the load callbacks fill before calling refreshList.
 * Results are handled in onFailure, with result code 0 as success and any other code shown as a
 * toast.
 */
package com.welvaza.mp.options.approve.presenter;

import app.localstore.ApproveAddress;
import app.userdata.UserDataStore;
import app.house.auth.request.HouseOwnerRequest;
import app.core.http.ResponseCallback;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.mp.numeric.model.BuildInfo;
import com.welvaza.baselib.mp.numeric.model.RoomInfo;
import com.welvaza.baselib.mp.numeric.model.UnitInfo;
import com.welvaza.mp.options.approve.contract.IBuildUnitRoomPresenter;
import com.welvaza.mp.options.approve.contract.BuildUnitRoomView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选房P层
 */
public class BuildPresenterImpl extends BasePresenter<HouseOwnerRequest, BuildUnitRoomView>
        implements IBuildUnitRoomPresenter {
    private final BuildUnitRoomView mView = view;
    private final HouseOwnerRequest mModel = model;


    /**
     * Each list is created once and the getters return these same instances, so a view holding
     * them sees new data after refreshList. buildList and roomList are never cleared here, so each
     * load appends to whatever they already hold; unitList is cleared and refilled only by
     * loadUnitsFromIntent.
     */
    private ArrayList<BuildInfo> buildList = new ArrayList<>();
    private ArrayList<RoomInfo> roomList = new ArrayList<>();
    private ArrayList<UnitInfo> unitList = new ArrayList<>();

    public BuildPresenterImpl(BuildUnitRoomView mBaseView) {
        super(mBaseView);
    }

    @Override
    public List<UnitInfo> getUnitList() {
        return unitList;
    }

    @Override
    public List<RoomInfo> getRoomList() {
        return roomList;
    }

    @Override
    public void refreshBuildings() {
        loadBuildings();
    }

    /**
     * 获取房间列表
     */
    public void loadRooms() {
        mView.showLoading();
        HashMap<String, String> map = new HashMap<>();
        // Both ids are read from ApproveAddress rather than passed in: selectBuilding writes the
        // building id, and the unit id must already be stored there.
        map.put("buildId", ApproveAddress.getInstance().getBuildId());
        map.put("houseUnit", ApproveAddress.getInstance().getUnitId());
        mModel.loadRooms(map, new ResponseCallback() {

            @Override
            public void onSuccess2(final IRequest iRequest, IResponse response) {
                mView.hideLoading();
            }

            @Override
            public void onFailure(final IRequest iRequest, IResponse response) {
                mView.hideLoading();
                if (response.getResultCode() == 0) {
                    // A null payload returns without a refresh; otherwise the rooms are appended
                    // to roomList and the view redraws from that shared list.
                    if (response.getResultData() == null) {
                        return;
                    }
                    roomList.addAll((List<RoomInfo>) response.getResultData());
                    mView.refreshList();

                } else {
                   mView.showToast5(response.getResultDesc());
                }
            }
        });
    }

    @Override
    public List<BuildInfo> getBuildList() {
        return buildList;
    }

    @Override
    public void reloadRooms() {
        loadRooms();
    }

    /**
     * 获取楼栋列表
     */
    public void loadBuildings() {
        mView.showLoading();
        HashMap<String, String> map = new HashMap<>();
        // The community id comes from the logged-in user held by UserDataStore.
        map.put("communityId", UserDataStore.getInstance().getUser().communityId);
        mModel.loadBuilds(map, new ResponseCallback() {

            @Override
            public void onSuccess2(final IRequest iRequest, IResponse response) {
                mView.hideLoading();
            }

            @Override
            public void onFailure(final IRequest iRequest, IResponse response) {
                mView.hideLoading();
                if (response.getResultCode() == 0) {
                    if (response.getResultData() == null) {
                        return;
                    }
                    buildList.addAll((List<BuildInfo>) response.getResultData());
                    mView.refreshList();

                } else {
                    mView.showToast5(response.getResultDesc());
                }
            }

        });
    }

    /**
     * 加载单元数据
     */
    @Override
    public void loadUnitsFromIntent() {
        if (mView.getActivity().getIntent() != null) {
            unitList.clear();
            // Units come from the launching Intent under "extra_data1" as a Parcelable list;
            // clearing first makes repeated calls replace the list, and the extra must be present,
            // since passing a null list to addAll throws a NullPointerException.
            unitList.addAll(mView.getActivity().getIntent().getParcelableArrayListExtra("extra_data1"));
            mView.refreshList();
        }
    }

    @Override
    protected HouseOwnerRequest createModel() {
        return new HouseOwnerRequest();
    }

    /**
     * 选择了某个楼栋
     */
    @Override
    public void selectBuilding(BuildInfo buildInfo) {
        // The building id and name are stored before the request, so they stay recorded even if
        // the unit query fails.
        ApproveAddress.getInstance().setBuildId(buildInfo.buildId);
        ApproveAddress.getInstance().setBuildName(buildInfo.name);
        mView.showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("buildId", buildInfo.buildId);
        mModel.loadUnits(map, new ResponseCallback() {

            @Override
            public void onSuccess2(final IRequest iRequest, IResponse response) {
                mView.hideLoading();
            }

            @Override
            public void onFailure(final IRequest iRequest, IResponse response) {
                mView.hideLoading();
                if (response.getResultCode() == 0) {
                    if (response.getResultData() == null) {
                        return;
                    }

                    // Units from this query are not kept in unitList: a non-empty list goes to
                    // showUnits and an empty one to showEmptyView.
                    ArrayList<UnitInfo> mUnits = (ArrayList<UnitInfo>) response.getResultData();
                    if (mUnits != null && mUnits.size() > 0) {
                        mView.showUnits(mUnits);
                    } else {
                        mView.showEmptyView();
                    }
                } else {
                    mView.showToast5(response.getResultDesc());
                }
            }

        });
    }
}
