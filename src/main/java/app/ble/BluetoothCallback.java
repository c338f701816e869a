/*
 * One callback type joining operation, lock-event and connection listener methods.
 */
package app.ble;

public interface BluetoothCallback extends BleOperations, LockEventListener, ConnectionListener {

}
