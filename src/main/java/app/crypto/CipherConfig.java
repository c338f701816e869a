package app.crypto;

/**
 * The AES settings of {@link AesCipher}: AES in ECB mode without padding (callers pad to whole
 * 16-byte blocks with {@link AesCipher#padToBlock}), and the 16-byte key.
 */
final class CipherConfig {

    /**
     * The lock key; all zero until the lock's key is provisioned.
     */
    static byte[] key = new byte[16];

    private CipherConfig() {
    }

    static String algorithm() {
        return "AES";
    }

    static String mode() {
        return "ECB";
    }

    static String padding() {
        return "NoPadding";
    }
}
