// Stand-in for the Lope smart-lock SDK's poll request app.net.request.PollIntervalRequest (SDK not served): it polls
// the lock vendor's cloud for changed keys, which is not reachable from this build. The request keeps its
// parameters; execute() sends nothing, so poll_time stays unset and the next check polls again.
package app.net.request;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import lib.log.Logger;

public class PollIntervalRequest {

    private final Context context;
    private final Map<String, Object> params = new HashMap<>();

    public PollIntervalRequest(Context context) {
        this.context = context;
    }

    public void put(String key, Object value) {
        params.put(key, value);
    }

    public void execute() {
        Logger.tag("PollIntervalRequest").info("lock cloud not reachable, poll " + params + " not sent");
    }
}
