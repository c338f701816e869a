/*
 * Static string checks and formatting: an emptiness test, an 11-digit mobile number check, and
 * regrouping of characters with a separator.
 */
package com.framework.lib.util;

import java.util.regex.Pattern;

/**
 * 字符串判断与格式化：判空、手机号校验、按位分组加分隔符。
 */
public final class StringUtil {

    /** 11 位、1 开头的手机号 */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    private StringUtil() {
    }

    /** null 或长度为 0 */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** 不是 11 位、1 开头的手机号时为 true（null 也算无效） */
    public static boolean isInvalidPhone(String phone) {
        // The value is trimmed first, so surrounding spaces do not make a number invalid.
        return phone == null || !PHONE.matcher(phone.trim()).matches();
    }

    /**
     * 去掉原有的分隔符后重新分组：先取 first 个字符，之后每 group 个字符一组，组间插入 separator。
     * 例如 ("1234567", 3, 3, ' ') 得到 "123 456 7"。null 返回 ""。
     */
    public static String separateString(String str, int first, int group, char separator) {
        if (str == null) {
            return "";
        }
        // Existing separators are removed first so the result is the same whether the input was
        // grouped or not. Math.max on the next line avoids division by zero when group is 0.
        String plain = str.replace(String.valueOf(separator), "");
        StringBuilder sb = new StringBuilder(plain.length() + plain.length() / Math.max(group, 1) + 1);
        for (int i = 0; i < plain.length(); i++) {
            // For ("13812345678", 3, 4, '-'), the boundaries are at i = 3 and i = 7, giving
            // "138-1234-5678". The i > 0 check stops a leading separator when first is 0, and
            // group <= 0 splits only once, after first.
            boolean boundary = i == first || (i > first && group > 0 && (i - first) % group == 0);
            if (i > 0 && boundary) {
                sb.append(separator);
            }
            sb.append(plain.charAt(i));
        }
        return sb.toString();
    }
}
