/*
 * A list of contact entries serialized as one JSON array of objects with the same four keys
 * AttrValueC writes, and shown as their values joined by full-width commas.
 */
package com.framework.template.model.value;

import java.util.ArrayList;

import lombok.NoArgsConstructor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 联系人数组
 */
@NoArgsConstructor
public class AttrValueE implements AttrValue, ShowValue {

    public ArrayList<AttrValueC> values;

    @Override
    public String toJsonStr() {
        // Unlike AttrValueC, entries without an id are still written here; a JSONException on any
        // entry discards the whole array and falls through to the empty string.
        if (values != null && values.size() > 0) {
            JSONArray result = new JSONArray();
            try {
                for (AttrValueC value : values) {
                    JSONObject attrJson = new JSONObject();
                    attrJson.put("id", value.id);
                    attrJson.put("value", value.value);
                    attrJson.put("userType", value.userType);
                    attrJson.put("type", value.type);
                    result.put(attrJson);
                }
                return result.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    @Override
    public String showContent() {
        String content = "";
        if (values != null && values.size() > 0) {
            for (AttrValueC value : values) {
                content += value.value + "，";
            }
            if (content.length() > 0) {
                // Drops the trailing separator, so two contacts "A" and "B" give "A，B".
                content = content.substring(0, content.length() - 1);
            }
        }
        return content;
    }
}
