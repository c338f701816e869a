/*
 * Passes the count text unchanged to NumberFormatUtil.formatThousandsString and returns its
 * result.
 */
package com.welvaza.baselib.utils;

/**
 * 计数显示：千分位格式（如 12345 -> "12,345"），空或非数字时见 NumberFormatUtil.formatThousandsString。
 */
public class CountFormatter {

    public static String format(String count) {
        return NumberFormatUtil.formatThousandsString(count);
    }
}
