/*
 * A resource booking made of a chosen resource and a start and end time. It is serialized as
 * nested resource and time objects, and displayed as the resource name plus a joined time range.
 */
package com.framework.template.model.value;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资源预约
 */
public class AttrValueI implements AttrValue, ShowValueI {

    /**
     * 使用的开始与结束时间
     */
    public String startTime;
    public String endTime;

    /**
     * 枚举: 预约资源
     */
    public AttrValueB resource;


    @Override
    public String toJsonStr() {
        // All three parts are required; a missing one yields "" rather than a partial object.
        if (resource != null && startTime != null && endTime != null) {
            JSONObject result = new JSONObject();
            try {
                JSONObject resourceJson = new JSONObject();
                resourceJson.put("id", resource.id);
                resourceJson.put("value", resource.value);
                result.put("resource", resourceJson);

                JSONObject timeJson = new JSONObject();
                timeJson.put("startTime", startTime);
                timeJson.put("endTime", endTime);
                result.put("time", timeJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return result.toString();
        }
        return "";
    }

    @Override
    public String showResourceUseTime() {
        if (startTime != null && endTime != null) {
            // Joined with a hyphen; if either end is null the range is empty.
            return startTime + "-" + endTime;
        }
        return "";
    }

    @Override
    public String showContent() {
        // The resource's value, not its id, is the display text.
        return resource != null && resource.value != null ? resource.value : "";
    }
}
