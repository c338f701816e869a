/*
 * Holds a service number's details and builds an instance from an org.json object.
 */
package com.welvaza.baselib.bean.must;

import org.json.JSONObject;

public class ServiceNumberInfo {
    public String serviceNumberId;
    public String serviceNbr;
    public String serviceNumberName;
    public String status;
    /**
     * createdDate keeps the raw string from the JSON, with no date parsing.
     */
    public String createdDate;

    public String serviceNumberLogo;

    /**
     * A null object gives null; otherwise each field is read with optString and an empty-string
     * default, so a missing key yields an empty string rather than null.
     */
    public static ServiceNumberInfo fromJson(JSONObject jsonObject){
        if (jsonObject == null)
            return null;
        ServiceNumberInfo info = new ServiceNumberInfo();
        info.serviceNumberId =  jsonObject.optString("serviceNumberId", "");
        info.serviceNbr = jsonObject.optString("serviceNbr", "");
        info.serviceNumberName = jsonObject.optString("serviceNumberName", "");
        jsonObject.optString("serviceNumberDesc", "");
        jsonObject.optString("communityId", "");
        jsonObject.optString("communityName", "");
        info.status = jsonObject.optString("status", "");
        info.createdDate = jsonObject.optString("createdDate", "");
        info.serviceNumberLogo = jsonObject.optString("serviceNumberLogo", "");
        return info;
    }
}
