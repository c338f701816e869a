/*
 * Encodes a name/value pair as type, name length, value length, name bytes, then value bytes,
 * using the platform default charset; a null name or value gives null.
 */
package com.branoro.msmartsdk.access.local.packet;

public class NamedPayload  {

    public String name;
    public byte type;
    public String value;

    public NamedPayload(String name, String value, byte type) {
        this.name = name;
        this.value = value;
        this.type = type;
    }

    public byte[] toBytes() {
        if (this.name == null || this.value == null) {
            return null;
        }
        byte[] nameBytes = this.name.getBytes();
        byte[] valueBytes = this.value.getBytes();
        byte[] data = new byte[((nameBytes.length + valueBytes.length) + 3)];
        data[0] = this.type;
        // Each length takes one byte, so each part must stay within 255 encoded bytes; e.g. name
        // "ab" and value "xyz" give [type, 2, 3, a, b, x, y, z].
        data[1] = (byte) nameBytes.length;
        data[2] = (byte) valueBytes.length;
        System.arraycopy(nameBytes, 0, data, 3, nameBytes.length);
        System.arraycopy(valueBytes, 0, data, nameBytes.length + 3, valueBytes.length);
        return data;
    }
}
