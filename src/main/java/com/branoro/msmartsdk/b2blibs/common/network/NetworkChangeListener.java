/*
 * Callbacks from NetworkMonitor. onDisconnected receives the previous network's info, and
 * onSwitched receives both the old and the new.
 */
package com.branoro.msmartsdk.b2blibs.common.network;

import android.net.NetworkInfo;

/**
 * 网络变化监听：onConnected 已连接，onDisconnected 已断开，onSwitched 网络切换
 */
public interface NetworkChangeListener {

    void onConnected(NetworkInfo networkInfo);

    void onDisconnected(NetworkInfo networkInfo);

    void onSwitched(NetworkInfo olderInfo, NetworkInfo networkInfo);
}
