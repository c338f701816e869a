/*
 * Runs one door-open attempt at a time. dispatchCommand stops any previous opener, picks an opener
 * class by the door's category, attaches it, initialises it with this object as its callback, and
 * keeps it as the current opener. Status events from the opener pass through this class to the
 * outer callback, and a success or failure result drops the current opener. Bluetooth and Wi-Fi
 * broadcasts, registered once and kept until destroy, let a Bluetooth opener connect to the device
 * whose name matches the door info. They also report a search failure when a scan ends without a
 * match, or start a Wi-Fi search after the network connects.
 */
package com.raltero.door.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import app.door.bluetooth.BleDoorController;
import app.door.bluetooth.BluetoothDoorController;
import app.door.bluetooth.BluetoothOpener;
import app.door.bluetooth.LopeDoorController;
import app.door.callback.DoorCallback;
import app.door.model.DoorInfo2;

import com.raltero.door.receiver.BlueToothReceiver;
import com.raltero.door.receiver.WifiReceiver;
import com.raltero.door.status.DevicesStatus;
import com.raltero.door.status.OpenStatus;
import com.raltero.door.status.PrepareStatus;

import door.elevator.ElevatorOpener;
import door.twocode.TwoCodeOpener;
import door.wifi.SilentWifiOpener;
import door.wifi.UdpWifiOpener;
import door.wifi.WifiOpener;

/**
 * 开门控制器：按门禁类别选择开门器执行一次开门，转发开门过程的状态，
 * 并管理蓝牙、Wi-Fi 广播接收器（发现设备、网络连上后继续开门）。
 * <pre>
 * 蓝牙 → BluetoothOpener   BLE → BleDoorController   亲邻/iKey → LopeDoorController
 * 新版 Wi-Fi → UdpWifiOpener   海康 → SilentWifiOpener   梯控 → ElevatorOpener   二维码 → TwoCodeOpener
 * </pre>
 */
public class DoorController implements DoorCallback, BlueToothReceiver.BlueToothCallback, WifiReceiver.WifiCallback {

    private final Context context;
    private final BlueToothReceiver blueToothReceiver = new BlueToothReceiver();
    private final WifiReceiver wifiReceiver = new WifiReceiver();
    private boolean receiversRegistered;
    private DoorCallback callback;
    /**
     * Current opener, null when idle. The receiver handlers check its type, so clearing it makes
     * them ignore later broadcasts.
     */
    private app.door.control.DoorController opener;
    /**
     * Set once a Bluetooth device is chosen for the current attempt, so later found-device
     * broadcasts are ignored and onScanComplete reports no failure.
     */
    private boolean deviceFound;

    public DoorController(Context context) {
        this.context = context;
        blueToothReceiver.setCallback(this);
        wifiReceiver.setCallback(this);
    }

    public void setCallback(DoorCallback callback) {
        this.callback = callback;
    }

    /**
     * 执行一次开门；正在进行的开门先停止
     */
    public void dispatchCommand(DoorInfo2 doorInfo) {
        // The previous attempt is stopped first, even when the new door info turns out to be null
        // or unsupported.
        cancelService();
        if (doorInfo == null) {
            return;
        }
        app.door.control.DoorController next = createOpener(doorInfo);
        if (next == null) {
            // Null or unhandled categories are reported as BLUETOOTH_UN_SUPPORT with null data,
            // passing through onStatusChanged so the outer callback sees the result.
            onStatusChanged(OpenStatus.BLUETOOTH_UN_SUPPORT, doorInfo, null);
            return;
        }
        registerReceivers();
        // Reset for each attempt so the Bluetooth name matching starts fresh.
        deviceFound = false;
        opener = next;
        // attach runs before init. init receives this object, so the opener's events reach the
        // forwarding methods below.
        opener.attach(context);
        opener.init(doorInfo, this);
        // For Bluetooth openers other than LopeDoorController, a true result from checkBluetooth()
        // connects right away and marks the device found. Otherwise the connection waits for a
        // matching onDeviceFound.
        if (opener instanceof BluetoothDoorController && !(opener instanceof LopeDoorController)) {
            BluetoothDoorController bluetooth = (BluetoothDoorController) opener;
            if (bluetooth.checkBluetooth()) {
                deviceFound = true;
                bluetooth.connect();
            }
        }
    }

    private static app.door.control.DoorController createOpener(DoorInfo2 doorInfo) {
        // A null category yields null, as does any category without a case.
        if (doorInfo.category == null) {
            return null;
        }
        switch (doorInfo.category) {
            case DOORCATEGORY_BLUETOOTH:
                return new BluetoothOpener();
            case DOORCATEGORY_BLE:
                return new BleDoorController();
            case DOORCATEGORY_QINLIN:
            case DOORCATEGORY_IKEY:
                return new LopeDoorController();
            case DOORCATEGORY_NEWUHOME:
                return new UdpWifiOpener();
            case DOORCATEGORY_HAIKANG:
                return new SilentWifiOpener();
            case ELEVATOR_WL:
                return new ElevatorOpener();
            case DOORCATEGORY_TWODCODE:
                return new TwoCodeOpener();
            default:
                return null;
        }
    }

    /**
     * 停止当前开门
     */
    public void cancelService() {
        // Stops and forgets the opener without reporting any status to the callback.
        if (opener != null) {
            opener.stop();
            opener = null;
        }
    }

    /**
     * 注册蓝牙、Wi-Fi 广播接收器（重复调用无效）
     */
    @SuppressWarnings("deprecation")
    public void registerReceivers() {
        // The flag keeps the receivers from being registered twice; they stay registered across
        // attempts until destroy.
        if (receiversRegistered) {
            return;
        }
        IntentFilter bluetooth = new IntentFilter();
        bluetooth.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        bluetooth.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        bluetooth.addAction(BluetoothDevice.ACTION_FOUND);
        bluetooth.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        context.registerReceiver(blueToothReceiver, bluetooth);
        IntentFilter wifi = new IntentFilter();
        wifi.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        wifi.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(wifiReceiver, wifi);
        receiversRegistered = true;
    }

    public void pauseReceivers() {
        // Only flips the receivers' enable fields; their registration is unchanged.
        blueToothReceiver.receiverEnabled = false;
        wifiReceiver.enabled = false;
    }

    public void resumeReceivers() {
        blueToothReceiver.receiverEnabled = true;
        wifiReceiver.enabled = true;
    }

    public void destroy() {
        cancelService();
        // Unregistering only when registered avoids the IllegalArgumentException that Context
        // throws for a receiver that is not registered.
        if (receiversRegistered) {
            context.unregisterReceiver(blueToothReceiver);
            context.unregisterReceiver(wifiReceiver);
            receiversRegistered = false;
        }
        // With the callback cleared, any later events are dropped.
        callback = null;
    }

    // ---------------------------------------------------------------- DoorCallback (forwarded)

    @Override
    public void onPrepareStatus(PrepareStatus prepareStatus, DoorInfo2 doorInfo, Object data) {
        if (callback != null) {
            callback.onPrepareStatus(prepareStatus, doorInfo, data);
        }
    }

    @Override
    public void onDevicesStatus(DevicesStatus devicesStatus, DoorInfo2 doorInfo, Object data) {
        if (callback != null) {
            callback.onDevicesStatus(devicesStatus, doorInfo, data);
        }
    }

    @Override
    public void onStatusChanged(OpenStatus openStatus, DoorInfo2 doorInfo, Object data) {
        // A final result clears the opener without stopping it, so later broadcasts no longer
        // reach it; other statuses keep it current.
        if (openStatus == OpenStatus.OPENDOOR_SUCCESS || openStatus == OpenStatus.OPENDOOR_FAIL) {
            opener = null;
        }
        if (callback != null) {
            callback.onStatusChanged(openStatus, doorInfo, data);
        }
    }

    // ---------------------------------------------------------------- receivers

    @Override
    public void onBluetoothEnabled() {
    }

    @Override
    public void onDeviceFound(BluetoothDevice device) {
        // Ignored after a match, for a null device, with no current opener, with a non-Bluetooth
        // opener, or with LopeDoorController.
        if (deviceFound || device == null || !(opener instanceof BluetoothDoorController) || opener instanceof LopeDoorController) {
            return;
        }
        DoorInfo2 doorInfo = opener.getDoorInfo();
        String name = device.getName();
        // Matching is an exact comparison of the broadcast device name with doorInfo.deviceName; a
        // device with no name never matches.
        if (doorInfo != null && !TextUtils.isEmpty(name) && name.equals(doorInfo.deviceName)) {
            deviceFound = true;
            BluetoothDoorController bluetooth = (BluetoothDoorController) opener;
            // Discovery is stopped before connecting, and deviceFound keeps any other device from
            // replacing this one.
            bluetooth.setDevice(device);
            bluetooth.stopDiscovery();
            bluetooth.connect();
        }
    }

    @Override
    public void onScanFinished() {
    }

    @Override
    public void onScanComplete() {
        // Reports a search failure only when a Bluetooth attempt finished its scan without a
        // matching device. The opener is stopped first, and the failure text comes from a string
        // resource.
        if (!deviceFound && opener instanceof BluetoothDoorController && !(opener instanceof LopeDoorController)) {
            DoorInfo2 doorInfo = opener.getDoorInfo();
            opener.stop();
            onStatusChanged(OpenStatus.BLUETOOTH_SEARCH_FAIL, doorInfo, context.getString(app.res2.ResIds.search_bluetooth_fail));
        }
    }

    @Override
    public void onWifiEnabled() {
    }

    @Override
    public boolean canReconnect() {
        // Reconnecting is allowed only while the current opener is a WifiOpener.
        return opener instanceof WifiOpener;
    }

    @Override
    public void onNetworkConnected() {
        // Starts the Wi-Fi search only if the current opener is a WifiOpener that reports itself
        // connected.
        if (opener instanceof WifiOpener && ((WifiOpener) opener).isConnected()) {
            ((WifiOpener) opener).startSearch();
        }
    }
}
