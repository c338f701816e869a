package app.ble;

/**
 * The initialize and join-operation part of {@link BluetoothCallback}; managers report those
 * results through the lock and connection events.
 */
public interface BleOperations {
}
