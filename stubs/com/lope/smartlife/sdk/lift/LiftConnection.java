// Stand-in for the Lope smart-lock SDK's com.lope.smartlife.sdk.lift.LiftConnection (SDK not served): one BLE
// advertising session that sends a lift packet. Nothing is sent here; it only records that it ran.
package com.lope.smartlife.sdk.lift;

/**
 * Sends one packet to the lifts around, with a sequence number, a given number of times.
 */
public class LiftConnection {
    public final byte[] packet;
    public final int sequence;
    public final int repeat;
    private final LiftSdk sdk;
    private volatile boolean running;

    public LiftConnection(byte[] packet, int sequence, int repeat, LiftSdk sdk) {
        this.packet = packet;
        this.sequence = sequence;
        this.repeat = repeat;
        this.sdk = sdk;
    }

    public void start() {
        running = true;
    }

    public void stop() {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }
}
