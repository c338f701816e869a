/*
 * Shows the user's common doors. A server request for door access info is sent, but whatever its
 * outcome, the list is rebuilt from the local AccessInfoDao using the door ids saved in
 * CommonDoorStore. A DoorOpenPresenter, created on the first resume and forwarded the pause and
 * destroy events, takes the door chosen for an action and status refresh requests.
 */
package com.welvaza.mp.hardware.module.door.doorV2.presenter;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import app.userdata.UserDataStore;
import app.door.access.cache.CommonDoorStore;
import app.door.db.AccessInfoDao;
import door.access.DoorOpenPresenter;
import door.status.DoorStatusListener;

import com.raltero.door.status.OpenStatus;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.DataResponseCallback;
import com.welvaza.mp.hardware.module.door.Imp.DoorNetModel;
import com.welvaza.mp.hardware.module.door.doorV2.contract.CommonDoorListPresenterApi;
import com.welvaza.mp.hardware.module.door.doorV2.contract.NewCommonDoorListView;
import com.welvaza.mp.hardware.module.door.model.AccessInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewCommonDoorListPresenter extends BasePresenter<DoorNetModel, NewCommonDoorListView> implements CommonDoorListPresenterApi {

    /**
     * Null until the first onResume; each use checks for null.
     */
    private DoorOpenPresenter helper;
    /**
     * Live list returned by getAccessInfos; loadCachedDoors refills it in place.
     */
    private List<AccessInfo> accessInfos;

    public NewCommonDoorListPresenter(NewCommonDoorListView view) {
        super(view);
        accessInfos = new ArrayList<>();
    }

    @Override
    public void requestDoorList() {
        Map<String, String> requestArgs = new HashMap<>();
        requestArgs.put("custId", UserDataStore.getInstance().getUser().custId);
        requestArgs.put("communityId", UserDataStore.getInstance().getUser().communityId);
        // Failure, error and success all call loadCachedDoors, and the data argument is never
        // read. The screen therefore shows only what local storage holds once the request
        // finishes.
        model.requestAccessInfo(requestArgs, new DataResponseCallback() {
            @Override
            public void onFailure(int responseCode, String responseDescription) {
                loadCachedDoors();
            }

            @Override
            public void onDataLoaded(Object data, String description) {
                loadCachedDoors();
            }

            @Override
            public void onError(int errorCode, String description) {
                loadCachedDoors();
            }
        });
    }

    @Override
    public void loadCachedDoors() {
        AccessInfoDao dao = AccessInfoDao.getInstance();
        ArrayList<String> doorIdStrings = CommonDoorStore.getInstance().getDoorIds();
        // Clearing before adding the query result makes each load replace the list rather than
        // append to it.
        accessInfos.clear();
        accessInfos.addAll(dao.queryByDoorIds(doorIdStrings));
        view.refreshList();
    }

    @Override
    public void operateDoor(Object args) {
        // Arguments that are not an AccessInfo, null included, are ignored, as are calls made
        // before the first resume.
        if (helper != null && args != null && args instanceof AccessInfo) {
            helper.setAccessInfo(args);
        }
    }

    @Override
    public void refreshStatus() {
        if (helper != null) {
            helper.sendTwoDCodeOpen();
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        super.onDestroy(owner);
        if (helper != null) {
            helper.onDestroy();
        }
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        super.onPause(owner);
        if (helper != null) {
            helper.onPause();
        }
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        super.onResume(owner);
        // The helper is built on the first resume; until then, door actions and status refresh do
        // nothing.
        if (helper == null) {
            helper = new DoorOpenPresenter(view.getActivity(), true, new DoorStatusListener() {
                @Override
                public void onOpenStatusChanged(OpenStatus status) {

                }
            }, view);
            // initService runs once, before the first helper onResume.
            helper.initService();
        }
        if (helper != null) {
            helper.onResume();
        }
    }

    @Override
    public List<AccessInfo> getAccessInfos() {
        return accessInfos;
    }

    /**
     * The network model supplies the requestAccessInfo call used by requestDoorList.
     */
    @Override
    protected DoorNetModel createModel() {
        return new DoorNetModel();
    }

}
