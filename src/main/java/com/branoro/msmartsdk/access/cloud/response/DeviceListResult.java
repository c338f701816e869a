/*
 * Holds a device list response whose DeviceEntry items convert to Device objects and answer flag
 * and family checks. Flags count as set only when exactly "1". Family checks compare the entry's
 * familyId with the SdkConfig device token.
 */
package com.branoro.msmartsdk.access.cloud.response;

import com.branoro.msmartsdk.access.SdkConfig;
import com.branoro.msmartsdk.access.entity.Device;
import com.branoro.msmartsdk.access.support.DeviceSnDecoder;
import com.branoro.msmartsdk.common.utils.ByteCodec;

import java.util.List;

public class DeviceListResult {
    public List<DeviceEntry> devices;

    public class DeviceEntry {
        public String type;
        public String familyId;
        public String description;
        public String enabledFlag;
        public String name;
        public String subtype;
        public String wanOnlineFlag;
        public String hiddenFlag;
        public String deviceId;
        public String encryptedSn;

        public Device toDevice() {
            String sn = DeviceSnDecoder.decode(encryptedSn);
            byte typeByte = ByteCodec.typeToByte(type);
            String ssid = ByteCodec.buildSsid(sn, typeByte);
            // "1".equals gives false for a null flag instead of throwing.
            boolean wanOnline = "1".equals(wanOnlineFlag);

            Device device = new Device();
            device.setDeviceID(deviceId);
            device.setDeviceSSID(ssid);
            device.setWanOnline(wanOnline);
            device.setDeviceType(type);
            device.setDeviceSubtype(subtype);
            device.setDeviceSN(sn);
            device.setDeviceName(name);
            device.setDeviceDescription(description);
            return device;
        }

        /**
         * Returns "1003" when familyId equals the current device token and "1004" otherwise. A
         * null familyId also gives "1004", since the token is never null and equals then returns
         * false.
         */
        public String getTypeCode() {
            return SdkConfig.getInstance().getDeviceToken().equals(familyId) ? "1003" : "1004";
        }

        public boolean isEnabled() {
            return "1".equals(enabledFlag);
        }

        /**
         * Same comparison as getTypeCode, so this is true exactly when getTypeCode returns "1003".
         */
        public boolean isCurrentFamily() {
            return SdkConfig.getInstance().getDeviceToken().equals(familyId);
        }

        public boolean isHidden() {
            return "1".equals(hiddenFlag);
        }
    }
}
