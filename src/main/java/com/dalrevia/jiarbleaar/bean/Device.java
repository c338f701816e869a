/*
 * Serializable pair of a device's unique code and an int standard value. Setters return this so
 * calls chain, and DeviceConnector.startService hands lists of it to DeviceManager.
 */
package com.dalrevia.jiarbleaar.bean;

import java.io.Serializable;

public class Device implements Serializable {
    private String devUnique;
    private int standardValue;

    public String getDevUnique() {
        return devUnique;
    }

    public Device setDevUnique(String devUnique) {
        this.devUnique = devUnique;
        return this;
    }

    public int getStandardValue() {
        return standardValue;
    }

    public Device setStandardValue(int standardValue) {
        this.standardValue = standardValue;
        return this;
    }
}
