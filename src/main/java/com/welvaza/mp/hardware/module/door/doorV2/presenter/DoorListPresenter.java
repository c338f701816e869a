/*
 * Loads the user's doors for the door list from the server, or from local storage when the request
 * fails. Doors whose ids appear in CommonDoorStore are moved to the front in the stored order.
 * After a server load, the resulting order is written back as the stored ids. A DoorOpenPresenter,
 * created on the first resume and then driven by the lifecycle callbacks, receives the door to act
 * on and status refresh requests; before it exists those calls do nothing.
 */
package com.welvaza.mp.hardware.module.door.doorV2.presenter;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import app.result.UpdateForbiddenResult;
import app.userdata.UserDataStore;
import app.lib.device.door.DoorRes;
import app.door.access.cache.CommonDoorStore;
import door.access.DoorOpenPresenter;
import door.status.DoorStatusListener;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.raltero.door.status.OpenStatus;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.mp.hardware.module.door.Imp.DoorModel;
import com.welvaza.mp.hardware.module.door.doorV2.contract.DoorListPresenterApi;
import com.welvaza.mp.hardware.module.door.doorV2.contract.DoorListView;
import com.welvaza.mp.hardware.module.door.model.AccessInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/** ============================= 门禁列表界面 ============================= */
public class DoorListPresenter extends BasePresenter<DoorModel, DoorListView> implements DoorListPresenterApi {

    /**
     * Null until the first onResume; every use checks for null.
     */
    private DoorOpenPresenter statusHelper;
    /**
     * Ordered door list shown by the view; applyDoorOrder refills it in place.
     */
    private ArrayList<AccessInfo> accessInfos = new ArrayList<>();

    public DoorListPresenter(DoorListView view)
    {
        super(view);
    }

    private void loadCachedDoors() {
        // Server fallback: a local error, failure or empty result ends in view.onViewDestroy, and
        // loading is hidden in preProcess. Cached results are reordered but, unlike server
        // results, not saved back.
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
                applyDoorOrder(data);
                view.refreshList();
            }
        });
    }

    private void saveDoorOrder() {
        ArrayList<String> tmpList = new ArrayList<>();
        for (int i = 0; i < accessInfos.size(); i++) {
            // Stores each door id as text in the current list order, so a list of door 3 then door
            // 1 is saved as 3 and 1.
            tmpList.add(accessInfos.get(i).doorId + "");
        }
        CommonDoorStore.getInstance().saveDoorIds(tmpList);
    }

    @Override
    public void notifyDoorListChanged() {
        // 通过EventBus发送列表更新事件
        EventBus.getDefault().post(new UpdateForbiddenResult());
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        super.onDestroy(owner);
        if (statusHelper != null) {
            statusHelper.onDestroy();
        }
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        super.onPause(owner);
        if (statusHelper != null) {
            statusHelper.onPause();
        }
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        super.onResume(owner);
        // The helper is built on the first resume; its status listener takes no action.
        if (statusHelper == null) {
            // The helper gets the activity and this presenter's view; initService runs once,
            // before the first helper onResume.
            statusHelper = new DoorOpenPresenter(view.getActivity(), true, new DoorStatusListener() {
                @Override
                public void onOpenStatusChanged(OpenStatus status) {

                }
            }, view);
            statusHelper.initService();
        }
        if (statusHelper != null) {
            statusHelper.onResume();
        }
    }

    @Override
    public void saveDoors() {
        // Stores the whole door list in its current order, not just the ids.
        CommonDoorStore.getInstance().saveAccessInfos(accessInfos);
    }

    /**
     * 按本地保存的门禁id顺序，把对应的门禁排到列表前面
     *
     * @param data 门禁列表
     */
    private void applyDoorOrder(List<AccessInfo> data) {
        accessInfos.clear();
        accessInfos.addAll(data);
        ArrayList<String> tmpList = CommonDoorStore.getInstance().getDoorEntries();
        ArrayList<AccessInfo> itemList = new ArrayList<>();
        // A null or empty stored list keeps the server order, and stored ids with no matching door
        // are ignored.
        if (tmpList != null && tmpList.size() > 0) {
            for (int i = 0; i < tmpList.size(); i++) {
                String tmp = tmpList.get(i);
                for (int j = 0; j < accessInfos.size(); j++) {
                    AccessInfo accessInfo = accessInfos.get(j);
                    if (tmp.equals("" + accessInfo.doorId)) {
                        itemList.add(accessInfo);
                        // Matched doors move to itemList, and j-- revisits the index the next door
                        // shifted into, so doors sharing an id are all moved. With doors 1, 2, 3
                        // and stored ids 3, 1, itemList is 3, 1, the rest is 2, and the result is
                        // 3, 1, 2.
                        accessInfos.remove(accessInfo);
                        j--;
                    }
                }
            }
            accessInfos.addAll(0, itemList);
        }
    }

    @Override
    protected DoorModel createModel() {
        return new DoorModel();
    }

    @Override
    public void refreshStatus() {
        if (statusHelper != null) {
            // Ignored before the first resume, since the helper does not yet exist.
            statusHelper.sendTwoDCodeOpen();
        }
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
                loadCachedDoors();
            }

            @Override
            public void onFailure(int responseCode, String responseDescription) {
                loadCachedDoors();
            }

            @Override
            public void onEmpty(String emptyMsg) {
                // An empty server result ends the view through onViewDestroy before hiding
                // loading, and the list is left unchanged.
                view.onViewDestroy();
                view.hideLoading();
            }

            @Override
            public void onDataLoaded(List<AccessInfo> data) {
                applyDoorOrder(data);
                view.refreshList();
                // Saving after applyDoorOrder records the merged order, which covers every door
                // the server returned.
                saveDoorOrder();
                view.hideLoading();
            }
        });
    }

    @Override
    public void operateDoor(Object args) {
        // Anything that is not an AccessInfo, including null, is ignored, as are calls made before
        // the first resume.
        if (statusHelper != null && args != null && args instanceof AccessInfo) {
            statusHelper.setAccessInfo(args);
        }
    }

    @Override
    public ArrayList<AccessInfo> getAccessInfos() {
        // Recreates the list if it is null, so callers always get a non-null live list that later
        // loads change in place.
        if (accessInfos == null) {
            accessInfos = new ArrayList<>();
        }
        return accessInfos;
    }

}
