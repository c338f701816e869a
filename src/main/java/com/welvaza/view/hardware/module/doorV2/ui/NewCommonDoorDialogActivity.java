/*
 * Shows the common doors in a bottom-sheet style grid that slides in, and closes when the close
 * button is tapped, on a downward swipe, or when the presenter asks. On start it loads the cached
 * doors and then requests a fresh list. refreshDoorList creates the adapter over the presenter's
 * common doors on its first call and only redraws it after that. Tapping a door asks the presenter
 * to open it, and the outcome is shown through a shutter popup, the shared QR dialog or an error
 * dialog. "Check all" opens the older full door list screen and closes this one.
 */
package com.welvaza.view.hardware.module.doorV2.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvaza.view.hardware.R;

import app.core.crash.Logger;

import com.framework.immersionbar.ImmersionBar;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.enums.IntegralBussEnums;
import com.welvaza.baselib.router.ModuleRouter;
import com.welvaza.baselib.router.UpdateGrowthIntegralUtil;
import com.welvaza.mp.hardware.module.door.doorV2.contract.CommonDoorListPresenterApi;
import com.welvaza.mp.hardware.module.door.doorV2.contract.NewCommonDoorListView;
import com.welvaza.mp.hardware.module.door.doorV2.presenter.NewCommonDoorListPresenter;
import com.welvaza.mp.hardware.module.door.model.AccessInfo;
import com.welvaza.view.hardware.module.doorV1.ui.OldAllDoorListActivity;
import com.welvaza.view.hardware.module.doorV2.adapter.NewCommonDoorAdapter;
import com.welvaza.view.hardware.module.doorV2.view.DoorErrorDialogHelper;
import com.welvaza.view.hardware.module.doorV2.view.DoorQrCodeDialog;
import com.welvaza.view.hardware.module.doorV2.view.ShutterPopupWindow;

/**
 * 新的常用门弹窗
 */
public class NewCommonDoorDialogActivity extends BaseActivity<CommonDoorListPresenterApi> implements
        View.OnClickListener,
        View.OnTouchListener {

    private TextView checkAllView;

    private Button closeButton;

    private GridView doorGrid;

    private NewCommonDoorAdapter doorAdapter;

    private RelativeLayout dialogContainer;

    /**
     * Set on each touch down, either by onTouch or by onTouchEvent; the next touch up measures the
     * swipe from these values.
     */
    private float downX, downY;

    private DoorQrCodeDialog shareDialog;

    /**
     * Loaded once in initContentView and reused by every call to dismissWithAnimation.
     */
    private Animation exitAnimation;

    /**
     * Starts the slide-out on the container, then finishes at once and replaces the window
     * transition with an alpha fade.
     */
    private void dismissWithAnimation() {
        dialogContainer.startAnimation(exitAnimation);
        finish();
        overridePendingTransition(R.anim.alpha_fade_in, R.anim.alpha_fade_out);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hardware_new_common_door_layout;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.new_common_door_close) {
            dismissWithAnimation();
        } else if (id == R.id.new_common_door_check_all) {
            startActivity(new Intent(NewCommonDoorDialogActivity.this, OldAllDoorListActivity.class));
            finish();
        }
    }

    /**
     * Attached to both the container and the grid. It returns false, so the event still reaches
     * the grid's item clicks. A touch up counts as a dismiss swipe when the vertical movement is
     * larger than the horizontal and goes down by more than 8 px. For example, down at (100,200)
     * and up at (105,220) gives 5 < 20 and 20 > 8, so the dialog closes; up at (130,215) gives 30
     * > 15, so it stays open.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float upX = event.getX();
                float upY = event.getY();

                if (Math.abs(upX - downX) < Math.abs(upY - downY) && (upY - downY) > 8) {
                    dismissWithAnimation();
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Applies the same swipe rule to touches that no child view consumed; ACTION_MOVE is only
     * logged.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                Logger.debug("dev", "ACTION_DOWN...");
                break;
            case MotionEvent.ACTION_MOVE:
                Logger.debug("dev", "ACTION_MOVE...");
                break;
            case MotionEvent.ACTION_UP:
                float upX = event.getX();
                float upY = event.getY();

                if (Math.abs(upX - downX) < Math.abs(upY - downY) && (upY - downY) > 8) {
                    dismissWithAnimation();
                }
                Logger.debug("dev", "ACTION_UP...");
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Cached doors are loaded first, and then a fresh list is requested from the presenter.
        presenter.loadCachedDoors();
        presenter.requestDoorList();
    }

    @Override
    protected void loadData() {
        super.loadData();
        checkAllView.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        doorGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Ignores positions beyond the common list and null items, so only a real door is
                // passed to openDoor.
                if (i >= presenter.getCommonDoors().size() || doorAdapter.getItem(i) == null) {
                    return;
                }

                presenter.openDoor(doorAdapter.getItem(i));
            }
        });
    }

    @Override
    protected void setupStatusBar() {
        ImmersionBar bar = ImmersionBar.with(this);
        bar.transparentStatusBar(true);
        bar.init();
    }

    /**
     * Locks portrait on every SDK except Android 8.0 (API 26), where the requested orientation is
     * left unchanged.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void setPortraitOrientation() {
        // Android 8.0 以外固定竖屏
        if (android.os.Build.VERSION_CODES.O != android.os.Build.VERSION.SDK_INT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);
        checkAllView = (TextView) findViewById(R.id.new_common_door_check_all);
        closeButton = (Button) findViewById(R.id.new_common_door_close);
        doorGrid = (GridView) findViewById(R.id.new_common_door_gridview);
        dialogContainer = (RelativeLayout) findViewById(R.id.common_door_dialog);

        // The grid gets the same listener as the container, so a swipe that starts over the doors
        // also closes the dialog.
        dialogContainer.setOnTouchListener(this);
        doorGrid.setOnTouchListener(this);

        // The enter animation plays as soon as the views are found, while the exit animation is
        // kept for dismissWithAnimation.
        Animation enterAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_bottom);
        exitAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_out_to_bottom);
        dialogContainer.startAnimation(enterAnimation);

        initShareDialog(this);
    }

    @Override
    protected CommonDoorListPresenterApi createPresenter() {
        return new NewCommonDoorListPresenter(new NewCommonDoorListView(this) {

            @Override
            public void refreshDoorList() {
                // Created on the first refresh because the presenter's list is ready only then;
                // later refreshes just notify the adapter, which still holds that list.
                if (doorAdapter == null) {
                    doorAdapter = new NewCommonDoorAdapter(NewCommonDoorDialogActivity.this, presenter.getCommonDoors(), R.layout.hardware_new_common_door_item);
                    doorGrid.setAdapter(doorAdapter);
                } else {
                    doorAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void closePage() {
                dismissWithAnimation();
            }

            @Override
            public void addGrowthIntegral() {
                UpdateGrowthIntegralUtil update = ModuleRouter.getUpdateGrowthIntegralUtil();
                if (update != null) {
                    update.updateGrowthIntegral(NewCommonDoorDialogActivity.this, IntegralBussEnums.OPENDOOR.value());
                }
            }

            @Override
            public void showShutterWindow(AccessInfo info) {
                super.showShutterWindow(info);
                new ShutterPopupWindow(NewCommonDoorDialogActivity.this, info).showPopup();
            }

            @Override
            public void showShareDialog(String doorName, boolean shouldUpdateQr) {
                super.showShareDialog(doorName, shouldUpdateQr);
                shareDialog.setDoorName(doorName);
                shareDialog.setQrEnabled(shouldUpdateQr);
                shareDialog.show();
            }

            @Override
            public void showQrCodeDialog(String doorName, String qrCode) {
                super.showQrCodeDialog(doorName, qrCode);
                shareDialog.setQrEnabled(false);
                shareDialog.setDoorName(doorName);
                shareDialog.showQrCode(qrCode);
                shareDialog.show();
            }

            @Override
            public void showErrorDialog(String prompt, String notice) {
                super.showErrorDialog(prompt, notice);
                DoorErrorDialogHelper.show2(NewCommonDoorDialogActivity.this, prompt, notice);
            }
        });
    }


    private void initShareDialog(Context context) {
        shareDialog = new DoorQrCodeDialog(context, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.invite_share) {
                    presenter.refreshStatus();
                }
            }
        });
        shareDialog.setCancelable(false);
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when its activity is destroyed leaks its window, so it is
        // dismissed before super.onDestroy.
        if (null != shareDialog && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
        super.onDestroy();
    }
}
