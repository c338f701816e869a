/*
 * Main door screen: a four-column grid of doors that never scrolls vertically, where a tap
 * operates a door and a long press starts dragging it to a new position. The presenter owns the
 * access info list, and the adapter and the drag helper both work on that same list, so a drag
 * reorders exactly what onPause asks the presenter to save and announce. The presenter reports
 * back through view callbacks that redraw the grid, show the empty page, a shutter popup, the
 * shared QR dialog or an error dialog, and report door openings and growth points. Closing runs
 * the close button's hide animation and finishes 200 ms later through a handler that holds the
 * activity only weakly.
 */
package com.welvaza.view.hardware.module.doorV2.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.welvaza.view.hardware.R;

import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.enums.IntegralBussEnums;
import com.welvaza.baselib.router.ModuleRouter;
import com.welvaza.baselib.router.UpdateGrowthIntegralUtil;
import com.welvaza.baselib.utils.ActiveCommonUtil;
import com.welvaza.mp.hardware.module.door.doorV2.contract.DoorListPresenterApi;
import com.welvaza.mp.hardware.module.door.doorV2.contract.DoorListView;
import com.welvaza.mp.hardware.module.door.doorV2.presenter.DoorListPresenter;
import com.welvaza.mp.hardware.module.door.model.AccessInfo;
import com.welvaza.view.hardware.module.doorV2.adapter.OpenDoorListAdapter;
import com.welvaza.view.hardware.module.doorV2.helper.DragItemTouchHelper;
import com.welvaza.view.hardware.module.doorV2.view.DoorErrorDialogHelper;
import com.welvaza.view.hardware.module.doorV2.view.DoorQrCodeDialog;
import com.welvaza.view.hardware.module.doorV2.view.ShutterPopupWindow;

import java.lang.ref.WeakReference;

/**
 * 门禁首页
 */
public class DoorListActivity extends BaseActivity<DoorListPresenterApi> implements View.OnClickListener {

    private static final int ANIM_END = 0;
    /**
     * Holds the activity through a WeakReference, so a delayed close message does not keep a
     * destroyed activity alive.
     */
    private Handler handler = new ActivityHandler(this);
    private ImageView closeButton;
    private RecyclerView recyclerView;
    private OpenDoorListAdapter doorAdapter;
    private ItemTouchHelper itemTouchHelper;
    private DragItemTouchHelper dragHelper;
    private GridLayoutManager layoutManager;
    private DoorQrCodeDialog shareDialog;
    /**
     * The image container's tag carries the door that is passed to operateDoor; a click on a view
     * without a tag is ignored.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.image_container && v.getTag() != null) {
                presenter.operateDoor(v.getTag());
            }
        }
    };

    /**
     * Called from initContentView, so doorAdapter and itemTouchHelper already exist when loadData
     * registers the long-click drag.
     */
    private void initList() {
        recyclerView = (RecyclerView) findViewById(R.id.door_list);
        // Four columns per row, with vertical scrolling disabled by overriding
        // canScrollVertically.
        layoutManager = new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        doorAdapter = new OpenDoorListAdapter(this, presenter.getAccessInfos(), R.layout.open_door_list_item, itemClickListener, View.GONE);
        recyclerView.setAdapter(doorAdapter);

        // The drag helper gets the same presenter list and layout manager as the adapter, so
        // moving an item reorders the presenter's data directly.
        dragHelper = new DragItemTouchHelper(this, doorAdapter, presenter.getAccessInfos(), layoutManager);
        itemTouchHelper = new ItemTouchHelper(dragHelper);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        initShareDialog(this);
    }

    /**
     * Does nothing when the button is already in the requested state, so calling this again from
     * onResume does not replay the animation. Otherwise it sets the new visibility and then
     * attaches either the rotate-hide or the rotate-display animation.
     */
    private void setButtonVisibility(int visibility) {
        if (closeButton != null && closeButton.getVisibility() != visibility) {
            closeButton.setVisibility(visibility);
            Animation animation;
            if (View.GONE == visibility) {
                animation = AnimationUtils.loadAnimation(DoorListActivity.this, R.anim.button_rotate_hide);
                closeButton.setAnimation(animation);
            } else {
                animation = AnimationUtils.loadAnimation(DoorListActivity.this, R.anim.button_rotate_display);
                closeButton.setAnimation(animation);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.open_door_list_activity;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.bar_color;
    }

    @Override
    public void onClick(View v) {
        // Hides the button first and sends ANIM_END after 200 ms, so finish runs only after the
        // hide animation has had time to play.
        if (v.getId() == R.id.btn_close) {
            setButtonVisibility(View.GONE);
            handler.sendEmptyMessageDelayed(ANIM_END, 200);
        } else if (v.getId() == R.id.setting) {
            startActivity(new Intent(this, OpenDoorAlarmSettingActivity.class));
        }
    }

    @Override
    protected void onDestroy() {
        // Drops any pending ANIM_END so the delayed finish never runs after the activity has been
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        if (tipsHelper != null) {
            tipsHelper.cancelAll();
            tipsHelper = null;
        }
        // A dialog still showing when its activity is destroyed leaks its window, so it is
        // dismissed here first.
        if (null != shareDialog && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves and announces the current order every time the screen leaves the foreground, which
        // includes any reordering done by dragging.
        presenter.saveDoors();
        presenter.notifyDoorListChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Brings the close button back with its display animation each time the screen returns to
        // the foreground.
        setButtonVisibility(View.VISIBLE);
    }

    @Override
    protected void initListeners() {
        presenter.loadDoors();
    }

    @Override
    protected void loadData() {
        doorAdapter.setOnLongClickListener(new OpenDoorListAdapter.ItemLongClickListener() {
            @Override
            public void onItemLongClick(RecyclerView.ViewHolder holder) {
                // A long press hands the holder to ItemTouchHelper, which starts the drag through
                // dragHelper.
                itemTouchHelper.startDrag(holder);
            }
        });
    }

    /**
     * Only ANIM_END is handled; any other message code is ignored. Closing uses a fade-in and
     * slide-out-to-bottom transition, the same one closePage uses.
     */
    private void handleCloseMessage(Message msg) {
        switch (msg.what) {
            case ANIM_END:
                finish();
                overridePendingTransition(android.R.anim.fade_in, R.anim.v_slide_out_to_bottom);
                break;
        }
    }

    @Override
    protected DoorListPresenter createPresenter() {
        return new DoorListPresenter(new DoorListView(this) {

            @Override
            public void refreshDoorList() {
                //通知列表设配器刷新
                if (!dragHelper.isDragging()) {
                    doorAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void showEmptyView() {
                super.showEmptyView();
                showEmptyPage(0, R.string.open_door_list_empty_tips);

                // Besides showEmptyPage, the refresh_empty view is made visible explicitly.
                View emptyView = findViewById(R.id.refresh_empty);
                emptyView.setVisibility(View.VISIBLE);
            }

            @Override
            public void showShutterWindow(AccessInfo info) {
                super.showShutterWindow(info);
                new ShutterPopupWindow(DoorListActivity.this, info).showPopup();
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
                DoorErrorDialogHelper.show2(DoorListActivity.this, prompt, notice);
            }

            @Override
            public void closePage() {
                super.closePage();
                finish();
                overridePendingTransition(android.R.anim.fade_in, R.anim.v_slide_out_to_bottom);
            }

            @Override
            public void onDoorOpened() {
                super.onDoorOpened();
                // tipsHelper is created on first use, here or in onActivePopupsLoaded, and then
                // shared. onDestroy cancels it and clears it.
                if (tipsHelper == null) {
                    tipsHelper = new ActiveCommonUtil(DoorListActivity.this);
                }
                tipsHelper.reportOpenDoor();
            }

            @Override
            public void onActivePopupsLoaded(String jsonText) {
                super.onActivePopupsLoaded(jsonText);
                if (tipsHelper == null) {
                    tipsHelper = new ActiveCommonUtil(DoorListActivity.this);
                }
                tipsHelper.requestActivePopups(jsonText);
            }

            @Override
            public void addGrowthIntegral() {
                // Growth points are reported only when the router provides the utility; when it
                // returns null, this is skipped.
                UpdateGrowthIntegralUtil update = ModuleRouter.getUpdateGrowthIntegralUtil();
                if (update != null) {
                    update.updateGrowthIntegral(DoorListActivity.this, IntegralBussEnums.OPENDOOR.value());
                }
            }
        });
    }

    /**
     * The dialog cannot be cancelled by the user, and its invite_share button asks the presenter
     * to refresh the status.
     */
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
    protected void initContentView(Bundle savedInstanceState) {
        closeButton = (ImageView) findViewById(R.id.btn_close);
        closeButton.setOnClickListener(this);
        findViewById(R.id.setting).setOnClickListener(this);

        TextView guidePage = (TextView) findViewById(R.id.doorlist_guide);

        Intent intent = getIntent();
        // The guide text changes only when the start intent carries "from" equal to "service"; a
        // missing or different value keeps the layout's text.
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("from"))) {
            if ("service".equals(intent.getStringExtra("from"))) {
                // 来自服务首页新用户引导
                guidePage.setText(getResources().getString(R.string.doorlist_guide_new));
            }
        }
        initList();
    }

    /**
     * Static, so it holds no implicit reference to the activity. A message that arrives after the
     * activity has been collected is dropped.
     */
    private static final class ActivityHandler extends Handler {
        WeakReference<DoorListActivity> activityRef;

        public ActivityHandler(DoorListActivity ref) {
            activityRef = new WeakReference<DoorListActivity>(ref);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityRef.get() != null) {
                activityRef.get().handleCloseMessage(msg);
            }
        }
    }

    /**
     * Package-private and created lazily by the view callbacks; it stays null until a door opening
     * or popup load needs it.
     */
    ActiveCommonUtil tipsHelper;
}
