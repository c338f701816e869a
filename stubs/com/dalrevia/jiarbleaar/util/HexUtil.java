// Stand-in for the jiarble elevator BLE SDK (com.dalrevia.jiarbleaar.util.HexUtil): hex text and bytes.
package com.dalrevia.jiarbleaar.util;

public class HexUtil {

    public static String bytesToHex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    /** "A1:B2" 或 "a1b2"，分隔符被忽略 */
    public static byte[] hexToBytes(String hex) {
        String s = hex.replace(":", "").replace("-", "");
        byte[] out = new byte[s.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }
}
