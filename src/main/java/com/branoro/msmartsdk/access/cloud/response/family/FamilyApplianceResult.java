/*
 * Holds appliances in named groups, each group a list of ApplianceEntry. toDevice turns an entry
 * into a Device with a decoded serial, an SSID built from serial and type byte, and an online flag
 * that is true only for "1".
 */
package com.branoro.msmartsdk.access.cloud.response.family;

import android.text.TextUtils;

import com.branoro.msmartsdk.access.entity.Device;
import com.branoro.msmartsdk.access.support.DeviceSnDecoder;
import com.branoro.msmartsdk.common.utils.ByteCodec;

import java.util.List;

public class FamilyApplianceResult {
    public List<ApplianceGroup> groups;

    public class ApplianceGroup {
        public String groupName;
        public List<ApplianceEntry> appliances;
    }

    public class ApplianceEntry {
        public String deviceId;
        public String encryptedSn;
        public String type;
        public String wanOnlineFlag;
        public String description;
        public String subtype;
        public String name;
        public String enabledFlag;

        public Device toDevice() {
            String sn = DeviceSnDecoder.decode(encryptedSn);
            byte typeByte = ByteCodec.typeToByte(type);
            String ssid = ByteCodec.buildSsid(sn, typeByte);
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
         * True only for exactly "1"; a null or empty flag gives false without throwing.
         */
        public boolean isEnabled() {
            return !TextUtils.isEmpty(enabledFlag) && enabledFlag.equals("1");
        }
    }
}
