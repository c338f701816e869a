/*
 * Builds and parses LAN frames. create sets the fields and checks that toBytes can encode them.
 * parse checks the header, the length and the optional MD5 signature before it decrypts the body.
 * Both directions use one AES key, derived at class load from a fixed string. Message ids come
 * from a single process-wide counter that nextMessageId also draws from. When encoding, the body
 * is encrypted before the frame is signed, so the signature covers the ciphertext.
 */
package com.branoro.msmartsdk.access.protocol;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 局域网数据报（设备通道上传输的一帧）。
 * <pre>
 * 偏移  长度  内容（多字节数值均为小端）
 * 0     2     帧头 0x5A 0x5A
 * 2     2     协议版本 0x01 0x11
 * 4     2     整帧长度
 * 6     2     消息类型
 * 8     4     消息 id
 * 12    8     设备 id（十进制文本对应的数值）
 * 20    1     标志：bit0 带签名，bit1 消息体已加密
 * 21    3     保留
 * 24    n     消息体（加密时为 AES 密文）
 * 24+n  16    签名（带签名时）：帧前部的 MD5
 * </pre>
 */
public class DataPacket {

    public static final int HEADER_LENGTH = 24;
    private static final int SIGN_LENGTH = 16;
    /**
     * The 16-byte MD5 digest is used directly as an AES-128 key.
     */
    private static final byte[] LAN_KEY = md5("msmart-lan-key".getBytes());
    /**
     * Starts at 1 and increments atomically across threads. After Integer.MAX_VALUE it wraps to
     * negative values.
     */
    private static final AtomicInteger SEQUENCE = new AtomicInteger(1);

    private short messageType;
    private int messageId;
    private String deviceId;
    private boolean signed;
    private boolean encrypted;
    private byte[] body;

    protected DataPacket() {
    }

    /**
     * 取下一个消息 id（与 create 自动分配的 id 同一序列）
     */
    public static int nextMessageId() {
        return SEQUENCE.getAndIncrement();
    }

    /**
     * 构造数据报；消息 id 为 0 时自动分配。无法构造时返回 null。
     */
    public static DataPacket create(byte[] body, short messageType, int messageId, String deviceId, boolean needSign, boolean needEncrypt) {
        DataPacket packet = new DataPacket();
        packet.body = body == null ? new byte[0] : body;
        packet.messageType = messageType;
        // A zero id takes the next counter value, so the first such call gets 1.
        packet.messageId = messageId != 0 ? messageId : SEQUENCE.getAndIncrement();
        packet.deviceId = deviceId;
        packet.signed = needSign;
        packet.encrypted = needEncrypt;
        // Encodes once only to detect an encryption failure. The bytes are thrown away, and
        // toBytes encodes again on every call.
        if (packet.toBytes() == null) {
            return null;
        }
        return packet;
    }

    /**
     * 解析一帧；帧头、长度或签名不符时返回 null
     */
    public static DataPacket parse(byte[] data) {
        if (data == null || data.length < HEADER_LENGTH || data[0] != 0x5A || data[1] != 0x5A) {
            return null;
        }
        ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        // Read as an unsigned 16-bit value. Bytes after this length are ignored, so the data may
        // carry trailing bytes.
        int length = buffer.getShort(4) & 0xFFFF;
        if (length > data.length || length < HEADER_LENGTH) {
            return null;
        }
        DataPacket packet = new DataPacket();
        packet.messageType = buffer.getShort(6);
        packet.messageId = buffer.getInt(8);
        long id = buffer.getLong(12);
        // Zero on the wire maps back to null. This matches parseId, which writes 0 for a null,
        // empty or non-numeric id.
        packet.deviceId = id == 0 ? null : Long.toUnsignedString(id);
        byte flags = data[20];
        packet.signed = (flags & 1) != 0;
        packet.encrypted = (flags & 2) != 0;
        // When the frame is signed, its last 16 bytes are the digest. Example: a signed frame of
        // length 56 has its body at bytes 24 to 39.
        int bodyEnd = packet.signed ? length - SIGN_LENGTH : length;
        if (bodyEnd < HEADER_LENGTH) {
            return null;
        }
        if (packet.signed) {
            byte[] sign = md5(Arrays.copyOfRange(data, 0, bodyEnd));
            if (!Arrays.equals(sign, Arrays.copyOfRange(data, bodyEnd, length))) {
                return null;
            }
        }
        byte[] raw = Arrays.copyOfRange(data, HEADER_LENGTH, bodyEnd);
        // If decryption fails, for example because the body is not a multiple of 16 bytes or the
        // padding is bad, aes returns null and the frame is rejected.
        packet.body = packet.encrypted ? aes(Cipher.DECRYPT_MODE, raw) : raw;
        if (packet.body == null) {
            return null;
        }
        return packet;
    }

    /**
     * 编码为字节；加密失败时返回 null
     */
    public byte[] toBytes() {
        // PKCS5 padding rounds the payload up to the next multiple of 16, so a 20-byte body
        // becomes 32 bytes.
        byte[] payload = encrypted ? aes(Cipher.ENCRYPT_MODE, body) : body;
        if (payload == null) {
            return null;
        }
        // The length field holds 16 bits, so a frame must stay within 65535 bytes for parse to
        // read it back.
        int length = HEADER_LENGTH + payload.length + (signed ? SIGN_LENGTH : 0);
        ByteBuffer buffer = ByteBuffer.allocate(length).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put((byte) 0x5A).put((byte) 0x5A).put((byte) 0x01).put((byte) 0x11);
        buffer.putShort((short) length);
        buffer.putShort(messageType);
        buffer.putInt(messageId);
        buffer.putLong(parseId(deviceId));
        buffer.put((byte) ((signed ? 1 : 0) | (encrypted ? 2 : 0)));
        buffer.put(new byte[3]);
        buffer.put(payload);
        if (signed) {
            byte[] array = buffer.array();
            buffer.put(md5(Arrays.copyOfRange(array, 0, length - SIGN_LENGTH)));
        }
        return buffer.array();
    }

    public short getMessageType() {
        return messageType;
    }

    public int getMessageId() {
        return messageId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public byte[] getBody() {
        return body;
    }

    public boolean isSigned() {
        return signed;
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    /**
     * Parsed as unsigned decimal text up to 18446744073709551615. Any text that does not parse
     * encodes as 0.
     */
    private static long parseId(String deviceId) {
        if (deviceId == null || deviceId.isEmpty()) {
            return 0;
        }
        try {
            return Long.parseUnsignedLong(deviceId);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static byte[] aes(int mode, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(LAN_KEY, "AES"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }

    private static byte[] md5(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        return "DataPacket{type=" + messageType + ", id=" + messageId + ", deviceId=" + deviceId + ", body=" + (body == null ? 0 : body.length) + "}";
    }
}
