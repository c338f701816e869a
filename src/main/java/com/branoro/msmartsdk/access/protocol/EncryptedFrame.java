/*
 * Encodes and decodes the provisioning frame. The object always holds the plain payload. toBytes
 * applies the XOR mask when writing and parse removes it when reading, because applying the mask
 * twice gives back the input. create checks only the 255-byte limit set by the one-byte length
 * field.
 */
package com.branoro.msmartsdk.access.protocol;

import java.util.Arrays;

/**
 * 配网阶段的加密帧（放在数据报消息体内）。
 * <pre>
 * 0  1  帧头 0xAA
 * 1  1  模式
 * 2  1  加密方式
 * 3  1  种子
 * 4  1  载荷长度 n
 * 5  n  载荷：第 i 字节与 (种子 + i) 异或
 * </pre>
 */
public class EncryptedFrame {

    private byte mode;
    private byte cipher;
    private byte seed;
    private byte[] payload;

    private EncryptedFrame() {
    }

    /**
     * 载荷超过 255 字节时返回 null
     */
    public static EncryptedFrame create(byte[] payload, byte seed, byte mode, byte cipher) {
        byte[] data = payload == null ? new byte[0] : payload;
        if (data.length > 255) {
            return null;
        }
        EncryptedFrame frame = new EncryptedFrame();
        frame.payload = data;
        frame.seed = seed;
        frame.mode = mode;
        frame.cipher = cipher;
        return frame;
    }

    /**
     * 帧头或长度不符时返回 null
     */
    public static EncryptedFrame parse(byte[] data) {
        if (data == null || data.length < 5 || data[0] != (byte) 0xAA) {
            return null;
        }
        int length = data[4] & 0xFF;
        // Bytes after the declared payload length are ignored.
        if (data.length < 5 + length) {
            return null;
        }
        EncryptedFrame frame = new EncryptedFrame();
        frame.mode = data[1];
        frame.cipher = data[2];
        frame.seed = data[3];
        frame.payload = mask(Arrays.copyOfRange(data, 5, 5 + length), frame.seed);
        return frame;
    }

    public byte[] toBytes() {
        byte[] out = new byte[5 + payload.length];
        out[0] = (byte) 0xAA;
        out[1] = mode;
        out[2] = cipher;
        out[3] = seed;
        // This cast is lossless because create limits the payload to 255 bytes and parse reads at
        // most 255.
        out[4] = (byte) payload.length;
        System.arraycopy(mask(payload, seed), 0, out, 5, payload.length);
        return out;
    }

    /**
     * 解密后的载荷
     */
    public byte[] getPayload() {
        return payload;
    }

    public byte getMode() {
        return mode;
    }

    public byte getCipher() {
        return cipher;
    }

    public byte getSeed() {
        return seed;
    }

    private static byte[] mask(byte[] data, byte seed) {
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            // The key byte wraps modulo 256. For example, seed 0xFE masks the first three bytes
            // with 0xFE, 0xFF and 0x00.
            out[i] = (byte) (data[i] ^ (byte) (seed + i));
        }
        return out;
    }
}
