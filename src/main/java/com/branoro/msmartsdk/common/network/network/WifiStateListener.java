package com.branoro.msmartsdk.common.network.network;

import android.net.wifi.WifiInfo;

/**
 * Wi-Fi 连接状态监听
 */
public interface WifiStateListener {

    void onWifiConnected(WifiInfo wifiInfo);

    void onWifiDisconnected(WifiInfo wifiInfo);
}
