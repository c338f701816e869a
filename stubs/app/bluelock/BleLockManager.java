// Stand-in for the DH Bluetooth lock SDK's manager (named app.bluelock.BleLockManager in this code base).
// No Bluetooth lock can be reached here: a scan finds nothing and reports onScanFinished(0) when its time is up.
package app.bluelock;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.opendoor.OpenDoorCallback;

import com.dh.bluelock.object.LEDevice;

import java.util.concurrent.CopyOnWriteArrayList;

public class BleLockManager {

    private static BleLockManager instance;
    private final CopyOnWriteArrayList<OpenDoorCallback> callbacks = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable scanTimeout = new Runnable() {
        @Override
        public void run() {
            for (OpenDoorCallback callback : callbacks) {
                callback.onScanFinished(0);
            }
        }
    };

    private BleLockManager() {
    }

    public static synchronized BleLockManager getInstance(Context context) {
        if (instance == null) {
            instance = new BleLockManager();
        }
        return instance;
    }

    /** 初始化，0 为成功，-4 为设备不支持蓝牙 */
    public int initialize(Context context) {
        return 0;
    }

    public void addCallback(OpenDoorCallback callback) {
        callbacks.addIfAbsent(callback);
    }

    public void removeCallback(OpenDoorCallback callback) {
        callbacks.remove(callback);
    }

    public void configureScan(int mode, Object filter, boolean repeat) {
    }

    public void startScan(int millis) {
        handler.removeCallbacks(scanTimeout);
        handler.postDelayed(scanTimeout, millis);
    }

    public void stopScan() {
        handler.removeCallbacks(scanTimeout);
    }

    public void openDoor(LEDevice device, String mac, String name) {
        for (OpenDoorCallback callback : callbacks) {
            callback.onOpenResult(-1, 0);
        }
    }
}
