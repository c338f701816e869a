// Stand-in for the Lope smart-lock SDK's lock-list sync client app.net.client.LockSyncManager (SDK not served; it
// keeps the phone's lock list in step with the lock vendor's cloud, which is not reachable from this build).
package app.net.client;

import android.content.Context;

import app.controller.LopeManager;

public final class LockSyncManager {

    private static LockSyncManager instance;

    /**
     * The lock SDK's application context (LopeManager's).
     */
    public Context context;

    private LockSyncManager() {
    }

    public static synchronized LockSyncManager getInstance() {
        if (instance == null) {
            instance = new LockSyncManager();
        }
        if (instance.context == null && LopeManager.instance != null) {
            instance.context = LopeManager.instance.context;
        }
        return instance;
    }
}
