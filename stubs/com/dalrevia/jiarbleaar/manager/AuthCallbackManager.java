// Stand-in for the jiarble elevator BLE SDK (com.dalrevia.jiarbleaar.manager.AuthCallbackManager): holds the auth callback.
package com.dalrevia.jiarbleaar.manager;

import com.dalrevia.jiarbleaar.SDKCallback;

public class AuthCallbackManager {
    private static final AuthCallbackManager INSTANCE = new AuthCallbackManager();
    private SDKCallback callback;

    public static AuthCallbackManager getInstance() {
        return INSTANCE;
    }

    public SDKCallback getCallback() {
        return callback;
    }

    public void setCallback(SDKCallback callback) {
        this.callback = callback;
    }
}
