/*
 * Presenter for the common doors: it fills an in-memory door list from the database using the door
 * ids kept by CommonDoorStore, and drives a DoorOpenPresenter that reports opening status back to
 * the view. startStatusListener must run before openDoor or the lifecycle forwards do anything,
 * since each of them is skipped while doorOpenPresenter is null. The list is held in one field
 * that getDoorList hands out directly.
 */
package com.welvaza.mp.hardware.module.door.doorV1.presenter;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import door.access.DoorOpenPresenter;
import app.door.access.cache.CommonDoorStore;
import app.door.db.AccessInfoDao;
import door.status.DoorStatusListener;

import com.raltero.door.status.OpenStatus;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.mp.hardware.module.door.Imp.DoorModel;
import com.welvaza.mp.hardware.module.door.doorV1.contract.OldCommonDoorPresenterApi;
import com.welvaza.mp.hardware.module.door.doorV1.contract.OldCommonDoorView;
import com.welvaza.mp.hardware.module.door.model.AccessInfo;

import java.util.ArrayList;
import java.util.List;

public class OldCommonDoorPresenter extends BasePresenter<DoorModel, OldCommonDoorView> implements OldCommonDoorPresenterApi {
    public OldCommonDoorPresenter(OldCommonDoorView view) {
        super(view);
    }

    private ArrayList<AccessInfo> doorList = new ArrayList<>();
    private DoorOpenPresenter doorOpenPresenter;

    @Override
    public void loadCachedDoors() {
        AccessInfoDao dao = AccessInfoDao.getInstance();
        ArrayList<String> deviceIds = CommonDoorStore.getInstance().getDoorIds();
        List<AccessInfo> infos = dao.queryByDoorIds(deviceIds);
        // The list is cleared and refilled in place, so a reference taken from getDoorList earlier
        // sees the new doors rather than a stale copy.
        doorList.clear();
        doorList.addAll(infos);
    }

    @Override
    public void startStatusListener() {
        // The DoorOpenPresenter gets the view's activity, true, a listener and the view itself;
        // the listener checks view for null before forwarding each status change.
        doorOpenPresenter = new DoorOpenPresenter(view.getActivity(), true, new DoorStatusListener() {
            @Override
            public void onOpenStatusChanged(OpenStatus openStatus) {
                //监听开门方式变化。用于页面显示等。
                if (null != view){
                    view.onOpenStatus(openStatus);
                }
            }
        }, view);
        doorOpenPresenter.initService();
    }

    @Override
    public ArrayList<AccessInfo> getDoorList() {
        return doorList;
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // The base lifecycle handling runs first, then the same event is forwarded to the door
        // presenter if one was started.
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
        // Without a started status listener the chosen door is silently ignored; otherwise the
        // door presenter is only handed the AccessInfo.
        if (null != doorOpenPresenter) {
            doorOpenPresenter.setAccessInfo(doorInfo);
        }
    }
}
