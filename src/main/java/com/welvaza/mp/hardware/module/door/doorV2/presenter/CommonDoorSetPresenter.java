/*
 * Keeps two lists for choosing common doors: every door the user can access, and the chosen
 * subset. The full list comes from the server, with a local fallback when the request fails. After
 * each load the chosen subset is rebuilt from the entries in CommonDoorStore. Each add or remove
 * writes the subset back there, so the choice survives reloads. The view reads both lists directly
 * and is told to redraw through refreshList and showEmpty.
 */
package com.welvaza.mp.hardware.module.door.doorV2.presenter;

import app.userdata.UserDataStore;
import app.lib.device.door.DoorRes;
import app.door.access.cache.CommonDoorStore;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.mp.hardware.module.door.Imp.DoorModel;
import com.welvaza.mp.hardware.module.door.doorV2.contract.CommonDoorSetPresenterApi;
import com.welvaza.mp.hardware.module.door.doorV2.contract.CommonDoorSetView;
import com.welvaza.mp.hardware.module.door.model.AccessInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonDoorSetPresenter extends BasePresenter<DoorModel, CommonDoorSetView> implements CommonDoorSetPresenterApi {

    /**
     * Full door list; it is cleared and refilled in place on each successful load, so the
     * reference returned by getAllDoors stays current.
     */
    private ArrayList<AccessInfo> allAccessInfos;
    /**
     * Chosen doors, holding elements taken from allAccessInfos; after a restore they follow the
     * stored order, and later additions are appended.
     */
    private ArrayList<AccessInfo> selectedAccessInfos;

    public CommonDoorSetPresenter(CommonDoorSetView view) {
        super(view);
        allAccessInfos = new ArrayList<>();
        selectedAccessInfos = new ArrayList<>();
    }

    /**
     * 从本地加载门禁列表
     */
    private void loadDoorsLocal() {
        // Fallback when the server request fails: a local error, failure or empty result ends in
        // view.onViewDestroy. Loading is hidden in preProcess rather than in onDataLoaded.
        model.loadLocalAccessList(new TypedResponseCallback<List<AccessInfo>>() {
            @Override
            public void onError(int errorCode, String description) {
                view.onViewDestroy();
            }

            @Override
            public void preProcess(IRequest request, IResponse response) {
                view.hideLoading();
            }

            @Override
            public void onFailure(int responseCode, String responseDescription) {
                view.onViewDestroy();
            }

            @Override
            public void onEmpty(String emptyMsg) {
                view.onViewDestroy();
            }

            @Override
            public void onDataLoaded(List<AccessInfo> data) {
                // The full list must be filled before restoreSelectedDoors runs, because it
                // matches stored entries against this list.
                allAccessInfos.clear();
                allAccessInfos.addAll(data);
                restoreSelectedDoors();
                view.refreshList();
            }
        });
    }

    /**
     * 保存选中的门禁
     */
    private void saveSelectedDoors() {
        ArrayList<AccessInfo> doorIds = selectedAccessInfos;
        ArrayList<String> tmpList = new ArrayList<>();
        for (int i = 0; i < doorIds.size(); i++) {
            // Each entry is the door id and name joined by a comma, so door 12 named Gate is
            // stored as 12,Gate.
            tmpList.add(doorIds.get(i).doorId + "," + doorIds.get(i).name);
        }
        CommonDoorStore.getInstance().saveDoorIds(tmpList);
    }

    /**
     * 按本地保存的门禁id恢复选中列表
     */
    public void restoreSelectedDoors() {
        ArrayList<String> doorIds = CommonDoorStore.getInstance().getDoorIds();
        selectedAccessInfos.clear();
        if (doorIds.size() == 0) {
            return;
        }
        // Each stored entry is compared with the door id's text, and every matching door is added.
        // Repeated entries or doors sharing an id therefore give repeated selections, and entries
        // with no match are skipped.
        for (String doorId : doorIds) {
            for (int i = 0; i < allAccessInfos.size(); i++) {
                AccessInfo accessInfo = allAccessInfos.get(i);
                if (doorId.equals("" + accessInfo.doorId)) {
                    selectedAccessInfos.add(accessInfo);
                }
            }
        }
    }

    @Override
    public void removeDoor(int position) {
        // A position outside the chosen list throws IndexOutOfBoundsException; remove(Object) then
        // drops the first element equal to the one found there.
        selectedAccessInfos.remove(selectedAccessInfos.get(position));
        view.showEmpty();
        saveSelectedDoors();
    }

    @Override
    public ArrayList<AccessInfo> getAllDoors() {
        return allAccessInfos;
    }

    @Override
    public ArrayList<AccessInfo> getSelectedDoors() {
        return selectedAccessInfos;
    }

    @Override
    protected DoorModel createModel() {
        return new DoorModel();
    }

    @Override
    public void addDoor(int position) {
        // The position indexes the full list; nothing stops a door that is already chosen from
        // being added again.
        selectedAccessInfos.add(allAccessInfos.get(position));
        view.showEmpty();
        saveSelectedDoors();
    }

    @Override
    public void loadDoors() {
        view.setStatus(false, DoorRes.loading);
        Map<String, String> requestArgs = new HashMap<>();
        requestArgs.put("custId", UserDataStore.getInstance().getUser().custId);
        requestArgs.put("communityId", UserDataStore.getInstance().getUser().communityId);
        model.requestAccessList(requestArgs, new TypedResponseCallback<List<AccessInfo>>() {
            @Override
            public void onError(int errorCode, String description) {
                loadDoorsLocal();
            }

            @Override
            public void onFailure(int responseCode, String responseDescription) {
                loadDoorsLocal();
            }

            @Override
            public void onEmpty(String emptyMsg) {
                // An empty server result leaves both lists as they were and only hides loading.
                view.hideLoading();
            }

            @Override
            public void onDataLoaded(List<AccessInfo> data) {
                allAccessInfos.clear();
                allAccessInfos.addAll(data);
                restoreSelectedDoors();
                view.refreshList();
                view.hideLoading();
            }
        });
    }
}
