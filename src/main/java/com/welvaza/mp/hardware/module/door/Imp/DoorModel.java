/*
 * Request manager for door access: the list and open-door calls go over the network through
 * AccessResponseProcessor's shared instance, and a third call reads locally through the same
 * processor.
 */
package com.welvaza.mp.hardware.module.door.Imp;

import app.api.door.DoorApi;
import app.door.access.net.AccessResponseProcessor;

import com.welvaza.baselib.base.mvp.RequestManager;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;

import java.util.Map;

public class DoorModel extends RequestManager {
    /**
     * 门禁列表
     */
    public void requestAccessList(Map<String, String> params, TypedResponseCallback callback) {
        processNetAction(AccessResponseProcessor.getInstance(), DoorApi.ACTION_DOOR_LIST, params, callback);
    }

    /**
     * 开门
     */
    public void requestOpenDoor(Map<String, String> params, TypedResponseCallback<String> callback) {
        // Opening a door is sent as ACTION_QR_CODE, and its callback is typed to a String result.
        processNetAction(AccessResponseProcessor.getInstance(), DoorApi.ACTION_QR_CODE, params, callback);
    }

    /**
     * 本地缓存读取
     */
    public void loadLocalAccessList(TypedResponseCallback callback) {
        // The local read uses processLocalAction with ACTION_DOOR_LIST_SECOND and no params,
        // unlike the network list call.
        processLocalAction(AccessResponseProcessor.getInstance(), DoorApi.ACTION_DOOR_LIST_SECOND, null, callback);
    }
}
