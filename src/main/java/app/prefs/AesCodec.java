/*
 * Encrypts and decrypts strings with AES in ECB mode with PKCS5 padding, using a single key built
 * from the app's lowercased package name plus a fixed suffix. That key text is forced to exactly
 * 32 characters. encrypt turns UTF-8 text into cipher bytes and then into a string with
 * ByteCodec.encode, and decrypt reverses both steps through ByteCodec.decode. The key spec is
 * built on first use and cached in a static field that every later call shares.
 */
package app.prefs;

import android.text.TextUtils;

import com.framework.initializer.AppInitializer;
import com.branoro.msmartsdk.common.utils.ByteCodec;

import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesCodec {

  /**
   * Builds the key spec lazily from getKeyMaterial and then returns the cached spec, so the
   * package name is read only once per process.
   */
  private static SecretKeySpec getKey() {
    if (null != cachedKey) {
      return cachedKey;
    }
    byte[] key = null;
    try {
      key = getKeyMaterial().getBytes("UTF-8");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    cachedKey = new SecretKeySpec(key, "AES");
    return cachedKey;
  }

  private static SecretKeySpec cachedKey;

  public static String getKeyMaterial() {
    String packageName = AppInitializer.getContext().getPackageName().toLowerCase();
    String key = packageName + "AES_KEY_SUFFIX_PLACEHOLDER";
    // 补齐或截断为 32 位
    StringBuilder stringBuilder = new StringBuilder(32);
    stringBuilder.append(key);
    // The key text is right-padded with '0' up to 32 characters or cut back to 32, and the
    // package-name prefix always survives the cut.
    while (stringBuilder.length() < 32) {
      stringBuilder.append("0");
    }
    if (stringBuilder.length() > 32) {
      stringBuilder.setLength(32);
    }
    return stringBuilder.toString();
  }

  public static String decrypt(String content) {
    if (TextUtils.isEmpty(content)) {
      return content;
    }
    try {
      byte[] result = decryptBytes(ByteCodec.decode(content.getBytes("UTF-8")));
      // A null result means the cipher step failed, for example because of a wrong key or bad
      // padding; an empty result is also reported as null rather than as an empty string.
      if (result == null || result.length == 0) {
        return null;
      }
      return new String(result, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    return null;
  }

  public static String encrypt(String content) {
    if (TextUtils.isEmpty(content)) {
      return content;
    }
    try {
      byte[] result = encryptBytes(content.getBytes("UTF-8"));
      if (result == null || result.length == 0) {
        return null;
      }
      return ByteCodec.encode(result);
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    // When UTF-8 is unavailable, encrypt hands back the original plaintext, while decrypt in the
    // same case returns null.
    return content;
  }

  private static byte[] decryptBytes(byte[] content) {
    try {
      SecretKeySpec key = getKey();
      // ECB takes no IV, so the same plaintext always yields the same ciphertext; EncryptedPrefs
      // depends on this to find an entry again by encrypting its key.
      Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
      cipher.init(Cipher.DECRYPT_MODE, key);
      return cipher.doFinal(content);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  private static byte[] encryptBytes(byte[] content) {
    try {
      SecretKeySpec key = getKey();
      Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
      cipher.init(Cipher.ENCRYPT_MODE, key);
      return cipher.doFinal(content);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }
}
