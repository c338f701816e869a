/*
 * Maps an appliance info response onto a Device. The serial is decoded from encryptedSn, the type
 * string becomes a byte, and together they build the SSID stored on the Device.
 */
package com.branoro.msmartsdk.access.cloud.response;

import android.text.TextUtils;

import com.branoro.msmartsdk.access.entity.Device;
import com.branoro.msmartsdk.access.support.DeviceSnDecoder;
import com.branoro.msmartsdk.common.utils.ByteCodec;

public class ApplianceInfoResult {
    public String encryptedSn;
    public String type;
    public String wanOnlineFlag;
    public String description;
    public String subtype;
    public String spareH;
    public String spareI;
    public String spareJ;
    public String spareK;
    public String spareL;
    public String spareM;
    public String name;
    public String spareG;
    /** 绑定状态："1" 为已绑定到家庭 */
    public String bindStatus;
    /** 所绑定家庭的 id 和名称 */
    public String familyId;
    public String familyName;

    /**
     * Builds a new Device on every call, decoding the serial again each time.
     */
    public Device toDevice() {
        String sn = DeviceSnDecoder.decode(encryptedSn);
        byte typeByte = ByteCodec.typeToByte(type);
        String ssid = ByteCodec.buildSsid(sn, typeByte);
        boolean wanOnline = isWanOnline();

        Device device = new Device();
        device.setDeviceSSID(ssid);
        device.setDeviceName(name);
        device.setDeviceSN(sn);
        device.setDeviceDescription(description);
        device.setDeviceType(type);
        device.setDeviceSubtype(subtype);
        device.setWanOnline(wanOnline);
        return device;
    }

    /**
     * True only for exactly "1"; null, empty, "0" or " 1" give false, and the empty check keeps
     * null from reaching equals.
     */
    public boolean isWanOnline() {
        return !TextUtils.isEmpty(wanOnlineFlag) && wanOnlineFlag.equals("1");
    }
}
