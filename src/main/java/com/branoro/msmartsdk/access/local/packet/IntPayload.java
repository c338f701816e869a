/*
 * Encodes a type byte, followed by the number as four big-endian bytes only when the number is
 * nonzero.
 */
package com.branoro.msmartsdk.access.local.packet;

public class IntPayload {

    private byte type;
    private int number = 0;

    public byte[] toBytes() {
        byte[] data;
        // Example: number 0x01020304 gives [type, 1, 2, 3, 4], while number 0 gives just [type].
        if (number == 0) {
            data = new byte[1];
            data[0] = type;
        } else {
            data = new byte[5];
            data[0] = type;
            data[4] = (byte) (number & 255);
            data[3] = (byte) ((number >> 8) & 255);
            data[2] = (byte) ((number >> 16) & 255);
            data[1] = (byte) ((number >> 24) & 255);
        }
        return data;
    }

}
