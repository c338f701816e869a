/*
 * Collects a list of AttrValueC entries (id, value, type) plus a free-text remark. toJsonStr emits
 * them as a "notifyUser" array with the remark under "notifyRemark". showContent joins the entry
 * values with full-width commas.
 */
package com.framework.template.model.value;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AttrValueP implements AttrValue, ShowValue {
    public ArrayList<AttrValueC> values;
    public String inputAdvice;

    @Override
    public String toJsonStr() {
        JSONObject json = new JSONObject();

        // With null or empty values the result is "", and inputAdvice is dropped even if it is
        // set.
        if (values != null && values.size() > 0) {
            JSONArray notifyArr = new JSONArray();

            try {
                for (AttrValueC item : values) {
                    JSONObject itemJson = new JSONObject();
                    itemJson.put("id", item.id);
                    itemJson.put("value", item.value);
                    itemJson.put("type", item.type);

                    notifyArr.put(itemJson);
                }

                json.put("notifyUser", notifyArr);
                json.put("notifyRemark", inputAdvice);

                return json.toString();
            } catch (JSONException e) {
                e.printStackTrace();
                return "";
            }
        }

        return "";
    }

    @Override
    public String showContent() {
        String showContent = "";

        if (values != null && values.size() > 0) {
            for (AttrValueC item : values) {
                // Each value is followed by a full-width comma. Values "A" and "B" build "A，B，",
                // which the next step trims.
                showContent += (item.value + "，");
            }

            if (showContent.length() > 0) {
                // Removes the single trailing separator. The check only skips the cut when nothing
                // was appended.
                showContent = showContent.substring(0, showContent.length() - 1);
            }
        }

        return showContent;
    }
}
