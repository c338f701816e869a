/*
 * Turns a byte array into hex text through another package's toHex helper, mapping a null array or
 * a null result to an empty string.
 */
package com.raltero.door.utils;

/**
 * 字节工具
 */
public final class ByteUtils {

    private ByteUtils() {
    }

    /**
     * 字节转小写十六进制文本（每字节两位），null 时为空串
     */
    public static String format(byte[] data) {
        if (data == null) {
            return "";
        }
        String hex = com.branoro.msmartsdk.access.codec.ByteUtils.toHex(data);
        return hex == null ? "" : hex;
    }
}
