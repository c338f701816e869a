/*
 * Encrypts a short text with an RSA public key given in Base64 and returns Base64 ciphertext; one
 * static method does all the work and keeps no state between calls.
 */
package core.framework.util.crypto;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 公钥加密：密码、手机号等先用服务端给的公钥加密再上送。
 */
public final class RsaUtils {

    /**
     * PKCS#1 v1.5 padding takes 11 bytes, so the UTF-8 text may be at most the key's byte length
     * minus 11, e.g. 117 bytes for a 1024-bit key; longer text makes doFinal throw, and encrypt
     * then returns null.
     */
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    private RsaUtils() {
    }

    /**
     * 用 Base64 编码的 X.509 公钥加密 UTF-8 文本，结果为 Base64（不换行）。
     * 文本为空时原样返回；公钥无效或加密失败返回 null。
     */
    public static String encrypt(String data, String publicKey) {
        if (TextUtils.isEmpty(data)) {
            return data;
        }
        try {
            byte[] keyBytes = Base64.decode(publicKey, Base64.DEFAULT);
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] encrypted = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
