/*
 * Drives a server-led prize popup flow for one screen and also reports door-open behavior events.
 * requestActivePopups sends a check-activity request, and its response stores popupType. That
 * response then either opens an H5 page or sends a start-by-door request. handlePopupCode maps the
 * start-by-door integer code to a prize dialog or an unpack-win request, and the unpack-win
 * response fills in or shows the result dialog. Every request goes through sendRequest with this
 * object as its callback, and all responses are processed in onFailure, which drops any whose
 * "from" value differs from the current fromTag. popupType, fromTag and dialog carry state between
 * these steps, so the later branches depend on an earlier check-activity response.
 */
package com.welvaza.baselib.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.core.http.RequestFactory;
import app.core.http.RequestInterceptor;
import app.core.http.ResponseCallback;
import app.core.crash.Logger;
import app.prize.request.PrizeRequestManager;
import app.activity.request2.ActivityRequest;
import app.userdata.UserDataStore;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.bean.common.OrderInfo;
import com.welvaza.baselib.bean.common.StatusCode;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.baselib.view.LotteryResultDialog;
import com.welvaza.baselib.view.OpenPrizeDialog;
import com.welvaza.baselib.view.SpreadPrizeDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ActiveCommonUtil implements ResponseCallback {

    /**
     * Used to start the H5 intent and to build dialogs; dialogs are shown only when it is an
     * Activity that is not finishing.
     */
    private Context context;

    public ActiveCommonUtil(Context context) {
        this.context = context;
    }
    private String fromTag; // 触发请求的页面标识，响应中不匹配的会被忽略
    /**
     * Set only from a check-activity response; handlePopupCode and the unpack-win branch also act
     * on "20" and "40", and do nothing for any other value.
     */
    private String popupType; //弹框类型 10：H5抽奖页面
    /**
     * Kept so a later unpack-win response can show its prize or no-prize state in the same dialog,
     * and so a new one can dismiss the old before replacing it.
     */
    private OpenPrizeDialog dialog; // 领奖对话框

    /**
     * Responses are delivered on the main thread, which already has a Looper, so the toast is
     * shown directly.
     */
    protected void showToast(final String msg) {
        // Null or empty messages show nothing.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(msg);
        }

    }

    /**
     * 查询弹框状态
     */
    private void sendDialogRequest() {
        Map<String, String> map = new HashMap<>();
        // Reuses the tag stored by requestActivePopups, so the response passes the fromTag check
        // in onFailure.
        map.put("from",fromTag);

        // Its Integer result is routed to handlePopupCode.
        sendRequest(PrizeRequestManager.getInstance(),ActivityRequest.TYPE_START_BY_DOOR,map);
    }

    /**
     * 领取得奖励接口
     */
    private void sendPopupRequest() {
        Map<String, String> map = new HashMap<>();
        map.put("from",fromTag);

        // Its response is handled in the unpack-win branch of onFailure, which relies on popupType
        // already being set.
        sendRequest(PrizeRequestManager.getInstance(),ActivityRequest.TYPE_UNPACK_WIN,map);
    }

    public void requestActivePopups(String tag) {
        // Stored before sending, so responses to requests made with a different tag are dropped in
        // onFailure.
        fromTag = tag;
        Map<String, String> map = new HashMap<>();
        map.put("from", tag);

        sendRequest(PrizeRequestManager.getInstance(), ActivityRequest.TYPE_CHECK_ACTIVITY, map);
    }

    @Override
    public void onFailure(IRequest iRequest, IResponse iResponse) {
        // Every response of this class lands here whatever its result code, so each branch below
        // checks getResultCode itself.
        int actionId = iRequest.getActionId();
        // Behavior events carry a JSON String, not a Map, so returning here also keeps the Map
        // cast below away from them.
        if(actionId == ActivityRequest.TYPE_BEHAVIOR_EVENT){
            return;
        }
        if(iRequest.getRequestData() != null){
            // 不是当前页面发起的请求，直接忽略
            if(!((String)((Map) iRequest.getRequestData()).get("from")).equals(fromTag)){
                Logger.debug("ActiveCommonUtil",  
                        new Object[]{"拦截了"});
                return;
            }
        }

        Logger.debug("ActiveCommonUtil", new Object[]{"onProcessUiResult"});
        if (actionId == ActivityRequest.TYPE_CHECK_ACTIVITY) {
            if (iResponse.getResultCode() == 0) {
                if (iResponse.getResultData() != null) {
                    Object obj = iResponse.getResultData();
                    if (obj instanceof StatusCode) {
                        StatusCode statusCode = (StatusCode) obj;
                        popupType = statusCode.code;
                        // Type "10" opens an H5 page whose URL comes from statusCode.label instead
                        // of asking for a dialog.
                        if (!TextUtils.isEmpty(popupType) && "10".equals(popupType)) {
                            Intent intent = new Intent("com.ganglian.uhome.action.WEBVIEW_H5");
                            intent.putExtra("params_title", "抽奖");
                            intent.putExtra("params_url", statusCode.label);
                            // Starting an activity from a non-Activity context requires
                            // FLAG_ACTIVITY_NEW_TASK, otherwise Android throws.
                            if (!(context instanceof Activity)) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            context.startActivity(intent);
                        } else {
                            // Other types go on to the start-by-door request only when the status
                            // says it is supported; popupType is kept either way for the later
                            // steps.
                            if (statusCode.isSupported()) {
                                sendDialogRequest();
                            }
                        }

                    }
                }
            }
        } else if (actionId == ActivityRequest.TYPE_UNPACK_WIN) {
            if (iResponse.getResultCode() == 0) {
                Object obj = iResponse.getResultData();
                if (obj instanceof OrderInfo) {
                    OrderInfo info = (OrderInfo) obj;
                    if (!TextUtils.isEmpty(popupType)) {
                        // For "40" the result appears in a new LotteryResultDialog carrying the
                        // order info.
                        if (popupType.equals("40")) {
                            if (context instanceof Activity && !((Activity) context).isFinishing()) {
                                LotteryResultDialog lotteryResultDialog = new LotteryResultDialog(context,
                                        info);
                                lotteryResultDialog.show();
                            }
                        } else if (popupType.equals("20")) {
                            // For "20", an open dialog from handlePopupCode that is still on
                            // screen shows the prize itself; otherwise a SpreadPrizeDialog is
                            // shown instead.
                            Dialog shownDialog = dialog;
                            if(shownDialog != null && shownDialog.isShowing()){
                                dialog.showPrize(info);
                            }else {
                                if (context instanceof Activity && !((Activity) context).isFinishing()) {
                                    SpreadPrizeDialog spreadPrizeDialog = new SpreadPrizeDialog(context,
                                            info);
                                    spreadPrizeDialog.show();
                                }
                            }

                        }
                    }

                }
            } else if (dialog != null) {
                // A non-zero result code tells a still-held open dialog that there was no prize;
                // with no dialog nothing is shown.
                dialog.showNoPrize();
            }
        } else if (actionId == ActivityRequest.TYPE_START_BY_DOOR) {
            // Anything other than a zero code with an Integer payload is ignored.
            if (iResponse.getResultCode() == 0 && iResponse.getResultData() != null && iResponse.getResultData() instanceof Integer) {
                int code = (Integer) iResponse.getResultData();
                handlePopupCode(code);
            }
        }
    }

    /**
     * 上报开门事件
     *
     */
    public void reportOpenDoor() {
        // Reads the current user's ids for the payload; because both callbacks return early for
        // this action, its result is never shown.
        UserInfo userInfo = UserDataStore.getInstance().getUser();
        try {
            JSONObject json = new JSONObject();
            json.put("eventName", "openDoor");
            json.put("eventValue", "0");
            json.put("userId", userInfo.userId);
            json.put("communityId", userInfo.communityId);
            json.put("provinceId", userInfo.provinceId);
            json.put("cityId", userInfo.cityId);
            json.put("region", userInfo.region);
            sendRequest(PrizeRequestManager.getInstance(), ActivityRequest.TYPE_BEHAVIOR_EVENT, json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据不同的编码和不同的type值执行不同的动作
     *
     * @param code 请求接口返回数据中解析出来的数值
     */
    private void handlePopupCode(int code) {
        // For "40", codes 10, 20 and 30 claim the prize, and any other code shows the result
        // dialog with no order info (only on a non-finishing Activity context). For "20", codes
        // 10, 20 and 30 offer the open dialog, and 40, 50 and 60 claim directly. Other codes do
        // nothing.
        if (!TextUtils.isEmpty(popupType)) {
            if (popupType.equals("40")) {
                if (code == 10 || code == 20 || code == 30) {
                    sendPopupRequest();
                } else if (context instanceof Activity && !((Activity) context).isFinishing()) {
                    new LotteryResultDialog(context,null).show();
                }

            } else if (popupType.equals("20")) {
                if (code == 10 || code == 20 || code == 30) {
                    // Dismissing before replacing keeps only one open dialog on screen and keeps
                    // the dialog field pointing at it.
                    Dialog shownDialog = dialog;
                    if(shownDialog != null && shownDialog.isShowing()){
                        dialog.dismiss();
                    }

                    dialog = new OpenPrizeDialog(context, new OpenPrizeDialog.OpenPrizeListener() {
                        @Override
                        public void onOpen() {
                            // Tapping open sends the unpack-win request, whose response reaches
                            // the "20" branch of onFailure and updates this same dialog.
                            sendPopupRequest();
                        }
                    });
                    // The dialog stays stored even when not shown, so a later non-zero unpack-win
                    // result can still call showNoPrize on it.
                    if(context instanceof Activity && !((Activity) context).isFinishing()){
                        dialog.show();
                    }

                }else if(code == 40 || code == 50 || code == 60){
                    sendPopupRequest();
                }
            }
        }

    }

    @Override
    public void onSuccess2(IRequest iRequest, IResponse iResponse) {
        // Behavior events are silent here too; any other request that reaches this callback shows
        // a fixed toast.
        if(iRequest.getActionId() == ActivityRequest.TYPE_BEHAVIOR_EVENT){
            return;
        }

        showToast("网络请求失败");
    }

    protected IRequest sendRequest(RequestInterceptor interceptor, int actionId, Object obj) {
        // Always uses mode 1, so each request goes through onRequestCreated with this object as
        // its callback.
        return createRequest(interceptor, actionId, obj, this, 1);
    }

    protected IRequest createRequest(RequestInterceptor interceptor, int id, Object data, ResponseCallback callback, int mode) {
        // The owner name is the class name, shared by every instance, and it is what cancelAll
        // passes to RequestFactory.
        IRequest request = new IRequest(ActiveCommonUtil.class.getName());
        request.setActionId(id);
        request.setRequestData(data);
        request.setResponseListener(callback);
        // Mode 1 hands the request to onRequestCreated; any other value hands it to
        // onRequestQueued.
        if (mode == 1) {
            interceptor.onRequestCreated(request);
        } else {
            interceptor.onRequestQueued(request);
        }
        return request;
    }

    public void cancelAll() {
        // Passes the same owner name that createRequest gives every request, with no per-instance
        // part.
        final String ownerId = ActiveCommonUtil.class.getName();
        RequestFactory.cancelRequests(ownerId);
    }
}
