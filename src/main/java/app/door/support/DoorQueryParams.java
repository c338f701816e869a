/*
 * Builds the string map for a device search request. deviceType and deviceId come from the given
 * AccessInfo, and communityId and tel come from the current user in UserDataStore.
 */
package app.door.support;

import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.mp.hardware.module.door.model.AccessInfo;

import app.userdata.UserDataStore;

import java.util.HashMap;
import java.util.Map;

/**
 * 门禁查询/搜索参数构造
 */
public class DoorQueryParams {

    /**
     * 构造搜索设备列表的请求参数
     */
    public static Map<String, String> buildDeviceParams(AccessInfo accessInfo) {
        // A missing AccessInfo yields null rather than an empty map.
        if (accessInfo == null) {
            return null;
        }
        // Reads fields of the returned user directly, so a null user would throw here.
        UserInfo userInfo = UserDataStore.getInstance().getUser();
        Map<String, String> params = new HashMap<>();
        params.put("deviceType", accessInfo.deviceType);
        params.put("communityId", userInfo.communityId);
        params.put("tel", userInfo.tel);
        params.put("deviceId", accessInfo.deviceId);
        return params;
    }
}
