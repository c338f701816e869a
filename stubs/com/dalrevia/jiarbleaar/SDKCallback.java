// Stand-in for the jiarble elevator BLE SDK (com.dalrevia.jiarbleaar.SDKCallback): result callback, JSON text on success.
package com.dalrevia.jiarbleaar;

public interface SDKCallback {
    void onSuccess(String result);

    void onFailed(String result);
}
