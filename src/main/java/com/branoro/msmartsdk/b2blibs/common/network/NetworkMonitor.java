/*
 * Turns connectivity broadcasts into three kinds of transition by comparing each active network
 * with the last one seen. The receiver is registered on the application context only once, on the
 * first addListener call made after SdkConfig has a context. Calls made before that still add the
 * listener, and registration is tried again on the next call. onChanged runs under the instance
 * lock and updates lastInfo before notifying the listeners.
 */
package com.branoro.msmartsdk.b2blibs.common.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.branoro.msmartsdk.access.SdkConfig;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 网关库的网络监听：getInstance() 取单例，addListener(listener) 注册监听。第一次注册时开始收听系统的连接变化广播
 * （需要 SDK 已有 Context），把连接、断开和切换分发给各监听者。
 */
public final class NetworkMonitor {

    private static final NetworkMonitor INSTANCE = new NetworkMonitor();

    /**
     * Copy-on-write, so the loop in onChanged iterates over a snapshot. The contains check rejects
     * duplicates.
     */
    private final List<NetworkChangeListener> listeners = new CopyOnWriteArrayList<>();
    private NetworkInfo lastInfo;
    /**
     * Read and set only while addListener holds the instance lock. It stays false until a context
     * exists.
     */
    private boolean registered;

    private NetworkMonitor() {
    }

    public static NetworkMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized void addListener(NetworkChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
        register();
    }

    private void register() {
        if (registered) {
            return;
        }
        Context context = SdkConfig.getInstance().getContext();
        if (context == null) {
            return;
        }
        registered = true;
        context.getApplicationContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                ConnectivityManager manager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
                onChanged(manager == null ? null : manager.getActiveNetworkInfo());
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private synchronized void onChanged(NetworkInfo info) {
        NetworkInfo old = lastInfo;
        lastInfo = info;
        boolean connected = info != null && info.isConnected();
        boolean wasConnected = old != null && old.isConnected();
        for (NetworkChangeListener listener : listeners) {
            // Example: a connected Wi-Fi network followed by a connected mobile network gives
            // onSwitched. Two connected networks of the same type give no callback. Connected
            // followed by no active network gives onDisconnected with the old info.
            if (connected && wasConnected && old.getType() != info.getType()) {
                listener.onSwitched(old, info);
            } else if (connected && !wasConnected) {
                listener.onConnected(info);
            } else if (!connected && wasConnected) {
                listener.onDisconnected(old);
            }
        }
    }
}
