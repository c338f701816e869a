/*
 * Holds an appliance list response whose ApplianceItem entries convert to Device objects with a
 * decoded serial, an SSID from serial and type byte, and the online flag. Flag checks accept only
 * "1".
 */
package com.branoro.msmartsdk.access.cloud.response.family;

import android.text.TextUtils;

import com.branoro.msmartsdk.access.entity.Device;
import com.branoro.msmartsdk.access.support.DeviceSnDecoder;
import com.branoro.msmartsdk.common.utils.ByteCodec;

import java.util.List;

public class ApplianceListResult {
    public List<ApplianceItem> entries;

    public class ApplianceItem {
        public String deviceId;
        public String encryptedSn;
        public String type;
        public String wanOnlineFlag;
        public String name;
        public String description;
        public String enabledFlag;
        public String subtype;

        public Device toDevice() {
            String sn = DeviceSnDecoder.decode(encryptedSn);
            byte typeByte = ByteCodec.typeToByte(type);
            String ssid = ByteCodec.buildSsid(sn, typeByte);
            // Gives the same result as isWanOnline for every input: the guard turns null into
            // false, just as "1".equals does.
            boolean wanOnline = !TextUtils.isEmpty(wanOnlineFlag) && wanOnlineFlag.equals("1");

            Device device = new Device();
            device.setDeviceID(deviceId);
            device.setDeviceSN(sn);
            device.setWanOnline(wanOnline);
            device.setDeviceType(type);
            device.setDeviceSubtype(subtype);
            device.setDeviceName(name);
            device.setDeviceDescription(description);
            device.setDeviceSSID(ssid);
            return device;
        }

        /**
         * The isEmpty guard keeps a null flag from throwing; only "1" enables.
         */
        public boolean isEnabled() {
            return !TextUtils.isEmpty(enabledFlag) && enabledFlag.equals("1");
        }

        /**
         * Only exactly "1" counts as online.
         */
        public boolean isWanOnline() {
            return "1".equals(wanOnlineFlag);
        }
    }
}
