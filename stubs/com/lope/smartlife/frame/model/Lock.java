// Stand-in for the Lope smart-lock SDK's model class com.lope.smartlife.frame.model.Lock (SDK not served);
// a plain data holder with the members the app reads and writes.
package com.lope.smartlife.frame.model;

/**
 * One smart lock known to the lock SDK: its ids, firmware, MAC address and key.
 */
public class Lock {
    private int fwVersion;
    private int devType;
    private int devId;
    private String id;
    private String vendor;
    private String mac;
    private String desc;
    private String password;
    private long expire;

    public int getFwVersion() {
        return fwVersion;
    }

    public void setFwVersion(int fwVersion) {
        this.fwVersion = fwVersion;
    }

    public int getDevType() {
        return devType;
    }

    public void setDevType(int devType) {
        this.devType = devType;
    }

    public int getDevId() {
        return devId;
    }

    public void setDevId(int devId) {
        this.devId = devId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public long getExpire() {
        return expire;
    }

    public void setExpire(long expire) {
        this.expire = expire;
    }
}
