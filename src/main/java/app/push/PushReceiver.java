/*
 * Reacts to push-service callbacks: each raw JSON payload is parsed into a GrowthIntegralBean, and
 * its type picks the work to do. In-app messages and arriving notifications update red-point,
 * flash-box and notice caches, the launcher badge and the stored lottery list, and may ask the
 * server for a fresh profile or a new set of push tags. Opened notifications jump to their target
 * and, when the payload names a group, fetch that group's messages. Requests are built by
 * sendRequest with this object as listener, and their results come back through onFailure, which
 * applies the tags or posts a profile-update event on the main thread.
 */
package app.push;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.account.response.AccountResponseHandler;
import app.core.http.RequestInterceptor;
import app.core.http.ResponseCallback;
import app.core.crash.Logger;
import app.localstore.FlashBoxStore;
import app.localstore.LotteryCache;
import app.localstore.RedPointCache;
import app.message.ChatProcessor;
import app.message.api.MessageApi;
import app.model.user.TaskPushInfo;
import app.result.TaskCompleteResult;
import app.result.UpdateUserInfoResult;
import app.router.ARouterHelper;
import app.user.auth.UserApi;
import app.userdata.UserDataStore;

import com.framework.badger.BadgeUtils;
import com.framework.initializer.AppInitializer;
import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.lib.util.NetworkUtils;
import com.framework.third.service.jg.push.JPushListener;
import com.framework.third.service.midea.msmart.MideaMsmartApiService;
import com.google.gson.Gson;
import com.welvaza.baselib.base.exception.NoSdkImplementException;
import com.welvaza.baselib.bean.must.GrowthIntegralBean;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.baselib.config.AppConfig;
import com.welvaza.baselib.mp.message.action.GetMessageRequest;
import com.welvaza.baselib.mp.message.handler.MessageHandler;
import com.welvaza.baselib.router.ModuleRouter;
import com.welvaza.baselib.router.UpdateGrowthIntegralUtil;
import com.welvaza.baselib.utils.EventDispatcher;
import com.welvaza.baselib.utils.PushJumpUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushReceiver implements JPushListener, ResponseCallback {

    /**
     * Id of the signed-in user, refreshed from UserDataStore on each isCurrentUser call.
     */
    private String currentUserId;

    /**
     * Runs the cache updates and the badge refresh as one chain scheduled on the main thread; a
     * null bean does nothing.
     */
    @SuppressLint("CheckResult")
    private void updateBadge(final GrowthIntegralBean bean) { //更新角标
        if (bean != null) {
            io.reactivex.Observable.just(bean)
                    .map(new io.reactivex.functions.Function<GrowthIntegralBean, Boolean>() {
                        @Override
                        public Boolean apply(GrowthIntegralBean bean) throws Exception {
                            // The three results are stored before they are combined, so every
                            // clear and save runs even when an earlier one returns true; an inline
                            // || would skip the later calls.
                            boolean redPoint = RedPointCache.getInstance().clearTypeRedPoints(bean);
                            boolean propertyNotice = RedPointCache.getInstance().clearMessageRedPoint(bean);
                            boolean flashBox = FlashBoxStore.getInstance().saveFlashBoxContent(bean);
                            return redPoint || flashBox || propertyNotice;
                        }
                    })
                    .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new io.reactivex.functions.Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean redPoint) throws Exception {
                            if (redPoint) { // 更新红点
                                EventDispatcher.dispatchEvent(bean.type, bean);
                            }

                            // The badge is refreshed whether or not a red point changed: a count
                            // of 3 shows 3, and a count of 0 or less clears it.
                            int count = RedPointCache.getInstance().getPropertyRedCount();
                            if (count > 0) {
                                BadgeUtils.applyCount(AppInitializer.getContext(), count);
                            } else {
                                BadgeUtils.removeCount(AppInitializer.getContext());
                            }
                        }
                    });
        }
    }

    /**
     * Only the "push_type_reload" type triggers a request for new chat tags for the user's
     * community; onFailure applies the tags it returns.
     */
    private void handleReloadPush(GrowthIntegralBean bean) {//处理重新加载消息
        if (bean != null && !TextUtils.isEmpty(bean.type)) {
            if ("push_type_reload".equals(bean.type)) {
                Map<String, String> params = new HashMap<>();
                UserInfo info = UserDataStore.getInstance().getUser();
                params.put("communityId", info.communityId);
                sendRequest(ChatProcessor.getInstance(), MessageApi.chatTagsCode, params);
            }
        }
    }

    /**
     * Types outside this list leave the notice data untouched; for a listed type the bean's title
     * becomes the stored notice text.
     */
    private void cacheMessage(GrowthIntegralBean bean) {//缓存消息
        if (bean != null) {
            if ("100100".equals(bean.type) || "100500".equals(bean.type)
                    || "100600".equals(bean.type) || "101000".equals(bean.type)
                    || "C_PUSH_TYPE_WJ".equals(bean.type)
                    || "1".equals(bean.type)
                    || "C_PUSH_AUTH_NO".equals(bean.type)
                    || "C_PUSH_OWNER_AUTH".equals(bean.type)
                    || "C_PUSH_LEASE_EXPIRES".equals(bean.type)
                    || "100700".equals(bean.type)
                    || "300000".equals(bean.type)
                    || "B_PUSH_TYPE_CHARING_YKSH".equals(bean.type)
                    || "B_PUSH_TYPE_CARD_ACTIVE_REMIND".equals(bean.type)
                    || "B_PUSH_TYPE_CARD_EXPIRE_REMIND".equals(bean.type)
                    || "B_PUSH_TYPE_CHARING_ADD_CAR".equals(bean.type)
                    || "C_LEASE_EXAMINE".equals(bean.type)
                    || "C_PARKING_EXAMINE".equals(bean.type)
                    || "SANY_USER_AUDIT_PASS".equals(bean.type)//审核通过
                    || "SANY_USER_AUTI_UNPASS".equals(bean.type)//审核未通过
                    || "SANY_ACCOUNT_UPGRDE".equals(bean.type)
                    || "C_PUSH_TYPE_AUDIT_COMMENT".equals(bean.type)
                    || "C_PUSH_TYPE_AUDIT_POST".equals(bean.type)
                    || "B_PARK_AUTH_PASS_APPLICANT".equals(bean.type)//申请人申请通过
                    || "B_PARK_AUTH_REJECT_APPLICANT".equals(bean.type) //申请人申请不通过
            ) {
                RedPointCache.getInstance().setPropertyNoticeData(bean.title);
            }
        }

    }

    /**
     * Only type "1" with a network connection asks for the profile; the result leads onFailure to
     * post UpdateUserInfoResult.
     */
    private void refreshOnNotice(GrowthIntegralBean bean) {
        if (bean != null && NetworkUtils.isNetworkAvailable() && "1".equals(bean.type)) {
            sendRequest(AccountResponseHandler.getInstance(), UserApi.PROFILE, null);
        }
    }

    /**
     * Handles payloads delivered while the app is running; blank or unparsable messages are
     * dropped before any branch runs.
     */
    @Override
    public void onMessage(Context context, String messageId, String title, String message) {
        if (TextUtils.isEmpty(message)) return;
        Logger.log("onMessage", message);
        GrowthIntegralBean bean = parseMessage(message);
        if (bean == null) return;
        // Type "50001" is stored whole in the lottery list and gets no red-point or badge work.
        if ("50001".equals(bean.type)) {
            saveMessage(message);
        } else if ("C_PUSH_TYPE_TASK".equals(bean.type)) {  //任务推送
            // The task payload is read again as a TaskPushInfo, and it is saved only when
            // getAvatarUrl holds a positive integer: "3" saves it, while "0", "abc" or null do
            // not.
            TaskPushInfo userInfo = new Gson().fromJson(message, TaskPushInfo.class);
            boolean positive = false;
            try {
                positive = userInfo.getAvatarUrl() != null && Integer.parseInt(userInfo.getAvatarUrl()) > 0;
            } catch (NumberFormatException e) {
                // not an integer, payload is not saved
            }
            if (positive) {
                saveMessage(message);
            }
            // Only when AppConfig.debugEnabled is set: a popup activity gets the raw message, and
            // a TaskCompleteResult with no data is posted.
            if (AppConfig.debugEnabled) {
                Intent intent = new Intent("com.ganglian.uhome.action.TASK_HNNDLE_POP");
                intent.putExtra("extra_data1", message);
                // The flag is needed because the supplied context need not be an activity, and
                // Android refuses to start an activity from such a context without it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                EventBus.getDefault().post(new TaskCompleteResult(null));
            }
        } else {
            // Every other type first goes to the growth-value updater when the router provides
            // one, then through the refresh, reload, cache and badge steps.
            UpdateGrowthIntegralUtil util = ModuleRouter.getUpdateGrowthIntegralUtil();//成长值通知
            if (util != null) util.updateGrowthIntegral(bean);
            refreshOnNotice(bean);
            handleReloadPush(bean);
            cacheMessage(bean);
            updateBadge(bean);
        }
    }

    /**
     * Handles a notification shown by the push SDK; the red point is added for every parsed
     * payload before the sender and type are checked.
     */
    @Override
    public void onNotifyMessageArrived(Context context, String messageId, int notificationId, String title, String alert, String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Logger.log("onNotifyMessageArrived", message);
        GrowthIntegralBean bean = parseMessage(message);
        if (bean == null) {
            return;
        }
        RedPointCache.getInstance().addRedPoint("com.ganglian.uhome");
        // A notification sent by the signed-in user is removed and skips the refresh, cache and
        // badge steps.
        if (isCurrentUser(bean.sendUserId)) {
            try {
                ModuleRouter.getJPushApiService().clearNotificationById(notificationId);//移除
            } catch (NoSdkImplementException e) {
                // push SDK not available, notification stays
            }
        } else if ("300003".equals(bean.type)) {
            try {
                MideaMsmartApiService midea = (MideaMsmartApiService) ARouterHelper.getInstance().build("/third_service/midea_msmart/api").navigation();
                if (midea != null) {
                    UserInfo userInfo = UserDataStore.getInstance().getUser();
                    if (midea.receiveRemoteNotification(message, userInfo.msmartUserId, 0)) {
                        try {
                            ModuleRouter.getJPushApiService().clearNotificationById(notificationId);//移除
                        } catch (NoSdkImplementException e) {
                            // push SDK not available, notification stays
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Unlike onMessage, this path skips the growth-value update and the reload check.
            refreshOnNotice(bean);
            cacheMessage(bean);
            updateBadge(bean);
        }
    }

    /**
     * Handles a tap on a notification; nothing more happens unless openPushTarget reports that it
     * opened a target.
     */
    @Override
    public void onNotifyMessageOpened(Context context, String messageId, int notificationId, String title, String alert, String message) {
        if (TextUtils.isEmpty(message)) return;
        Logger.log("onNotifyMessageOpened", message);
        GrowthIntegralBean bean = parseMessage(message);
        if (bean == null) return;
        // Once the target opened, a non-empty groupId triggers a request for that group's
        // messages.
        if (PushJumpUtils.openPushTarget(context, message, bean)) {
            if (!TextUtils.isEmpty(bean.groupId)) {
                Map<String, String> params = new HashMap<>();
                params.put("groupId", bean.groupId);
                sendRequest(MessageHandler.getInstance(), GetMessageRequest.TYPE_3, params);
            }
        }
    }

    /**
     * Returns false for an empty or null sender id, so anonymous pushes never count as the user's
     * own.
     */
    private boolean isCurrentUser(String userId) {
        // The user id is read on every call, so a change of account is picked up.
        UserInfo userInfo = UserDataStore.getInstance().getUser();
        currentUserId = userInfo.userId;
        return !TextUtils.isEmpty(userId) && userId.equals(currentUserId);
    }

    /**
     * Results of both request types sent by this class are handled here; the work is posted to the
     * main looper, and any exception while posting is printed.
     */
    @Override
    public void onFailure(final IRequest request, final IResponse response) {
        try {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    int actionId = request.getActionId();
                    if (actionId == MessageApi.chatTagsCode) {//获取消息tags
                        // Only result code 0 with a non-empty set stores new tags; every other
                        // outcome re-applies the stored tags, which fall back to
                        // PushTags.defaultTags when none are saved.
                        if (response.getResultCode() == 0) {
                            Object results = response.getResultData();
                            if (results != null) {
                                // Unchecked cast: the result data is assumed to be a Set of tag
                                // strings.
                                Set<String> tags = (Set<String>) results;
                                if (tags.size() > 0) {
                                    PushTags.applyTags(tags);
                                    PushTagStore.getInstance().saveTags(tags);
                                } else {
                                    PushTags.applyTags(PushTagStore.getInstance().getTags());
                                }
                            } else {
                                PushTags.applyTags(PushTagStore.getInstance().getTags());
                            }
                        } else {
                            PushTags.applyTags(PushTagStore.getInstance().getTags());
                        }
                    } else if (actionId == UserApi.PROFILE) {
                        // A profile response only raises an event; its data is not read here.
                        EventBus.getDefault().post(new UpdateUserInfoResult());
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Intentionally empty; no result handling happens in this callback.
     */
    @Override
    public void onSuccess2(IRequest request, IResponse response) {

    }

    /**
     * Returns null only for a blank message; invalid JSON is printed and a bean is still returned,
     * with fields set only up to the failing step.
     */
    private GrowthIntegralBean parseMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            GrowthIntegralBean bean = new GrowthIntegralBean();
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(message);
                // Each missing key becomes "", so later equals and isEmpty checks need no null
                // guard.
                bean.type = jsonObject.optString("type", "");
                jsonObject.optString("userId", "");
                bean.sendUserId = jsonObject.optString("sendUserId", "");
                bean.sender = jsonObject.optString("sender", "");
                bean.serviceId = jsonObject.optString("serviceId", "");
                bean.groupId = jsonObject.optString("groupId", "");
                jsonObject.optString("contentType", "");
                bean.content = jsonObject.optString("content", "");
                bean.objectId = jsonObject.optString("objectId", "");
                jsonObject.optString("instCode", "");
                bean.url = jsonObject.optString("url", "");
                bean.title = jsonObject.optString("title", "");
                bean.pgcUserId = jsonObject.optString("pgcUserId", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return bean;
        }
        return null;
    }

    /**
     * Builds a request tagged with this class name, with this object as listener, and passes it to
     * the given interceptor's onRequestCreated; the action id picks the branch taken later in
     * onFailure.
     */
    private IRequest sendRequest(RequestInterceptor interceptor, int actionId, Object routerInfo) {
        IRequest request = new IRequest(PushReceiver.class.getCanonicalName());
        request.setActionId(actionId);
        request.setRequestData(routerInfo);
        request.setResponseListener(this);
        interceptor.onRequestCreated(request);
        return request;
    }

    /**
     * Appends the message to the stored lottery list on an io thread, then dispatches the "50001"
     * event on the main thread.
     */
    @SuppressLint("CheckResult")
    private void saveMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            io.reactivex.Observable.just(message)
                    .doOnNext(new io.reactivex.functions.Consumer<String>() {
                        @Override
                        public void accept(String message) throws Exception {
                            try {
                                JSONObject object = new JSONObject(message);
                                String listContent = LotteryCache.getInstance().getLotteryList();
                                JSONArray jsonArray;
                                // With no stored list a new array is started; a stored "[{a}]"
                                // plus message {b} becomes "[{a},{b}]".
                                if (TextUtils.isEmpty(listContent)) {
                                    jsonArray = new JSONArray();
                                } else {
                                    jsonArray = new JSONArray(listContent);
                                }
                                jsonArray.put(object);
                                LotteryCache.getInstance().setLotteryList(jsonArray.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    })
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new io.reactivex.functions.Consumer<Object>() {
                        @Override
                        public void accept(Object result) throws Exception {
                            EventDispatcher.dispatchEvent("50001", null);
                        }
                    });
        }
    }

}
