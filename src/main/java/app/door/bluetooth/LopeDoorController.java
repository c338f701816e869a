/*
 * Opens a door through LopeManager. attach initializes the manager and registers a single
 * LockCallbackAdapter as its listener, reused across attaches. init records the door, checks
 * Bluetooth and chooses the app key from the app's package name. From there the callbacks drive
 * the flow: onReady starts a scan, onScanResult connects to the first lock whose MAC equals the
 * mac field, and errors, scan failures and open outcomes become DoorCallback statuses. The
 * callbacks read listener, doorInfo and mac when they run, so they report against the latest init.
 * attach must come before init, because status texts come from the context.
 */
package app.door.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import app.door.callback.DoorCallback;
import app.door.model.DoorInfo2;
import app.LopeListener;
import app.controller.LopeManager;
import app.res2.ResIds;

import com.lope.smartlife.frame.model.Lock;
import com.raltero.door.receiver.LockCallbackAdapter;
import com.raltero.door.status.OpenStatus;

import java.util.List;

public class LopeDoorController extends BluetoothDoorController {

    private LopeListener lockCallback;

    public LopeDoorController() {
        super();
    }

    @Override
    public void init(DoorInfo2 doorInfo, DoorCallback listener) {
        super.init(doorInfo, listener);
        // The app key is set only when Bluetooth is usable. An unknown package name falls back to
        // the same key as the first branch.
        if(checkBluetooth()) {
            if (context.getPackageName().equals("com.example.clientone")) {
                LopeManager.getInstance().setAppKey("YOUR_LOPE_APP_KEY_1");
            } else if (context.getPackageName().equals("com.example.clienttwo")) {
                LopeManager.getInstance().setAppKey("YOUR_LOPE_APP_KEY_2");
            } else if (context.getPackageName().equals("com.example.clientthree")) {
                LopeManager.getInstance().setAppKey("YOUR_LOPE_APP_KEY_3");
            } else {
                LopeManager.getInstance().setAppKey("YOUR_LOPE_APP_KEY_1");
            }
        }
    }

    @Override
    public boolean checkBluetooth() {
        if (adapter == null) {
            adapter = BluetoothAdapter.getDefaultAdapter();
        }

        if (adapter == null) {
            if (listener != null) {
                listener.onStatusChanged(OpenStatus.BLUETOOTH_UN_SUPPORT, doorInfo, context.getString(ResIds.un_support_bluetooth));
            }
            return false;
        }
        if (!adapter.isEnabled()) {
            if (listener != null) {
                listener.onStatusChanged(OpenStatus.BLUETOOTH_IS_CLOSE, doorInfo, context
                        .getString(ResIds.please_bluetooth));
            }
            return false;
        }
        return true;
    }

    @Override
    public void notifyPreparing() {
        super.notifyPreparing();
    }


    @Override
    public void attach(Context context) {
        super.attach(context);
        this.context = context;
        // LopeManager.init needs the stored context before the listener is set below.
        LopeManager.init(this.context, false);

        // Created only once and kept, so attaching again just registers the same object.
        if (lockCallback == null) {
            lockCallback = new LockCallbackAdapter() {

                @Override
                public void onReady() {
                    // Scanning starts only after the manager signals ready, not from init.
                    LopeManager.getInstance().startScan(800, false);
                }

                @Override
                public void onScanResult(List<Lock> locks) {// 蓝牙扫描回调;
                    // 如果扫描到与本次进入的门匹配的锁，则去连接;
                    boolean found = false;
                    // A null or empty list, or one with no matching MAC, ends in
                    // BLUETOOTH_SEARCH_FAIL. The scan is stopped only when a match is found.
                    if (locks != null && !locks.isEmpty()) {
                        for (Lock l : locks) {
                            // mac comes from the last init; before any init it is null and no lock
                            // matches.
                            if (l.getMac().equals(mac)) {
                                found = true;
                                LopeManager.getInstance().stopScan();
                                // Connects with the scanned MAC and firmware version, but with the
                                // door's own device name.
                                LopeManager.getInstance().connect(l.getMac(), doorInfo.deviceName, l.getFwVersion());
                                break;
                            }
                        }
                    }
                    if (!found) {
                        if (listener != null) {
                            listener.onStatusChanged(OpenStatus.BLUETOOTH_SEARCH_FAIL, doorInfo, LopeDoorController.this.context.getString(ResIds.search_bluetooth_fail));
                        }
                    }
                }

                @Override
                public void onScanFailed(int state) {
                    if (listener != null) {
                        listener.onStatusChanged(OpenStatus.BLUETOOTH_SEARCH_FAIL, doorInfo, LopeDoorController.this.context.getString(ResIds.search_bluetooth_fail));
                    }
                }

                @Override
                public void onError(int state) {
                    if (listener == null) {
                        return;
                    }
                    // Error codes map to statuses as follows: 1 or 2 to OPENDOOR_FAIL, 3 or 4 to
                    // BLUETOOTH_UN_SUPPORT, 5 to BLUETOOTH_CONNECT_FAIL and 6 to
                    // BLUETOOTH_IS_CLOSE. Any other code, for example 7, also reports
                    // OPENDOOR_FAIL.
                    switch (state) {
                        case 1:
                        case 2:
                            listener.onStatusChanged(OpenStatus.OPENDOOR_FAIL, doorInfo, LopeDoorController.this.context.getString(ResIds.open_door_fail));
                            break;
                        case 3:
                        case 4:
                            listener.onStatusChanged(OpenStatus.BLUETOOTH_UN_SUPPORT, doorInfo, LopeDoorController.this.context.getString(ResIds.un_support_bluetooth));
                            break;
                        case 5:
                            listener.onStatusChanged(OpenStatus.BLUETOOTH_CONNECT_FAIL, doorInfo, LopeDoorController.this.context.getString(ResIds.connet_bluetooth_fail));
                            break;
                        case 6:
                            listener.onStatusChanged(OpenStatus.BLUETOOTH_IS_CLOSE, doorInfo, LopeDoorController.this.context.getString(ResIds.bluetooth_is_close));
                            break;
                        default:
                            listener.onStatusChanged(OpenStatus.OPENDOOR_FAIL, doorInfo, LopeDoorController.this.context.getString(ResIds.open_door_fail));
                            break;
                    }
                }

                @Override
                public void onOpenSuccess() {
                    if (listener != null) {
                        listener.onStatusChanged(OpenStatus.OPENDOOR_SUCCESS, doorInfo, LopeDoorController.this.context.getString(ResIds.open_door_success));
                    }
                }

                @Override
                public void onOpenFailed() {
                    if (listener != null) {
                        listener.onStatusChanged(OpenStatus.OPENDOOR_FAIL, doorInfo, LopeDoorController.this.context.getString(ResIds.open_door_fail));
                    }
                }

            };
        }
        // Registered again on every attach call.
        LopeManager.getInstance().setListener(lockCallback);
    }


    public void onOpenSignal(Object bleDeviceObj, Object macObj) {

    }
}
