/*
 * Presenter for the door list: it asks the server for the user's doors and falls back to the local
 * cache when the request errors or fails, keeping the result in one list that the view and
 * getDoorList share. It also drives a DoorOpenPresenter, calling its sendTwoDCodeOpen from
 * refreshDoorStatus. openDoor, refreshDoorStatus and the lifecycle forwards do nothing until
 * startStatusListener has created that presenter.
 */
package com.welvaza.mp.hardware.module.door.doorV1.presenter;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import app.userdata.UserDataStore;
import app.resources.StringRes;
import door.access.DoorOpenPresenter;
import door.status.DoorStatusListener;

import com.raltero.door.status.OpenStatus;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.mp.hardware.module.door.Imp.DoorModel;
import com.welvaza.mp.hardware.module.door.doorV1.contract.OldDoorListPresenterApi;
import com.welvaza.mp.hardware.module.door.doorV1.contract.OldDoorListView;
import com.welvaza.mp.hardware.module.door.model.AccessInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OldDoorListPresenter extends BasePresenter<DoorModel, OldDoorListView> implements OldDoorListPresenterApi {
    private DoorOpenPresenter doorOpenPresenter;
    private ArrayList<AccessInfo> doorList = new ArrayList<>();

    public OldDoorListPresenter(OldDoorListView view) {
        super(view);
    }

    @Override
    public void loadDoorList() {
        // The loading status is set before the request; the data and empty paths hide it
        // themselves, and the error and failure paths leave that to loadLocalDoorList.
        view.setStatus(true, StringRes.loading);
        Map<String, String> param = new HashMap<>();
        // custId and communityId are read from the stored user at call time, so the request
        // follows whichever user is current.
        param.put("custId", UserDataStore.getInstance().getUser().custId);
        param.put("communityId", UserDataStore.getInstance().getUser().communityId);
        model.requestAccessList(param, new TypedResponseCallback<List<AccessInfo>>() {

            @Override
            public void onError(int code, String showText) {
                // A network error does not reach the user directly; the cached list is tried
                // instead, and only an error or failure there shows a toast.
                loadLocalDoorList();
            }

            @Override
            public void onDataLoaded(List<AccessInfo> pOnUnitCodeList) {
                // The list is replaced in place, so views and callers holding the reference
                // returned by getDoorList see the new doors.
                doorList.clear();
                doorList.addAll(pOnUnitCodeList);
                view.showDoorList(doorList);
                view.showContent();
                view.hideLoading();
            }

            @Override
            public void onFailure(int code, String showText) {
                loadLocalDoorList();
            }

            @Override
            public void onEmpty(String showText) {
                // An empty server answer leaves doorList as it was, so getDoorList can still
                // return doors from an earlier load while the empty view is shown.
                view.showEmptyView();
                view.hideLoading();
            }
        });
    }

    @Override
    public void loadLocalDoorList() {
        model.loadLocalAccessList(new TypedResponseCallback<List<AccessInfo>>() {

            @Override
            public void onError(int code, String showText) {
                // A cache error shows its text and the empty view even if doorList still holds
                // doors from an earlier load.
                view.showToast5(showText);
                view.showEmptyView();
            }

            @Override
            public void onDataLoaded(List<AccessInfo> pOnUnitCodeList) {
                doorList.clear();
                doorList.addAll(pOnUnitCodeList);
                view.showDoorList(doorList);
                view.showContent();
            }

            @Override
            public void onFailure(int code, String showText) {
                view.showToast5(showText);
                view.showEmptyView();
            }

            @Override
            public void onEmpty(String showText) {
                // An empty cache does not hide the doors the network list already gave.
                if (doorList.isEmpty()) {
                    view.showEmptyView();
                }
            }
        });
        // hideLoading runs right after the local request is issued, not from its callbacks, so the
        // loading state is cleared on every path, including the cache's data callback which never
        // hides it itself.
        view.hideLoading();
    }

    @Override
    public void startStatusListener() {
        // Unlike the common door presenter, the listener here ignores each status change, so the
        // view never hears about the opening method.
        doorOpenPresenter = new DoorOpenPresenter(view.getActivity(), true, new DoorStatusListener() {
            @Override
            public void onOpenStatusChanged(OpenStatus openStatus) {
            }
        }, view);
        doorOpenPresenter.initService();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        super.onDestroy(owner);
        if (null != doorOpenPresenter) {
            doorOpenPresenter.onDestroy();
        }
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        super.onPause(owner);
        if (null != doorOpenPresenter) {
            doorOpenPresenter.onPause();
        }
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        super.onResume(owner);
        if (null != doorOpenPresenter) {
            doorOpenPresenter.onResume();
        }
    }

    @Override
    protected DoorModel createModel() {
        return new DoorModel();
    }

    @Override
    public void openDoor(AccessInfo doorInfo) {
        if (null != doorOpenPresenter) {
            doorOpenPresenter.setAccessInfo(doorInfo);
        }
    }

    @Override
    public ArrayList<AccessInfo> getDoorList() {
        return doorList;
    }

    @Override
    public void refreshDoorStatus() {
        if (null != doorOpenPresenter) {
            // Before startStatusListener has run, the refresh is skipped without any notice to the
            // view.
            doorOpenPresenter.sendTwoDCodeOpen();
        }
    }
}
