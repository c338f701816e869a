/*
 * Packs a device id and a MAC address into a fixed 38-byte block, leaving zero bytes in any part
 * whose value is null or empty.
 */
package com.branoro.msmartsdk.access.local.packet;

import com.branoro.msmartsdk.common.utils.ByteCodec;

public class DeviceIdPayload {

    private String deviceId;

    private String mac;

    public DeviceIdPayload(String deviceId, String mac){
        this.deviceId = deviceId;
        this.mac = mac;
    }

    public byte[] toBytes() {
        byte[] data = new byte[(32 + 6)];
        if (deviceId != null && deviceId.length() > 0) {
            // Copies exactly 32 bytes, so the id must encode to at least 32 bytes; any further
            // bytes are dropped.
            System.arraycopy(deviceId.getBytes(), 0, data, 0, 32);
        }
        if (mac != null && mac.length() > 0) {
            // The MAC text goes through ByteCodec.macToBytes, and its 6 bytes land at offset 32.
            System.arraycopy(ByteCodec.macToBytes(mac), 0, data, 0 + 32, 6);
        }
        return data;
    }

}
