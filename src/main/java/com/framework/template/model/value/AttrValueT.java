/*
 * Scanned-device value. toJsonStr gives "" without a code, and otherwise a JSON object of code,
 * name and type. showContent shows the name or "".
 */
package com.framework.template.model.value;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 扫码得到的设备：编码、名称与类型
 */
public class AttrValueT implements AttrValue, ShowValue {
    public String code;
    public String name;
    public String type;

    @Override
    public String toJsonStr() {
        if (TextUtils.isEmpty(code)) {
            return "";
        }
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            // A null name or type drops that key, since put with null removes it.
            json.put("name", name);
            json.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    @Override
    public String showContent() {
        return TextUtils.isEmpty(name) ? "" : name;
    }
}
