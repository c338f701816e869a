/*
 * Static wrappers that pass sensitive values either through the shared EncodeAndDecodeUtils
 * key-based cipher or through ByteCodec.digest, combining the two for the password forms. Null
 * inputs are turned into empty strings by nz or by the null check in encryptPassword; encode and
 * decode hand their text on as given.
 */
package com.branoro.msmartsdk.access.cipher;

import com.branoro.msmartsdk.common.utils.ByteCodec;
import com.branoro.msmartsdk.common.utils.EncodeAndDecodeUtils;

/**
 * 云端敏感字段的加解密：序列号、透传数据和密码。
 * 以会话密钥（cipherKey）做 AES 加解密，密码先做摘要再发送。
 */
public final class DeviceSnEncoder {

    private DeviceSnEncoder() {
    }

    /**
     * 用密钥加密文本（十六进制密文）
     */
    public static String encode(String plain, String key) {
        return EncodeAndDecodeUtils.getInstance().eaesWithKey(plain, key);
    }

    /**
     * 用密钥解密十六进制密文
     */
    public static String decode(String hex, String key) {
        return EncodeAndDecodeUtils.getInstance().daesWithKey(hex, key);
    }

    /**
     * 注册、重置时的密码：SHA-256 摘要
     */
    public static String encryptPassword(String password) {
        return ByteCodec.digest(password == null ? "" : password);
    }

    /**
     * 登录密码：SHA-256(登录 id + SHA-256(密码) + appKey)
     */
    public static String encryptLoginPassword(String password, String loginId, String appKey) {
        // The password is digested first, then placed between the login id and the app key for the
        // outer digest, so changing any of the three changes the result.
        return ByteCodec.digest(nz(loginId) + encryptPassword(password) + nz(appKey));
    }

    /**
     * 登录的 iampwd：MD5(登录 id + 两次 MD5 的密码 + appKey)
     */
    public static String encryptLoginIampwd(String md5Password, String loginId, String appKey) {
        return EncodeAndDecodeUtils.getInstance().encodeMD5(nz(loginId) + nz(md5Password) + nz(appKey));
    }

    /**
     * 修改密码时：密码摘要再用会话密钥加密
     */
    public static String encryptWithKey(String password, String key) {
        // Digest first, then encryption, so the plain password itself never reaches the cipher.
        return encode(encryptPassword(password), key);
    }

    public static String encryptIampwdWithKey(String md5Password, String key) {
        // The given value is encrypted as it is, after nz, with no further digest.
        return encode(nz(md5Password), key);
    }

    /**
     * Turns null into an empty string, so concatenation never inserts the text null.
     */
    private static String nz(String s) {
        return s == null ? "" : s;
    }
}
