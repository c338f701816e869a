/*
 * Maps an appliance detail response to a Device, building the SSID from the decoded serial and the
 * type byte. The Device receives the raw subtypeCode string, not the parsed short.
 */
package com.branoro.msmartsdk.access.cloud.response.family;

import android.text.TextUtils;

import com.branoro.msmartsdk.access.entity.Device;
import com.branoro.msmartsdk.access.support.DeviceSnDecoder;
import com.branoro.msmartsdk.common.utils.ByteCodec;

public class ApplianceDetailResult {
    public String encryptedSn;
    public String type;
    public String wanOnlineFlag;
    public String subtypeCode;
    public String name;
    public String deviceId;

    public Device toDevice() {
        byte typeByte = ByteCodec.typeToByte(type);
        String sn = DeviceSnDecoder.decode(encryptedSn);
        String ssid = ByteCodec.buildSsid(sn, typeByte);
        // result unused; throws if the subtype code is not numeric
        getSubtypeAsShort();
        boolean wanOnline = isWanOnline();

        Device device = new Device();
        device.setDeviceSSID(ssid);
        device.setWanOnline(wanOnline);
        device.setDeviceSubtype(subtypeCode);
        device.setDeviceType(type);
        device.setDeviceName(name);
        device.setDeviceID(deviceId);
        device.setDeviceSN(sn);
        return device;
    }

    /**
     * An empty code is read as "0"; otherwise Integer.valueOf parses it, so "12" gives 12 before
     * ByteCodec.toShort. A null code throws NullPointerException at equals.
     */
    public short getSubtypeAsShort() {
        return ByteCodec.toShort(Integer.valueOf(subtypeCode.equals("") ? "0" : subtypeCode).intValue());
    }

    /**
     * True only for "1"; the empty check returns false for null before equals runs.
     */
    public boolean isWanOnline() {
        return !TextUtils.isEmpty(wanOnlineFlag) && wanOnlineFlag.equals("1");
    }
}
