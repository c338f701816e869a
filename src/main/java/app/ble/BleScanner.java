package app.ble;

/**
 * A BLE manager that starts once it has its callback.
 */
public interface BleScanner {

    /**
     * Keeps the callback and takes the device's Bluetooth adapter.
     *
     * @return false when the device has no Bluetooth adapter
     */
    boolean initialize(BluetoothCallback callback);
}
