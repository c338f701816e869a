/*
 * Forwards Wi-Fi broadcasts to one WifiCallback: Wi-Fi switched on, and network connected.
 * Connection reports are throttled to one per minute through lastTriggerTime, which the Wi-Fi
 * state broadcast resets. They are sent only while callback.canReconnect() returns true, and the
 * public enabled flag drops every broadcast when false.
 */
package com.raltero.door.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

/**
 * Wifi广播
 */

public class WifiReceiver extends BroadcastReceiver {

    private static final int SCAN_INTREVAL_MILLIS = 60 * 1000;

    public long lastTriggerTime = 0;
    private WifiCallback callback;
    public boolean enabled = true;

    public boolean isScanIntervalElapsed(long times) {
        if (lastTriggerTime == 0) {
            return true;
        }
        return times > lastTriggerTime + SCAN_INTREVAL_MILLIS;
    }

    public void setLastTriggerTime(long times) {
        lastTriggerTime = times;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (!enabled) {
            return;
        }

        String action = intent.getAction();
        // An empty or null action becomes "", which matches no case; switching on a null String
        // would throw NullPointerException.
        switch (TextUtils.isEmpty(intent.getAction()) ? "" : action) {
            // 监听wifi是打开还是关闭
            case WifiManager.WIFI_STATE_CHANGED_ACTION: {
                // Resetting here lets the next connected broadcast reach onNetworkConnected at
                // once, whatever state Wi-Fi turned to.
                lastTriggerTime = 0;
                int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED);
                //wifi打开
                if (state == WifiManager.WIFI_STATE_ENABLED) {
                    if (null != callback) {
                        callback.onWifiEnabled();
                    }
                }
                break;
            }

            // 监听网络是否连接
            case ConnectivityManager.CONNECTIVITY_ACTION: {

                NetworkInfo info = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                if (info.isConnected()) {
                    // When the callback is absent or refuses, the time is not recorded, so the
                    // window neither starts nor moves.
                    boolean canRequest = callback != null && callback.canReconnect();
                    if (canRequest) {
                        long times = System.currentTimeMillis();
                        if (isScanIntervalElapsed(times)) {
                            callback.onNetworkConnected();
                        }
                        // The time is recorded even when the report was suppressed: after a reset,
                        // connections at 100000, 130000 and 180000 report only the first, since
                        // each sets the new start of the 60000 ms window.
                        setLastTriggerTime(times);
                    }
                }
                break;
            }
        }
    }

    public void setCallback(WifiCallback callback) {
        this.callback = callback;
    }

    public interface WifiCallback {

        void onWifiEnabled();

        boolean canReconnect();

        void onNetworkConnected();

    }
}
