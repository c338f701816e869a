/*
 * Static checks on the runtime environment. They test whether the installed package is signed by a
 * certificate whose MD5 matches a given hex string, whether build properties look like an
 * emulator, and whether an su binary exists at one of a fixed list of paths. Each check returns a
 * boolean and none keeps state.
 */
package app.frame.safety.check;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import java.io.File;
import java.security.MessageDigest;

/**
 * 运行环境检查：安装包签名、模拟器、root。
 */
public final class SecurityChecker {

    /**
     * Only these exact paths are tested; an su binary placed elsewhere is not seen by isRooted.
     */
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su", "/su/bin/su"};

    private SecurityChecker() {
    }

    /**
     * 安装包签名证书的 MD5（十六进制，不分大小写）是否等于 expectedMd5；取不到签名时为 false
     */
    @SuppressWarnings("deprecation")
    public static boolean checkSignature(Context context, String expectedMd5) {
        try {
            // If the package cannot be resolved this throws, and the catch below turns that into
            // false.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            if (info.signatures == null) {
                return false;
            }
            for (Signature signature : info.signatures) {
                // One matching certificate among several is enough; a null expectedMd5 never
                // matches, because equalsIgnoreCase(null) is false.
                if (md5Hex(signature.toByteArray()).equalsIgnoreCase(expectedMd5)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 按系统构建信息判断是否运行在模拟器上
     */
    public static boolean isEmulator(Context context) {
        // String.valueOf turns a null Build field into the text "null", so the startsWith and
        // contains calls below cannot throw.
        String fingerprint = String.valueOf(Build.FINGERPRINT);
        String model = String.valueOf(Build.MODEL);
        String hardware = String.valueOf(Build.HARDWARE);
        return fingerprint.startsWith("generic") || fingerprint.startsWith("unknown")
                || model.contains("google_sdk") || model.contains("Emulator") || model.contains("Android SDK built for")
                || String.valueOf(Build.MANUFACTURER).contains("Genymotion")
                || hardware.contains("goldfish") || hardware.contains("ranchu")
                || "google_sdk".equals(Build.PRODUCT) || String.valueOf(Build.PRODUCT).startsWith("sdk");
    }

    /**
     * 系统中有 su 可执行文件即视为已 root
     */
    public static boolean isRooted() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    private static String md5Hex(byte[] data) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(data);
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            // %02x prints a byte as its unsigned value in two lowercase digits: -1 becomes "ff"
            // and 10 becomes "0a", so a 16-byte digest always gives 32 characters.
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
