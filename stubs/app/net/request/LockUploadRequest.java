// Stand-in for the Lope smart-lock SDK's request app.net.request.LockUploadRequest (SDK not served): it uploads the
// ids of the locks stored on the phone to the lock vendor's cloud, which is not reachable from this build. The
// request keeps its parameters; execute() sends nothing.
package app.net.request;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import lib.log.Logger;

public class LockUploadRequest {

    private final Context context;
    private final Map<String, Object> params = new HashMap<>();

    public LockUploadRequest(Context context) {
        this.context = context;
    }

    public void put(String key, Object value) {
        params.put(key, value);
    }

    public void execute() {
        Logger.tag("LockUploadRequest").info("lock cloud not reachable, upload of " + params.keySet() + " not sent");
    }
}
