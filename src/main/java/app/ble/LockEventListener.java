/*
 * Receives lock status changes and incoming messages with their identifiers, result and state
 * flag.
 */
package app.ble;

public interface LockEventListener {
    void onStatusChanged(int status);

    void onDataReceived(int msgId, int result, int devId, String lockId, String macAddress, int stateFlag);
}
