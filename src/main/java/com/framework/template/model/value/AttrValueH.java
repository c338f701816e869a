/*
 * Result value for inspection and device-control elements, with two JSON forms. toJsonStr sends
 * id, code and message, and toJsonStr2 sends id and title. Both return "" when id is empty, and
 * showContent shows the title or "".
 */
package com.framework.template.model.value;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 巡检 / 设备控制：实例id、标题与执行结果
 */
public class AttrValueH implements AttrValue, ShowValue {
    public String id;
    public String title;
    /**
     * 结果码：1 完成，-1 未执行，0 未完成
     */
    public int code;
    public String message;
    /**
     * 是否可以再次巡查
     */
    public boolean canAbort;

    /**
     * 巡检结果：id、结果码与说明
     */
    @Override
    public String toJsonStr() {
        if (TextUtils.isEmpty(id)) {
            return "";
        }
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            // code is written as a number and is 0 when never set.
            json.put("code", code);
            // org.json's put with a null value removes the key, so a null message leaves only id
            // and code.
            json.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * 设备控制：只提交id与标题
     */
    public String toJsonStr2() {
        if (TextUtils.isEmpty(id)) {
            return "";
        }
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            // A null title is likewise dropped, leaving only id.
            json.put("title", title);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    @Override
    public String showContent() {
        return TextUtils.isEmpty(title) ? "" : title;
    }
}
