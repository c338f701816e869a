/*
 * Pads 22-character ids with six leading and four trailing zeros; other ids get IdEncoder's
 * digest.
 */
package app.util.codec;

/**
 * id 格式化工具，将原有格式转化成新的格式
 */
public class IdFormatter {

    public static String format(String id) {
        if (id.length() == 22) {
            return "000000" + id + "0000";
        }
        else {
            return new IdEncoder().encode(id, true).getDigest();
        }
    }
}
