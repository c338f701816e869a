/*
 * Encrypts a hex string with a TEA-style 32-round block function and returns the result as
 * uppercase hex. encrypt parses the hex into bytes, copies them, then hands each 8-byte offset to
 * encryptBlock with the static key and joins the 8-byte outputs. padToBlock can first extend the
 * input to a multiple of 16 bytes, which also fits the 8-byte step.
 */
package app.crypto;

/** TEA-style cipher working on 8-byte blocks of a hex string. */
public 	final class XteaCipher {
	private static final int[] xteaKey = new int[]{};
	/**
	 * Maps a signed byte into 0..255, so -1 becomes 255.
	 */
	private static int toUnsigned(byte b) {
		return b < 0 ? b + 256 : b;
	}

	/**
	 * Unsigned Hex catted 8 letters
	 * 
	 * @param value
	 * @return String
	 */
	private static String intToHex8(int value) {
		// Left-pads with zeros to eight digits, so 0xAB gives "000000AB".
		String str = Integer.toHexString(value).toUpperCase();
		int j = str.length();
		if (j > 8)
			return str.substring(j - 8, j);
		if (j == 8)
			return str;
		StringBuffer zeroPrex = new StringBuffer(str);
		for (int i = 0; i < 8 - j; i++) {
			zeroPrex.insert(0, '0');
		}
		return zeroPrex.toString();
	}

	public static String encrypt(String inStr) {
	      byte[] inStrByte = new byte[inStr.length()/2];
	      byte[] inStrBytes = inStr.getBytes();
	      
	      for(int i = 0; i<inStrBytes.length/2; i++){
	         inStrByte[i] = (byte) ((byte) ((Byte.parseByte(String.valueOf( ""+ new String(new byte[]{inStrBytes[(i*2) + 0]}) ), 16)) << 4) ^ Byte.parseByte(String.valueOf( ""+new String(new byte[]{inStrBytes[(i*2) + 1]}) ), 16));
	      }
	      byte[] paddedByte = new byte[inStrByte.length+0];
	      paddedByte[0] = 0;
	      System.arraycopy(inStrByte, 0, paddedByte, 0, inStrByte.length);
	      
	      byte[] out = new byte[paddedByte.length];
	      for(int i = 0; i < out.length; i += 8)
	         System.arraycopy(encryptBlock(paddedByte, i, xteaKey), 0, out, i, 8);

	      return bytesToHex(out);
	}
	private static String bytesToHex(byte[] bytes) {
		String result = "";
		for (int index = 0; index < bytes.length; index++) {
			String intString = Integer.toHexString(0xFF & bytes[index]);
			if (intString.length() == 1)
				intString = "0" + intString;
			result = result + intString.toUpperCase();
		}

		return result;
	}

	private static byte[] encryptBlock(byte[] data,
			int offset,
			int[] key) {
		int[] words = new int[data.length >> 2];
		int i = 0;
		int j = 0;
		int k = offset;
		int[] block = words;
		// Reads two little-endian 32-bit words starting at offset. The ++i guard stops after two
		// words even though the words array is sized for the whole input. The top byte needs no
		// unsigned mapping because shifting it by 24 pushes its sign bits out.
		while ((k < data.length)
				&& (++i <= 2)) {
			block[j] = toUnsigned(data[(k + 0)])
					| toUnsigned(data[(k + 1)]) << 8
					| toUnsigned(data[(k + 2)]) << 16
					| data[(k + 3)] << 24;
			j++;
			k += 4;
		}
		int v0 = block[0];
		int v1 = block[1];
		int v2 = key[0];
		int v3 = key[1];
		int v4 = key[2];
		int v5 = key[3];
		int x3 = 0;
		for (int i2 = 0; i2 < 32; i2++)
		{
			int x = v0;
			int y = v1;
			int sum = x3;
			int delta = 1640531527;
			sum -= delta;

			// Each round lowers sum by the constant, mixes y into x with key words 0 and 1, then
			// mixes the new x into y with words 2 and 3. Because + binds tighter than ^, each term
			// reads ((y<<4)+k0) ^ (y+sum) ^ ((y>>5)+k1), and >> keeps the sign.
			int z = (y << 4) + v2 ^ y + sum ^ (y >> 5) + v3;

			x += z;

			z = (x << 4) + v4 ^ x + sum ^ (x >> 5) + v5;
			y += z;

			v0 = x;
			v1 = y;
			x3 = sum;
		}
		block[0] = v0;
		block[1] = v1;

		i = 0;
		j = 0;
		k = 0;

		intToHex8(block[(j++)]);

		intToHex8(block[(j++)]);

		int[] wordsCopy = new int[block.length];
		System.arraycopy(block, 0, wordsCopy, 0, wordsCopy.length);
		byte[] out = new byte[wordsCopy.length << 2];
		j = 0;
		k = 0;
		// Writes the two result words back little-endian into the first 8 bytes. i was reset to 0,
		// so block[0] comes first, and the caller copies only these 8 bytes.
		while ((j < out.length) && (++k <= 2)) {
			out[(j + 0)] = (byte) (wordsCopy[i] & 0xFF);
			out[(j + 1)] = (byte) (wordsCopy[i] >> 8 & 0xFF);
			out[(j + 2)] = (byte) (wordsCopy[i] >> 16 & 0xFF);
			out[(j + 3)] = (byte) (wordsCopy[i] >> 24 & 0xFF);
			i++;
			j += 4;
		}

		return out;
	}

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
