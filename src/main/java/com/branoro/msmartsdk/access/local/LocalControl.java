/*
 * Lazily created singleton that forwards local key storage and authentication to LocalKeyManager,
 * catching its exceptions instead of passing them to callers.
 */
package com.branoro.msmartsdk.access.local;

import android.text.TextUtils;

import com.branoro.msmartsdk.access.lan.secure.LocalKeyManager;
import com.branoro.msmartsdk.access.security.secsmarts.exception.SstException;

public class LocalControl {

    private LocalControl() {
    }

    public static LocalControl getInstance() {
        // Double-checked locking; the volatile field makes the new instance fully visible to other
        // threads.
        if (instance == null) {
            synchronized (LocalControl.class) {
                if (instance == null) {
                    instance = new LocalControl();
                }
            }
        }
        return instance;
    }


    public static volatile LocalControl instance;

    public void deleteKey(String deviceId, String udpid) {
        // An IllegalArgumentException is swallowed without logging; other unchecked exceptions
        // propagate.
        try {
            LocalKeyManager.getInstance().deleteKey(deviceId, udpid);
        } catch (IllegalArgumentException localIllegalArgumentException1) {
        }
    }

    public void saveKey(String deviceId, String udpid) {
        try {
            LocalKeyManager.getInstance().saveKey(deviceId, udpid);
            return;
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }

    public void saveKeys(String udpid, String deviceId, String key, String iv) {
        // TextUtils.isEmpty treats null and empty alike, so either one skips the save.
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }

        try {
            LocalKeyManager.getInstance().saveKeys(udpid, deviceId, key, iv);
            return;
        } catch (SstException localST) {
            localST.printStackTrace();
            return;
        }
    }


    public boolean authenticate(String wifiSsid, int type) {
        // Returns true when authenticate returns normally; an SstException prints its stack trace
        // and gives false.
        try {
            LocalKeyManager.getInstance().authenticate(wifiSsid, type);
            return true;
        } catch (SstException localSstException) {
            localSstException.printStackTrace();
            return false;
        }
    }
}
