// Stand-in for the Lope smart-lock SDK's cloud client app.net.client.RequestManager (SDK not served; it signs the
// app in to the lock vendor's cloud). That cloud is not reachable from this build: requestInit answers "init failed"
// (message 1003) on the SDK's event bus, so the lock listener hears onInitFailed and no lock is ever opened.
package app.net.client;

import android.content.Context;

import app.controller.LopeManager;

public final class RequestManager {

    private static RequestManager instance;

    /**
     * The lock SDK's application context (LopeManager's).
     */
    public Context context;

    private RequestManager() {
    }

    public static synchronized RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        if (instance.context == null && LopeManager.instance != null) {
            instance.context = LopeManager.instance.context;
        }
        return instance;
    }

    /**
     * Asks the lock cloud for a session; here it answers 1003 (init failed).
     */
    public void requestInit() {
        if (LopeManager.instance != null) {
            LopeManager.instance.eventBus.sendMessage(1003, 0);
        }
    }
}
