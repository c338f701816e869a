/*
 * Fetches the user's door list from DoorModel and falls back to the locally stored list when that
 * request fails or errors. It then reorders the list so doors with previously saved ids come
 * first, and moves matching front doors into a separate list before telling the view to show the
 * list or the empty state. requestDoorOpen sends an open request for the first front door and
 * turns each callback outcome into a status code for showOpenResult. A DoorOpenPresenter is
 * created on the first onResume and follows the resume, pause and destroy lifecycle;
 * sendDeviceCommand and stopDeviceScan forward to it.
 */
package com.welvaza.mp.hardware.module.door.doorV3.presenter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import app.result.UpdateForbiddenResult;
import app.userdata.UserDataStore;
import app.common.door.core.AnimRes;
import door.access.DoorOpenPresenter;
import app.door.access.cache.CommonDoorStore;
import door.status.DoorStatusListener;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.raltero.door.status.OpenStatus;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.baselib.config.AppConfig;
import com.welvaza.mp.hardware.module.door.Imp.DoorModel;
import com.welvaza.mp.hardware.module.door.doorV3.contract.DoorListPresenterApi;
import com.welvaza.mp.hardware.module.door.doorV3.contract.DoorListViewBase;
import com.welvaza.mp.hardware.module.door.model.AccessInfo;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DoorListPresenterV3 extends BasePresenter<DoorModel, DoorListViewBase> implements DoorListPresenterApi {
    /**
     * Null until the first onResume; each method that uses it checks for null first.
     */
    private DoorOpenPresenter doorOpenPresenter;
    /**
     * After filterDoors, holds the loaded doors in display order, minus those moved to
     * frontDoorList; getDoors hands out this same list object.
     */
    private ArrayList<AccessInfo> doorList = new ArrayList<>();
    /**
     * Filled only by filterDoors, and only when AppConfig.isDebug() returns true.
     */
    private ArrayList<AccessInfo> frontDoorList = new ArrayList<>();

    public DoorListPresenterV3(DoorListViewBase doorListViewBase) {
        super(doorListViewBase);
    }

    /**
     * Fallback for loadDoorList's failure and error paths. Unlike the remote path, it does not
     * call saveDoorIds, and every non-data outcome shows the empty state.
     */
    private void loadLocalDoorList() {
        this.model.loadLocalAccessList(new TypedResponseCallback<List<AccessInfo>>() {

            @Override
            public void onError(int actionId, String resultDesc) {
                DoorListPresenterV3.this.view.showEmpty();
            }

            @Override
            public void preProcess(IRequest iRequest, IResponse iResponse) {
                // preProcess hides the loading state here, because the remote onFailure and
                // onError paths that lead here do not hide it themselves.
                DoorListPresenterV3.this.view.hideLoading();
            }

            @Override
            public void onDataLoaded(List<AccessInfo> list) {
                DoorListPresenterV3.this.filterDoors(list);
                DoorListPresenterV3.this.view.showDoorList();
            }

            @Override
            public void onFailure(int resultCode, String resultDesc) {
                DoorListPresenterV3.this.view.showEmpty();
            }

            @Override
            public void onEmpty(String resultDesc) {
                DoorListPresenterV3.this.view.showEmpty();
            }
        });
    }

    /**
     * Saves doorList's ids as strings in their current order, so the next filterDoors puts those
     * doors first in that order; for example, ids 7 and 3 are saved as "7", "3".
     */
    private void saveDoorIds() {
        ArrayList doorIds = new ArrayList();
        for (int i = 0; i < this.doorList.size(); i++) {
            doorIds.add("" + this.doorList.get(i).doorId);
        }
        CommonDoorStore.getInstance().saveDoorIds(doorIds);
    }

    @Override
    public ArrayList<AccessInfo> getFrontDoors() {
        // Returns the live list, so callers see later reloads and share its contents.
        return this.frontDoorList;
    }

    @Override
    public void postRefreshEvent() {
        EventBus.getDefault().post(new UpdateForbiddenResult());
    }

    /**
     * Does nothing when no front door exists; otherwise only the first front door is opened, using
     * its device type and id plus the stored user's community id and phone.
     */
    @Override
    public void requestDoorOpen() {
        if (this.frontDoorList != null && this.frontDoorList.size() > 0) {
            AccessInfo accessInfo = this.frontDoorList.get(0);
            this.view.setStatus(false, AnimRes.loading);
            UserInfo user = UserDataStore.getInstance().getUser();
            Map<String, String> params = new HashMap<>();
            params.put("deviceType", accessInfo.deviceType);
            params.put("communityId", user.communityId);
            params.put("tel", user.tel);
            params.put("deviceId", accessInfo.deviceId);
            this.model.requestOpenDoor(params, new TypedResponseCallback() {

                @Override
                public void onDataLoaded(Object result) {
                    // The untyped callback delivers an Object, so the response is cast to String;
                    // null or empty text counts as a failed open.
                    String resultText = (String) result;
                    if (resultText == null || TextUtils.isEmpty(resultText)) {
                        DoorListPresenterV3.this.view.showOpenResult("", 2);
                    } else {
                        DoorListPresenterV3.this.view.showOpenResult(resultText, 1);
                    }
                }

                @Override
                public void preProcess(IRequest iRequest, IResponse iResponse) {
                    super.preProcess(iRequest, iResponse);
                    DoorListPresenterV3.this.view.hideLoading();
                }

                @Override
                public void onEmpty(String resultDesc) {
                    // An empty response shows its description as a toast before reporting status
                    // 2.
                    DoorListPresenterV3.this.view.showToast(resultDesc);
                    DoorListPresenterV3.this.view.showOpenResult("", 2);
                }

                @Override
                public void onFailure(int resultCode, String resultDesc) {
                    // Failure code 2 is reported as status 3; other failure codes are reported as
                    // 2, the same status used for errors and empty responses.
                    if (2 == resultCode) {
                        DoorListPresenterV3.this.view.showOpenResult("", 3);
                    } else {
                        DoorListPresenterV3.this.view.showOpenResult("", 2);
                    }
                }

                @Override
                public void onError(int actionId, String resultDesc) {
                    DoorListPresenterV3.this.view.showOpenResult("", 2);
                }
            });
        }
    }

    @Override
    protected DoorModel createModel() {
        return new DoorModel();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner lifecycleOwner) {
        // The base class's onDestroy runs before the door open presenter is released.
        super.onDestroy(lifecycleOwner);
        if (this.doorOpenPresenter != null) {
            this.doorOpenPresenter.onDestroy();
        }
    }

    @Override
    public void stopDeviceScan() {
        if (this.doorOpenPresenter != null) {
            this.doorOpenPresenter.sendTwoDCodeOpen();
        }
    }

    /**
     * The DoorOpenPresenter is built on the first resume. initService must run before its onResume.
     */
    @Override
    public void onResume(@NonNull LifecycleOwner lifecycleOwner) {
        super.onResume(lifecycleOwner);
        if (this.doorOpenPresenter == null) {
            // The status listener ignores every status change, so results reach the screen only
            // through the view passed as the last argument.
            this.doorOpenPresenter = new DoorOpenPresenter(this.view.getActivity(), true, new DoorStatusListener() {

                @Override
                public void onOpenStatusChanged(OpenStatus openStatus) {
                }
            }, this.view);
            this.doorOpenPresenter.initService();
        }
        if (this.doorOpenPresenter != null) {
            this.doorOpenPresenter.onResume();
        }
    }

    @Override
    public void onPause(@NonNull LifecycleOwner lifecycleOwner) {
        super.onPause(lifecycleOwner);
        if (this.doorOpenPresenter != null) {
            this.doorOpenPresenter.onPause();
        }
    }

    @Override
    public void saveDoorList() {
        CommonDoorStore.getInstance().saveAccessInfos(this.doorList);
    }

    @Override
    public void sendDeviceCommand(Object obj) {
        // Calls made before the first onResume are dropped, because doorOpenPresenter is still null.
        if (this.doorOpenPresenter != null && obj != null && (obj instanceof AccessInfo)) {
            this.doorOpenPresenter.setAccessInfo(obj);
        }
    }

    @Override
    public ArrayList<AccessInfo> getDoors() {
        if (this.doorList == null) {
            this.doorList = new ArrayList<>();
        }
        return this.doorList;
    }

    @Override
    public void loadDoorList() {
        this.view.setStatus(false, AnimRes.loading);
        Map<String, String> params = new HashMap<>();
        params.put("custId", UserDataStore.getInstance().getUser().custId);
        params.put("communityId", UserDataStore.getInstance().getUser().communityId);
        this.model.requestAccessList(params, new TypedResponseCallback<List<AccessInfo>>() {

            @Override
            public void onError(int actionId, String resultDesc) {
                DoorListPresenterV3.this.loadLocalDoorList();
            }

            @Override
            public void onDataLoaded(List<AccessInfo> list) {
                DoorListPresenterV3.this.view.hideLoading();
                DoorListPresenterV3.this.filterDoors(list);
                // Runs after filterDoors, so the saved order is the reordered one and excludes
                // front doors.
                DoorListPresenterV3.this.saveDoorIds();
                DoorListPresenterV3.this.view.showDoorList();
            }

            @Override
            public void onFailure(int resultCode, String resultDesc) {
                DoorListPresenterV3.this.loadLocalDoorList();
            }

            @Override
            public void onEmpty(String resultDesc) {
                DoorListPresenterV3.this.view.showEmpty();
                DoorListPresenterV3.this.view.hideLoading();
            }
        });
    }

    /**
     * Replaces both lists with the content of list. Example: incoming ids [1,2,3,4] and saved ids
     * ["3","1"] give savedDoors [3,1], leave doorList as [2,4], and end as [3,1,2,4]. Saved ids
     * with no matching door are skipped.
     */
    private void filterDoors(List<AccessInfo> list) {
        this.doorList.clear();
        this.frontDoorList.clear();
        this.doorList.addAll(list);
        // Doors whose ids were saved before are moved to the front, in saved order
        ArrayList<String> loadDoorIds = CommonDoorStore.getInstance().getDoorEntries();
        ArrayList savedDoors = new ArrayList();
        // Declared here but used only by the front-door pass below, starting at 0.
        int i = 0;
        if (loadDoorIds != null && loadDoorIds.size() > 0) {
            for (int savedIndex = 0; savedIndex < loadDoorIds.size(); savedIndex++) {
                String savedId = loadDoorIds.get(savedIndex);
                int doorIndex = 0;
                while (doorIndex < this.doorList.size()) {
                    AccessInfo accessInfo = this.doorList.get(doorIndex);
                    if (savedId.equals("" + accessInfo.doorId)) {
                        savedDoors.add(accessInfo);
                        // remove(Object) matches on doorId. Earlier matches were already taken
                        // out, so this removes the element at doorIndex, and doorIndex-- keeps the index on the
                        // shifted element.
                        this.doorList.remove(accessInfo);
                        doorIndex--;
                    }
                    doorIndex++;
                }
            }
            // Inserts the matched doors at the front while keeping the saved order.
            this.doorList.addAll(0, savedDoors);
        }
        // Outside debug builds this stays empty, so the front-door pass is skipped and
        // frontDoorList stays empty after this call.
        String frontDeviceType = "";
        if (AppConfig.isDebug()) {
            frontDeviceType = "8";
        }
        // Doors of type 3 with the selected device type go to the front door list
        if (!TextUtils.isEmpty(frontDeviceType)) {
            if (this.doorList != null && this.doorList.size() > 0) {
                while (i < this.doorList.size()) {
                    AccessInfo accessInfo2 = this.doorList.get(i);
                    // Example: a door with doorType 3 and deviceType "8" matches in a debug build,
                    // where frontDeviceType is "8".
                    if ("3".equals(String.valueOf(accessInfo2.doorType)) && frontDeviceType.equals(accessInfo2.deviceType)) {
                        // frontDoorList was cleared at the start, so it holds only doors from
                        // this load.
                        this.frontDoorList.add(accessInfo2);
                        this.doorList.remove(i);
                        // remove(i) shifts later elements left, so i is stepped back to avoid
                        // skipping the next one.
                        i--;
                    }
                    i++;
                }
            }
        }
    }
}
