/*
 * Maps the door presenter's callbacks onto screen hooks inherited from DoorAccessPresenter. Each
 * override passes its arguments unchanged to one hook, so a subclass implements the hooks rather
 * than the raw callbacks. The door-list presenter holds this as its view and passes it to the
 * door-open helper it builds.
 */
package com.welvaza.mp.hardware.module.door.doorV2.contract;

import door.access.DoorAccessPresenter;

import com.welvaza.baselib.base.mvp.BaseView;

public abstract class DoorListView extends DoorAccessPresenter {

    public DoorListView(BaseView view) {
        super(view);
    }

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

    // The door presenter's events under the names this screen's hooks carry (as DoorListActivityV3 handles them).
    @Override
    public void onAccessInfo(com.welvaza.mp.hardware.module.door.model.AccessInfo info){ showShutterWindow(info); }

    /**
     * The door-list presenter calls this after it reloads or reorders its list; it delegates to
     * refreshDoorList.
     */
    public void refreshList(){ refreshDoorList(); }
}
