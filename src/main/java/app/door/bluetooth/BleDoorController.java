/*
 * Opens a door over Bluetooth LE through BleLockManager. attach stores the Context. init then
 * reports preparing, checks the adapter, initializes the manager, registers a fresh
 * DoorContextAdapter and starts a scan. The adapter's callbacks open the first scanned device
 * whose b() equals doorInfo.mac and stop the scan. They turn open and connection results into
 * DoorCallback statuses and unregister themselves after reporting. The opened and state fields are
 * shared between init and those callbacks, and each init resets them. attach must run before init,
 * because every status text is read from the stored context.
 */
package app.door.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import app.bluelock.BleLockManager;
import app.door.callback.DoorCallback;
import app.door.control.DoorController;
import app.door.model.DoorInfo2;
import app.res2.ResIds;

import com.dh.bluelock.object.LEDevice;
import com.raltero.door.receiver.DoorContextAdapter;
import com.raltero.door.status.OpenStatus;
import com.raltero.door.status.PrepareStatus;

public class BleDoorController extends DoorController {

    /**
     * Fetched lazily in init and kept between calls; stop drops it so the next init fetches it
     * again.
     */
    private BleLockManager lockManager;
    public DoorContextAdapter receiver;

    private Context context;
    /**
     * Set when a matching device is found, so later scan hits don't open the door twice and
     * onScanFinished stops reporting a search failure. init resets it before registering the
     * callback.
     */
    private boolean opened = false;
    /**
     * Only detaches the callback. Unlike stop, it keeps both references, so a later init can reuse
     * the manager.
     */
    private void unregisterReceiver() {
        if (lockManager != null && receiver != null) {
            lockManager.removeCallback(receiver);
        }
    }
    public void stop() {
        if (lockManager != null && receiver != null) {
            lockManager.removeCallback(receiver);
            lockManager = null;
            receiver = null;
        }
    }

    /**
     * Reports BLUETOOTH_UN_SUPPORT when there is no adapter and BLUETOOTH_IS_CLOSE when it is
     * switched off. It returns false in both cases, so init stops before touching the lock
     * manager.
     */
    protected boolean isBluetoothReady() {
        final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            if (listener != null) {
                listener.onStatusChanged(OpenStatus.BLUETOOTH_UN_SUPPORT, doorInfo, context.getString(ResIds.un_support_bluetooth));
            }
            return false;
        }
        if (!adapter.isEnabled()) {
            if (listener != null) {
                listener.onStatusChanged(OpenStatus.BLUETOOTH_IS_CLOSE, doorInfo, "蓝牙未打开，请打开蓝牙");
            }
            return false;
        }
        return true;
    }

    public void notifyPreparing() {
        if (listener != null) {
            listener.onStatusChanged(PrepareStatus.PREPARE_OPEN_DOOR, doorInfo, context.getString(ResIds.prepare_open_door));
        }
    }

    @Override
    public void attach(Context context) {
        this.context = context;
    }

    /**
     * Stays 0 until onOpenResult arrives, then becomes 1. onConnectStateChanged reads it to ignore
     * the i == 0, j == 0 event once a result has been reported.
     */
    int state = 0;

    @Override
    public void init(DoorInfo2 doorInfo, final DoorCallback listener) {
        super.init(doorInfo, listener);
        notifyPreparing();
        if (!isBluetoothReady()) {
            return;
        }
        if (lockManager == null) {
            lockManager = BleLockManager.getInstance(context.getApplicationContext());
        }
        state = 0;
        // An initialize result of -4 is reported as BLUETOOTH_UN_SUPPORT and ends init without
        // scanning; any other value goes on to the scan.
        final int init_state = lockManager.initialize(context.getApplicationContext());
        if (init_state == -4) {
            if (listener != null) {
                listener.onStatusChanged(OpenStatus.BLUETOOTH_UN_SUPPORT, doorInfo, context.getString(ResIds.un_support_bluetooth));
                unregisterReceiver();
            }
            return;
        }

        // A new receiver is built on every init call. Its callbacks use the
        // listener parameter of the init call that created it, not the field.
        unregisterReceiver();
        receiver = null;
        if (receiver == null) {
            receiver = new DoorContextAdapter(context) {
                @Override
                public void onScanFinished(int i) {
                    super.onScanFinished(i);
                    if (!opened && i == 0) {
                        listener.onStatusChanged(OpenStatus.BLUETOOTH_SEARCH_FAIL, BleDoorController.this.doorInfo, context.getString(ResIds.search_bluetooth_fail));
                        unregisterReceiver();
                    }
                }

                @Override
                public void onDeviceFound(LEDevice device, int i, int j) {
                    if (!opened && device.b().equals(BleDoorController.this.doorInfo.mac)) {
                        // Set before openDoor so a second scan hit arriving meanwhile is skipped.
                        opened = true;
                        lockManager.openDoor(device, BleDoorController.this.doorInfo.mac, BleDoorController.this.doorInfo.deviceName);
                        lockManager.stopScan();
                    }
                }

                @Override
                public void onOpenResult(int i, int j, String... astring) {
                    super.onOpenResult(i, j, astring);
                    // Marks that a result arrived, so a later i == 0, j == 0 connection change no
                    // longer reports a connect failure.
                    state = 1;
                    if (listener != null) {
                        if (i == 0) {
                            listener.onStatusChanged(OpenStatus.OPENDOOR_SUCCESS, BleDoorController.this.doorInfo, context.getString(ResIds.open_door_success));
                        } else {
                            listener.onStatusChanged(OpenStatus.OPENDOOR_FAIL, BleDoorController.this.doorInfo, context.getString(ResIds.open_door_fail));
                        }
                        unregisterReceiver();
                    }
                }

                @Override
                public void onConnectStateChanged(int i, int j) {
                    super.onConnectStateChanged(i, j);
                    // A non-zero i always reports a connect failure. With i == 0, the failure is
                    // reported only when j is 0 and no open result has arrived yet.
                    if (i == 0) {
                        if (state == 0 && j == 0) {
                            if (listener != null) {
                                listener.onStatusChanged(OpenStatus.BLUETOOTH_CONNECT_FAIL, BleDoorController.this.doorInfo, context.getString(ResIds.connet_bluetooth_fail));
                                unregisterReceiver();
                            }
                        }
                    } else {
                        if (listener != null) {
                            listener.onStatusChanged(OpenStatus.BLUETOOTH_CONNECT_FAIL, BleDoorController.this.doorInfo, context.getString(ResIds.connet_bluetooth_fail));
                            unregisterReceiver();
                        }
                    }
                }
            };
        }
        // Cleared right before registering, so the new scan may open the door even if a previous
        // init already did.
        opened = false;
        lockManager.addCallback(receiver);

        // Hits from this scan go to onDeviceFound, and its end goes to onScanFinished.
        lockManager.configureScan(2, null, false);
        lockManager.startScan(3000);
    }
}
