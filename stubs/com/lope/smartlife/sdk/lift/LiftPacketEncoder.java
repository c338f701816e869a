// Stand-in for the Lope smart-lock SDK's com.lope.smartlife.sdk.lift.LiftPacketEncoder (SDK not served).
package com.lope.smartlife.sdk.lift;

/**
 * Builds the packet of a lift request: the six bytes of the lift's MAC address followed by the
 * floor value.
 */
public final class LiftPacketEncoder {

    private LiftPacketEncoder() {
    }

    /**
     * @param mac   the MAC in colon form, such as 88:88:88:88:88:88
     * @param value the floor (1..255)
     */
    public static byte[] encode(String mac, int value) {
        String[] parts = mac.split(":");
        byte[] packet = new byte[parts.length + 1];
        for (int i = 0; i < parts.length; i++) {
            packet[i] = (byte) Integer.parseInt(parts[i], 16);
        }
        packet[parts.length] = (byte) value;
        return packet;
    }
}
