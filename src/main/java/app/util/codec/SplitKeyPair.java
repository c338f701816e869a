/*
 * Holds a 40-character value split into a 32-character digest and an 8-character checksum, filled
 * either by parse or by the setters.
 */
package app.util.codec;

public class SplitKeyPair {

    private String checksum;

    private String digest;

    public String getChecksum() {
        return checksum;
    }

    public String getDigest() {
        return digest;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public void clear(String reason) {
        // Nothing
    }

    public void setVerified(boolean value) {
        // Nothing
    }

    /**
     * Splits a 40-character value into a 32-character digest and an 8-character checksum.
     */
    public void parse(String raw) {
        // Any other length throws before either field changes, so a failed parse leaves the
        // previous pair intact.
        if (raw.length() != 40) {
            throw new IllegalArgumentException("Length incorrect!");
        }
        this.digest = raw.substring(0, raw.length() - 8);
        this.checksum = raw.substring(raw.length() - 8);
    }
}
