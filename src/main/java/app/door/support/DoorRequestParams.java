/*
 * Builds JSON request bodies for door calls from the current user plus an AccessInfo. Both methods
 * put the same seven keys and differ only in where communityId comes from: the door record in
 * buildDoorParams, the current user in buildUserDoorParams. Any exception while filling is printed
 * and swallowed, so callers can receive a partly filled object instead of an error.
 */
package app.door.support;

import com.framework.lib.util.AppInfo;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.mp.hardware.module.door.model.AccessInfo;

import app.userdata.UserDataStore;

import org.json.JSONObject;

/**
 * 门禁请求参数构造
 */
public class DoorRequestParams {

    /**
     * 构造门禁请求参数，社区 ID 取自门禁信息
     */
    public static JSONObject buildDoorParams(AccessInfo accessInfo) {
        JSONObject requestParams = new JSONObject();
        try {
            UserInfo userInfo = UserDataStore.getInstance().getUser();
            requestParams.put("userId", userInfo.userId);
            requestParams.put("custId", userInfo.custId);
            // The numeric doorId is sent as text, next to the separate doorIdStr field.
            requestParams.put("doorId", String.valueOf(accessInfo.doorId));
            requestParams.put("communityId", accessInfo.communityId);
            requestParams.put("doorIdStr", accessInfo.doorIdStr);
            requestParams.put("appVersion", AppInfo.getAppVersion());
            // appType is the constant "1" here and in OpenRecordUtil's requests.
            requestParams.put("appType", "1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestParams;
    }

    /**
     * 构造门禁请求参数，社区 ID 取自当前用户
     */
    public static JSONObject buildUserDoorParams(AccessInfo accessInfo) {
        JSONObject requestParams = new JSONObject();
        try {
            UserInfo userInfo = UserDataStore.getInstance().getUser();
            requestParams.put("userId", userInfo.userId);
            requestParams.put("custId", userInfo.custId);
            requestParams.put("doorId", String.valueOf(accessInfo.doorId));
            // Uses the user's community instead of accessInfo.communityId.
            requestParams.put("communityId", userInfo.communityId);
            requestParams.put("doorIdStr", accessInfo.doorIdStr);
            requestParams.put("appVersion", AppInfo.getAppVersion());
            requestParams.put("appType", "1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestParams;
    }
}
