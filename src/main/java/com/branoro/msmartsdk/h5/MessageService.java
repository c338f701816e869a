/*
 * Holds the process-wide state behind the H5 device page. init stores the application context and
 * initializes the SDK, AccountManager and GatewayClient with it, and start launches H5Activity
 * with the ui string. Pushed messages are queued in a list that the page reads with
 * getPendingMessages and clears one at a time with removePendingMessage. A page that registers a
 * PushCallback also receives each new message immediately, but the message stays queued until it
 * is removed. The list is guarded by locking on itself, and the callback field is volatile so a
 * registration made on one thread is visible to the thread that delivers pushes.
 */
package com.branoro.msmartsdk.h5;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.cloud.AccountManager;
import app.cloud.GatewayClient;

import com.branoro.msmartsdk.access.SdkConfig;
import com.branoro.msmartsdk.common.utils.LogUtils;
import com.branoro.msmartsdk.openapi.MSmartSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * H5 设备页面的入口与推送消息中转：初始化 SDK 及其账号、网关客户端，打开 H5 页面，
 * 保存收到的推送直到页面取走（{@link #getPendingMessages()}），页面在前台时直接交给页面。
 */
public final class MessageService {

    private static final String TAG = "MessageService";
    private static final MessageService INSTANCE = new MessageService();

    /**
     * 页面接收推送的回调
     */
    public interface PushCallback {
        void onMessage(String msg);
    }

    private final List<String> pendingMessages = new ArrayList<>();
    private volatile PushCallback callback;
    /**
     * Application context saved by init; start and getUserName fall back to SdkConfig's context
     * while this is still null.
     */
    private Context context;

    private MessageService() {
    }

    public static MessageService getInstance() {
        return INSTANCE;
    }

    /**
     * 初始化 SDK 和 H5 页面用到的账号、网关客户端
     */
    public void init(Context context, String appId, String appKey, String appSrc) {
        // Keeps the application context rather than the caller's, so this singleton does not hold
        // on to an Activity.
        this.context = context.getApplicationContext();
        MSmartSDK.getInstance().initSDKWithAppID(this.context, appId, appKey, appSrc);
        AccountManager.getInstance().init(this.context);
        GatewayClient.getInstance().init(this.context);
    }

    /**
     * 打开 H5 设备页面
     *
     * @param ui 页面参数，原样交给页面（extra "ui"）
     */
    public void start(String ui) {
        Context ctx = context != null ? context : SdkConfig.getInstance().getContext();
        if (ctx == null) {
            LogUtils.error(TAG, "start before init");
            return;
        }
        Intent intent = new Intent(ctx, H5Activity.class);
        intent.putExtra("ui", ui);
        // Required because the context may be the application context, which is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    /**
     * 收到一条推送：保存下来，页面在前台时同时交给页面
     *
     * @return 是否收下（内容为空时不收）
     */
    public boolean onPushMessage(String title, String message, int id) {
        if (TextUtils.isEmpty(message)) {
            return false;
        }
        synchronized (pendingMessages) {
            pendingMessages.add(message);
        }
        // Reads the volatile field once, so a concurrent unregisterCallback cannot null it between
        // the check and the call.
        PushCallback current = callback;
        if (current != null) {
            // Runs on the thread that delivered the push, outside the lock.
            current.onMessage(message);
        }
        return true;
    }

    public void registerCallback(PushCallback callback) {
        this.callback = callback;
    }

    public void unregisterCallback() {
        this.callback = null;
    }

    /**
     * 尚未送达页面的推送（副本）
     */
    public List<String> getPendingMessages() {
        synchronized (pendingMessages) {
            return new ArrayList<>(pendingMessages);
        }
    }

    public void removePendingMessage(String message) {
        synchronized (pendingMessages) {
            pendingMessages.remove(message);
        }
    }

    /**
     * 当前登录的账号（H5 页面登录时保存在偏好 "text" 中，加密存放）；没有时为空串
     */
    public String getUserName() {
        Context ctx = context != null ? context : SdkConfig.getInstance().getContext();
        if (ctx == null) {
            return "";
        }
        SharedPreferences sp = ctx.getSharedPreferences("text", Context.MODE_PRIVATE);
        String saved = sp.getString("account", "");
        if (TextUtils.isEmpty(saved)) {
            return "";
        }
        try {
            return H5Activity.decrypt(saved);
        } catch (Exception e) {
            return "";
        }
    }
}
