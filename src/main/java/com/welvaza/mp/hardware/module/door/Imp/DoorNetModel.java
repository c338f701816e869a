/*
 * Request manager that fetches the door list with the same ACTION_DOOR_LIST and processor as
 * DoorModel, but reports through a plain ResponseCallback instead of a typed one.
 */
package com.welvaza.mp.hardware.module.door.Imp;

import app.core.http.ResponseCallback;
import app.api.door.DoorApi;
import app.door.access.net.AccessResponseProcessor;

import com.welvaza.baselib.base.mvp.RequestManager;

import java.util.Map;

public class DoorNetModel extends RequestManager {
    /**
     * 门禁列表
     */
    public void requestAccessInfo(Map<String, String> params, ResponseCallback responseCallback) {
        processNetAction(AccessResponseProcessor.getInstance(), DoorApi.ACTION_DOOR_LIST, params, responseCallback);
    }
}
