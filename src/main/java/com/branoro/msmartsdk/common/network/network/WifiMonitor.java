package com.branoro.msmartsdk.common.network.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Wi-Fi 操作：开关、扫描、连接和当前连接信息
 */
public class WifiMonitor {

    /**
     * 热点加密方式
     */
    public enum SecurityType {
        SECURITY_TYPE_NONE, SECURITY_TYPE_WEP, SECURITY_TYPE_PSK, SECURITY_TYPE_EAP
    }

    private final Context context;
    private final WifiManager wifiManager;

    public WifiMonitor(Context context) {
        this.context = context.getApplicationContext();
        this.wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
    }

    public boolean isWifiEnabled() {
        return wifiManager != null && wifiManager.isWifiEnabled();
    }

    @SuppressWarnings("deprecation")
    public boolean enableWifi() {
        return wifiManager != null && wifiManager.setWifiEnabled(true);
    }

    @SuppressWarnings("deprecation")
    public boolean isWifiConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return info != null && info.isConnected();
    }

    public WifiInfo getConnectionInfo() {
        return wifiManager == null ? null : wifiManager.getConnectionInfo();
    }

    public WifiInfo getWifiInfo() {
        return getConnectionInfo();
    }

    @SuppressWarnings("deprecation")
    public boolean startScan() {
        return wifiManager != null && wifiManager.startScan();
    }

    public List<ScanResult> getScanResults() {
        List<ScanResult> results = wifiManager == null ? null : wifiManager.getScanResults();
        return results == null ? new ArrayList<ScanResult>() : results;
    }

    /**
     * 按 BSSID 或 SSID 在扫描结果中查找热点的加密方式，找不到时按 PSK 处理
     */
    public SecurityType getSecurityType(String bssidOrSsid) {
        if (!TextUtils.isEmpty(bssidOrSsid)) {
            for (ScanResult result : getScanResults()) {
                if (bssidOrSsid.equalsIgnoreCase(result.BSSID) || bssidOrSsid.equals(result.SSID)) {
                    return getSecurityType(result);
                }
            }
        }
        return SecurityType.SECURITY_TYPE_PSK;
    }

    public static SecurityType getSecurityType(ScanResult result) {
        String caps = result.capabilities == null ? "" : result.capabilities;
        if (caps.contains("WEP")) {
            return SecurityType.SECURITY_TYPE_WEP;
        } else if (caps.contains("PSK")) {
            return SecurityType.SECURITY_TYPE_PSK;
        } else if (caps.contains("EAP")) {
            return SecurityType.SECURITY_TYPE_EAP;
        }
        return SecurityType.SECURITY_TYPE_NONE;
    }

    /**
     * 连接指定热点，extras 中的 "password" 为密码。返回网络 id，失败时为 -1
     */
    @SuppressWarnings("deprecation")
    public int connectWifi(String ssid, SecurityType type, Bundle extras) {
        if (wifiManager == null || ssid == null) {
            return -1;
        }
        String quoted = ssid.startsWith("\"") ? ssid : "\"" + ssid + "\"";
        String password = extras == null ? null : extras.getString("password");
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = quoted;
        if (type == SecurityType.SECURITY_TYPE_WEP) {
            config.wepKeys[0] = "\"" + password + "\"";
            config.wepTxKeyIndex = 0;
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
        } else if (type == SecurityType.SECURITY_TYPE_PSK || type == SecurityType.SECURITY_TYPE_EAP) {
            config.preSharedKey = "\"" + password + "\"";
        } else {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        }
        int networkId = wifiManager.addNetwork(config);
        if (networkId != -1) {
            wifiManager.enableNetwork(networkId, true);
        }
        return networkId;
    }

    public int connectWifiByScanResult(ScanResult scanResult, Bundle extras) {
        return connectWifi(scanResult.SSID, getSecurityType(scanResult), extras);
    }
}
