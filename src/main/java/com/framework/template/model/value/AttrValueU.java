/*
 * Serializes id and name to JSON only when id is non-empty, and otherwise gives ""; showContent
 * shows the name or "".
 */
package com.framework.template.model.value;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应急风险清单：id与名称
 */
public class AttrValueU implements AttrValue, ShowValue {
    public String id;
    public String name;

    @Override
    public String toJsonStr() {
        if (TextUtils.isEmpty(id)) {
            return "";
        }
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            // A null name is left out of the JSON.
            json.put("name", name);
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
