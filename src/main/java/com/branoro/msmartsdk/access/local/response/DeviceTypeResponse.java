/*
 * Reads a device type and subtype from a reply whose body is an EncryptedFrame. The instance
 * parser unwraps the frame, then the static parser reads the frame's payload. Either step can give
 * null.
 */
package com.branoro.msmartsdk.access.local.response;

import com.branoro.msmartsdk.access.protocol.DataPacket;
import com.branoro.msmartsdk.access.protocol.EncryptedFrame;

public class DeviceTypeResponse extends Response {

    private byte deviceType;
    private short deviceSubType;

    public short getDeviceSubType() {
        return deviceSubType;
    }

    public byte getDeviceType() {
        return deviceType;
    }

    public static DeviceTypeResponse parseDataBytes(byte[] bArrDecryptedPayload) {
        DeviceTypeResponse deviceTypeReturn;
        // Needs at least four bytes, since index 3 is read.
        if (bArrDecryptedPayload == null || bArrDecryptedPayload.length <= 3) {
            deviceTypeReturn = null;
        } else {
            deviceTypeReturn = new DeviceTypeResponse();
            deviceTypeReturn.deviceType = bArrDecryptedPayload[1];
            // Byte 0 is skipped; byte 1 is the type and bytes 2-3 are a little-endian subtype, so
            // [b0, 0xAC, 0x34, 0x12] gives type 0xAC and subtype 0x1234.
            deviceTypeReturn.deviceSubType = (short) (((bArrDecryptedPayload[3] & 0xFF) << 8) | (bArrDecryptedPayload[2] & 0xFF));
        }
        return deviceTypeReturn;
    }

    @Override
    public DeviceTypeResponse parseDataBytes(DataPacket payload) {
        EncryptedFrame encryptedFrame = EncryptedFrame.parse(payload.getBody());
        DeviceTypeResponse response = null;
        if (encryptedFrame != null) {
            response = DeviceTypeResponse.parseDataBytes(encryptedFrame.getPayload());
        }
        return  response;
    }

}
