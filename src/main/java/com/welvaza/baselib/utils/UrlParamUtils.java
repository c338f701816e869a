/*
 * Builds URLs for web pages. Two methods add platform and version query parameters when missing;
 * the second also adds a scheme parameter. replaceHeaderTokens substitutes placeholder names found
 * in a URL with values from the stored user and device info. The segi_sign placeholder becomes an
 * MD5 hex digest of the phone number and a fixed suffix.
 */
package com.welvaza.baselib.utils;

import android.text.TextUtils;

import com.framework.lib.util.AppInfo;
import com.welvaza.baselib.bean.must.UserInfo;
import app.userdata.UserDataStore;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class UrlParamUtils {

    /**
     * replaceHeaderTokens maps each entry to a value by its position in this array, so reordering
     * or inserting entries changes which value replaces which placeholder.
     */
    private static final String[] headerKeys = {"segi_token", "segi_lat", "segi_lon", "segi_cy", "segi_region", "segi_pr", "segi_tel", "segi_userid", "segi_deviceid", "segi_version", "segi_address"
            , "segi_cid", "segi_sign", "segi_carno", "segi_userType", "segi_badge", "segi_houseId", "segi_nickname", "segi_versionName", "segi_custid"
    };
    private static String toHexString(byte[] b) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < b.length; ++i) {
            // Masking with 0xFF turns a negative byte into 0 to 255, and one-digit results get a
            // leading zero, e.g. byte 10 gives "0a", so the output is always two characters per
            // byte.
            String hex = Integer.toHexString(b[i] & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            buffer.append(hex);
        }
        return buffer.toString();
    }
    /**
     * url 末尾处添加平台及版本参数
     */
    public static String appendPlatformParams(String url) {
        // Only URLs containing "http" anywhere are changed; null, empty and other strings are
        // returned as they are.
        if (!TextUtils.isEmpty(url) && url.contains("http")) {
            String temp = "company_platform_code=GANGLIAN&app_platform_code=GANGLIAN&app_version_code=" + AppInfo.getVersionCode();
            int index = url.indexOf("?");
            if (-1 == index) {
                return url + "?" + temp;
            } else {
                String query = url.substring(index + 1);
                if (query.length() > 0) {
                    // A parameter counts as present if its name appears anywhere in the query as a
                    // substring; only missing ones are appended with "&".
                    if (!query.contains("app_platform_code")) {
                        url = url + "&app_platform_code=GANGLIAN";
                    }
                    if (!query.contains("company_platform_code")) {
                        url = url + "&company_platform_code=GANGLIAN";
                    }
                    if (!query.contains("app_version_code")) {
                        url = url + "&app_version_code=" + AppInfo
                                .getVersionCode();
                    }
                    return url;
                } else {
                    // An empty query means the URL ends with "?", so the full parameter string is
                    // appended without a separator.
                    return url + temp;
                }
            }
        } else {
            return url;
        }
    }

    private static String md5(String text) {
        String str = "";
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset. If MD5 is unavailable, the method
            // returns "".
            messageDigest.update(text.getBytes());
            return toHexString(messageDigest.digest());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * 替换url中配置的占位参数
     */
    public static String replaceHeaderTokens(String url) {
        if (!TextUtils.isEmpty(url)) {
            UserInfo user = UserDataStore.getInstance().getUser();
            // Keys are checked in array order, and each one present has every occurrence replaced
            // with a value from the stored user.
            for (String key : headerKeys) {
                if (url.indexOf(key) != -1) {
                    if (headerKeys[0].equals(key)) {
                        url = url.replace(key, user.token);
                    } else if (headerKeys[1].equals(key)) {
                        // The latitude, longitude and car number placeholders are replaced with
                        // empty text.
                        url = url.replace(key, "");
                    } else if (headerKeys[2].equals(key)) {
                        url = url.replace(key, "");
                    } else if (headerKeys[3].equals(key)) {
                        url = url.replace(key, user.city);
                    } else if (headerKeys[4].equals(key)) {
                        url = url.replace(key, user.region);
                    } else if (headerKeys[5].equals(key)) {
                        url = url.replace(key, user.province);
                    } else if (headerKeys[6].equals(key)) {
                        url = url.replace(key, user.tel);
                    } else if (headerKeys[7].equals(key)) {
                        url = url.replace(key, user.userId);
                    } else if (headerKeys[8].equals(key)) {
                        url = url.replace(key, DeviceInfo.getDeviceId());
                    } else if (headerKeys[9].equals(key)) {
                        // segi_version is a prefix of segi_versionName, so the version name is
                        // substituted first; otherwise "segi_versionName" would become the version
                        // code followed by "Name".
                        url = url.replace(headerKeys[18], DeviceInfo.getVersionName()).replace(key, DeviceInfo.getVersionCode());
                    } else if (headerKeys[10].equals(key)) {
                        url = url.replace(key, user.address);
                    } else if (headerKeys[11].equals(key)) {
                        url = url.replace(key, user.cid);
                    } else if (headerKeys[12].equals(key)) {
                       // The sign is the MD5 of the phone number, "|" and a fixed suffix, as 32
                       // lowercase hex characters.
                       String par = user.tel+"|"+"YOUR_SIGN_SALT";
                       url = url.replace(key, md5(par));
                    } else if (headerKeys[13].equals(key)) {
                        url = url.replace(key, "");
                    } else if (headerKeys[14].equals(key)) {
                        url = url.replace(key, "" + user.userType);
                    } else if (headerKeys[15].equals(key)) {
                        boolean isChecking = ApprovalChecker.needsApproval();
                        boolean isVIP = "1".equals(user.vipFlag);
                        // The badge is "1" only when approval is still needed and the user is not
                        // a VIP (vipFlag "1"); otherwise it is "0".
                        String badge = (isChecking && !isVIP) ? "1" : "0";
                        url = url.replace(key, badge);
                    } else if (headerKeys[16].equals(key)) {
                        url = url.replace(key, String.valueOf(user.houseId));
                    } else if (headerKeys[17].equals(key)) {
                        url = url.replace(key, user.nickname);
                    } else if (headerKeys[18].equals(key)) {
                        url = url.replace(key, DeviceInfo.getVersionName());
                    } else if (headerKeys[19].equals(key)) {
                        url = url.replace(key, user.custId);
                    }
                }
            }
        }
        return url;
    }


    /**
     * url 末尾处添加平台、版本及 scheme 参数
     */
    public static String appendPlatformParamsWithScheme(String url) {
        if (!TextUtils.isEmpty(url) && url.contains("http")) {
            // Same as appendPlatformParams, plus a scheme parameter, which is also skipped when
            // "scheme" already appears anywhere in the query.
            String temp = "company_platform_code=GANGLIAN&app_platform_code=GANGLIAN&app_version_code=" + AppInfo.getVersionCode()+ "&scheme=openganglianuhome";
            int index = url.indexOf("?");
            if (-1 == index) {
                return url + "?" + temp;
            } else {
                String query = url.substring(index + 1);
                if (query.length() > 0) {
                    if (!query.contains("app_platform_code")) {
                        url = url + "&app_platform_code=GANGLIAN";
                    }
                    if (!query.contains("company_platform_code")) {
                        url = url + "&company_platform_code=GANGLIAN";
                    }
                    if (!query.contains("app_version_code")) {
                        url = url + "&app_version_code=" + AppInfo.getVersionCode();
                    }
                    if (!query.contains("scheme")) {
                        url = url + "&scheme=openganglianuhome";
                    }
                    return url;
                } else {
                    return url + temp;
                }
            }
        } else {
            return url;
        }
    }
}
