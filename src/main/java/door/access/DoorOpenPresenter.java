/*
 * Drives a single door-open attempt from a tapped AccessInfo to the feedback the view shows.
 * setAccessInfo resolves the door category, checks Bluetooth, GPS and location permission, and
 * openByCategory then routes the attempt. QR-code, common and Wi-Fi owner doors become HTTP
 * requests through buildRequest, while Bluetooth doors and elevators become commands on
 * DoorController. Server replies that carry a result code come back through onFailure, thrown
 * network errors through onSuccess2, and controller results through onStatusChanged on the main
 * thread. The requesting flag, the current accessInfo/doorCategory and doorId (the key for
 * DoorErrorTracker's per-door counters) are shared across these paths, and initService must run
 * before any Bluetooth or elevator open, because those paths use the controller without a null
 * check.
 */
package door.access;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;

import app.core.http.RequestInterceptor;
import app.core.http.ResponseCallback;
import app.door.access.api.AppApi;
import app.door.access.cache.BlueDoorRecordStore;
import app.door.access.cache.DoorErrorTracker;
import app.door.access.net.AccessResponseProcessor;
import app.door.callback.DoorCallback;
import app.door.model.DoorInfo2;
import app.door.support.BluetoothStateChecker;
import app.door.support.DoorCategoryChecker;
import app.door.support.DoorModelFactory;
import app.door.support.DoorQueryParams;
import app.door.support.DoorRequestParams;
import app.door.support.OpenRecordUtil;
import app.localstore.CommonDataStore;
import app.res.anim.R;

import com.framework.lib.activity.BaseFrameworkActivity;
import com.framework.lib.net.exception.HttpBusyServiceException;
import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.lib.util.NetworkUtils;
import com.framework.lib.util.location.LocationUtils;
import com.framework.permission.PermissionCallback;
import com.framework.permission.PermissionRequest;
import com.framework.view.dialog.callback.DialogCallback;
import com.raltero.analysis.event.BehaviorsEventEnum;
import com.raltero.door.contacts.DoorCategory;
import com.raltero.door.status.DevicesStatus;
import com.raltero.door.status.OpenStatus;
import com.raltero.door.status.PrepareStatus;
import com.raltero.door.utils.DoorController;
import com.raltero.door.utils.DoorTypeUtils;
import com.welvaza.baselib.enums.ActiveTypeEnums;
import com.welvaza.baselib.utils.EventTracker;
import com.welvaza.baselib.utils.SoundPlayer;
import com.welvaza.baselib.view.dialog.MessageDialog;
import com.welvaza.mp.hardware.module.door.model.AccessInfo;
import com.welvaza.mp.hardware.module.elevator.model.ElevatorInfo;
import door.status.DoorStatusListener;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 门开门管理，负责门打开的一系列操作
 */
public class DoorOpenPresenter implements DoorCallback, ResponseCallback {

    /**
     * Used for resources, system services, permission requests and dialogs, and checked in
     * onFailure for whether it is a BaseFrameworkActivity.
     */
    protected Context context;
    /**
     * Created lazily by initService and left null until then; the lifecycle methods tolerate null,
     * but openBleDoor and openElevator do not.
     */
    protected DoorController controller;
    /**
     * When true, openByCategory shows the "opening door" loading view before sending any request.
     */
    public boolean showTips = false;
    /**
     * Receives every UI effect (loading, messages, result dialogs, resets); it is dereferenced
     * without null checks throughout.
     */
    private DoorAccessPresenter view;
    /**
     * Optional listener told the final OpenStatus, either through onOpenFinished or directly from
     * handleTwoDCodeResult.
     */
    protected DoorStatusListener callback;
    /**
     * The door of the latest setAccessInfo call; the QR paths read its name, so a reply reports
     * against whichever door was set last.
     */
    private AccessInfo accessInfo;
    /**
     * Category resolved in setAccessInfo, or forced to ELEVATOR_WL by openElevator; openByCategory
     * branches on this field, not on its argument.
     */
    private DoorCategory doorCategory;

    //开门是否正在请求，true表示正在请求，false表示没有.
    protected AtomicBoolean requesting = new AtomicBoolean(false);

    /**
     * Takes the Vibrator here because showOpenMessage uses it unconditionally.
     */
    public DoorOpenPresenter(Context context, boolean showTips, DoorStatusListener callback, DoorAccessPresenter view) {
        this.showTips = showTips;
        this.context = context;
        this.view = view;
        this.callback = callback;
        vibrator = (Vibrator) this.context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * 初始化开门控制器
     */
    public void initService() {
        // The guard makes repeated calls harmless and keeps one controller per presenter.
        if (null == controller) {
            controller = new DoorController(context);
        }
    }

    /**
     * 跳转到开门截屏页面
     */
    public void showOpenDoorAct() {
        // Passes the OPEN_DOOR_ACT tag through view.onError, which is the channel this presenter
        // uses to ask the view to open the screenshot page.
        String tag = ActiveTypeEnums.OPEN_DOOR_ACT.value();
        view.onError(tag);
    }

    /**
     * Hides the loading view so it does not stay up while paused, then pauses the controller's
     * receivers.
     */
    public void onPause() {
        view.hideLoading();
        if (controller != null) {
            controller.pauseReceivers();
        }
    }

    /**
     * 上报未处理的开门记录
     */
    public void onResume() {
        // Receivers are resumed first, then any Bluetooth open records saved while offline are
        // sent to the server.
        if (controller != null) {
            controller.resumeReceivers();
        }
        reportPendingLogs();
    }

    /**
     * Cancels any controller work before destroying the controller; after this, initService would
     * have to run again.
     */
    public void onDestroy() {
        view.hideLoading();
        cancelService();
        if (controller != null) {
            controller.destroy();
        }
    }

    /**
     * 开门后逻辑处理
     */

    public void onOpenFinished(final OpenStatus openStatus, final DoorCategory category) {
        // Clears the in-progress flag so the next setAccessInfo is accepted; every status, success
        // or failure, ends up here.
        view.hideLoading();
        requesting.set(false);
        //二维码开门不用立即停止加载动画
        if (openStatus == OpenStatus.OPENDOOR_SUCCESS && category != DoorCategory.DOORCATEGORY_TWODCODE) {
            // Example: OPENDOOR_SUCCESS with UHOME_COMMON runs hideLoading2, whereas success with
            // TWODCODE or any failure status leaves that second indicator alone.
            view.hideLoading2();
        }
        // The listener is told the raw status, so a Bluetooth search failure arrives as
        // BLUETOOTH_SEARCH_FAIL, not as a generic failure.
        if (callback != null) {
            callback.onOpenStatusChanged(openStatus);
        }
    }

    /**
     * Null-safe, so it can be called from onDestroy even if initService never ran.
     */
    public void cancelService() {
        if (controller != null) {
            controller.cancelService();
        }
    }

    /**
     * Despite the name, this re-registers the controller's receivers; openBleDoor calls it right
     * after dispatching a command so results can arrive.
     */
    public void releaseService() {
        if (controller != null) {
            controller.registerReceivers();
        }
    }

    /**
     * 根据场景开门
     *
     * @param accessInfo
     */
    public void setAccessInfo(Object accessInfo) {
        // The cast throws ClassCastException for any other type. Both fields are replaced before
        // the in-progress check, so a tap during a request still changes the door that later
        // replies read.
        this.accessInfo = (AccessInfo) accessInfo;
        // doorType is passed as a string, so an int type of 3 is looked up as "3".
        this.doorCategory = DoorTypeUtils.getDoorCategory(this.accessInfo.deviceType, String.valueOf(this.accessInfo.doorType));
        //正在请求开门时不再处理
        if (requesting.get()) {
            // Drops the tap while a request is outstanding; the flag is cleared only by
            // onOpenFinished or by the reply handlers.
            return;
        }
        // Offline doors need Bluetooth, so the user is asked to enable it and nothing is sent.
        if (DoorCategoryChecker.isOfflineDoor(this.accessInfo) && BluetoothStateChecker.isBluetoothEnabled() == false) {
            showBlueCloseDialog();
            return;
        }

        //如果是蓝牙门禁，要检测手机权限
        if (DoorCategoryChecker.isOfflineCategory(doorCategory)) {
            //Android Q 及以上需开启定位服务
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // On Android 10 and newer, offline categories stop here when GPS is off and show
                // the dialog that leads to location settings.
                if (LocationUtils.isGpsEnabled() == false) {
                    showLocationDialog();
                    return;
                }
            }
            // The location permission is requested for offline categories, and opening continues
            // only from the success callback.
            PermissionRequest request = PermissionRequest.of(context);
            request.location();
            request.request(new PermissionCallback() {
                @Override
                protected void onSuccess() {
                    // Uses the field rather than a captured local, so a setAccessInfo call made
                    // while the permission prompt is open changes which door gets opened.
                    openByCategory(DoorOpenPresenter.this.accessInfo);
                }

                @Override
                public void onFailed(List<String> deniedList) {
                    // A denial only shows a message; requesting was never set, so the user can
                    // simply tap again.
                    view.showMessage(context.getResources().getString(R.string.door_permission_denied));
                }
            });
        } else {
            openByCategory(this.accessInfo);
        }
    }

    /**
     * Blocking notice that Bluetooth is off; both buttons do nothing, and it cannot be cancelled
     * by touching outside.
     */
    protected void showBlueCloseDialog() {
        new MessageDialog.Builder(context).setListener(new DialogCallback() {
            @Override
            public void onConfirm() {

            }

            @Override
            public void onCancel() {

            }

        }).setTitle(context.getResources().getString(R.string.blue_is_close_tips_title))
                .setLeftText(context.getResources()
                        .getString(R.string.blue_is_close_tips_content
                                , context.getResources().getString(R.string.app_name)))
                .setRightText("")
                .setMessage(context.getResources().getString(R.string.fine)).setCancelable2(false).build().show();
    }

    /**
     * Location-service prompt; confirming opens system settings, and the user must tap the door
     * again afterwards.
     */
    protected void showLocationDialog() {
        new MessageDialog.Builder(context).setListener(new DialogCallback() {
            @Override
            public void onConfirm() {
                // Only navigates to settings; the open is not retried after the user returns.
                LocationUtils.openLocationSettings();
            }

            @Override
            public void onCancel() {

            }

        }).setTitle(context.getResources().getString(R.string.request_locat_service_title))
                .setLeftText(context.getResources()
                        .getString(R.string.request_locat_service_content))
                .setRightText(context.getResources().getString(R.string.not_now))
                .setMessage(context.getResources().getString(R.string.go_setting)).setCancelable2(false).build().show();
    }

    /**
     * 按门类型开门
     *
     * @param accessInfo
     */
    private void openByCategory(AccessInfo accessInfo) {
        // The behaviour event is tracked before validation, so unsupported, shutter and face doors
        // are counted as well.
        EventTracker.track(context, BehaviorsEventEnum.OP);
        // An unsupported type ends through onOpenFinished so the listener still gets a terminal
        // status, BLUETOOTH_UN_SUPPORT.
        if (DoorTypeUtils.getDoorCategory(accessInfo.deviceType, String.valueOf(accessInfo.doorType)) == DoorCategory.UNKNOWN_DEVICE) {
            view.showMessage(context.getResources().getString(R.string.un_support_door_type));
            this.onOpenFinished(OpenStatus.BLUETOOTH_UN_SUPPORT, DoorCategory.UNKNOWN_DEVICE);
            return;
        }
        // Shutter doors are handed back to the view untouched, with no loading view and no
        // requesting flag.
        if (this.doorCategory == DoorCategory.DOORCATEGORY_SHUTTER) {
            //卷闸门，交给界面处理
            view.onAccessInfo(accessInfo);
            return;
        }
        // Face doors cannot be opened from here; the user only gets a hint.
        if (this.doorCategory == DoorCategory.DOORCATEGORY_FACE) {
            //人脸门禁只做提示
            view.showMessage(context.getResources().getString(R.string.face_door_tips));
            return;
        }
        // The loading view goes up only after the early returns above, so those cases never show
        // it.
        if (showTips) {
            view.showLoading(true, context.getString(R.string.open_door_tips));
        }
        //请求开门逻辑
        if (this.doorCategory == DoorCategory.DOORCATEGORY_TWODCODE) {
            //二维码门禁，直接请求二维码接口
            sendTwoDCodeOpen();
        } else if (this.doorCategory == DoorCategory.DOORCATEGORY_UHOME_COMMON) {
            // The common and Wi-Fi branches pass the field while the Bluetooth branch passes the
            // parameter; the only caller passes the field, so both are the same object.
            reportUhomeOpen(this.accessInfo);
        } else if (this.doorCategory == DoorCategory.DOORCATEGORY_NET) {
            //wifi门业主开门
            openNetDoor(this.accessInfo);
        } else {
            //各种蓝牙门，请求蓝牙开门接口
            openBleDoor(accessInfo);
        }
    }

    /**
     * 请求二维码开门
     */
    public void sendTwoDCodeOpen() {
        // A null map means no device parameters, in which case nothing is sent, no sound plays and
        // requesting stays false.
        Map<String, String> map = DoorQueryParams.buildDeviceParams(accessInfo);
        if (null != map) {
            //二维码开门
            SoundPlayer.playDoorSound();
            // The reply returns to onFailure (handled by handleTwoDCodeResult) or, on a thrown
            // error, to onSuccess2.
            buildRequest(AccessResponseProcessor.getInstance(), AppApi.ACTION_QR_CODE, map);
            // The flag is set after handing over the request, and only when a request was actually
            // built.
            requesting.set(true);
        }
    }

    /**
     * 解析二维码结果
     *
     * @param response
     */
    private void handleTwoDCodeResult(IResponse response) {
        // Clears the flag directly, because this path does not go through onOpenFinished.
        requesting.set(false);
        // Code 0 is success. With non-empty result text the view shows that text under the door
        // name; with none it reports the lock as opened.
        if (response.getResultCode() == 0) {
            // String.valueOf would turn a null into "null", so null is checked first.
            String resultText = response.getResultData() == null ? null : String.valueOf(response.getResultData());
            if (resultText != null && !TextUtils.isEmpty(resultText)) {
                //二维码开门成功
                view.onMessage(accessInfo.name, resultText);
            } else {
                //二维码开门成功
                view.onLockStateChanged(accessInfo.name, true);
            }

        } else if (2 == response.getResultCode()) {
            //二维码开门失败
            view.showMessage(response.getResultDesc());
        } else {
            //其他情况
            view.onLockStateChanged(accessInfo.name, true);
        }
        // Only code 0 counts as success for the listener; code 2 and all other codes report
        // OPENDOOR_FAIL even though the else branch above shows the lock as opened.
        if (callback != null) {
            if (response.getResultCode() == 0) {
                callback.onOpenStatusChanged(OpenStatus.OPENDOOR_SUCCESS);
            } else {
                callback.onOpenStatusChanged(OpenStatus.OPENDOOR_FAIL);
            }
        }
    }

    /**
     * 上报开门请求
     *
     * @param accessInfo
     */
    private void reportUhomeOpen(AccessInfo accessInfo) {
        // The sound plays before the parameters are checked, so it plays even when no request goes
        // out.
        SoundPlayer.playDoorSound();
        JSONObject objResult = DoorRequestParams.buildDoorParams(accessInfo);
        // A null or empty parameter object sends nothing and leaves requesting false.
        if (null != objResult && objResult.length() > 0) {
            requesting.set(true);
            buildRequest(AccessResponseProcessor.getInstance(), AppApi.ACTION_OPEN_DOOR, objResult.toString());
        }
        // Recorded unconditionally; onFailure and onSuccess2 use this id to count errors for this
        // door.
        doorId = accessInfo.doorId;
    }

    /**
     * 延时通知界面复位
     */
    public void scheduleIdleCheck(){
        // Posts message 0 after 3001 ms, and the handler then calls view.onReset. Nothing removes
        // a pending message, so repeated successes queue several resets.
        handler.sendEmptyMessageDelayed(0,3001);
    }
    /**
     * Only message 0 is handled; any other what value is ignored.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0){
                view.onReset();
            }
        }
    };
    /**
     * 电梯控制
     *
     */
    public void openElevator(final String id, final ElevatorInfo.Elevtor elevtor, final String name, final String type) {
        // Overwrites the category of any previously set door; openByCategory later reads this
        // field, so a following open must go through setAccessInfo again.
        doorCategory = DoorCategory.ELEVATOR_WL;
        //Android Q 及以上需开启定位服务
        if (DoorCategoryChecker.isOfflineCategory(doorCategory) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && LocationUtils.isGpsEnabled() == false) {
            showLocationDialog();
            return;
        }
        // Unlike setAccessInfo, the permission is requested for elevators regardless of the
        // category check above.
        PermissionRequest request = PermissionRequest.of(context);
        request.location();
        request.request(new PermissionCallback() {
            @Override
            protected void onSuccess() {
                //蓝牙开门
                view.showLoading(true, context.getString(R.string.calling_elevator));
                // Needs initService to have run first, otherwise controller is null here. The
                // command is built from the four arguments and does not use accessInfo.
                controller.dispatchCommand(DoorModelFactory.buildElevatorModel(id, elevtor, name, type));
                // The callback is attached after dispatching; results come back through
                // onStatusChanged, where ELEVATOR_WL only calls onOpenFinished.
                controller.setCallback(DoorOpenPresenter.this);
            }

            @Override
            public void onFailed(List<String> deniedList) {
                view.showMessage(context.getResources().getString(R.string.door_permission_denied));
            }
        });
    }
    /**
     * 请求开门
     *
     * @param accessInfo
     */
    public void openBleDoor(AccessInfo accessInfo) {
        // Set before dispatching so a second tap is rejected by setAccessInfo until
        // onStatusChanged reaches onOpenFinished.
        requesting.set(true);
        // Requires initService to have run; the door model is built directly from the AccessInfo
        // fields.
        controller.dispatchCommand(DoorModelFactory.toDoorModel(accessInfo));
        // Re-registers the controller receivers so the Bluetooth result can be delivered.
        releaseService();
        SoundPlayer.playDoorSound();
        // This presenter becomes the controller's DoorCallback, which routes results into
        // onStatusChanged.
        controller.setCallback(DoorOpenPresenter.this);
    }


    /**
     * 请求成功后的处理
     *
     * @param response
     */
    @Override
    public void onFailure(IRequest request, IResponse response) {
        // Handles server replies that carry a result code, for every action this presenter sends.
        view.hideLoading();
        int actionId = request.getActionId();
        // Both remote-open actions send a JSON string as request data; it is parsed back here so a
        // work order can be built if the failure repeats.
        if (actionId == AppApi.ACTION_OPEN_DOOR || actionId == AppApi.ACTION_OPEN_DOOR_V2) {
            //远程开门
            Object objData = request.getRequestData();
            // Cleared directly as well as in onOpenFinished, because the other branches below do
            // not call onOpenFinished.
            requesting.set(false);
            String param = (String) objData;
            JSONObject jsParam = null;
            // On a parse failure jsParam stays null and is passed on to showOpenErrorDialog
            // unchanged.
            try {
                jsParam = new JSONObject(param);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Trace for code 0: error counters are cleared, sound and vibration play, a reset is
            // queued for 3001 ms, the screenshot page is requested, and onOpenFinished hides the
            // second loading indicator because the category is UHOME_COMMON.
            if (response.getResultCode() == 0) {
                //开门成功
                DoorErrorTracker.getInstance().clearAll();
                // Plays the configured sound, vibrates and shows the success text.
                showOpenMessage(this.context.getString(R.string.open_door_success));

                //延时准备下一次开门
                scheduleIdleCheck();
                //跳转截屏页
                showOpenDoorAct();
                // The category is fixed to UHOME_COMMON even for the V2 (Wi-Fi) action, which only
                // matters for the hideLoading2 check.
                onOpenFinished(OpenStatus.OPENDOOR_SUCCESS, DoorCategory.DOORCATEGORY_UHOME_COMMON);

            } else if (-1 == response.getResultCode()) {
                //开门失败
                onOpenFinished(OpenStatus.OPENDOOR_FAIL, DoorCategory.DOORCATEGORY_UHOME_COMMON);
                // With code -1, non-empty result data counts as a door-side open error and
                // anything else as a server error; each counter has its own threshold before the
                // dialog and work order replace the plain retry message.
                if (response.getResultData() != null && !TextUtils.isEmpty((String) response.getResultData())) {
                    DoorErrorTracker.getInstance().recordOpenError(doorId);
                    if (DoorErrorTracker.getInstance().isOpenBlocked(doorId)) {
                        showOpenErrorDialog(jsParam, R.string.open_door_error_dialog_title, R.string.open_door_error_dialog_tips2);
                    } else {
                        view.showMessage(this.context.getString(R.string.open_error_click_again));
                    }
                } else {
                    // Server errors are counted per doorId; until isServerBlocked turns true, the
                    // user only sees the "click again" hint.
                    DoorErrorTracker.getInstance().recordServerError(doorId);
                    if (DoorErrorTracker.getInstance().isServerBlocked(doorId)) {
                        showOpenErrorDialog(jsParam, R.string.open_door_error_dialog_title, R.string.open_door_error_dialog_tips);
                    } else {
                        view.showMessage(this.context.getString(R.string.open_error_click_again));
                    }
                }
            } else {
                // Codes other than 0 and -1 are treated as server errors and do not call
                // onOpenFinished, so the listener is not notified on this branch.
                DoorErrorTracker.getInstance().recordServerError(doorId);
                if (DoorErrorTracker.getInstance().isServerBlocked(doorId)) {
                    showOpenErrorDialog(jsParam, R.string.open_door_error_dialog_title, R.string.open_door_error_dialog_tips);
                } else {
                    view.showMessage(this.context.getString(R.string.open_error_click_again));
                }
            }
        } else if (actionId == AppApi.ACTION_OPEN_HISTORY_SUBMIT) {
            //上报未完成蓝牙开门记录
            if (response.getResultCode() == 0) {
                //上报成功后清空上报缓存列表
                BlueDoorRecordStore.clearRecords(context);
            }
        } else if (actionId == AppApi.ACTION_QR_CODE) {
            //二维码开门
            this.handleTwoDCodeResult(response);
        }
        // Runs for every action, including QR and history submission, so the hosting activity sees
        // each reply after this presenter.
        if (context instanceof BaseFrameworkActivity) {
            ((BaseFrameworkActivity) context).onSuccess2(request, response);
        }
    }

    /**
     * 错误时提交开门记录
     *
     * @param jsParam
     */
    private void showOpenErrorDialog(JSONObject jsParam, int title, int tip) {
        // Shows the failure dialog, then submits a work order built from the original open
        // parameters.
        view.onOpenResult(context.getString(title), context.getString(tip));
        // jsParam may be null after a failed parse; the work order is sent only when a non-empty
        // object comes back.
        JSONObject objResult = OpenRecordUtil.buildOpenLogParams(jsParam);
        if (null != objResult && objResult.length() > 0) {
            buildRequest(AccessResponseProcessor.getInstance(), AppApi.ACTION_WORK_ORDER_SUBMIT, objResult.toString());
        }
    }

    /**
     * 网络请求发生错误时的处理
     *
     * @param
     */
    @Override
    public void onSuccess2(IRequest request, IResponse response) {
        // Handles requests that ended in a thrown error rather than a result code; the loading
        // view is hidden first on every path.
        view.hideLoading();
        int actionId = request.getActionId();
        // The QR failure does not go through handleTwoDCodeResult, so the lock is still shown as
        // opened while the status reported is a failure.
        if (actionId == AppApi.ACTION_QR_CODE) {
            //二维码开门失败
            requesting.set(false);
            view.onLockStateChanged(accessInfo.name, true);
            // The category argument has no effect here, because hideLoading2 runs only on success.
            this.onOpenFinished(OpenStatus.OPENDOOR_FAIL, DoorCategory.DOORCATEGORY_HAIKANG);
        } else if (actionId == AppApi.ACTION_OPEN_DOOR || actionId == AppApi.ACTION_OPEN_DOOR_V2) {
            //远程开门失败
            requesting.set(false);
            // Connection, DNS and timeout failures count as network errors for this doorId; once
            // isNetworkBlocked is true, the message changes to the network-error text.
            Throwable throwable = response.getThrowable();
            // ConnectTimeoutException comes from the Apache HTTP client package, so timeouts from
            // that stack are counted as network errors too.
            if (throwable instanceof ConnectException || throwable instanceof UnknownHostException
                    || throwable instanceof SocketTimeoutException
                    || throwable instanceof ConnectTimeoutException) {
                DoorErrorTracker.getInstance().recordNetworkError(doorId);
                if (DoorErrorTracker.getInstance().isNetworkBlocked(doorId)) {
                    view.showMessage(this.context.getString(R.string.net_is_error));
                } else {
                    view.showMessage(this.context.getString(R.string.open_error_click_again));
                }

            } else if (response.getThrowable() instanceof HttpBusyServiceException) {
                // A busy-server exception counts as a server error; when the threshold is reached
                // it goes down the same dialog and work-order path as showOpenErrorDialog, done
                // inline.
                DoorErrorTracker.getInstance().recordServerError(doorId);
                if (DoorErrorTracker.getInstance().isServerBlocked(doorId)) {
                    Object objData = request.getRequestData();
                    String param = (String) objData;
                    JSONObject jsParam = null;
                    try {
                        jsParam = new JSONObject(param);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    view.onOpenResult(context.getString(R.string.open_door_error_dialog_title)
                            , this.context.getString(R.string.open_door_error_dialog_tips));
                    JSONObject objResult = OpenRecordUtil.buildOpenLogParams(jsParam);
                    if (null != objResult && objResult.length() > 0) {
                        buildRequest(AccessResponseProcessor.getInstance(), AppApi.ACTION_WORK_ORDER_SUBMIT, objResult.toString());
                    }
                } else {
                    view.showMessage(this.context.getString(R.string.open_error_click_again));
                }
            } else {
                // Any other throwable just shows the response description, with no counting.
                view.showMessage(response.getResultDesc());
            }
        } else {
            // Errors on history submission and work-order requests only show the description;
            // pending records stay stored for the next onResume.
            view.showMessage(response.getResultDesc());
        }
    }


    @Override
    public void onPrepareStatus(final PrepareStatus prepareStatus, final DoorInfo2 doorInfo, final Object data) {
        // Posts an empty runnable to the main thread; preparation updates have no effect here.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
            }

        });
    }

    @Override
    public void onDevicesStatus(final DevicesStatus devicesStatus, final DoorInfo2 doorInfo, final Object data) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
            }

        });
    }

    @Override
    public void onStatusChanged(final OpenStatus openStatus, final DoorInfo2 doorInfo, final Object data) {
        // Controller callbacks may come from another thread, so all UI work is posted to the main
        // looper.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                //开门界面状态改变
                if (null == doorInfo) {
                    return;
                }
                // Branches on the category carried by the result, not on this presenter's
                // doorCategory field.
                switch (doorInfo.category) {
                    case DOORCATEGORY_BLE:
                    case DOORCATEGORY_IKEY:
                    case DOORCATEGORY_BLUETOOTH:
                        //蓝牙开门返回
                        if (openStatus == OpenStatus.BLUETOOTH_SEARCH_FAIL || openStatus == OpenStatus.BLUETOOTH_CONNECT_FAIL) {
                            // Search and connect failures show the controller's text and store the
                            // attempt for later upload; data must be non-null here.
                            view.showMessage(data.toString());
                            //记录未上传蓝牙开门记录
                            OpenRecordUtil.saveOpenRecord(context, doorInfo, "");
                        } else if (openStatus == OpenStatus.OPENDOOR_FAIL) {
                            //蓝牙开门失败
                            view.onOpenResult(context.getString(R.string.bluetooth_error_dialog_title)
                                    , DoorOpenPresenter.this.context.getString(R.string.blue_error_dialog_tips));
                            // Every Bluetooth outcome except the final else is stored locally;
                            // reportPendingLogs uploads the stored records on the next onResume
                            // and clears them when the server returns code 0.
                            OpenRecordUtil.saveOpenRecord(context, doorInfo, "");
                        } else if (openStatus == OpenStatus.OPENDOOR_SUCCESS) {
                            //蓝牙开门成功
                            showOpenMessage(data.toString());
                            // The reset timer, screenshot page and hideLoading run only with
                            // network access, so offline successes skip them and only store the
                            // record.
                            if (NetworkUtils.isNetworkAvailable(context)) {
                                //延时准备下一次开门
                                scheduleIdleCheck();
                                //跳转截屏页
                                showOpenDoorAct();
                                hideLoading();
                            }
                            OpenRecordUtil.saveOpenRecord(context, doorInfo, "");
                        } else {
                            view.showMessage(data.toString());
                        }
                        // Every Bluetooth outcome ends here, which clears requesting and notifies
                        // the listener.
                        onOpenFinished(openStatus, doorInfo.category);
                        break;
                    case DOORCATEGORY_NEWUHOME:
                    case DOORCATEGORY_QINLIN:
                        //Wi-Fi门禁
                    if (openStatus == OpenStatus.WIFIDOOR_CONNECT_FAIL || openStatus == OpenStatus.WIFIDOOR_SEARCH_FAIL || openStatus == OpenStatus.OPENDOOR_FAIL) {
                        //没有搜索到热点，或连接失败
                        view.showMessage(data.toString());
                        //记录当前未成功开门记录
                        OpenRecordUtil.saveOpenRecord(context, doorInfo, "");
                    } else if (openStatus == OpenStatus.OPENDOOR_SUCCESS) {
                        //Wi-Fi开门成功
                        showOpenMessage(data.toString());
                        // The Wi-Fi door paths call neither scheduleIdleCheck nor showOpenDoorAct;
                        // only hideLoading depends on the network.
                        if (NetworkUtils.isNetworkAvailable(context)) {
                            hideLoading();
                        }
                        OpenRecordUtil.saveOpenRecord(context, doorInfo, "");
                    }
                    // Statuses other than the three failures and success still reach
                    // onOpenFinished, but with no message shown.
                    onOpenFinished(openStatus, doorInfo.category);
                    break;
                    case UNKNOWN_DEVICE:
                        //未知设备
                        view.hideLoading();
                        break;
                    case ELEVATOR_WL:
                        //电梯
                        onOpenFinished(openStatus, doorInfo.category);
                        break;
                    default:
                        break;
                }
            }

        });
    }

    /**
     * 构建请求对象
     *
     * @param actionId
     * @param data
     */
    protected IRequest buildRequest(RequestInterceptor interceptor, int actionId, Object data) {
        // Tagged with this class name; the created request is returned, but every caller here
        // ignores it.
        IRequest request = new IRequest(DoorOpenPresenter.class.getName());
        request.setActionId(actionId);
        request.setRequestData(data);
        // This presenter is the response listener, so every reply goes to onFailure or onSuccess2,
        // whatever the action.
        request.setResponseListener(this);
        // Sending the request is left to the interceptor; callers always pass
        // AccessResponseProcessor's shared instance.
        interceptor.onRequestCreated(request);
        return request;
    }

    /**
     * 停止加载动画
     */
    public void hideLoading() {
        // Stops the loading animation by calling showLoading2 on the view.
        view.showLoading2();
    }

    /**
     * Fetched in the constructor and used by showOpenMessage.
     */
    protected Vibrator vibrator;

    public void showOpenMessage(String message) {
        // The user's chosen sound plays only if one has been set; vibration and the message always
        // follow.
        if (CommonDataStore.getInstance().hasSetOpenDoorSound()) {
            int resId = CommonDataStore.getInstance().getOpenDoorSound();
            SoundPlayer.playSound(context, resId);
        }
        // Vibrates for 1000 ms.
        vibrator.vibrate(1000);
        view.showMessage(message);
    }

    /**
     * 上报未处理的开门记录
     */
    private void reportPendingLogs() {
        // Builds a report from the stored open records; with none, nothing is sent and the store
        // is left as is.
        JSONObject objResult = OpenRecordUtil.buildRecordReport(context);
        if (null != objResult && objResult.length() > 0) {
            buildRequest(AccessResponseProcessor.getInstance(), AppApi.ACTION_OPEN_HISTORY_SUBMIT, objResult.toString());
        }
    }

    /**
     * Opens a Wi-Fi door on the owner's behalf through the V2 remote-open action; its reply is
     * handled together with ACTION_OPEN_DOOR.
     */
    private void openNetDoor(AccessInfo accessInfo) {
        SoundPlayer.playDoorSound();
        JSONObject objResult = DoorRequestParams.buildUserDoorParams(accessInfo);
        // No null check here, unlike reportUhomeOpen; an empty object sends nothing and leaves
        // requesting false.
        if (objResult.length() > 0) {
            requesting.set(true);
            this.buildRequest(AccessResponseProcessor.getInstance(), AppApi.ACTION_OPEN_DOOR_V2, objResult.toString());
        }
        // Set even when no request was sent, so later error counting uses this door.
        doorId = accessInfo.doorId;
    }

    /**
     * Defaults to 0 until one of the remote-open methods runs.
     */
    private long doorId;
}
