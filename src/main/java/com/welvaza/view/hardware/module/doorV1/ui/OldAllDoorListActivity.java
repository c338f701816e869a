/*
 * Shows the door access list and reacts to presenter events for it. initContentView binds the
 * title bar buttons and the common-door entries, and starts on the empty page. initListeners asks
 * the presenter to load the door list, starts its status listener and builds the reusable QR
 * dialog. loadData sends open requests from the drag list to the presenter. The anonymous
 * OldDoorListView turns presenter results into UI changes: it switches between list and empty
 * views, shows error dialogs, the QR dialog or a shutter popup, and reports an integral award.
 * onResume reloads the locally stored list, and onDestroy dismisses the dialog before base
 * teardown.
 */
package com.welvaza.view.hardware.module.doorV1.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.anim.res.AnimRes;
import app.core.services.view.ColorRes;
import app.module.feature.integral.IdRes;
import app.res3.LayoutRes;
import app.resources.StringRes;

import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.enums.IntegralBussEnums;
import com.welvaza.baselib.router.ModuleRouter;
import com.welvaza.baselib.router.UpdateGrowthIntegralUtil;
import com.welvaza.mp.hardware.module.door.doorV1.contract.OldDoorListPresenterApi;
import com.welvaza.mp.hardware.module.door.doorV1.contract.OldDoorListView;
import com.welvaza.mp.hardware.module.door.doorV1.presenter.OldDoorListPresenter;
import com.welvaza.mp.hardware.module.door.model.AccessInfo;
import com.welvaza.view.hardware.module.doorV2.ui.CommonDoorSettingActivity;
import com.welvaza.view.hardware.module.doorV2.ui.OpenDoorAlarmSettingActivity;
import com.welvaza.view.hardware.module.doorV2.view.DoorErrorDialogHelper;
import com.welvaza.view.hardware.module.doorV2.view.DoorQrCodeDialog;
import com.welvaza.view.hardware.module.doorV2.view.MyDragDoorListView;
import com.welvaza.view.hardware.module.doorV2.view.ShutterPopupWindow;

import java.util.ArrayList;

/**
 * 门禁页面
 *
 */
public class OldAllDoorListActivity extends BaseActivity<OldDoorListPresenterApi>
        implements View.OnClickListener {

    /**
     * Draggable door list that fills through showDoorList; onResume null-checks it before use.
     */
    private MyDragDoorListView dragView;

    private TextView commonDoorText;

    /**
     * Every visibility path in this class keeps this layout hidden, while its inner text still
     * gets the click listener.
     */
    private RelativeLayout commonDoorBchLayout;
    private TextView commonDoorBchText;

    private Button rightButton, leftButton;
    /**
     * A single dialog instance is reused for both lock-state and message events. It is only
     * assigned in initShareDialog, so those presenter callbacks depend on initListeners having
     * run.
     */
    private DoorQrCodeDialog shareDialog;

    private void initShareDialog() {

        shareDialog = new DoorQrCodeDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the invite_share button triggers a status refresh; the dialog is not
                // dismissed here.
                if (IdRes.invite_share== v.getId())
                {
                    presenter.refreshDoorStatus();
                }

            }
        });
        // A non-cancelable dialog is not closed by the back key or by outside touches.
        shareDialog.setCancelable(false);

    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.basic_access_open_door;
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == IdRes.LButton) {
            finish();
            // Called after finish so the closing page slides out to the bottom instead of using
            // the default transition.
            overridePendingTransition(android.R.anim.fade_in, AnimRes.v_slide_out_to_bottom);
        } else if (vid == IdRes.RButton) {

            Intent it = new Intent(OldAllDoorListActivity.this, OpenDoorAlarmSettingActivity.class);
            startActivity(it);

        } else if (vid == IdRes.set_common_door || vid == IdRes.set_common_door_bch) {

            Intent it = new Intent(OldAllDoorListActivity.this, CommonDoorSettingActivity.class);
            // Sends the presenter's current door list to the settings screen under extra_data1;
            // before any load it holds whatever getDoorList returns at that moment.
            it.putExtra("extra_data1", presenter.getDoorList());
            startActivity(it);


        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // The common-door entry is raised above the list only when doors exist and the list view
        // is bound.
        if (presenter.getDoorList() != null && presenter.getDoorList().size() > 0) {
            if (null != dragView) {
                commonDoorText.bringToFront();
            }
        }
        // Reloads the locally stored list on every resume, so changes made in the settings screens
        // show up on return.
        presenter.loadLocalDoorList();


    }

    @Override
    protected void initListeners() {
        super.initListeners();

        presenter.loadDoorList();
        // The status listener is started once here and is never stopped in this class.
        presenter.startStatusListener();
        // The dialog is created after the loads are requested, so any presenter event that reaches
        // it earlier finds shareDialog still null.
        initShareDialog();
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {

        dragView = (MyDragDoorListView) findViewById(IdRes.dragView);
        commonDoorText = (TextView) findViewById(IdRes.set_common_door);
        commonDoorBchLayout = (RelativeLayout) findViewById(IdRes.set_common_door_bch_rl);
        commonDoorBchText = (TextView) findViewById(IdRes.set_common_door_bch);
        commonDoorBchText.setOnClickListener(this);

        rightButton = (Button) findViewById(IdRes.RButton);

        TextView titleView = (TextView) findViewById(IdRes.title);
        commonDoorText.setOnClickListener(this);
        commonDoorText.bringToFront();

        leftButton = (Button) findViewById(IdRes.LButton);
        leftButton.setOnClickListener(this);
        leftButton.setText(getResources().getString(StringRes.open_door_control_title));
        titleView.setTextColor(getResources().getColor(ColorRes.gray1));
        rightButton.setOnClickListener(this);
        rightButton.setText(getResources().getString(StringRes.open_door_sound1));
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setTextColor(getResources().getColor(ColorRes.gray1));
        // Initial state: the single common-door entry is shown and the batch variant is hidden.
        commonDoorText.setVisibility(View.VISIBLE);//初始情况
        commonDoorBchLayout.setVisibility(View.GONE);
        commonDoorText.bringToFront();

        // The page starts empty with the no-doors tip until the presenter calls showDoorListView.
        showEmptyPage(0, StringRes.open_door_list_empty_tips);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Only door-open requests are acted on; tip count and edit-state changes are ignored.
        dragView.setDragViewCallBackInterface(new MyDragDoorListView.DragViewCallback() {
            @Override
            public void onDoorOpenRequested(AccessInfo door) {
                presenter.openDoor(door);
            }

            @Override
            public void onTipChanged(int residue) {

            }

            @Override
            public void onEditStateChanged(boolean isEditState) {

            }
        });
    }

    @Override
    protected OldDoorListPresenter createPresenter() {
        return new OldDoorListPresenter(new OldDoorListView(this) {
            @Override
            public void showDoorList(ArrayList<AccessInfo> doorList) {
                dragView.setDoors(doorList);
            }

            @Override
            public void showDoorListView() {
                // Restores the same layout state set in initContentView and reveals the list.
                OldAllDoorListActivity.this.findViewById(IdRes.refresh_empty).setVisibility(View.GONE);
                commonDoorText.setVisibility(View.VISIBLE);//默认
                commonDoorBchLayout.setVisibility(View.GONE);
                commonDoorText.bringToFront();
                dragView.setVisibility(View.VISIBLE);
            }

            @Override
            public void showEmptyView() {
                // When empty, both common-door entries are hidden along with the list, so no
                // settings shortcut is reachable.
                OldAllDoorListActivity.this.findViewById(IdRes.refresh_empty).setVisibility(View.VISIBLE);
                dragView.setVisibility(View.GONE);
                commonDoorText.setVisibility(View.GONE);

                commonDoorBchLayout.setVisibility(View.GONE);

            }

            @Override
            public void closePage() {
                OldAllDoorListActivity.this.finish();
                OldAllDoorListActivity.this.overridePendingTransition(android.R.anim.fade_in, AnimRes.v_slide_out_to_bottom);
            }

            @Override
            public void updateOpenDoorIntegral() {
                // The router can return null, and in that case no integral update is sent.
                UpdateGrowthIntegralUtil mUpdateGrowthIntegral = ModuleRouter.getUpdateGrowthIntegralUtil();
                if (mUpdateGrowthIntegral != null) {
                    mUpdateGrowthIntegral.updateGrowthIntegral(OldAllDoorListActivity.this, IntegralBussEnums.OPENDOOR.value());
                }
            }

            @Override
            public void onOpenResult(String doorId, String info) {
                super.onOpenResult(doorId, info);
                // The base handling runs first, then an error dialog built from the door id and
                // the message.
                DoorErrorDialogHelper.show(OldAllDoorListActivity.this, doorId, info);
            }

            @Override
            public void onLockStateChanged(String doorId, boolean lockable) {
                // The door id is shown as the name, and the QR section is enabled or disabled by
                // lockable.
                shareDialog.setDoorName(doorId);
                shareDialog.setQrEnabled(lockable);
                shareDialog.show();
            }

            @Override
            public void onMessage(String info, String doorId) {
                // The argument roles are swapped here: info becomes the displayed name and doorId
                // goes to showQrCode, with the lock toggle off.
                shareDialog.setQrEnabled(false);
                shareDialog.setDoorName(info);
                shareDialog.showQrCode(doorId);
                shareDialog.show();
            }

            @Override
            public void onAccessInfo(AccessInfo access) {
                super.onAccessInfo(access);
                // A new popup is built for each access event, after the base handling has run.
                new ShutterPopupWindow(OldAllDoorListActivity.this, access).showPopup();
            }

        });
    }

    @Override
    protected void onDestroy() {
        // The dialog is closed before the activity's window is torn down in the base onDestroy.
        if (null != shareDialog && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
        super.onDestroy();
    }
}
