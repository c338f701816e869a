/*
 * Delivers events to registered listeners on the main thread and routes incoming events by code to
 * either the device manager registered with the SDK or DevicePoolManager. Listeners live in a
 * copy-on-write set, so adding or removing one during delivery does not disturb a running loop,
 * and a listener added twice is notified once.
 */
package app.device.pool;

import android.os.Handler;
import android.os.Looper;

import app.device.DeviceConfigurator;

import com.branoro.msmartsdk.access.support.ThreadUtils;
import com.branoro.msmartsdk.openapi.MSmartSDK;
import com.branoro.msmartsdk.openapi.common.MSmartErrorMessage;
import com.branoro.msmartsdk.openapi.event.MSmartEvent;
import com.branoro.msmartsdk.openapi.event.MSmartEventListener;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class EventDispatcher {

    private static final EventDispatcher instance = new EventDispatcher();
    private final Set<MSmartEventListener> listeners = new CopyOnWriteArraySet<>();
    /**
     * Bound to the main looper, so posted deliveries always run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private EventDispatcher(){}

    public void removeListener(MSmartEventListener listener) {
        if (listener != null) {
            this.listeners.remove(listener);
        }
    }

    /** Get singleton. */
    public static EventDispatcher getInstance() {
        return instance;
    }
    /**
     * When posted, the listener set is read when the Runnable runs, so a listener added in between
     * still receives the event.
     */
    public void dispatchEvent(final MSmartEvent event) {
        boolean isMainThread = ThreadUtils.isMainThread();
        if (isMainThread) {
            for (MSmartEventListener item : listeners) {
                item.onSDKEventNotify(event);
            }
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (MSmartEventListener item : listeners) {
                        item.onSDKEventNotify(event);
                    }
                }
            });
        }
    }

    public void addListener(MSmartEventListener listener) {
        if (listener != null) {
            this.listeners.add(listener);
        }
    }

    /**
     * 24581 and 4099 go to DevicePoolManager; 4097, 4098, 4100 and 4101 go to the "device_manager"
     * configurator, whose result is returned; every other code yields null.
     */
    public MSmartErrorMessage routeEvent(MSmartEvent event){
        int eventCode = event.eventCode;
        if (eventCode != 24581) {
            switch (eventCode) {
                case 4097:
                case 4098:
                case 4100:
                case 4101: {
                    DeviceConfigurator configurator = (DeviceConfigurator)
                            MSmartSDK.getInstance().getSDKManager("device_manager");
                    return configurator.handleEvent(event);
                }
                case 4099:
                    break;
                default:
                    return null;
            }
        }
        DevicePoolManager.getInstance().handleEvent(event);
        return null;
    }
}
