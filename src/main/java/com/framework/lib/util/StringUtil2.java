/*
 * String helpers used with picker text, URLs and JSON: emptiness that treats the text "null" as
 * empty, digit extraction, URL classification, and query parsing with URL decoding.
 */
package com.framework.lib.util;

import android.text.TextUtils;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 字符串与 URL 参数工具
 */
public class StringUtil2 {

    public static boolean isEmpty(CharSequence text) {
        // The literal text "null" also counts as empty, so values that were stringified from null
        // are treated as missing.
        return text == null || text.length() == 0 || "null".contentEquals(text);
    }

    /**
     * 选择轮的文字只取数字，不足两位补 0（如 "16日" 为 "16"，"3" 为 "03"）；null 转为空串
     */
    public static String toText(Object value) {
        // Every non-digit is removed and only a single digit is padded: "2024年" gives "2024", and
        // text with no digits stays "".
        String digits = value == null ? "" : String.valueOf(value).replaceAll("\\D", "");
        return digits.length() == 1 ? "0" + digits : digits;
    }

    /**
     * 取出文本中的第一个整数（如 "05日" 为 5），没有数字时为 0
     */
    public static long toInt(Object value) {
        if (value == null) {
            return 0;
        }
        // Takes the first run of digits with an optional minus sign: "a-7b3" gives -7. A run too
        // large for a long fails to parse and gives 0.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("-?\\d+").matcher(String.valueOf(value));
        if (!m.find()) {
            return 0;
        }
        try {
            return Long.parseLong(m.group());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 文件名中含非 ASCII 字符或空格时需要编码
     */
    public static boolean needsEncoding(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Control characters, the space (both <= ' ') and every char from DEL (0x7f) upward
            // make encoding necessary.
            if (c <= ' ' || c >= 0x7f) {
                return true;
            }
        }
        return false;
    }

    public static boolean isHttpUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    public static boolean isUrl(String url) {
        return isHttpUrl(url) || (url != null && url.startsWith("www."));
    }

    /**
     * 带协议的完整地址（http、https、file、content 等）
     */
    public static boolean isAbsoluteUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        int colon = url.indexOf("://");
        return colon > 0 && url.substring(0, colon).matches("[A-Za-z][A-Za-z0-9+.-]*");
    }

    /**
     * 解析 "?" 之后（没有 "?" 时为整个串）的 k=v&k2=v2，值做 URL 解码
     */
    public static Map<String, String> getParamMap(String url) {
        Map<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(url)) {
            return map;
        }
        int q = url.indexOf('?');
        // Without a "?", the whole string is parsed as the query.
        String query = q >= 0 ? url.substring(q + 1) : url;
        int hash = query.indexOf('#');
        if (hash >= 0) {
            query = query.substring(0, hash);
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq >= 0 ? pair.substring(0, eq) : pair;
            String value = eq >= 0 ? pair.substring(eq + 1) : "";
            // For "p?x=1&y&x=2#top", the fragment is dropped, y maps to "", and the later x wins,
            // which gives {x=2, y=""}. URLDecoder also turns "+" into a space.
            map.put(decode(key), decode(value));
        }
        return map;
    }

    /**
     * 地址中 "?" 之后的参数；没有参数时为 null
     */
    public static Map<String, String> getQueryParams(String url) {
        // Unlike getParamMap, a string without "?" gives null here instead of a parsed map.
        if (url == null || url.indexOf('?') < 0) {
            return null;
        }
        return getParamMap(url);
    }

    public static Map<String, String> getUrlParams(String url) {
        return getParamMap(url);
    }

    public static Map<String, String> parseUrlParams(String url) {
        return getParamMap(url);
    }

    /**
     * JSON 对象去掉最外层花括号后的内容
     */
    public static String toJsonBody(JSONObject json) {
        if (json == null) {
            return "";
        }
        String text = json.toString();
        // Only one pair of outer braces is stripped: {"a":1} gives "a":1, and {} gives an empty
        // string.
        if (text.startsWith("{") && text.endsWith("}")) {
            return text.substring(1, text.length() - 1);
        }
        return text;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }
}
