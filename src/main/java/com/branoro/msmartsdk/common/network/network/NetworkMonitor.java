/*
 * Process-wide singleton that watches connectivity broadcasts and tells registered listeners when
 * Wi-Fi switches between connected and disconnected. start seeds the last known state from a
 * WifiMonitor and registers the receiver on the application context. Each broadcast then compares
 * the monitor's current answer with that state and notifies listeners only on a change.
 */
package com.branoro.msmartsdk.common.network.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 网络状态监听：启动后接收网络变化广播，把 Wi-Fi 连上/断开通知给已注册的监听者
 */
public final class NetworkMonitor {

    private static final NetworkMonitor INSTANCE = new NetworkMonitor();

    /**
     * Copy-on-write, so a listener may register or unregister from inside a callback without
     * disturbing the iteration in progress.
     */
    private final CopyOnWriteArrayList<WifiStateListener> listeners = new CopyOnWriteArrayList<>();
    private volatile WifiMonitor wifiMonitor;
    private Context context;
    private boolean started;
    private boolean wifiConnected;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean connected = wifiMonitor.isWifiConnected();
            // Repeated broadcasts with an unchanged state notify no one. On a change, every
            // listener receives the same WifiInfo, read once.
            if (connected != wifiConnected) {
                wifiConnected = connected;
                WifiInfo info = wifiMonitor.getConnectionInfo();
                for (WifiStateListener listener : listeners) {
                    if (connected) {
                        listener.onWifiConnected(info);
                    } else {
                        listener.onWifiDisconnected(info);
                    }
                }
            }
        }
    };

    private NetworkMonitor() {
    }

    public static NetworkMonitor getInstance() {
        return INSTANCE;
    }

    /**
     * 开始监听网络变化，重复调用无效
     */
    @SuppressWarnings("deprecation")
    public synchronized void start(Context context) {
        if (started) {
            return;
        }
        this.context = context.getApplicationContext();
        this.wifiMonitor = new WifiMonitor(this.context);
        // The state is read before the receiver is registered, so a broadcast delivered at
        // registration notifies only if Wi-Fi actually changed in between.
        this.wifiConnected = wifiMonitor.isWifiConnected();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction("android.net.wifi.STATE_CHANGE");
        this.context.registerReceiver(receiver, filter);
        started = true;
    }

    public synchronized void stop() {
        // stop keeps wifiMonitor and the last known state; a later start builds a new WifiMonitor
        // and reads the state again.
        if (started) {
            context.unregisterReceiver(receiver);
            started = false;
        }
    }

    /**
     * Null until start has run; getCurrentNetwork returns the same object.
     */
    public WifiMonitor getWifiMonitor() {
        return wifiMonitor;
    }

    /**
     * 当前网络（Wi-Fi）
     */
    public WifiMonitor getCurrentNetwork() {
        return wifiMonitor;
    }

    public void registerWifiStateListener(WifiStateListener listener) {
        if (listener != null) {
            listeners.addIfAbsent(listener);
        }
    }

    public void unregisterWifiStateListener(WifiStateListener listener) {
        listeners.remove(listener);
    }
}
