/*
 * Serializes to the single byte 0 and holds no state.
 */
package com.branoro.msmartsdk.access.local.packet;

public class ZeroPayload {

    public byte[] toBytes() {
        byte[] bArr = new byte[1];
        bArr[0] = (byte) 0;
        return bArr;
    }
}
