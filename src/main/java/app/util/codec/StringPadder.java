/*
 * Pads a string on the left or right with one character until it reaches the given length; longer
 * strings come back unchanged.
 */
package app.util.codec;

public class StringPadder {

    public static String padLeft(String raw, int length, char padWith) {
        while (raw.length() < length) {
            raw = padWith + raw;
        }
        return raw;
    }

    public static String padRight(String raw, int length, char padWith) {
        while (raw.length() < length) {
            raw += padWith;
        }
        return raw;
    }
}
