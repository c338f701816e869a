/*
 * Builds the 16-value random code sent to a device during pairing: two random bytes followed by 14
 * bytes of an MD5 over the router BSSID and password. A static table of codes made in the last 120
 * seconds, shared by all callers, makes generateRandomCode retry when a new code equals one still
 * in that window. toHexString turns the code into the lowercase hex string MscConfigurator uses
 * for matching scan answers, and generateRandomCodeBytes and encode give the same values as signed
 * bytes.
 */
package app.device.setup;

import com.branoro.msmartsdk.common.utils.ByteCodec;
import com.branoro.msmartsdk.common.utils.EncodeAndDecodeUtils;
import com.branoro.msmartsdk.common.utils.LogUtils;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

/**
 * smart config code generator
 */
public class WifiCredentialCodec {
    private static final String TAG = "f";
    private static WifiCredentialCodec instance;
    //mapping of random code and create at time
    private static Map<int[], Long> recentCodes = new HashMap<>();

    private WifiCredentialCodec() {
    }

    public static WifiCredentialCodec getInstance() {
        if (instance == null) {
            synchronized (WifiCredentialCodec.class) {
                instance = new WifiCredentialCodec();
            }
        }
        return instance;
    }

    public byte[] generateRandomCodeBytes(String bssid, String plainPassword)
            throws RuntimeException {
        int[] intCodes = generateRandomCode(bssid, plainPassword);
        byte[] randomCode = new byte[intCodes.length];
        for (int i = 0; i < randomCode.length; i++) {
            // The cast keeps the low eight bits, so values 128 to 255 become negative bytes, e.g.
            // 200 becomes -56.
            randomCode[i] = (byte) intCodes[i];
        }
        return randomCode;
    }

    /**
     * The random code as bytes (same as generateRandomCodeBytes), sent with the router credentials.
     */
    public byte[] encode(String bssid, String plainPassword) {
        return generateRandomCodeBytes(bssid, plainPassword);
    }

    public int[] generateRandomCode(String bssid, String plainPassword)
            throws RuntimeException {
        int[] randomCode = new int[16];

        // Null input gives sixteen zeros and leaves the recent-code table untouched.
        if (bssid == null || plainPassword == null) {
            return randomCode;
        }

        byte[] macArray = ByteCodec.macToBytes(bssid);
        byte[] pwArray = new byte[0];
        try {
            pwArray = plainPassword.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogUtils.error(TAG, "create random code failed : "+e.getMessage());
        }
        // The source is the six MAC bytes then the UTF-8 password bytes; if encoding fails the
        // password part stays empty and the source is six bytes.
        byte[] newSource = new byte[6 + pwArray.length];
        System.arraycopy(macArray, 0, newSource, 0, 6);
        System.arraycopy(pwArray, 0, newSource, 6, pwArray.length);
        LogUtils.info(TAG, "newSource length: " + newSource.length);
        byte[] md5Array = EncodeAndDecodeUtils.getInstance().encodeMD5(newSource);
        LogUtils.info(TAG, "md5Array: " + ByteCodec.bytesToHex(md5Array));
        Random random = new Random();
        byte[] randomIndexArray = new byte[2];
        random.nextBytes(randomIndexArray);

        /**
         * array is (int) 0...255
         */
        for (int i = 0; i < randomCode.length; i++) {
            // Positions 0 and 1 take the random bytes and positions 2 to 15 take MD5 bytes 0 to
            // 13, so the last two MD5 bytes are unused.
            if (i < 2) {
                randomCode[i] = toUnsignedInt(randomIndexArray[i]);
            } else {
                int index = i - 2;
                randomCode[i] = toUnsignedInt(md5Array[index]);
            }
        }
        int[] existingCode = findRecentCode(randomCode, System.currentTimeMillis());
        if (existingCode != null) {
            long createdTime = recentCodes.get(existingCode);
            long nowTime = System.currentTimeMillis();
            //random code existed still validate
            if (nowTime - createdTime <= 120000L) {
                LogUtils.warn(TAG, "repeat:"+0);
                // For the same inputs only the two random values change between tries, so retrying
                // draws fresh pairs until the code differs from every one still within 120
                // seconds.
                return generateRandomCode(bssid, plainPassword);
            } else {
                recentCodes.remove(existingCode);
                recentCodes.put(randomCode, System.currentTimeMillis());
            }
        } else {
            recentCodes.put(randomCode, System.currentTimeMillis());
        }
        LogUtils.info(TAG, "put into mapping table : " + "random array = "
                + ByteCodec.intArrayToString(randomCode));
        return randomCode;
    }

    public String toHexString(int[] intCode) {
        if (intCode == null) {
            return "";
        }
        StringBuilder toHexString = new StringBuilder();
        for (int code : intCode) {
            // Pads single hex digits so each value takes two chars: 10 gives "0a", 200 gives "c8",
            // and 16 values give 32 chars.
            if (code < 16) {
                toHexString.append("0" + Integer.toHexString(code));
            } else {
                toHexString.append(Integer.toHexString(code));
            }
        }
        return toHexString.toString();
    }

    private static int[] findRecentCode(int[] code, long nowTime) {
        int[] found = null;
        Iterator<Map.Entry<int[], Long>> it = recentCodes.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<int[], Long> entry = it.next();
            // Removing through the iterator keeps the loop valid while expired entries are pruned.
            if (nowTime - entry.getValue() > 120000L) {
                it.remove();
            } else if (Arrays.equals(entry.getKey(), code)) {
                found = entry.getKey();
            }
        }
        return found;
    }

    /**
     * java lacks support of unsigned, so convert to a bigger number
     */
    private int toUnsignedInt(byte x) {
        // Adds 256 to negative bytes, e.g. -1 becomes 255 and -128 becomes 128.
        return ((int) x) < 0 ? ((int) x) + 256 : ((int) x);
    }
}
