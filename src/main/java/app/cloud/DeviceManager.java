package app.cloud;

import android.net.NetworkInfo;
import android.util.SparseArray;

import com.branoro.msmartsdk.b2blibs.common.network.NetworkMonitor;
import com.branoro.msmartsdk.b2blibs.common.network.NetworkChangeListener;
import com.branoro.msmartsdk.b2blibs.gateway.SLKDeviceBean;
import com.branoro.msmartsdk.b2blibs.gateway.GatewayDeviceClient;
import com.branoro.msmartsdk.openapi.common.MSmartDataCallback;

import java.util.List;

/**
 * Provides B2B devices and notifies listeners when the network changes.
 */
public class DeviceManager implements NetworkChangeListener {

    // Public Interfaces

    /**
     * Signals that the device list may have changed.
     * This can be called multiple times.
     */
    public interface DeviceChangeListener {

        public void onDevicesChanged(List<SLKDeviceBean> devices);

    }

    // Private Fields

    private GatewayDeviceClient deviceClient;
    private volatile SparseArray<DeviceChangeListener> listeners;

    // Construction

    private static DeviceManager INSTANCE = new DeviceManager();

    private DeviceManager() {
        new SparseArray<>();
        new SparseArray<>();
        new SparseArray<>();
        this.listeners = new SparseArray<>();
        this.initNetworkMonitor();
    }

    /**
     * Returns a reference to this singleton.
     * @return The {@link DeviceManager}.
     */
    public static DeviceManager getInstance() {
        return INSTANCE;
    }

    private void initNetworkMonitor() {
        deviceClient = new GatewayDeviceClient();
        NetworkMonitor.getInstance().addListener(this);
    }

    // Public Methods

    /**
     * Returns the known B2B devices.
     */
    public List<SLKDeviceBean> getDevices() {
        return deviceClient.getLocalDevices();
    }

    /**
     * Sends raw data directly to a B2B device.
     */
    public void sendData(String deviceId,
                         byte[] data,
                         final MSmartDataCallback<byte[]> callback) {
        deviceClient.sendData(deviceId,data,callback);
    }

    @Override
    public void onDisconnected(NetworkInfo networkInfo) {
        this.notifyListeners(this.getDevices());
    }

    /**
     * Returns the status of the device with the given address.
     */
    public int getDeviceStatus(String addr) {
        return deviceClient.getQrCodeStatus(addr);
    }

    private void notifyListeners(List<SLKDeviceBean> devices) {
        final int size = this.listeners.size();
        for (int i = 0; i < size; i++) {
            this.listeners.valueAt(i).onDevicesChanged(devices);
        }
    }

    @Override
    public void onConnected(NetworkInfo networkInfo) {
        this.notifyListeners(this.getDevices());
    }

    @Override
    public void onSwitched(NetworkInfo olderInfo, NetworkInfo networkInfo) { }
}
