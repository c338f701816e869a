/*
 * Keeps LAN keys in memory through two links: a device id maps to a udpid, and a udpid maps to its
 * key and iv. getKey follows both links, so a device resolves to keys only when both entries
 * exist. Every method that touches the maps is synchronized on the singleton.
 */
package com.branoro.msmartsdk.access.lan.secure;

import android.text.TextUtils;

import com.branoro.msmartsdk.access.security.secsmarts.exception.SstException;

import java.util.HashMap;
import java.util.Map;

/**
 * 局域网通信密钥管理：按设备保存密钥和向量，按热点名认证。
 */
public final class LocalKeyManager {

    private static final LocalKeyManager INSTANCE = new LocalKeyManager();

    /** udpid -> {key, iv} */
    private final Map<String, String[]> keys = new HashMap<>();
    /** deviceId -> udpid */
    private final Map<String, String> devices = new HashMap<>();

    private LocalKeyManager() {
    }

    public static LocalKeyManager getInstance() {
        return INSTANCE;
    }

    /**
     * Both maps are updated together. A later call for the same udpid replaces its key and iv, and
     * a null iv is stored as given.
     */
    public synchronized void saveKeys(String udpid, String deviceId, String key, String iv) throws SstException {
        if (TextUtils.isEmpty(udpid) || TextUtils.isEmpty(key)) {
            throw new SstException("key or udpid is empty");
        }
        keys.put(udpid, new String[]{key, iv});
        devices.put(deviceId, udpid);
    }

    /**
     * Links a device to a udpid without storing keys, so getKey returns null until saveKeys stores
     * keys for that udpid.
     */
    public synchronized void saveKey(String deviceId, String udpid) {
        if (TextUtils.isEmpty(deviceId)) {
            throw new IllegalArgumentException("deviceId is empty");
        }
        devices.put(deviceId, udpid);
    }

    /**
     * Keys are removed only when a udpid is passed. Other devices linked to that udpid keep their
     * link but then resolve to null.
     */
    public synchronized void deleteKey(String deviceId, String udpid) {
        if (TextUtils.isEmpty(deviceId)) {
            throw new IllegalArgumentException("deviceId is empty");
        }
        devices.remove(deviceId);
        if (udpid != null) {
            keys.remove(udpid);
        }
    }

    public synchronized String[] getKey(String deviceId) {
        String udpid = devices.get(deviceId);
        return udpid == null ? null : keys.get(udpid);
    }

    /**
     * 认证热点；名称为空时失败
     */
    public void authenticate(String wifiSsid, int type) throws SstException {
        // Throws SstException for a null or empty SSID. Any other SSID returns normally.
        if (TextUtils.isEmpty(wifiSsid)) {
            throw new SstException("ssid is empty");
        }
    }
}
