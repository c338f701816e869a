/*
 * Holds one excellent-employee entry built from JSON by fromJson: six string fields plus ext1, a
 * list of name/val pairs.
 */
package com.welvaza.mp.must.property.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExcellentEmployeeInfo {

    public String excellentEmpeeId;
    public String empeeName;
    public String empeePhoto;
    public String empeeJob;
    public String prizeName;
    public String prizeDesc;
    public ArrayList<Map<String, String>> ext1 = new ArrayList<>();

    public static ExcellentEmployeeInfo fromJson(JSONObject json) {

        ExcellentEmployeeInfo info = new ExcellentEmployeeInfo();

        // optString turns a missing key into an empty string, so these fields hold "" rather than
        // null.
        info.excellentEmpeeId = json.optString("excellentEmpeeId");
        info.empeeName = json.optString("empeeName");
        info.empeePhoto = json.optString("empeePhoto");
        info.empeeJob = json.optString("empeeJob");
        info.prizeName = json.optString("prizeName");
        info.prizeDesc = json.optString("prizeDesc");

        try {
            // ext1 arrives as a string holding a JSON array: [{"name":"Years","val":"5"}] gives
            // one map with name Years and val 5. A missing key yields "", which JSONArray rejects,
            // so the catch leaves ext1 empty.
            JSONArray ext1Json = new JSONArray(json.optString("ext1"));
            if (ext1Json.length() > 0) {
                for (int i = 0; i < ext1Json.length(); i++) {
                    Map<String, String> map = new HashMap<>();
                    map.put("name", ext1Json.optJSONObject(i).optString("name", ""));
                    map.put("val", ext1Json.optJSONObject(i).optString("val", ""));
                    info.ext1.add(map);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return info;
    }

}
