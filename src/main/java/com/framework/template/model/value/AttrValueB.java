/*
 * A selected option as an id and display-value pair, serialized as a JSON object and displayed by
 * its value.
 */
package com.framework.template.model.value;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请选择选项
 */
public class AttrValueB implements AttrValue, ShowValue {
    /**
     * 选项的id与显示值
     */
    public String id;
    public String value;

    public AttrValueB() {
    }

    @Override
    public String toJsonStr() {
        // An unset id means nothing was chosen, so an empty string is returned even if value is
        // set.
        if (TextUtils.isEmpty(id)) {
            return "";
        }
        JSONObject attrJson = new JSONObject();
        try {
            attrJson.put("id", id);
            attrJson.put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return attrJson.toString();
    }

    @Override
    public String showContent() {
        return TextUtils.isEmpty(value) ? "" : value;
    }
}
