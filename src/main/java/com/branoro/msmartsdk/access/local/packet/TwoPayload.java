/*
 * Serializes to the single byte 2 and holds no state.
 */
package com.branoro.msmartsdk.access.local.packet;

public class TwoPayload  {


    public byte[] toBytes() {
        byte[] bArr = new byte[1];
        bArr[0] = (byte) 2;
        return bArr;
    }
}
