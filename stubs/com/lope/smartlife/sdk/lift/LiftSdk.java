// Stand-in for the Lope smart-lock SDK's lift (elevator) client com.lope.smartlife.sdk.lift.LiftSdk (SDK not served;
// it talks to lift controllers over BLE). No lift is ever reachable here: a started request ends, after the SDK's
// own tick (message 2610), with the error NO_DEVICE reported on the app's event bus as 2603.
package com.lope.smartlife.sdk.lift;

import android.bluetooth.BluetoothAdapter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.controller.base.ControllerContext;

/**
 * Runs one lift request at a time over its connections.
 */
public class LiftSdk {
    /**
     * The error code of a request that reached no lift.
     */
    public static final int NO_DEVICE = 3;

    public enum LiftState {
        IDLE, RUNNING
    }

    public volatile LiftState state = LiftState.IDLE;
    public LiftConnection primaryConnection;
    public LiftConnection secondaryConnection;
    public LiftConnection pairingConnection;
    /**
     * The sequence number of the next packet.
     */
    public int sequence = 1;
    public final Handler handler;

    private final ControllerContext controllerContext;

    public LiftSdk(ControllerContext controllerContext) {
        this.controllerContext = controllerContext;
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == 2610 && state == LiftState.RUNNING) {
                    finish();
                    notifyError(NO_DEVICE);
                }
            }
        };
    }

    /**
     * Gets ready for a request: drops the connections of the last one.
     */
    public void prepare() {
        if (state == LiftState.IDLE) {
            primaryConnection = null;
            secondaryConnection = null;
            pairingConnection = null;
        }
    }

    /**
     * Reports a failed request on the event bus (2603 with the code).
     */
    public void notifyError(int code) {
        if (controllerContext != null && controllerContext.eventBus != null) {
            controllerContext.eventBus.sendMessage(2603, code);
        }
    }

    private void finish() {
        if (primaryConnection != null) {
            primaryConnection.stop();
        }
        state = LiftState.IDLE;
        sequence++;
    }

    public static boolean isBluetoothAvailable() {
        return BluetoothAdapter.getDefaultAdapter() != null;
    }

    public static boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }
}
