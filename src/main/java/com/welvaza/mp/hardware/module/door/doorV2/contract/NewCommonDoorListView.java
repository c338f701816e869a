/*
 * Gives the common-door list presenter the same callback forwarding as the door-list view. Each
 * presenter event override hands its arguments to one inherited screen hook. refreshList is called
 * after the presenter rebuilds its list from storage and redraws through refreshDoorList. The view
 * is also passed to the door-open helper on the first resume.
 */
package com.welvaza.mp.hardware.module.door.doorV2.contract;

import androidx.annotation.NonNull;

import door.access.DoorAccessPresenter;

import com.welvaza.baselib.base.mvp.BaseView;

/** ============================= 对内接口 ============================= */
public abstract class NewCommonDoorListView extends DoorAccessPresenter {

    public NewCommonDoorListView(@NonNull BaseView view) {
        super(view);
    }

    /**
     * 刷新列表
     */
    public void refreshList(){
        refreshDoorList();
    }

    // The door presenter's events under the names this screen's hooks carry (as DoorListView does).
    @Override
    public void onAccessInfo(com.welvaza.mp.hardware.module.door.model.AccessInfo info){ showShutterWindow(info); }
    @Override
    public void onOpenResult(String doorId, String extra){ showErrorDialog(doorId, extra); }
    @Override
    public void onLockStateChanged(String doorId, boolean isOpened){ showShareDialog(doorId, isOpened); }
    @Override
    public void onMessage(String doorId, String message){ showQrCodeDialog(doorId, message); }
    @Override
    public void onError(String message){ onActivePopupsLoaded(message); }
    @Override
    public void showLoading2(){ onDoorOpened(); }
    @Override
    public void hideLoading2(){ closePage(); }
    @Override
    public void onReset(){ addGrowthIntegral(); }
}
