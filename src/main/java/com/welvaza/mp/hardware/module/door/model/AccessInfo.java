/*
 * Serializable record of one door. Equality and hash code use only doorId, so list removal,
 * contains and hash-based collections treat two records with the same doorId as the same door,
 * whatever their other fields hold.
 */
package com.welvaza.mp.hardware.module.door.model;

import java.io.Serializable;

public class AccessInfo implements Serializable {
    public String address;
    public String communityId;
    public String description;
    public String deviceId;
    public String deviceType;
    public Long doorId;
    public String doorIdStr;
    public int doorType;
    public int flag;
    public String flagName;
    public boolean isNeedShake = false;
    public int isMajorFront = 0;
    public String name;
    public int rssi;
    public String ssid;

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        // A non-AccessInfo argument, including null, falls back to Object identity, which gives
        // false.
        return obj instanceof AccessInfo ? this.doorId.equals(((AccessInfo) obj).doorId) : super.equals(obj);
    }

    @Override // java.lang.Object
    public int hashCode() {
        return this.doorId.hashCode();
    }
}
