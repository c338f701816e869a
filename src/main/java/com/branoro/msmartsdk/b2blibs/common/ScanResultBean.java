/*
 * Copies five fields of an Android Wi-Fi ScanResult into a Serializable bean so scan data can go
 * through Java serialization. The fields are public and also have getters.
 */
package com.branoro.msmartsdk.b2blibs.common;

import android.net.wifi.ScanResult;

import java.io.Serializable;

/**
 * Wi-Fi扫描结果
 */
public class ScanResultBean implements Serializable {

    public String BSSID;
    public String SSID;
    public String capabilities;
    /**
     * Signal strength as ScanResult reports it, in dBm; frequency is in MHz.
     */
    public int level;
    public int frequency;

    /**
     * Values are read once here, and the bean keeps no reference to result.
     */
    public ScanResultBean(ScanResult result) {
        this.BSSID = result.BSSID;
        this.SSID = result.SSID;
        this.capabilities = result.capabilities;
        this.level = result.level;
        this.frequency = result.frequency;
    }

    public String getBSSID() {
        return BSSID;
    }

    public String getCapabilities() {
        return capabilities;
    }

    public int getFrequency() {
        return frequency;
    }

    public int getLevel() {
        return level;
    }

    public String getSSID() {
        return SSID;
    }

    @Override
    public String toString() {
        // Ends with Object.toString, which adds the class name and identity hash so instances can
        // be told apart.
        return "ScanResultBean{" +
                " BSSID='" + BSSID + '\'' +
                " |  SSID='" + SSID + '\'' +
                " |  capabilities='" + capabilities + '\'' +
                " |  level=" + level +
                " |  frequency=" + frequency +
                " |  this=" + super.toString() +
                '}';
    }
}
