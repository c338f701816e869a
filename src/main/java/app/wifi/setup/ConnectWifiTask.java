/*
 * Connects the device to a Wi-Fi access point, named either by SSID and security type or by a
 * ScanResult, and reports the outcome through the callback. run checks that Wi-Fi is on and quotes
 * the SSID. Only if forceNewNetwork was cleared does it complete at once when already on that
 * network. Otherwise it registers a WifiStateListener, asks WifiMonitor to connect and sets
 * connected. Three paths then end the attempt: the listener seeing the target SSID (complete), a
 * supplicant disconnect carrying an error (4877 or 4875), or timeout message 1 (4874). Each path
 * clears connected, cancels the timeout, unregisters the receiver and the listener, then notifies.
 */
package app.wifi.setup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Message;

import com.branoro.msmartsdk.common.network.network.NetworkMonitor;
import com.branoro.msmartsdk.common.network.network.WifiMonitor;
import com.branoro.msmartsdk.common.network.network.WifiStateListener;
import com.branoro.msmartsdk.openapi.common.MSmartCallback;
import com.branoro.msmartsdk.openapi.common.MSmartErrorMessage;

public class ConnectWifiTask extends HandlerTask {

    /**
     * Zero or negative means no timeout message is scheduled, so the attempt waits only on the
     * listener or the receiver.
     */
    private final int timeoutMillis;
    /**
     * True only for the SSID constructor; run uses it to choose between connectWifi and
     * connectWifiByScanResult.
     */
    protected final boolean ssidGiven;

    /**
     * Both constructors set this to true, so run skips the already-connected shortcut unless
     * setForceNewNetwork(false) is called before run.
     */
    private boolean forceNewNetwork;
    /**
     * After run this holds the quoted form, and the listener compares it exactly against
     * WifiInfo.getSSID.
     */
    private String ssid;
    private ScanResult scanResult;
    private WifiMonitor.SecurityType securityType;
    private Bundle extras;

    private Context context;
    private boolean receiverRegistered = false;
    private volatile MSmartCallback callback;

    /**
     * True while a connect attempt is pending, not once the network is up. The receiver and the
     * timeout act only while it is true.
     */
    protected volatile boolean connected;

    /**
     * WifiMonitor returns -1 for a failed request, and run treats that as an immediate error.
     */
    private int networkId;
    private BroadcastReceiver wifiStateReceiver = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive before the attempt starts or after it has ended are ignored.
            if(!connected){
                return;
            }

            String action = intent.getAction();
            if(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION.equals(action)){

                SupplicantState supplicantState = (SupplicantState)intent.getParcelableExtra("newState");
                // Only a DISCONNECTED state that carries a supplicantError ends the attempt. A
                // plain disconnect is left to the listener or the timeout.
                if(SupplicantState.DISCONNECTED == supplicantState){

                    if(intent.hasExtra("supplicantError")){

                        // ERROR_AUTHENTICATING maps to 4877. Any other error code, including the
                        // default 0, maps to 4875.
                        if(WifiManager.ERROR_AUTHENTICATING == intent.getIntExtra("supplicantError", 0)){
                            MSmartErrorMessage e = new MSmartErrorMessage();
                            e.setErrorCode(4877);
                            e.setErrorMessage("Password wrong!");
                            updateWifiReceiver(false);
                            connected = false;
                            // Removing message 1 keeps the pending timeout from reporting a second
                            // error after this one.
                            handler.removeMessages(1);

                            NetworkMonitor.getInstance().unregisterWifiStateListener(wifiListener);
                            notifyError(e);
                        }else{

                            MSmartErrorMessage e = new MSmartErrorMessage();
                            e.setErrorCode(4875);
                            e.setErrorMessage("Connect wifi access point failed!");
                            updateWifiReceiver(false);
                            connected = false;
                            handler.removeMessages(1);

                            NetworkMonitor.getInstance().unregisterWifiStateListener(wifiListener);
                            notifyError(e);
                        }
                    }
                }
            }
        }
    };

    private WifiStateListener wifiListener = new WifiStateListener() {
        @Override
        public void onWifiConnected(WifiInfo wifiInfo) {
            if(wifiInfo != null){
                String wifiSsid = wifiInfo.getSSID();
                // WifiInfo.getSSID returns UTF-8 names in double quotes, which is why run stores
                // ssid quoted. The match here is case-sensitive.
                if(ssid.equals(wifiSsid)){
                    handler.removeMessages(1);
                    updateWifiReceiver(false);
                    connected = false;
                    NetworkMonitor.getInstance().unregisterWifiStateListener(wifiListener);
                    notifyComplete();
                }
            }
        }

        @Override
        public void onWifiDisconnected(WifiInfo wifiInfo) {

        }
    };

    public ConnectWifiTask(Context context, int timeMillis, String ssid, WifiMonitor.SecurityType type, Bundle extras){
        // The receiver is registered on the application context rather than on the component that
        // was passed in.
        this.context = context.getApplicationContext();
        this.ssid = ssid;
        this.securityType = type;
        this.extras = extras;
        this.timeoutMillis = timeMillis;
        this.ssidGiven = true;
        this.forceNewNetwork = true;
    }

    public ConnectWifiTask(Context context, int timeMillis, ScanResult scanResult, Bundle extras){
        this.context = context.getApplicationContext();
        this.timeoutMillis = timeMillis;
        this.scanResult = scanResult;
        // scanResult must be non-null, because its SSID is read here.
        this.ssid = this.scanResult.SSID;
        this.extras = extras;
        this.ssidGiven = false;
        this.forceNewNetwork = true;
    }

    @Override
    public void run(){
        // With Wi-Fi off, the task reports 4876 and nothing is registered or scheduled.
        if(!NetworkMonitor.getInstance().getWifiMonitor().isWifiEnabled()){
            MSmartErrorMessage e = new MSmartErrorMessage();
            e.setErrorCode(4876);
            e.setErrorMessage("Wifi not enabled!");
            notifyError(e);
            return;
        }

        // For example, a ScanResult SSID of MyAp becomes "MyAp" with the quotes added.
        ssid = quoteSsid(ssidGiven ? this.ssid : this.scanResult.SSID);

        // This shortcut compares the names ignoring case, unlike the listener.
        if(NetworkMonitor.getInstance().getWifiMonitor().isWifiConnected() && !forceNewNetwork){
            WifiInfo wifiInfo = NetworkMonitor.getInstance().getWifiMonitor().getConnectionInfo();
            if(ssid.equalsIgnoreCase(wifiInfo.getSSID())){
                notifyComplete();
                return;
            }
        }

        // The listener is registered before the connect request, so a connection reported while
        // the request is still running is not missed.
        NetworkMonitor.getInstance().registerWifiStateListener(wifiListener);
        if(ssidGiven){
            networkId = NetworkMonitor.getInstance().getWifiMonitor().connectWifi(ssid, securityType, extras);
        }else{
            networkId = NetworkMonitor.getInstance().getWifiMonitor().connectWifiByScanResult(scanResult, extras);
        }

        // This failure path unregisters only the listener, because the receiver was never
        // registered and no timeout was scheduled.
        if (networkId == -1) {
            MSmartErrorMessage e = new MSmartErrorMessage();
            e.setErrorCode(4875);
            e.setErrorMessage("Network id is invalid!");
            NetworkMonitor.getInstance().unregisterWifiStateListener(wifiListener);
            notifyError(e);
        } else {
            // connected is set before the receiver is registered, so the receiver's guard does not
            // drop the first broadcasts.
            connected = true;
            updateWifiReceiver(true);
            if(timeoutMillis > 0) {
                handler.sendEmptyMessageDelayed(1, timeoutMillis);
            }
        }
    }

    /**
     * abc becomes "abc", while "abc" is returned unchanged. A lone quote character passes both
     * tests and is returned as is.
     */
    private String quoteSsid(String s){return s.startsWith("\"") && s.endsWith("\"")?s:String.format("\"%s\"", s);}

    /**
     * The volatile callback is read once, so the null check and the call use the same object. Off
     * the main thread, the call is posted to the main-looper handler.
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

    /**
     * Delivers an error under the same threading rule as notifyComplete.
     */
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

    /**
     * A timeout that fires after another path has cleared connected falls through to the base
     * method, which consumes it.
     */
    @Override
    protected boolean handleMessage(Message msg){
        // message 1: connection timeout
        if(msg.what == 1 && connected){
            updateWifiReceiver(false);
            NetworkMonitor.getInstance().unregisterWifiStateListener(wifiListener);
            connected = false;

            MSmartErrorMessage errorMessage = new MSmartErrorMessage();
            errorMessage.setErrorCode(4874);
            errorMessage.setErrorMessage("Connect Device timeout!");
            notifyError(errorMessage);
            return true;
        }else{
            return super.handleMessage(msg);
        }
    }

    public void setCallback(MSmartCallback callback){
        this.callback = callback;
    }

    public void setForceNewNetwork(boolean forceNewNetwork){
        this.forceNewNetwork = forceNewNetwork;
    }

    /**
     * Safe to call repeatedly in either direction: receiverRegistered makes each register and
     * unregister happen once per state change.
     */
    private void updateWifiReceiver(boolean reg) {

        if (reg && !receiverRegistered) {
            receiverRegistered = true;
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            intentFilter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
            this.context.registerReceiver(this.wifiStateReceiver, intentFilter);
        } else if (!reg && receiverRegistered) {
            receiverRegistered = false;
            this.context.unregisterReceiver(this.wifiStateReceiver);
        }
    }
}
