/*
 * Makes sure Wi-Fi is switched on before setup continues. run completes at once if WifiMonitor
 * already reports Wi-Fi enabled. Otherwise it requests enabling, schedules timeout message 1, sets
 * wifiEnabledWaiting and registers a receiver for Wi-Fi state changes. Either the receiver seeing
 * ENABLED or the timeout then clears the flag, unregisters the receiver and notifies. The handler
 * from the base class carries both the timeout and the callbacks posted off the main thread.
 */
package app.wifi.setup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Message;

import com.branoro.msmartsdk.common.network.network.NetworkMonitor;
import com.branoro.msmartsdk.openapi.common.MSmartCallback;
import com.branoro.msmartsdk.openapi.common.MSmartErrorMessage;

/**
 * Turns Wi-Fi on if needed and reports complete on the first WIFI_STATE_ENABLED broadcast, or
 * error -1 on timeout or when the enable request fails.
 */
public class EnableWifiTask extends HandlerTask {

    private Context context;
    private volatile MSmartCallback callback;
    /**
     * Intermediate states such as ENABLING are ignored. When ENABLED arrives, the receiver cancels
     * the timeout and unregisters itself before completing.
     */
    private BroadcastReceiver wifiStateReceiver = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent) {
            if (wifiEnabledWaiting) {
                String action = intent.getAction();
                if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
                    // The default of -1 when the extra is absent never equals WIFI_STATE_ENABLED.
                    int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, -1);
                    if (WifiManager.WIFI_STATE_ENABLED == wifiState) {
                        handler.removeMessages(1);
                        wifiEnabledWaiting = false;
                        EnableWifiTask.this.context.unregisterReceiver(this);
                        notifyComplete();
                    }
                }
            }
        }
    };

    private final int timeoutMillis;

    /**
     * True only between registering the receiver and the first of completion or timeout. Outside
     * that window, broadcasts are ignored.
     */
    protected volatile boolean wifiEnabledWaiting;

    public EnableWifiTask(Context context, int timeoutMillis){
        this.context = context.getApplicationContext();
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public void run(){
        if(!NetworkMonitor.getInstance().getWifiMonitor().isWifiEnabled()){
            // If enableWifi() returns false, nothing is registered or scheduled and error -1 is
            // reported.
            if(NetworkMonitor.getInstance().getWifiMonitor().enableWifi()){
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);

                // Zero or negative means no timeout, so the task waits only for the ENABLED
                // broadcast.
                if(timeoutMillis > 0) {
                    handler.sendEmptyMessageDelayed(1, (long) timeoutMillis);
                }

                // WIFI_STATE_CHANGED_ACTION is a sticky broadcast, so registering delivers the
                // latest state at once. Setting the flag first keeps an already-enabled state from
                // being ignored.
                wifiEnabledWaiting = true;
                this.context.registerReceiver(wifiStateReceiver, intentFilter);
            }else{
                MSmartErrorMessage errorMessage = new MSmartErrorMessage();
                errorMessage.setErrorCode(-1);
                errorMessage.setErrorMessage("Enable wifi failed!");
                notifyError(errorMessage);
            }
        }else{
            this.wifiEnabledWaiting = false;
            notifyComplete();
        }
    }

    /**
     * The volatile callback is read once. Off the main thread, the call is posted to the
     * main-looper handler, and nothing happens when no callback is set.
     */
    protected void notifyComplete(){
        final MSmartCallback callback = this.callback;
        if(callback != null){
            if(isMainThread()){
                callback.onComplete();
            }else{
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onComplete();
                    }
                });
            }
        }
    }

    protected void notifyError(final MSmartErrorMessage e){
        final MSmartCallback callback = this.callback;
        if(callback != null){
            if(isMainThread()){
                callback.onError(e);
            }else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(e);
                    }
                });
            }
        }
    }

    @Override
    protected boolean handleMessage(Message msg){
        // Message 1 is only scheduled after registration and is removed when the receiver
        // completes, so the unregister here pairs with that registration.
        if(msg.what == 1){
            this.wifiEnabledWaiting = false;
            this.context.unregisterReceiver(wifiStateReceiver);
            MSmartErrorMessage errorMessage = new MSmartErrorMessage();
            errorMessage.setErrorCode(-1);
            errorMessage.setErrorMessage("Enable wifi timeout!");
            notifyError(errorMessage);
            return true;
        }else{
            return super.handleMessage(msg);
        }
    }

    /**
     * The callback is read when the outcome is reported. Setting it after run has already reported
     * means that outcome is lost.
     */
    public void setCallback(MSmartCallback callback){
        this.callback = callback;
    }
}
