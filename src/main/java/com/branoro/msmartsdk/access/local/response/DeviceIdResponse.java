/*
 * Turns a reply body into a device id written as the hex string of all its bytes, or null when the
 * body is null or empty.
 */
package com.branoro.msmartsdk.access.local.response;

import com.branoro.msmartsdk.access.protocol.DataPacket;
import com.branoro.msmartsdk.common.utils.ByteCodec;

public class DeviceIdResponse extends Response {
    private String deviceId;

    public static  DeviceIdResponse parseDataBytes(byte[] bArrDecryptedPayload){
        DeviceIdResponse deviceIDReturn;
        if (bArrDecryptedPayload == null || bArrDecryptedPayload.length == 0) {
            deviceIDReturn = null;
        } else {
            deviceIDReturn = new DeviceIdResponse();
            deviceIDReturn.deviceId = ByteCodec.toHexString(bArrDecryptedPayload);
        }
        return deviceIDReturn;
    }

    @Override
    public Response parseDataBytes(DataPacket payload) {
        // Delegates to the static parser, so the result is a new object, not this instance.
        return parseDataBytes(payload.getBody());
    }

    public String getDeviceID() {
        return deviceId;
    }
}
