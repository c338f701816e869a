/*
 * Waits for the shared DeviceScanner to report a local device and passes the first one that the
 * DeviceFilter accepts to the callback. A null filter accepts every device. run sets scanning,
 * starts the scanner, schedules timeout message 1 and adds the listener. A report happens only
 * while scanning is true and clears the flag. The timeout always detaches the listener and reports
 * 4878 only if no device was recorded.
 */
package app.wifi.setup;

import android.os.Message;

import com.branoro.msmartsdk.access.local.DeviceScanner;
import com.branoro.msmartsdk.access.local.response.DeviceScanResult;
import com.branoro.msmartsdk.openapi.common.MSmartDataCallback;
import com.branoro.msmartsdk.openapi.common.MSmartErrorMessage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ScanDeviceTask extends HandlerTask {

    private volatile MSmartDataCallback<DeviceScanResult> callback;
    private final int timeoutMillis;
    private final ScanDeviceTask.DeviceFilter deviceFilter;
    /**
     * True for the two-argument constructor. On a match it cancels the timeout and detaches the
     * listener at once. When false, both stay until the timeout, but later matches are recorded
     * and not reported.
     */
    private final boolean stopOnFirstMatch;
    private volatile List<String> foundSns;
    protected volatile boolean scanning;
    private DeviceScanner.ScanListener scanListener = new DeviceScanner.ScanListener() {
        @Override
        public void onScanStarted() {

        }

        @Override
        public void onDeviceFound(DeviceScanResult deviceScanResult) {
            // Devices found after scanning was cleared are ignored.
            if (scanning) {
                if (deviceFilter == null || deviceFilter.accept(deviceScanResult)) {
                    // The serial number is recorded before notifying, so the timeout sees a found
                    // device even when the report is posted.
                    foundSns.add(deviceScanResult.getDeviceSN());
                    if(stopOnFirstMatch){
                        handler.removeMessages(1);
                        DeviceScanner.getInstance().removeScanListener(scanListener);
                    }
                    notifyResult(deviceScanResult);
                }
            }
        }

        @Override
        public void onScanStopped() {

        }
    };

    public ScanDeviceTask(DeviceFilter deviceFilter, int timeoutMillis) {
        this(deviceFilter, timeoutMillis, true);
    }

    public ScanDeviceTask(DeviceFilter deviceFilter, int timeoutMillis, boolean stopOnFirstMatch) {
        this.deviceFilter = deviceFilter;
        this.timeoutMillis = timeoutMillis;
        this.stopOnFirstMatch = stopOnFirstMatch;
        this.foundSns = new CopyOnWriteArrayList<>();
    }

    public void setCallback(MSmartDataCallback<DeviceScanResult> callback) {
        this.callback = callback;
    }

    /**
     * This detaches the listener and clears the flag without a callback. A queued timeout then
     * finds scanning false and reports nothing.
     */
    public boolean stopScan() {
        DeviceScanner.getInstance().removeScanListener(scanListener);
        scanning = false;
        return true;
    }

    @Override
    public void run() {
        this.scanning = true;

        DeviceScanner.getInstance().startScan();

        this.handler.sendEmptyMessageDelayed(1, (long) this.timeoutMillis);

        DeviceScanner.getInstance().addScanListener(this.scanListener);
    }

    @Override
    protected boolean handleMessage(Message msg) {
        // The listener is detached on every timeout, even after a match already cleared scanning.
        if (msg.what == 1) {
            DeviceScanner.getInstance().removeScanListener(this.scanListener);
        }
        if (msg.what == 1 && scanning) {
            DeviceScanner.getInstance().removeScanListener(this.scanListener);
            // A timeout after a recorded device produces no error.
            if (foundSns.size() == 0) {
                MSmartErrorMessage errorMessage = new MSmartErrorMessage();
                errorMessage.setErrorCode(4878);
                errorMessage.setErrorMessage("Scan Device timeout!");
                notifyError(errorMessage);
            }
            return true;
        } else {
            return super.handleMessage(msg);
        }
    }

    /**
     * The volatile callback is read once. With no callback set, scanning stays true, so a later
     * timeout can still report an error.
     */
    protected void notifyResult(final DeviceScanResult result) {
        final MSmartDataCallback callback = this.callback;
        if (scanning && callback != null) {
            this.scanning = false;
            if (this.isMainThread()) {
                callback.onComplete(result);
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onComplete(result);
                    }
                });
            }
        }
    }

    protected void notifyError(final MSmartErrorMessage e) {
        final MSmartDataCallback callback = this.callback;
        if (scanning && callback != null) {
            this.scanning = false;
            if (isMainThread()) {
                callback.onError(e);
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(e);
                    }
                });
            }
        }
    }

    public interface DeviceFilter {
        public boolean accept(DeviceScanResult result);
    }
}
