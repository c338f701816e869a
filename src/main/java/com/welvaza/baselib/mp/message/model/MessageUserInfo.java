/*
 * Maps a user profile (id, sex, level, auth flag, icon, nickname) from a JSON object. Every field
 * is read as a string, and a missing key gives an empty string. Both factory methods perform the
 * same mapping.
 */
package com.welvaza.baselib.mp.message.model;

import org.json.JSONObject;

public class MessageUserInfo {

    public String userId;
    public String sex;
    public String level;
    public String isAuth;
    public String icon;
    public String nickName;

    /**
     * The type argument is never read, so the result equals formJson(jsonObject); jsonObject must
     * not be null.
     */
    public static MessageUserInfo formJson(String type, JSONObject jsonObject) {
        MessageUserInfo info = new MessageUserInfo();
        info.userId = jsonObject.optString("userId");
        info.sex = jsonObject.optString("sex");
        info.level = jsonObject.optString("level");
        info.isAuth = jsonObject.optString("isAuth");
        info.icon = jsonObject.optString("icon");
        info.nickName = jsonObject.optString("nickName");
        return info;
    }

    public static MessageUserInfo formJson(JSONObject jsonObject) {
        MessageUserInfo info = new MessageUserInfo();
        info.userId = jsonObject.optString("userId");
        info.sex = jsonObject.optString("sex");
        info.level = jsonObject.optString("level");
        info.isAuth = jsonObject.optString("isAuth");
        info.icon = jsonObject.optString("icon");
        info.nickName = jsonObject.optString("nickName");
        return info;
    }
}
