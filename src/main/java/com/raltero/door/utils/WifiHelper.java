/*
 * Wi-Fi helpers for the Wi-Fi door. One turns the connection's IP int into dotted text. The other
 * replaces any saved network with the same SSID by a new open or WPA-PSK configuration and returns
 * the new id. On a null WifiManager they return null and -1.
 */
package com.raltero.door.utils;

import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.util.List;
import java.util.Locale;

/**
 * Wi-Fi 门禁用到的 Wi-Fi 操作
 */
public final class WifiHelper {

    private WifiHelper() {
    }

    /**
     * 当前 Wi-Fi 的 IP（点分十进制），未连接时为 "0.0.0.0"，取不到时为 null
     */
    public static String getIpAddress(WifiManager wifiManager) {
        if (wifiManager == null) {
            return null;
        }
        WifiInfo info = wifiManager.getConnectionInfo();
        if (info == null) {
            return null;
        }
        int ip = info.getIpAddress();
        // The int keeps the first octet in its lowest byte, so 0x0101A8C0 reads as 192.168.1.1. A
        // disconnected link gives 0, which prints as 0.0.0.0.
        return String.format(Locale.US, "%d.%d.%d.%d", ip & 0xFF, (ip >> 8) & 0xFF, (ip >> 16) & 0xFF, (ip >> 24) & 0xFF);
    }

    /**
     * 添加（或复用已保存的）门禁热点配置，密码为空时按开放网络处理。返回网络 id，失败为 -1
     */
    @SuppressWarnings("deprecation")
    public static int addNetwork(WifiManager wifiManager, String ssid, String password) {
        if (wifiManager == null || TextUtils.isEmpty(ssid)) {
            return -1;
        }
        String quoted = "\"" + ssid + "\"";
        List<WifiConfiguration> saved = wifiManager.getConfiguredNetworks();
        if (saved != null) {
            for (WifiConfiguration config : saved) {
                // Saved SSIDs are matched both quoted and bare, and every match is removed rather
                // than reused.
                if (quoted.equals(config.SSID) || ssid.equals(config.SSID)) {
                    wifiManager.removeNetwork(config.networkId);
                }
            }
        }
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = quoted;
        if (TextUtils.isEmpty(password)) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else {
            config.preSharedKey = "\"" + password + "\"";
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        }
        // Returns the platform's id for the added network, which is -1 when the platform refuses
        // the configuration.
        return wifiManager.addNetwork(config);
    }
}
