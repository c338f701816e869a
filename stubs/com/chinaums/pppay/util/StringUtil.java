// Stand-in for ChinaUMS quick pay's StringUtil (com.chinaums.pppay.util).
package com.chinaums.pppay.util;

public class StringUtil {

    /**
     * Drops the separators already in text and groups what is left: first group of firstGroup
     * characters, then groups of groupSize, joined by separator (e.g. "123456" -> "123 456").
     */
    public static String separateString(String text, int firstGroup, int groupSize, char separator) {
        if (text == null) {
            return "";
        }
        String plain = text.replace(String.valueOf(separator), "");
        StringBuilder out = new StringBuilder();
        int next = firstGroup;
        for (int i = 0; i < plain.length(); i++) {
            if (i == next) {
                out.append(separator);
                next += groupSize;
            }
            out.append(plain.charAt(i));
        }
        return out.toString();
    }
}
