/*
 * Parses device QR-code URLs and converts between query strings, JSON objects and comma-separated
 * byte lists, using only static methods and no shared state. The two type parsers run the same
 * checks (lowercase, URL prefix, split on '?', '&' and '=', both v and type present) and differ
 * only in which characters of type they return. getDeviceName picks a naming rule from the code's
 * length.
 */
package com.branoro.msmartsdk.h5;

import android.text.TextUtils;

import app.util.codec.IdFormatter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class QrCodeUtils {
    /**
     * Joins key=value pairs in data.keys() order with '&' and no URL encoding; e.g. {"a":1} gives
     * "a=1", an empty object gives "" and null gives null.
     */
    public static String toQueryString(JSONObject data) throws JSONException {
        if (data == null) {
            return null;
        }
        Iterator it = data.keys();
        String queryString = "";
        boolean first = true;
        while (it.hasNext()) {
            if (first) {
                first = false;
            } else {
                queryString = queryString + "&";
            }
            String key = String.valueOf(it.next());
            queryString += key + "=" + data.get(key);
        }
        return queryString;
    }

    /**
     * Inverse of bytesToString: each decimal is parsed as an int and narrowed, so "255" and "-1"
     * both become byte -1. A part that fails to parse stays 0, so "" yields a one-element array
     * holding 0.
     */
    public static byte[] parseByteArray(String str) {
        if (str == null) {
            return null;
        }
        String[] parts = str.split(",");
        byte[] bytes = new byte[parts.length];
        for (int i = 0; i < parts.length; i++) {
            try {
                bytes[i] = (byte) Integer.parseInt(parts[i]);
            } catch (Exception e) {
            }
        }
        return bytes;
    }

    public static String getTypeFromQrCode(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }

        // Lowercasing makes the prefix match case-insensitive and also makes the returned type
        // lowercase.
        value = value.toLowerCase();
        if (value.startsWith("http://qrcode.vendor.example/") == false) {
            return null;
        }

        int indexQuestionMark = value.indexOf("?");
        if (indexQuestionMark <= 0) {
            return null;
        }

        String queryString = value.substring(indexQuestionMark + 1);
        String[] keyValuePairs = queryString.split("&");
        if (keyValuePairs == null || keyValuePairs.length == 0) {
            return null;
        }

        HashMap<String, String> params = new HashMap<String, String>();
        for (String keyValuePair : keyValuePairs) {
            // A pair that does not split into exactly two parts rejects the whole URL: "flag",
            // "a=b=c" and "k=" all give null, since split drops the trailing empty part of "k=". A
            // repeated key keeps its last value.
            String[] arrayKeyValuePair = keyValuePair.split("=");
            if (arrayKeyValuePair == null || arrayKeyValuePair.length != 2) {
                return null;
            }

            params.put(arrayKeyValuePair[0], arrayKeyValuePair[1]);
        }

        if (params.containsKey("v") == false || params.containsKey("type") == false) {
            return null;
        }

        try {
            String typeString = params.get("type");
            if (typeString == null) {
                return null;
            }

            if (typeString.length() < 10) {
                return null;
            }

            // Types shorter than 10 characters were rejected above; e.g. "0000ac12345678" yields
            // its last 8 characters, "12345678".
            typeString = typeString.substring(typeString.length() - 8);
            return typeString;
        } catch (NumberFormatException e) {
        }
        return null;
    }

    /**
     * 从二维码扫描所得URL中获取型号字符串，并转为十六进制字符串
     *
     * @return 若有匹配值，返回十六进制字符串，如0xff，不匹配返回NULL
     */
    public static String getTypeHexFromQrCode(String value) {
        if (value == null || isNotEmpty(value) == false) {
            return null;
        }

        value = value.toLowerCase();
        if (value.startsWith("http://qrcode.vendor.example/") == false) {
            return null;
        }

        int indexQuestionMark = value.indexOf("?");
        if (indexQuestionMark <= 0) {
            return null;
        }

        String queryString = value.substring(indexQuestionMark + 1);
        String[] keyValuePairs = queryString.split("&");
        if (keyValuePairs == null || keyValuePairs.length == 0) {
            return null;
        }

        HashMap<String, String> params = new HashMap<String, String>();
        for (String keyValuePair : keyValuePairs) {
            String[] arrayKeyValuePair = keyValuePair.split("=");
            if (arrayKeyValuePair == null || arrayKeyValuePair.length != 2) {
                return null;
            }

            params.put(arrayKeyValuePair[0], arrayKeyValuePair[1]);
        }

        if (params.containsKey("v") == false || params.containsKey("type") == false) {
            return null;
        }

        try {
            String typeString = params.get("type");
            if (typeString == null) {
                return null;
            }
            if (typeString.length() < 6) {
                return null;
            }

            // Characters 4 and 5 become the hex byte; e.g. type "0000ac12345678" yields "0xac".
            typeString = typeString.substring(4, 6);
            return "0x" + typeString;
        } catch (NumberFormatException e) {
        }
        return null;
    }

    /**
     * 从二维码的cd参数中提取编码。
     * @return 小写的编码，无cd参数或无法解析时返回NULL
     */
    public static String getCdCode(String qrcode) {
        if (qrcode.contains("cd=")) {
            // Takes the text after the first "cd=" up to the next '&', so "...cd=xyz&v=1" yields
            // "xyz".
            String cd_xs = qrcode.substring(qrcode.indexOf("cd=") + 3);
            if (cd_xs.contains("&")) {
                cd_xs = cd_xs.substring(0, cd_xs.indexOf("&"));
            }
            String cdCode = IdFormatter.format(cd_xs);
            if (cdCode == null) {
                return null;
            }
            // Keeps characters 4-5 and 9-16 of the formatted id, 10 characters in all, so the
            // formatted id needs at least 17 characters.
            cdCode = cdCode.substring(4, 6) + cdCode.substring(9, 17);
            return cdCode.toLowerCase();
        }
        return null;
    }

    /**
     * 去除最后的mode字符串
     */
    private static String stripModeSuffix(String text) {
        String suffix = "&mode=1";
        if (text.endsWith(suffix)) {
            return text.substring(0,text.length() - suffix.length());
        }
        return text;
    }

    /**
     * 根据二维码长度生成设备名
     */
    public static String getDeviceName(String deviceQrCode) {
        deviceQrCode = stripModeSuffix(deviceQrCode);

        // A length of 22, 64, 69 or 70 gives "brand_ac_" plus the last 4 characters, 106 or 109
        // gives the last 13, and anything else gives "". The "&mode=1" strip runs first, so a
        // 71-character code ending in it is named as a 64-character one.
        if (deviceQrCode.length() == 22 || deviceQrCode.length() == 64) {
            return "brand_ac_" + deviceQrCode.substring(deviceQrCode.length() - 4, deviceQrCode.length());
        } else if (deviceQrCode.length() == 70 || deviceQrCode.length() == 69) {
            return "brand_ac_" + deviceQrCode.substring(deviceQrCode.length() - 4, deviceQrCode.length());
        } else if (deviceQrCode.length() == 106 || deviceQrCode.length() == 109) {
            return deviceQrCode.substring(deviceQrCode.length() - 13, deviceQrCode.length());
        }
        return "";
    }

    public static boolean isNotEmpty(String value) {
        return (value != null && value.length() > 0);
    }

    public static JSONObject parseQueryToJson(String querystring) {
        if (TextUtils.isEmpty(querystring)) {
            return null;
        }

        // Each pair needs '=' and a non-empty value, or keyValue[1] throws
        // ArrayIndexOutOfBoundsException. Values stay strings, and a repeated key keeps its last
        // value.
        String[] keyValuePairs = querystring.split("&");
        Map<String, String> map = new HashMap<String, String>();
        for (String keyValuePair : keyValuePairs) {
            String[] keyValue = keyValuePair.split("=");
            map.put(keyValue[0], keyValue[1]);
        }
        return new JSONObject(map);
    }

    public static String bytesToString(byte[] array, boolean unsigned) {
        String str = "";
        for (int i = 0; i < array.length; i++) {
            if (unsigned) {
                // Unsigned output shifts negatives by 256, so byte -1 prints as 255. Commas
                // separate values with none trailing, and an empty array gives "".
                str = str + ((array[i] < 0) ? String.valueOf(array[i] + 256) : array[i]);
            } else {
                str = str + array[i];
            }
            if (i != array.length - 1) {
                str = str + ",";
            }
        }
        return str;
    }
}
