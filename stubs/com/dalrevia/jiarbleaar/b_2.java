// Stand-in for the jiarble elevator BLE SDK (client implementation, obfuscated name b).
// No elevator controller can be reached over BLE here: scans report "device not found", calls fail.
package com.dalrevia.jiarbleaar;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dalrevia.jiarbleaar.bean.Device;

import java.util.List;

public class b_2 implements a_2 {

    private final Handler handler = new Handler(Looper.getMainLooper());

    public b_2(Context context) {
    }

    @Override
    public void a(int scanInterval, int scanTime, List<Device> devices, final SDKCallback callback) {
        fail(callback, "{\"code\":-1,\"msg\":\"device not found\"}");
    }

    @Override
    public void a(String devUnique, String userId, String key, String mode, byte[] floors, SDKCallback callback) {
        fail(callback, "{\"code\":-1,\"msg\":\"device not connected\"}");
    }

    @Override
    public void a(SDKCallback callback) {
        if (callback != null) {
            callback.onSuccess("{}");
        }
    }

    private void fail(final SDKCallback callback, final String result) {
        if (callback == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailed(result);
            }
        });
    }
}
