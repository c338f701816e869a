/*
 * Carries one BLE device as a Parcelable value. The scan constructor copies name and address from
 * a BluetoothDevice along with the signal strength, while the no-arg constructor plus chained
 * setters fill in uuid, major, minor and tx power. writeToParcel and the Parcel constructor must
 * keep the same field order, because Parcel reads values back by position.
 */
package com.framework.third.service.ble.common;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

public class BleDeviceInfo implements Parcelable {
    private String name;// 设备名称
    private String macAddr;// 设备mac地址
    private String uuid;
    /**
     * Major and minor are written to the Parcel as int and cast back to short on read, which loses
     * nothing because each value began as a short.
     */
    private short major;
    private short minor;
    private int rssi; // 信号强度
    private int txPower;
    /**
     * Set only by the scan constructor, so it stays null after the no-arg constructor or setters
     * alone.
     */
    private BluetoothDevice device;

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getMacAddr() {
        return macAddr;
    }

    public short getMajor() {
        return major;
    }

    public short getMinor() {
        return minor;
    }

    public String getName() {
        return name;
    }

    public int getRssi() {
        return rssi;
    }

    public int getTxPower() {
        return txPower;
    }

    public String getUuid() {
        return uuid;
    }

    public BleDeviceInfo setMacAddr(String macAddr) {
        this.macAddr = macAddr;
        return this;
    }

    public BleDeviceInfo setMajor(short major) {
        this.major = major;
        return this;
    }

    public BleDeviceInfo setMinor(short minor) {
        this.minor = minor;
        return this;
    }

    public BleDeviceInfo setName(String name) {
        this.name = name;
        return this;
    }

    public BleDeviceInfo setRssi(int rssi) {
        this.rssi = rssi;
        return this;
    }

    public BleDeviceInfo setTxPower(int txPower) {
        this.txPower = txPower;
        return this;
    }

    public BleDeviceInfo setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    /**
     * The device must be non-null; getName may return null when the device exposes no name.
     */
    @SuppressLint("MissingPermission")
    public BleDeviceInfo(BluetoothDevice device, int rssi) {
        // 获取蓝牙名称.
        name = device.getName();
        macAddr = device.getAddress();
        this.rssi = rssi;
        this.device = device;
    }

    public BleDeviceInfo() {
    }

    @Override
    public String toString() {
        // Leaves out uuid, rssi, txPower and device, so devices that differ only in those fields
        // print the same.
        return "BleDeviceInfo{" +
                "name='" + name + '\'' +
                ", macAddr='" + macAddr + '\'' +
                ", major=" + major +
                ", minor=" + minor +
                '}';
    }

    protected BleDeviceInfo(Parcel in) {
        name = in.readString();
        macAddr = in.readString();
        uuid = in.readString();
        major = (short) in.readInt();
        minor = (short) in.readInt();
        rssi = in.readInt();
        txPower = in.readInt();
        // Restores the device, or null, to mirror writeParcelable, which also accepts a null
        // value.
        device = in.readParcelable(BluetoothDevice.class.getClassLoader());
    }

    public static final Creator<BleDeviceInfo> CREATOR = new Creator<BleDeviceInfo>() {
        @Override
        public BleDeviceInfo createFromParcel(Parcel in) {
            return new BleDeviceInfo(in);
        }

        @Override
        public BleDeviceInfo[] newArray(int size) {
            return new BleDeviceInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(macAddr);
        dest.writeString(uuid);
        dest.writeInt(major);
        dest.writeInt(minor);
        dest.writeInt(rssi);
        dest.writeInt(txPower);
        dest.writeParcelable(device, flags);
    }
}
