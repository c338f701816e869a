/*
 * A picked location made of longitude, latitude and a place name. toJsonStr returns "" when lng is
 * empty, otherwise an object with all three keys. showContent shows the place name, or "" when it
 * is empty.
 */
package com.framework.template.model.value;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AttrValueS implements AttrValue, ShowValue {
    public String lng;
    public String lat;
    public String localName;

    @Override
    public String toJsonStr() {
        // Only lng is checked; lat and localName are put even if they are empty.
        if (TextUtils.isEmpty(lng)) {
            return "";
        }

        JSONObject jsonMain = new JSONObject();
        try {
            jsonMain.put("lng", lng);
            jsonMain.put("lat", lat);
            jsonMain.put("localName", localName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonMain.toString();
    }

    @Override
    public String showContent() {
        // Null or empty names display as "".
        return TextUtils.isEmpty(localName) ? "" : localName;
    }
}
