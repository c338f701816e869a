/*
 * Finds the first Wi-Fi access point that the ScanResultFilter accepts. run first checks the
 * results WifiMonitor already holds. If none match, it registers a SCAN_RESULTS_AVAILABLE receiver
 * and sends message 2. Each message 2 starts a scan and counts a retry, and each results broadcast
 * rechecks the list and sends message 2 again on no match. Once retryCount exceeds maxRetries an
 * error is reported instead. Both notify methods clear all pending handler work and unregister the
 * receiver before calling back.
 */
package app.wifi.setup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Message;

import com.branoro.msmartsdk.common.network.network.NetworkMonitor;
import com.branoro.msmartsdk.openapi.common.MSmartDataCallback;
import com.branoro.msmartsdk.openapi.common.MSmartErrorMessage;

import java.util.Iterator;
import java.util.List;

public class FindApWifiTask extends HandlerTask{

    /**
     * Stored as given, not as the application context, and the scan receiver is registered on it.
     */
    private Context context;
    /**
     * With maxRetries 2, messages see retryCount 0, 1 and 2 and start three scans. The next
     * message sees 3 > 2 and reports the error, so maxRetries + 1 scans run in total.
     */
    private final int maxRetries;
    private final ScanResultFilter filter;
    private final MSmartDataCallback<ScanResult> callback;
    private boolean receiverRegistered = false;
    private int retryCount;

    public FindApWifiTask(Context context, int maxRetries, ScanResultFilter filter, MSmartDataCallback<ScanResult> callback) {
        this.context = context;
        this.maxRetries = maxRetries;
        this.filter = filter;
        this.callback = callback;
        this.retryCount = 0;
    }

    BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction())) {
                // Results are read from WifiMonitor, not from the intent.
                List<ScanResult> scanResults = NetworkMonitor.getInstance().getWifiMonitor().getScanResults();
                Iterator<ScanResult> iterator = scanResults.iterator();

                while(iterator.hasNext()) {
                    ScanResult result = iterator.next();
                    // The first accepted result in list order wins, and the rest are not examined.
                    if(FindApWifiTask.this.filter.accept(result)) {
                        FindApWifiTask.this.notifyResult(result);
                        return;
                    }
                }

                // no match yet: schedule another scan
                FindApWifiTask.this.handler.sendEmptyMessage(2);
            }
        }
    };

    /**
     * The guard flag keeps a second registration from happening.
     */
    private void registerScanReceiver() {

        if(!receiverRegistered) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
            this.context.registerReceiver(this.scanReceiver, intentFilter);
            receiverRegistered = true;
        }
    }

    private void unregisterScanReceiver() {

        if(receiverRegistered){
            this.context.unregisterReceiver(this.scanReceiver);
            receiverRegistered = false;
        }
    }

    @Override
    public void run() {
        // Results found earlier can complete the task without starting any scan.
        List<ScanResult> scanResults = NetworkMonitor.getInstance().getWifiMonitor().getScanResults();
        Iterator<ScanResult> iterator = scanResults.iterator();

        while(iterator.hasNext()) {
            ScanResult result = iterator.next();
            if(this.filter.accept(result)) {
                this.notifyResult(result);
                return;
            }
        }

        this.registerScanReceiver();

        // The first scan is started from handleMessage on the main looper, not on the thread
        // running run.
        this.handler.sendEmptyMessage(2);
    }

    @Override
    protected boolean handleMessage(Message msg) {
        if(msg.what == 2) {
            // With maxRetries 0, one scan is still started before the error.
            if(this.retryCount > this.maxRetries) {
                MSmartErrorMessage errorMessage = new MSmartErrorMessage();
                errorMessage.setErrorCode(-1);
                errorMessage.setErrorMessage("Enable wifi timeout!");
                this.notifyError(errorMessage);
            } else {
                ++this.retryCount;
                NetworkMonitor.getInstance().getWifiMonitor().startScan();
            }

            return true;
        } else {
            return super.handleMessage(msg);
        }
    }

    protected void notifyResult(final ScanResult result) {
        final MSmartDataCallback callback = this.callback;
        // Dropping pending message 2 stops further scans and any late error. This happens before
        // the result callback is posted, so the post itself is not removed.
        this.handler.removeCallbacksAndMessages(null);
        this.unregisterScanReceiver();
        if(callback != null) {
            if(this.isMainThread()) {
                callback.onComplete(result);
            } else {
                this.handler.post(new Runnable() {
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
        this.handler.removeCallbacksAndMessages(null);
        this.unregisterScanReceiver();
        if(callback != null) {
            if(this.isMainThread()) {
                callback.onError(e);
            } else {
                this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(e);
                    }
                });
            }
        }

    }

    /**
     * accept can be called on the thread running run and on the thread that delivers the scan
     * broadcast.
     */
    public interface ScanResultFilter {
        boolean accept(ScanResult result);
    }
}
