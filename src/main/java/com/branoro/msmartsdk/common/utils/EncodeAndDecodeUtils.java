package com.branoro.msmartsdk.common.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加解密工具：MD5 摘要，以及以文本密钥（取其 MD5 作为 128 位密钥）进行的 AES 加解密，
 * 密文以小写十六进制文本表示。失败时返回 null。
 */
public final class EncodeAndDecodeUtils {

    private static final EncodeAndDecodeUtils INSTANCE = new EncodeAndDecodeUtils();

    private EncodeAndDecodeUtils() {
    }

    public static EncodeAndDecodeUtils getInstance() {
        return INSTANCE;
    }

    /**
     * 小写十六进制 MD5，输入为 null 时返回 null
     */
    public String encodeMD5(String text) {
        if (text == null) {
            return null;
        }
        return ByteCodec.bytesToHex(md5(text.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * 原始 16 字节 MD5（WifiCredentialCodec 用）
     */
    public byte[] encodeMD5(byte[] data) {
        return md5(data);
    }

    /**
     * 用密钥加密文本，返回十六进制密文
     */
    public String eaesWithKey(String plain, String key) {
        return encrypt(plain, key);
    }

    /**
     * 用密钥解密十六进制密文
     */
    public String daesWithKey(String hex, String key) {
        return decrypt(hex, key);
    }

    /**
     * 与 {@link #eaesWithKey(String, String)} 相同的加密，供数据字段使用
     */
    public String encodeAES(String plain, String key) {
        return encrypt(plain, key);
    }

    /**
     * 解密以 用户 id + 密钥 加密的密文
     */
    public String daesWithUserIdAndKey(String hex, String userId, String key) {
        return decrypt(hex, (userId == null ? "" : userId) + (key == null ? "" : key));
    }

    static byte[] md5(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static SecretKeySpec keySpec(String key) {
        return new SecretKeySpec(md5((key == null ? "" : key).getBytes(StandardCharsets.UTF_8)), "AES");
    }

    private static String encrypt(String plain, String key) {
        if (plain == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec(key));
            return ByteCodec.bytesToHex(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            LogUtils.error("EncodeAndDecodeUtils", "encrypt failed: " + e.getMessage());
            return null;
        }
    }

    private static String decrypt(String hex, String key) {
        if (hex == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, keySpec(key));
            return new String(cipher.doFinal(ByteCodec.hexToBytes(hex)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            LogUtils.error("EncodeAndDecodeUtils", "decrypt failed: " + e.getMessage());
            return null;
        }
    }
}
