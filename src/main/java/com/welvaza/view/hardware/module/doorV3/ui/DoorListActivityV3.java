/*
 * Shows the user's door-access entries as a four-column grid and switches between two tabs: a
 * QR-code tab for the preferred doors and an all-doors tab. The presenter loads the doors and
 * calls back through the anonymous DoorListViewBase. showDoorList picks the tab from the
 * front-door and door lists, and when front doors exist it requests an open, which comes back
 * through showOpenResult and is drawn by showQrCode. The adapter and the drag helper both hold the
 * presenter's door list, so a long-press drag reorders that list. onPause saves the list, and the
 * close button hides itself and then finishes the activity through a delayed handler message.
 */
package com.welvaza.view.hardware.module.doorV3.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.anim.res.AnimRes;
import app.res3.ColorRes2;
import app.common.social.res.DimenRes;
import app.anim.res.DrawableRes2;
import app.anim.res.IdRes2;
import app.res3.LayoutRes;
import app.anim.res.StringRes2;
import app.module.hardware.res.StyleRes;

import com.framework.scan.qrcode.QrCodeUtil;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.enums.IntegralBussEnums;
import com.welvaza.baselib.router.ModuleRouter;
import com.welvaza.baselib.router.UpdateGrowthIntegralUtil;
import com.welvaza.baselib.utils.ActiveCommonUtil;
import com.welvaza.baselib.utils.ScreenUtils;
import com.welvaza.mp.hardware.module.door.doorV3.contract.DoorListPresenterApi;
import com.welvaza.mp.hardware.module.door.doorV3.contract.DoorListViewBase;
import com.welvaza.mp.hardware.module.door.doorV3.presenter.DoorListPresenterV3;
import com.welvaza.mp.hardware.module.door.model.AccessInfo;
import com.welvaza.view.hardware.module.doorV2.adapter.OpenDoorListAdapter;
import com.welvaza.view.hardware.module.doorV2.helper.DragItemTouchHelper;
import com.welvaza.view.hardware.module.doorV2.ui.OpenDoorAlarmSettingActivity;
import com.welvaza.view.hardware.module.doorV2.view.DoorErrorDialogHelper;
import com.welvaza.view.hardware.module.doorV2.view.DoorQrCodeDialog;
import com.welvaza.view.hardware.module.doorV2.view.ShutterPopupWindow;

import java.lang.ref.WeakReference;

public class DoorListActivityV3 extends BaseActivity<DoorListPresenterApi> implements OnClickListener{
    /**
     * Created lazily by onError or showLoading2, whichever runs first, and cancelled and cleared
     * in onDestroy.
     */
    ActiveCommonUtil tipsHelper;
    /**
     * 用于关闭当前页面
     */
    private Handler handler = new ActivityHandler(this);
    /**
     * 推荐的门禁列表、门禁右上角图标
     */
    private ImageView closeButton;
    /**
     * 门禁列表栏目
     */
    private RecyclerView recyclerView;
    /**
     * 排序栏目文本
     */
    private LinearLayout headerLayout;
    /**
     * 全部门禁栏目
     */
    private RelativeLayout buttonLayout, allDoorLayout;
    /**
     * 二维码栏目
     */
    private RelativeLayout qrCodeLayout;
    /**
     * 分享弹出窗口展示二维码
     */
    private DoorQrCodeDialog shareDialog;

    /**
     * RecyclerView的管理器和适配器
     */
    private OpenDoorListAdapter adapter;
    /**
     * RecyclerView的管理器
     */
    private GridLayoutManager layoutManager;
    /**
     * The drag callback attached through itemTouchHelper; showDoorList asks it whether a drag is
     * in progress before refreshing the adapter.
     */
    private DragItemTouchHelper dragItemTouchHelper;
    private ItemTouchHelper itemTouchHelper;

    /**
     * Handles taps on grid items: the tapped view's tag is the payload passed to
     * sendDeviceCommand, and a view without a tag is ignored.
     */
    private OnClickListener imageClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == IdRes2.image_container) {
                if (v.getTag() != null) {
                    presenter.sendDeviceCommand(v.getTag());
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return LayoutRes.door_list_activity_v3;
    }

    @Override
    protected int getStatusBarColor() {
        return ColorRes2.bar_color;
    }

    @Override
    protected void initListeners() {
        // Only starts the load; the results arrive later through the view callbacks built in
        // createPresenter.
        presenter.loadDoorList();
    }

    @Override
    protected DoorListPresenterV3 createPresenter() {
        // Most callbacks call super first and then update this screen; onReset and showDoorList do
        // not call super.
        return new DoorListPresenterV3(new DoorListViewBase(this) {

            @Override
            public void onOpenResult(String message, String result) {
                super.onOpenResult(message, result);
                DoorErrorDialogHelper.show2(DoorListActivityV3.this, message, result);
            }

            @Override
            public void onMessage(String unitNumber, String accessInfo) {
                super.onMessage(unitNumber, accessInfo);
                // The QR is disabled here and the access text is passed to showQrCode on the
                // dialog; shareDialog exists only after initViews has run.
                shareDialog.setQrEnabled(false);
                shareDialog.setDoorName(unitNumber);
                shareDialog.showQrCode(accessInfo);
                shareDialog.show();
            }

            @Override
            public void onError(String message) {
                super.onError(message);
                // Lazy creation shared with showLoading2, so whichever callback fires first builds
                // the helper.
                if(tipsHelper == null){
                    tipsHelper = new ActiveCommonUtil(DoorListActivityV3.this);
                }
                tipsHelper.requestActivePopups(message);
            }

            @Override
            public void showEmptyDoorList() {
                super.showEmptyDoorList();
                // The empty state shows the all-doors tab and its buttons, hides the scroll area
                // and adds the refresh control.
                allDoorLayout.setVisibility(View.VISIBLE);
                buttonLayout.setVisibility(View.VISIBLE);
                findViewById(IdRes2.scroll).setVisibility(View.GONE);
                showEmptyPage(0, StringRes2.open_door_list_empty_tips);
                findViewById(IdRes2.refresh_empty).setVisibility(View.VISIBLE);
            }

            @Override
            public void showLoading2() {
                super.showLoading2();
                if(tipsHelper == null){
                    tipsHelper = new ActiveCommonUtil(DoorListActivityV3.this);
                }
                tipsHelper.reportOpenDoor();
            }

            @Override
            public void hideLoading2() {
                super.hideLoading2();
                // Closes the page with the same exit transition as the back button and the delayed
                // close.
                finish();
                overridePendingTransition(android.R.anim.fade_in, AnimRes.v_slide_out_to_bottom);
            }

            @Override
            public void onReset() {
                // The router may return null; in that case no growth integral is reported for the
                // open.
                UpdateGrowthIntegralUtil growthIntegralUtil = ModuleRouter.getUpdateGrowthIntegralUtil();
                if (null != growthIntegralUtil) {
                    growthIntegralUtil.updateGrowthIntegral(DoorListActivityV3.this, IntegralBussEnums.OPENDOOR.value());
                }
            }

            @Override
            public void showOpenResult(String unitNumber, int status) {
                super.showOpenResult(unitNumber, status);
                // The unit number is passed as the QR content string; status picks the branch in
                // showQrCode.
                showQrCode(unitNumber, status);
            }

            @Override
            public void showDoorList() {
                // Without front doors the all-doors tab is shown, for example 0 front doors and 3
                // doors shows the grid and hides the refresh control. With front doors, for
                // example 2 front doors and 0 doors, the header shows without the door-list title,
                // the QR tab opens, and requestDoorOpen fetches the code.
                if (presenter.getFrontDoors() == null || presenter.getFrontDoors().size() <= 0) {
                    headerLayout.setVisibility(View.GONE);
                    qrCodeLayout.setVisibility(View.GONE);
                    buttonLayout.setVisibility(View.VISIBLE);
                    allDoorLayout.setVisibility(View.VISIBLE);
                    if (presenter.getDoors() == null || presenter.getDoors().size() <=0 ) {
                        showEmptyPage(0, StringRes2.open_door_list_empty_tips);
                        findViewById(IdRes2.refresh_empty).setVisibility(View.VISIBLE);
                    }else {
                        findViewById(IdRes2.refresh_empty).setVisibility(View.GONE);
                    }
                }else {
                    headerLayout.setVisibility(View.VISIBLE);
                    if (presenter.getDoors() == null || presenter.getDoors().size() <= 0) {
                        findViewById(IdRes2.door_list_title).setVisibility(View.GONE);
                    }else{
                        findViewById(IdRes2.door_list_title).setVisibility(View.VISIBLE);
                    }
                    qrCodeLayout.setVisibility(View.VISIBLE);
                    allDoorLayout.setVisibility(View.GONE);
                    buttonLayout.setVisibility(View.GONE);
                    presenter.requestDoorOpen();
                }

                // The refresh is skipped during a drag, so rebinding does not disturb the item
                // being moved.
                if (!dragItemTouchHelper.isDragging()) {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onLockStateChanged(String name, boolean isLock) {
                super.onLockStateChanged(name, isLock);
                shareDialog.setDoorName(name);
                // The lock state decides whether the dialog's QR is enabled.
                shareDialog.setQrEnabled(isLock);
                shareDialog.show();
            }

            @Override
            public void onAccessInfo(AccessInfo accessInfo) {
                super.onAccessInfo(accessInfo);
                // Builds a new popup for each access-info callback.
                ShutterPopupWindow shutterPopupWindow = new ShutterPopupWindow(DoorListActivityV3.this, accessInfo);
                shutterPopupWindow.showPopup();
            }
        });
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        closeButton = (ImageView) findViewById(IdRes2.btn_close);
        closeButton.setOnClickListener(this);
        headerLayout = (LinearLayout) findViewById(IdRes2.header_title);
        buttonLayout = (RelativeLayout) findViewById(IdRes2.btn_lay);
        allDoorLayout = (RelativeLayout) findViewById(IdRes2.all_door_layout);
        qrCodeLayout = (RelativeLayout) findViewById(IdRes2.qr_code_layout);

        findViewById(IdRes2.LButton).setOnClickListener(this);
        findViewById(IdRes2.qr_code_title).setOnClickListener(this);
        findViewById(IdRes2.all_door_title).setOnClickListener(this);
        findViewById(IdRes2.setting).setOnClickListener(this);

        TextView guideTv = (TextView) findViewById(IdRes2.doorlist_guide);
        Intent intent = getIntent();
        // Only a "from" extra equal to "service" swaps in the newer guide text; otherwise the
        // layout's text stays.
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("from"))
                && "service".equals(intent.getStringExtra("from"))) {
            guideTv.setText(getResources().getString(StringRes2.doorlist_guide_new));
        }

        initViews();
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(IdRes2.door_list);
        // The grid itself never scrolls vertically, so all rows are laid out at full height.
        layoutManager = new GridLayoutManager(this,4){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        // The adapter holds the presenter's own list object, so presenter changes appear after
        // notifyDataSetChanged. This needs the presenter to already exist.
        adapter = new OpenDoorListAdapter(this,
                presenter.getDoors(),
                LayoutRes.open_door_list_item,
                imageClickListener, 8);
        recyclerView.setAdapter(adapter);
        // The drag helper gets that same list, so a reorder changes the list that both the adapter
        // and the presenter see.
        dragItemTouchHelper = new DragItemTouchHelper(this, adapter, presenter.getDoors(), layoutManager);
        itemTouchHelper = new ItemTouchHelper(dragItemTouchHelper);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        initShareDialog(this);
    }

    @Override
    protected void loadData() {
        // Dragging starts only from a long press on an item, which hands its holder to
        // itemTouchHelper.
        adapter.setOnLongClickListener(new OpenDoorListAdapter.ItemLongClickListener() {
            @Override
            public void onItemLongClick(RecyclerView.ViewHolder holder) {
                itemTouchHelper.startDrag(holder);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Drops a pending close message so finish is not called after destroy.
        handler.removeCallbacksAndMessages(null);
        if (null != tipsHelper) {
            tipsHelper.cancelAll();
            tipsHelper = null;
        }
        // The dialog is not cancelable, so it is dismissed here to avoid leaving its window
        // attached.
        if (null != shareDialog && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The header is hidden when there are no front doors, and the close button is then
        // animated back in. The call does nothing if the button is already visible.
        if (headerLayout.getVisibility() != View.VISIBLE) {
            animateCloseButton(View.VISIBLE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs every time the page leaves the foreground, so drag reorders are saved even if the
        // user never closes the page.
        presenter.saveDoorList();
        presenter.postRefreshEvent();
    }

    // 隐藏或显示门禁列表页的推荐门禁列表的角标
    private void animateCloseButton(int size) {
        // The size parameter is a View visibility constant, and the animation plays only on a real
        // change. For example, GONE on a visible button hides it with the rotate-hide animation,
        // and a second GONE does nothing.
        if (null != closeButton) {
            if (closeButton.getVisibility() != size) {
                closeButton.setVisibility(size);
                if (View.GONE == size) {
                    Animation translate = AnimationUtils.loadAnimation(this, AnimRes.button_rotate_hide);
                    closeButton.setAnimation(translate);
                } else {
                    Animation translate = AnimationUtils.loadAnimation(this, AnimRes.button_rotate_display);
                    closeButton.setAnimation(translate);
                }
            }
        }
    }

    private void handleFinishMessage(Message message) {
        // Only message 0, sent by the close button, finishes the page; any other value is ignored.
        if (message.what == 0) {
            finish();
            overridePendingTransition(android.R.anim.fade_in, AnimRes.v_slide_out_to_bottom);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes2.btn_close) {
            animateCloseButton(View.GONE);
            // Gives the hide animation 200 ms before handleFinishMessage finishes the activity.
            handler.sendEmptyMessageDelayed(0, 200);
        }else if (id == IdRes2.LButton) {
            finish();
            overridePendingTransition(android.R.anim.fade_in, AnimRes.v_slide_out_to_bottom);
        }else if (id == IdRes2.setting) {
            Intent again = new Intent(DoorListActivityV3.this, OpenDoorAlarmSettingActivity.class);
            startActivity(again);
        }else if (id == IdRes2.qr_code_title) {
            // Switches to the QR tab and restyles both titles; brightness goes to full only when
            // the QR data layout is visible.
            qrCodeLayout.setVisibility(View.VISIBLE);
            allDoorLayout.setVisibility(View.GONE);
            buttonLayout.setVisibility(View.GONE);
            ((TextView) v).setTextAppearance(this, StyleRes.Txt_1_B_44);
            ((TextView) findViewById(IdRes2.all_door_title)).setTextAppearance(this, StyleRes.Txt_3_R_26);
            //如果二维码有效，则亮度为1.0
            if (findViewById(IdRes2.code_data_layout).getVisibility() == View.VISIBLE) {
                ScreenUtils.setScreenBrightness(this, 1.0f);
            }
        } else if (id == IdRes2.all_door_title) {
            qrCodeLayout.setVisibility(View.GONE);
            allDoorLayout.setVisibility(View.VISIBLE);
            buttonLayout.setVisibility(View.VISIBLE);
            // The all-doors tab hides the close button with no animation and puts brightness back
            // to -1f, the value used wherever no QR is shown.
            closeButton.setVisibility(View.GONE);
            ((TextView) v).setTextAppearance(this, StyleRes.Txt_1_B_44);
            ((TextView) findViewById(IdRes2.qr_code_title)).setTextAppearance(this, StyleRes.Txt_3_R_26);
            ScreenUtils.setScreenBrightness(this, -1f);
        } else if(id == IdRes2.code_empty_img || id == IdRes2.qr_code_iv) {
            // Tapping the failure image or the QR itself requests a fresh code.
            presenter.requestDoorOpen();
        }
    }

    /**
     * Static, so it holds no implicit outer reference; the message is dropped once the activity
     * has been collected.
     */
    private final static class ActivityHandler extends Handler {
        WeakReference<DoorListActivityV3> activityRef;

        public ActivityHandler(DoorListActivityV3 activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityRef.get() != null) {
                activityRef.get().handleFinishMessage(msg);
            }
        }
    }

    private void initShareDialog(Context context) {
        // Only the invite_share button reacts, by stopping the device scan; other clicks in the
        // dialog are ignored here.
        shareDialog = new DoorQrCodeDialog(context, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == IdRes2.invite_share) {
                    presenter.stopDeviceScan();
                }
            }
        });
        shareDialog.setCancelable(false);
    }

    /**
     *  状态码说明
     *  1 加载成功
     *  2 加载失败
     *  3 无权限申请
     */
    //显示密码二维码
    private void showQrCode(String imgUrl, int state) {
        // State 1 with a non-empty string draws the code, state 2 shows a retry view, and state 3
        // shows a no-permission view. Any other combination, including state 1 with an empty
        // string, leaves the views unchanged.
        ImageView imageView = (ImageView) findViewById(IdRes2.qr_code_iv);
        LinearLayout emptyLayout = (LinearLayout)findViewById(IdRes2.code_empty_layout);
        ImageView emptyImg = (ImageView)findViewById(IdRes2.code_empty_img);
        TextView emptyTxt = (TextView)findViewById(IdRes2.code_empty_txt);
        if (1 == state && !TextUtils.isEmpty(imgUrl)) {
            findViewById(IdRes2.code_data_layout).setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            // The QR bitmap is generated square at the x440 dimension converted to pixels.
            int qrWidth = getResources().getDimensionPixelSize(DimenRes.x440);
            Bitmap qrCode = QrCodeUtil.createQrCode(this, imgUrl, qrWidth);
            imageView.setImageBitmap(qrCode);//show QR CODE
            ScreenUtils.setScreenBrightness(this, 1.0f);
            // Makes the shown code tappable so onClick can refresh it.
            imageView.setOnClickListener(this);
        }else if (2 == state) {
            //显示重新加载界面
            findViewById(IdRes2.code_data_layout).setVisibility(View.GONE);
            ScreenUtils.setScreenBrightness(this, -1f);
            emptyLayout.setVisibility(View.VISIBLE);
            emptyImg.setImageDrawable(getResources().getDrawable(DrawableRes2.load_fail));
            emptyTxt.setText(StringRes2.request_fail);
            emptyImg.setOnClickListener(this);
            // The retry image is clickable in the failure state; the permission state below turns
            // clicking off, so it cannot trigger a request.
            emptyImg.setClickable(true);
        }else if(3 == state){
            //无权限申请
            findViewById(IdRes2.code_data_layout).setVisibility(View.GONE);
            ScreenUtils.setScreenBrightness(this, -1f);
            emptyLayout.setVisibility(View.VISIBLE);
            emptyImg.setImageDrawable(getResources().getDrawable(DrawableRes2.default_permission));
            emptyTxt.setText(StringRes2.qr_request_permission);
            emptyImg.setClickable(false);
        }
    }
}
