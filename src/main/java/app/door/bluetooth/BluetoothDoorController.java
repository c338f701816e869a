/*
 * Base for classic Bluetooth door controllers. attach stores the Context and fetches the default
 * adapter; init records the door and its mac and reports preparing. checkBluetooth verifies the
 * adapter and looks for a bonded device named doorInfo.deviceName. When none is bonded, it starts
 * discovery, and a task posted to the handler cancels it after 5000 ms unless stop or
 * removeDiscoveryTimeout removes the task first. connect reports BLUETOOTH_CONNECTING and hands
 * the device and mac to the subclass through onOpenSignal. attach has to run before init, since
 * notifyPreparing reads its text from the context.
 */
package app.door.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.door.callback.DoorCallback;
import app.door.control.DoorController;
import app.door.model.DoorInfo2;
import app.res2.ResIds;

import com.raltero.door.status.DevicesStatus;
import com.raltero.door.status.OpenStatus;
import com.raltero.door.status.PrepareStatus;

import java.lang.ref.WeakReference;
import java.util.Set;
import java.util.UUID;

public abstract class BluetoothDoorController extends DoorController {

    /**
     * The well-known Serial Port Profile UUID used for RFCOMM serial links.
     */
    public final static UUID sppUuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    public BluetoothAdapter adapter = null;
    protected final Handler handler = new WeakHandler(this);
    /**
     * The bonded device found by checkBluetooth or stored by setDevice; it stays null when nothing
     * matched.
     */
    protected BluetoothDevice device = null;
    /**
     * Copied from doorInfo.mac in init; connect does nothing while this is null or empty.
     */
    protected String mac = null;

    protected Context context;

    private static class WeakHandler extends Handler {
        public WeakHandler(BluetoothDoorController controller) {
            WeakReference<BluetoothDoorController> mWeak = new WeakReference<>(controller);
        }

        @Override
        public void handleMessage(Message msg) {

        }
    }

    private void initAdapter() {
        if (adapter == null) {
            adapter = BluetoothAdapter.getDefaultAdapter();
        }
    }

    public void stopDiscovery() {
        cancelDiscovery();
    }

    public void cancelDiscovery() {
        if (adapter != null) {
            adapter.cancelDiscovery();
        }
    }

    public void removeDiscoveryTimeout() {
        handler.removeCallbacks(cancelTask);
    }

    /**
     * Discovery timeout posted by startSearch. It only cancels discovery and reports nothing to
     * the listener.
     */
    private Runnable cancelTask = new Runnable() {

        @Override
        public void run() {
            if (adapter != null) {
                adapter.cancelDiscovery();
            }
        }
    };

    public abstract void onOpenSignal(Object device, Object mac);

    public BluetoothDoorController(){
        super();
    }

    public void connect() {
        if (TextUtils.isEmpty(mac)) {
            return;
        }
        if (listener != null) {
            listener.onStatusChanged(DevicesStatus.BLUETOOTH_CONNECTING, doorInfo, context.getString(ResIds.connetting_bluetooth));
        }
        // device may still be null here when no bonded match was found; the subclass receives it
        // as is.
        onOpenSignal(device, mac);
    }

    @Override
    public void init(DoorInfo2 doorInfo, DoorCallback listener) {
        super.init(doorInfo, listener);
        this.mac = doorInfo.mac;
        notifyPreparing();
    }

    public void notifyPreparing() {
        if (listener != null) {
            listener.onStatusChanged(PrepareStatus.PREPARE_OPEN_DOOR, doorInfo, context.getString(ResIds.prepare_open_door));
        }
    }

    @Override
    public void attach(Context context) {
        this.context = context;
        initAdapter();
    }

    @Override
    public void stop() {
        stopDiscovery();
        // Passing null removes every pending callback and message, including the discovery
        // timeout.
        handler.removeCallbacksAndMessages(null);
    }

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
                listener.onStatusChanged(OpenStatus.BLUETOOTH_IS_CLOSE, doorInfo, "蓝牙未打开，请打开蓝牙");
            }
            return false;
        }

        // Bonded devices are matched by their Bluetooth name, not by mac.
        device = findBondedDevice(doorInfo);

        if (device == null) {
            // false here only means no bonded match was found yet; discovery has already been
            // started.
            startSearch();
            return false;
        }
        return true;
    }

    public void startSearch() {
        if (adapter != null) {
            // Removing the task first keeps a single timeout pending, so repeated searches restart
            // the 5000 ms window instead of stacking cancels.
            handler.removeCallbacks(cancelTask);
            handler.postDelayed(cancelTask, 5000);
            if (listener != null) {
                listener.onStatusChanged(DevicesStatus.BLUETOOTH_SEARCHING, doorInfo, context.getString(ResIds.seaching_bluetooth));
            }
            // A running discovery is cancelled so that startDiscovery begins a fresh one.
            if (adapter.isDiscovering()) {
                adapter.cancelDiscovery();
            }
            adapter.startDiscovery();
        }
    }

    private BluetoothDevice findBondedDevice(DoorInfo2 doorInfo) {
        Set<BluetoothDevice> list = adapter.getBondedDevices();
        // A null or empty set falls through and returns null.
        if (list != null && list.size() > 0) {
            for (BluetoothDevice device : list) {
                if (!TextUtils.isEmpty(device.getName()) && device.getName().equals(doorInfo.deviceName)) {
                    return device;
                }
            }
        }
        return null;
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }
}
