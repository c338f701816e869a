/*
 * Encrypts and decrypts bytes with one shared JCE Cipher built once from CipherConfig's algorithm,
 * mode and padding, converting between hex strings and bytes. encrypt takes a hex string and
 * returns raw ciphertext, or null on failure. decrypt takes raw bytes and returns uppercase hex,
 * or "" on failure.
 */
package app.crypto;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public final class AesCipher {
	private static Cipher cipher;
	static {
		try {
			cipher = Cipher.getInstance(CipherConfig.algorithm() + "/" + CipherConfig.mode() + "/" + CipherConfig.padding());
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads each character pair as two hex nibbles, shifting the high one left by 4 and combining
	 * them by XOR. For "A5" this gives 10<<4 ^ 5 = 165, which is stored as byte -91. An odd
	 * trailing character is dropped.
	 */
	private static byte[] hexToBytes(String hexString) {
		byte[] bytes = new byte[hexString.length() / 2];
		byte[] hexChars = hexString.getBytes();

		for (int i = 0; i < hexChars.length / 2; i++) {
			bytes[i] = (byte) ((byte) ((Byte.parseByte(String.valueOf(""
					+ new String(new byte[] { hexChars[(i * 2) + 0] })), 16)) << 4) ^ Byte.parseByte(String.valueOf(""
					+ new String(new byte[] { hexChars[(i * 2) + 1] })), 16));
		}
		return bytes;
	}

	private static String bytesToHex(byte[] bytes) {
		String result = "";
		for (int index = 0; index < bytes.length; index++) {
			String intString = Integer.toHexString(0xFF & bytes[index]);
			if (intString.length() == 1) {
				intString = "0" + intString;
			}
			result = result + intString.toUpperCase();
		}
		return result;
	}

	public static byte[] encrypt(String hexTreasureString) {
		try {
			String cip = CipherConfig.algorithm();
			SecretKeySpec key = new SecretKeySpec(CipherConfig.key, cip);

			// Mode 1 is Cipher.ENCRYPT_MODE and 2 is DECRYPT_MODE. The shared cipher keeps
			// whichever mode was set last, so each call sets it again.
			cipher.init(1, key);

			byte[] inbytes = hexToBytes(hexTreasureString);
			byte[] encrypted = cipher.doFinal(inbytes);
			return encrypted;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String decrypt(byte[] data, int dl) {
		String ismi = "";
		try {
			SecretKeySpec key = new SecretKeySpec(CipherConfig.key, "AES");
			cipher.init(2, key);
			// the payload starts after a 3-byte header
			byte[] press = cipher.doFinal(data, 3, dl);
			ismi = bytesToHex(press);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return ismi;
	}

	/**
	 * Appends "00" for each missing byte until the byte count is a multiple of 16. Ten bytes (20
	 * characters) get six pairs, and a multiple of 16 is left unchanged.
	 */
	public static String padToBlock(String ismi) {
		int count = (ismi.length() / 2) % 16;
		if (count != 0) {
			for (int i = 0; i < 16 - count; i++) {
				ismi = ismi + "00";
			}
		}
		return ismi;
	}
}
