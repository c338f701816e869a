/*
 * Static helpers that convert between byte arrays and hex strings and that compare or XOR byte
 * arrays. No method keeps state. In the compare and XOR loops the length comes from the first
 * array, so the second array must be at least as long.
 */
package com.branoro.msmartsdk.access.codec;

import android.annotation.SuppressLint;

public class ByteUtils {
    /**
     * Compares only the first data1.length positions, so data2 must have at least that many bytes.
     */
    public static boolean bytesEqual(byte[] data1, byte[] data2) {
        boolean bool = false;
        for (int i = 0; i < data1.length; i++) {
            if (data1[i] != data2[i])
                return bool;
        }
        bool = true;
        return bool;
    }

    @SuppressLint("DefaultLocale")
    public static byte[] fromHex(String hex) {
        if (hex == null || hex.equals("")){
            return null;
        }
        else {
            String hex2 = hex.toUpperCase();
            // Two characters make one byte, so an odd trailing character is dropped: "1f2" gives
            // one byte, 0x1F = (1 << 4) | 15 = 31.
            byte[] digest = new byte[hex2.length() / 2];

            char[] hexArray = hex2.toCharArray();
            for (int i = 0; i < digest.length; i++) {
                digest[i] = (byte) ((hexCharToByte(hexArray[i * 2]) << 4) | hexCharToByte(hexArray[i * 2 + 1]));
            }
            return digest;
        }
    }

    /**
     * Expects an upper-case character from 0-9 or A-F; any other character makes indexOf return
     * -1.
     */
    private static byte hexCharToByte(char c) {
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    public static byte[] xor(byte[] bytes1, byte[] bytes2) {
        if (bytes1 == null || bytes2 == null)
            return null;
        byte[] output = new byte[bytes1.length];
        for (int i = 0; i < bytes1.length; i++) {
            output[i] = (byte) (bytes1[i] ^ bytes2[i]);
        }
        return output;
    }

    public static String toHex(byte[] JByteArray) {
        // Null or empty input gives null, not an empty string.
        if (JByteArray == null || JByteArray.length <= 0)
            return null;
        StringBuilder builder = new StringBuilder("");
        for (int i = 0; i < JByteArray.length; i++) {
            // Masking with 0xff stops sign extension, so byte -1 becomes "ff" and not "ffffffff".
            // A single digit such as 5 is padded to "05". The output is lower-case.
            String hex = Integer.toHexString(JByteArray[i] & 0xff);
            if (hex.length() < 2) {
                builder.append(0);
            }
            builder.append(hex);
        }
        return builder.toString();
    }
}
