/*
 * Encodes text as a type byte (default -1), a length byte and the text bytes.
 */
package com.branoro.msmartsdk.access.local.packet;

public class StringPayload {

    private byte type = (byte) -1;
    private String text;

    public byte[] toBytes() {
        byte[] data;
        // Null, empty or blank text yields [type, 0]; other text is copied untrimmed, in the
        // default charset.
        if (text == null || text.trim().length() <= 0) {
            data = new byte[2];
            data[0] = type;
            data[1] = 0;
        } else {
            data = new byte[(text.getBytes().length + 2)];
            data[0] = type;
            data[1] = (byte) text.getBytes().length;
            System.arraycopy(text.getBytes(), 0, data, 2, text.getBytes().length);
        }
        return data;
    }
}
