/*
 * Reads a one-byte status from the reply body, where 0 means success.
 */
package com.branoro.msmartsdk.access.local.response;

import com.branoro.msmartsdk.access.protocol.DataPacket;

public class SuccessResponse extends Response {
    private boolean success = false;

    public boolean isSuccess() {
        return success;
    }

    public static SuccessResponse parseDataBytes(byte[] bArrDecryptedPayload) {
        SuccessResponse successReturn;
        // A null or empty body gives null; otherwise only the first byte counts, so [1] fails and
        // [0, 5] succeeds.
        if (bArrDecryptedPayload == null || bArrDecryptedPayload.length <= 0) {
            successReturn = null;
        } else {
            successReturn = new SuccessResponse();
            if (bArrDecryptedPayload[0] == 0) {
                successReturn.success = true;
            }
        }
        return successReturn;
    }

    @Override
    public SuccessResponse parseDataBytes(DataPacket payload) {
        return parseDataBytes(payload.getBody());
    }

}
