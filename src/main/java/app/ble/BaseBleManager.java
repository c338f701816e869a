/*
 * Abstract base for Bluetooth LE managers: keeps the context, and on initialize stores the
 * callback and the device's default Bluetooth adapter.
 */
package app.ble;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

public abstract class BaseBleManager implements BleScanner {
    protected Context context;
    protected BluetoothAdapter bluetoothAdapter;
    protected BluetoothCallback callback;

    public BaseBleManager(Context context) {
        this.context = context;
    }

    @Override
    public boolean initialize(BluetoothCallback callback) {
        assert callback != null;

        this.callback = callback;
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Returns false when the device has no Bluetooth adapter, though the callback is still
        // stored.
        return bluetoothAdapter != null;
    }
}
