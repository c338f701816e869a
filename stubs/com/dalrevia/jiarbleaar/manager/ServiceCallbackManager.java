// Stand-in for the jiarble elevator BLE SDK (com.dalrevia.jiarbleaar.manager.ServiceCallbackManager): holds the scan service callback.
package com.dalrevia.jiarbleaar.manager;

import com.dalrevia.jiarbleaar.SDKCallback;

public class ServiceCallbackManager {
    private static final ServiceCallbackManager INSTANCE = new ServiceCallbackManager();
    private SDKCallback callback;

    public static ServiceCallbackManager getInstance() {
        return INSTANCE;
    }

    public SDKCallback getCallback() {
        return callback;
    }

    public void setCallback(SDKCallback callback) {
        this.callback = callback;
    }
}
