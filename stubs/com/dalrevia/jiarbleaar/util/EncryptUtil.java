// Stand-in for the jiarble elevator BLE SDK (com.dalrevia.jiarbleaar.util.EncryptUtil): AES-128 of the packet with a key
// taken from the user id and the device MAC. Does the computation for real with javax.crypto.
package com.dalrevia.jiarbleaar.util;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class EncryptUtil {

    /**
     * @param hexData 明文（十六进制）
     * @param uidMac  用户标识
     * @param mac     设备 MAC
     * @return 密文（按 16 字节补齐）
     */
    public static byte[] encrypt(String hexData, String uidMac, String mac) throws Exception {
        byte[] key = MessageDigest.getInstance("MD5").digest((uidMac + mac).getBytes("UTF-8"));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        return cipher.doFinal(HexUtil.hexToBytes(hexData));
    }
}
