/*
 * Records door openings locally and turns them into upload payloads. saveOpenRecord serialises one
 * open event as JSON and appends it through BlueDoorRecordStore. buildRecordReport later reads the
 * store back, expects a "record_list" array whose entries parse as JSON objects, and wraps them
 * with device details into a report. The store is the state shared by these two steps, so saved
 * records must keep the keys the report copies. buildOpenLogParams separately builds a log request
 * from a server response and the current user.
 */
package app.door.support;

import android.content.Context;
import android.text.TextUtils;

import com.framework.lib.util.AppInfo;
import com.welvaza.baselib.bean.must.UserInfo;

import app.door.access.cache.BlueDoorRecordStore;
import app.door.model.DoorInfo2;
import app.userdata.UserDataStore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开门记录保存与上报
 */
public class OpenRecordUtil {

    /**
     * 保存开门记录到本地
     * @param context 上下文
     * @param doorInfo2 门禁模型
     * @param openStatus 开门状态
     */
    public static void saveOpenRecord(Context context, DoorInfo2 doorInfo2, String openStatus) {
        try {
            UserInfo userInfo = UserDataStore.getInstance().getUser();
            JSONObject recordObj = new JSONObject();
            recordObj.put("userId", userInfo.userId);
            recordObj.put("custId", userInfo.custId);
            recordObj.put("doorId", doorInfo2.extraInfo);
            recordObj.put("communityId", userInfo.communityId);
            // openTime is Unix seconds as a string: 1700000000123 ms becomes "1700000000".
            recordObj.put("openTime", String.valueOf(System.currentTimeMillis() / 1000));
            recordObj.put("openStatus", openStatus);
            recordObj.put("appVersion", AppInfo.getAppVersion());

            // Only JSONException is caught, so a null user or a null doorInfo2 propagates to the
            // caller.
            BlueDoorRecordStore.appendRecord(context, recordObj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 从本地记录构造上报参数
     */
    public static JSONObject buildRecordReport(Context context) {
        // An empty store or an empty record_list leaves this object empty rather than null. Null
        // is returned only when the JSON is malformed.
        JSONObject requestParams = new JSONObject();
        try {
            String recordStr = BlueDoorRecordStore.getRecords(context);
            if (!TextUtils.isEmpty(recordStr)) {
                JSONObject recordsObj = new JSONObject(recordStr);
                // optJSONArray gives null when the key is absent or does not hold an array.
                JSONArray recordList = recordsObj.optJSONArray("record_list");
                if (recordList != null && recordList.length() > 0) {
                    requestParams.put("appType", "1");
                    requestParams.put("appSystemInfo", android.os.Build.MODEL);
                    StringBuilder appSystemDesc = new StringBuilder();
                    appSystemDesc.append("Product: " + android.os.Build.PRODUCT)
                            .append(", CPU_ABI: " + android.os.Build.CPU_ABI)
                            .append(", TAGS: " + android.os.Build.TAGS)
                            .append(", VERSION_CODES.BASE: " + android.os.Build.VERSION_CODES.BASE)
                            .append(", MODEL: " + android.os.Build.MODEL)
                            .append(", SDK: " + android.os.Build.VERSION.SDK)
                            .append(", VERSION.RELEASE: " + android.os.Build.VERSION.RELEASE)
                            .append(", DEVICE: " + android.os.Build.DEVICE)
                            .append(", DISPLAY: " + android.os.Build.DISPLAY)
                            .append(", BRAND: " + android.os.Build.BRAND)
                            .append(", BOARD: " + android.os.Build.BOARD)
                            .append(", FINGERPRINT: " + android.os.Build.FINGERPRINT)
                            .append(", ID: " + android.os.Build.ID)
                            .append(", MANUFACTURER: " + android.os.Build.MANUFACTURER)
                            .append(", USER: " + android.os.Build.USER);
                    // appSystemDesc joins the Build fields as "Name: value" pairs separated by
                    // commas.
                    requestParams.put("appSystemDesc", appSystemDesc.toString());

                    JSONArray doorListJsonArray = new JSONArray();
                    for (int recordLength = 0; recordLength < recordList.length(); recordLength++) {
                        // Each entry is read with optString and then parsed again. One entry that
                        // does not parse aborts the whole report, and the method returns null.
                        JSONObject recordObj = new JSONObject(recordList.optString(recordLength));
                        JSONObject doorObj = new JSONObject();
                        // Missing fields default to empty strings, so every doorList item carries
                        // the same seven keys.
                        doorObj.put("userId", recordObj.optString("userId", ""));
                        doorObj.put("custId", recordObj.optString("custId", ""));
                        doorObj.put("doorId", recordObj.optString("doorId", ""));
                        doorObj.put("communityId", recordObj.optString("communityId", ""));
                        doorObj.put("openTime", recordObj.optString("openTime", ""));
                        doorObj.put("openStatus", recordObj.optString("openStatus", ""));
                        doorObj.put("appVersion", recordObj.optString("appVersion", ""));
                        doorListJsonArray.put(doorObj);
                    }

                    // The store is only read here, not cleared.
                    requestParams.put("doorList", doorListJsonArray);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return requestParams;
    }

    /**
     * 构造开门日志上报参数
     */
    public static JSONObject buildOpenLogParams(JSONObject responseData) {
        JSONObject requestParams = new JSONObject();
        try {
            // A null or empty response yields null instead of an empty object.
            if (responseData == null || responseData.length() == 0) {
                return null;
            }
            UserInfo userInfo = UserDataStore.getInstance().getUser();
            // The response itself is read, not a nested "data" object. doorId and doorIdStr
            // default to "" when absent.
            JSONObject dataJSON = responseData;
            requestParams.put("userId", userInfo.userId);
            requestParams.put("custId", userInfo.custId);
            requestParams.put("doorId", dataJSON.optString("doorId"));
            requestParams.put("doorIdStr", dataJSON.optString("doorIdStr"));
            requestParams.put("appType", "1");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return requestParams;
    }
}
