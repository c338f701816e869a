/*
 * Argument-free notifications for connect, disconnect, ready, error and timeout events.
 */
package app.ble;

public interface ConnectionListener {
    void onConnected();

    void onDisconnected();

    void onReady();

    void onError();

    void onTimeout();

}
