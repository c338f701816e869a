/*
 * Runs a Wi-Fi door attempt: it joins the network named by the door id, leaves the request itself
 * to a subclass's sendRequest, and then moves the phone back to the network it used before. The
 * final init runs prepareWifi, which records the previous network and adds the door network, then
 * checkWifi, then connect, which either searches at once or enables the door network. Outcomes
 * travel as handler messages 29762 to 29766 into dispatchMessage, which restores the network and
 * reports one status per code. startSearch and reconnect arm 29762 as a 10-second timeout, and
 * only the success code cancels it.
 */
package door.wifi;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.door.control.DoorController;

import app.door.model.DoorInfo2;

import app.res2.ResIds;

import app.door.callback.DoorCallback;

import com.raltero.door.status.OpenStatus;
import com.raltero.door.status.PrepareStatus;
import com.raltero.door.utils.WifiHelper;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

public abstract class WifiOpener extends DoorController {
    /**
     * The network the phone was on before the attempt, or -1 when none was recorded;
     * restoreNetwork re-enables it.
     */
    int previousNetworkId;
    /**
     * The door network name, taken from doorInfo.doorId; it is null after stop and empty after
     * restoreNetwork, and the TextUtils.isEmpty checks treat both as no network.
     */
    private volatile String ssid;
    int targetNetworkId = -1;
    /**
     * Set once prepareWifi has added the door network; reconnect does nothing while it is false.
     */
    boolean connecting = false;

    private WifiManager wifiManager;
    protected Context context;
    protected final Handler handler = new WifiHandler(this);


    /**
     * Forwards every message to the opener's own dispatchMessage and holds the opener weakly so
     * queued timeouts do not keep it alive. The no-argument Handler constructor binds it to the
     * looper of the thread that constructs the opener.
     */
    private static class WifiHandler extends Handler {
        private WeakReference<WifiOpener> owner;

        public WifiHandler(WifiOpener wifiOpener) {
            this.owner = new WeakReference<>(wifiOpener);
        }

        @Override
        public void handleMessage(Message message) {
            if (this.owner.get() != null) {
                this.owner.get().dispatchMessage(message);
            }
        }
    }

    public abstract void sendRequest();

    /**
     * Removes any queued 29762 before re-arming it, so only one timeout is pending; it then asks
     * the system to enable the door network and connect to it.
     */
    private void reconnect() {
        if (this.connecting) {
            this.handler.removeMessages(29762);
            this.handler.sendEmptyMessageDelayed(29762, 10000);
            wifiManager.enableNetwork(this.targetNetworkId, true);
        }
    }

    @Override
    public void attach(Context context) {
        this.context = context;
        this.wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Override
    public void stop() {
        this.ssid = null;
        this.handler.removeCallbacksAndMessages(null);
    }

    /**
     * When the phone is already on the door network the request goes out now; otherwise reconnect
     * only enables the network and arms the timeout.
     */
    public void connect() {
        if (isConnected()) {
            startSearch();
        } else {
            reconnect();
        }
    }

    /**
     * The door network's saved configuration is disabled only while the phone is still on it, with
     * the SSID compared both with and without quotes. The previous network is then re-enabled and
     * ssid is emptied, so a second call disables nothing.
     */
    protected void restoreNetwork() {
        WifiInfo connectionInfo = this.wifiManager.getConnectionInfo();
        if (!TextUtils.isEmpty(this.ssid) && connectionInfo != null && (("\"" + this.ssid + "\"").equals(connectionInfo.getSSID()) || this.ssid.equals(connectionInfo.getSSID()))) {
            disableSavedNetwork(this.ssid);
        }
        if (this.previousNetworkId != -1) {
            this.wifiManager.enableNetwork(this.previousNetworkId, true);
        }
        this.ssid = "";
    }

    public String getIp() {
        return WifiHelper.getIpAddress(this.wifiManager);
    }

    /**
     * Requires door info, connection info, and a non-empty IP other than 0.0.0.0. The SSID test
     * accepts both forms: for ssid Door1, a current SSID reported with quotes matches the second
     * comparison, and a bare Door1 matches the first once both sides are wrapped in quotes.
     */
    public boolean isConnected() {
        if (this.doorInfo == null) {
            return false;
        }
        WifiInfo connectionInfo = this.wifiManager.getConnectionInfo();
        String ip = getIp();
        if (connectionInfo == null || TextUtils.isEmpty(ip)) {
            return false;
        }
        String currentSsid = connectionInfo.getSSID();
        if ((("\"" + this.ssid + "\"").equals("\"" + currentSsid + "\"") || ("\"" + this.ssid + "\"").equals(currentSsid)) && !"0.0.0.0".equals(ip)) {
            return true;
        }
        return false;
    }

    /**
     * An empty ssid posts 29763, a device-info error; disabled Wi-Fi opens the system Wi-Fi panel
     * and posts 29762 at once. Otherwise, if the phone is on another network, its id replaces
     * previousNetworkId, and returning true lets init go on to connect.
     */
    public boolean checkWifi() {
        if (TextUtils.isEmpty(this.ssid)) {
            this.handler.sendEmptyMessage(29763);
            return false;
        } else if (!this.wifiManager.isWifiEnabled()) {
            Intent intent = new Intent("android.settings.panel.action.WIFI");
            this.context.startActivity(intent);
            this.handler.sendEmptyMessage(29762);
            return false;
        } else {
            WifiInfo connectionInfo = this.wifiManager.getConnectionInfo();
            if (connectionInfo != null && !this.ssid.equals(connectionInfo.getSSID()) && !("\"" + this.ssid + "\"").equals(connectionInfo.getSSID())) {
                this.previousNetworkId = this.wifiManager.getConnectionInfo().getNetworkId();
            }
            return true;
        }
    }

    /**
     * The 10-second 29762 timeout is armed before sendRequest, so a subclass that never posts a
     * result still ends in a connect failure.
     */
    public void startSearch() {
        this.handler.removeMessages(29762);
        this.handler.sendEmptyMessageDelayed(29762, 10000);
        sendRequest();
    }

    /**
     * previousNetworkId is reset to -1 first, so later only a network that was in use and is not
     * the door network gets restored. The door network is added through WifiHelper with the door
     * id and mac, and the returned id is kept for reconnect.
     */
    public void prepareWifi() {
        if (this.listener != null) {
            this.listener.onStatus(PrepareStatus.PREPARE_OPEN_DOOR, this.doorInfo, this.context.getString(ResIds.prepare_open_door));
        }
        WifiInfo connectionInfo = this.wifiManager.getConnectionInfo();
        this.previousNetworkId = -1;
        if (connectionInfo != null && !connectionInfo.getSSID().equals("\"" + this.ssid + "\"") && !connectionInfo.getSSID().equals(this.ssid)) {
            this.previousNetworkId = connectionInfo.getNetworkId();
        }
        this.targetNetworkId = WifiHelper.addNetwork(this.wifiManager, this.doorInfo.doorId, this.doorInfo.mac);
        this.connecting = true;
    }

    /**
     * Matches saved configurations by SSID with or without quotes, then lowers the priority of the
     * match, saves it and disables it; only the first match is changed.
     */
    public void disableSavedNetwork(String savedSsid) {
        List configuredNetworks = this.wifiManager.getConfiguredNetworks();
        if (configuredNetworks != null && configuredNetworks.size() > 0) {
            Iterator it = configuredNetworks.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                WifiConfiguration wifiConfiguration = (WifiConfiguration) it.next();
                if (wifiConfiguration.SSID != null && (wifiConfiguration.SSID.equals(savedSsid) || wifiConfiguration.SSID.equals("\"" + savedSsid + "\""))) {
                    wifiConfiguration.status = 1;
                    wifiConfiguration.priority = -1;
                    this.wifiManager.updateNetwork(wifiConfiguration);
                    this.wifiManager.saveConfiguration();
                    this.wifiManager.disableNetwork(wifiConfiguration.networkId);
                    return;
                }
            }
        }
    }

    /**
     * Final, so every subclass keeps the prepare, check, connect order; ssid is set first because
     * prepareWifi and checkWifi both read it.
     */
    @Override
    public final void init(DoorInfo2 doorInfo, DoorCallback listener) {
        super.init(doorInfo, listener);
        this.ssid = new String(doorInfo.doorId);
        prepareWifi();
        if (checkWifi()) {
            connect();
        }
    }

    /**
     * Each handled code calls restoreNetwork before reporting, so the phone leaves the door
     * network whatever the outcome. Unknown codes are ignored, and only 29766 also removes the
     * pending 29762 timeout.
     */
    public void dispatchMessage(Message message) {
        switch (message.what) {
            case 29762:
                restoreNetwork();
                if (this.listener != null) {
                    this.listener.onStatus(OpenStatus.WIFIDOOR_CONNECT_FAIL, this.doorInfo, this.context.getString(ResIds.wifidoor_connect_fail));
                    return;
                }
                return;
            case 29763:
                restoreNetwork();
                if (this.listener != null) {
                    this.listener.onStatus(OpenStatus.DEVICE_INFO_ERROE, this.doorInfo, this.context.getString(ResIds.device_info_error));
                    return;
                }
                return;
            case 29764:
                restoreNetwork();
                if (this.listener != null) {
                    this.listener.onStatus(OpenStatus.WIFIDOOR_SEARCH_FAIL, this.doorInfo, this.context.getString(ResIds.wifidoor_connect_fail));
                    return;
                }
                return;
            case 29765:
                restoreNetwork();
                if (this.listener != null) {
                    this.listener.onStatus(OpenStatus.OPENDOOR_FAIL, this.doorInfo, this.context.getString(ResIds.open_door_fail));
                    return;
                }
                return;
            case 29766:
                restoreNetwork();
                if (this.listener != null) {
                    this.listener.onStatus(OpenStatus.OPENDOOR_SUCCESS, this.doorInfo, this.context.getString(ResIds.open_door_success));
                }
                this.handler.removeMessages(29762);
                return;
            default:
                return;
        }
    }
}
