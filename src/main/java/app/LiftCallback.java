package app;

/**
 * Hears how a lift (elevator) request ended.
 */
public interface LiftCallback {

    void onLiftSuccess();

    /**
     * @param code why it failed: 1 Bluetooth off, 2 no Bluetooth, 4 bad request, 6 a request already running
     */
    void onLiftFailed(int code);
}
