/*
 * Holds the SDK's single entry object. initSDKWithAppID must run once before getSDKManager, which
 * otherwise throws IllegalStateException. Initialization configures SdkConfig and the local
 * database, creates the push handler, caches the managers under lowercase names and starts network
 * monitoring. getSDKManager serves managers from that cache, while listener registration and push
 * forwarding go to separate dispatchers.
 */
package com.branoro.msmartsdk.openapi;

import android.content.Context;
import android.text.TextUtils;

import app.config.Flags;
import app.sdk.core.manager.DeviceManager;
import app.sdk.core.manager.FamilyManager;
import app.sdk.core.manager.LegacyDeviceManager;
import app.sdk.core.manager.UserManager;
import app.device.pool.EventDispatcher;
import app.device.pool.PushMessageHandler;

import com.branoro.msmartsdk.access.SdkConfig;
import com.branoro.msmartsdk.access.database.AccessHelper;
import com.branoro.msmartsdk.common.network.network.NetworkMonitor;
import com.branoro.msmartsdk.common.utils.LogUtils;
import com.branoro.msmartsdk.openapi.event.MSmartEventListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 云服务SDK对外使用接口，提供sdk初始化、事件回调注册、sdk内部资源管理器获取和相关配置项
 */
public final class MSmartSDK {
    private static final String TAG = "MSmartSDK";

    /**
     * 单例对象
     */
    private static final MSmartSDK INSTANCE = new MSmartSDK();

    private MSmartSDK() {
    }

    /**
     * 获取SDK核心支持对象单例
     *
     * @return MSmartSDK唯一对象
     */
    public static MSmartSDK getInstance() {
        return INSTANCE;
    }

    /**
     * sdk在初始化的时候创建的资源管理类
     */
    private final Map<String, Object> mManagerCache = new HashMap<String, Object>();

    /**
     * 内部是否初始化完毕标识符位
     */
    private volatile boolean mInitialized = false;

    /**
     * 推送消息处理
     */
    private PushMessageHandler mPushMsgHandler;

    /**
     * 设置是否开启log
     */
    public void enableLog(boolean isEnable) {
        LogUtils.setEnabled(isEnable);
    }

    /**
     * 初始化SDK，只能初始化一次，第二次调用无效
     *
     * @param context 上下文
     * @param appId   从云服务平台申请的APP ID
     * @param appKey  APP KEY
     * @param SRC     server source
     */
    public synchronized void initSDKWithAppID(Context context, String appId, String appKey, String SRC) {
        // Later calls, even with different arguments, return without effect. Because the method is
        // synchronized, two concurrent first calls cannot both initialize.
        if (!mInitialized) {
            if (context == null
                    || TextUtils.isEmpty(appId)
                    || TextUtils.isEmpty(appKey)
                    || TextUtils.isEmpty(SRC)) {
                throw new IllegalArgumentException("Initializing SDK failed,params should not be null!");
            }

            // The managers, the database helper and the network monitor are all given the
            // application context rather than the caller's context.
            Context mContext = context.getApplicationContext();

            SdkConfig.getInstance().init(context.getApplicationContext(), appId,appKey,SRC,"1");
            SdkConfig.getInstance().setDebugMode(Flags.DEBUG);
            // 初始化DAO框架
            AccessHelper.getInstance().init(mContext, "MSMART_SDK3", 1);

            // Until this line runs, handlePushMessage drops messages because the handler is still
            // null.
            mPushMsgHandler = new PushMessageHandler();

            //创建各管理器
            mManagerCache.put(USER_MANAGER_NAME, new UserManager());
            // Flags.DEBUG picks the manager set. Debug builds cache a family manager and
            // DeviceManager; other builds cache only LegacyDeviceManager under the device key, so
            // getSDKManager(FAMILY_MANAGER_NAME) throws IllegalArgumentException there.
            if (Flags.DEBUG) {
                mManagerCache.put(FAMILY_MANAGER_NAME, new FamilyManager());
                mManagerCache.put(DEVICE_MANAGER_NAME, new DeviceManager(mContext));
            } else {
                mManagerCache.put(DEVICE_MANAGER_NAME, new LegacyDeviceManager(mContext));
            }

            // 启动网络监听
            NetworkMonitor.getInstance().start(mContext);

            //初始化完毕
            mInitialized = true;
            // Logs the app ID and source but not the app key.
            String message = String.format("Initializing SDK success:{appID:%s,mAppSrc:%s}", appId, SRC);
            LogUtils.d(TAG, message);
        }
    }

    public void registerSDKEvent(MSmartEventListener eventListener) {
        // A null listener is ignored, and registration does not depend on initialization.
        if (eventListener != null) {
            EventDispatcher.getInstance().addListener(eventListener);
        }
    }

    public void removeSDKEvent(MSmartEventListener eventListener) {
        if (eventListener != null) {
            EventDispatcher.getInstance().removeListener(eventListener);
        }
    }


    /**
     * 设备管理器名字
     */
    public static final String DEVICE_MANAGER_NAME = "device_manager";
    /**
     * 家庭管理器名字
     */
    public static final String FAMILY_MANAGER_NAME = "family_manager";
    /**
     * 账号管理器名字
     */
    public static final String USER_MANAGER_NAME = "user_manager";


    /**
     * 根据名字获得内部的管理器
     *
     * @param mgrName 管理器名字，不区分大小写，支持以下种类：
     *                {@link #DEVICE_MANAGER_NAME },
     *                {@link #FAMILY_MANAGER_NAME },
     *                {@link #USER_MANAGER_NAME }
     * @return 管理器对象，名字错误时抛出IllegalArgumentException
     */
    public Object getSDKManager(String mgrName) {
        if (!mInitialized) {
            throw new IllegalStateException("MSmartSDk was not initialized");
        }

        if (!TextUtils.isEmpty(mgrName)) {
            // Lowercasing lets "Device_Manager" match the all-lowercase keys stored at init. An
            // empty name and an unknown name both throw IllegalArgumentException.
            mgrName = mgrName.toLowerCase();
            Object manager = mManagerCache.get(mgrName);
            if (manager == null) {
                throw new IllegalArgumentException("Manager name Illegal!");
            }
            return manager;
        } else {
            throw new IllegalArgumentException("Manager name Illegal!");
        }
    }

    /**
     * 接收其他通道创来自云服务的通知消息,需要外部应用自行判断后分发给SDK
     *
     * @param pushMsg 推送过来的消息数据
     */
    public void handlePushMessage(String pushMsg) {
        if (mPushMsgHandler != null) {
            mPushMsgHandler.handleMessage(pushMsg);
        }
    }
}
