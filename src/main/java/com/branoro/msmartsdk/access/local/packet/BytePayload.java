/*
 * Serializes its single byte field, value, as a one-element array.
 */
package com.branoro.msmartsdk.access.local.packet;

public class BytePayload {

    private byte value;

    public byte[] toBytes() {
        return new byte[]{value};
    }
}
