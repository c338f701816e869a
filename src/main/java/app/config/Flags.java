package app.config;

/**
 * A bunch of "global" flags to turn features on and off.
 */
public final class Flags {

    /**
     * Debug mode on/off.
     */
    public static final Boolean DEBUG = false;

    /**
     * Use the test server or production server.
     */
    public static final Boolean TEST_SERVER = DEBUG;

    /**
     * Turn off internet connection and the server.
     */
    public static final Boolean OFFLINE = TEST_SERVER;

    /**
     * Use SPDY proxy
     */
    public static final Boolean USE_SPDY = true;

    /**
     * Smart-device log SDK on/off (follows DEBUG).
     */
    public static final Boolean ENABLED = DEBUG;

    /**
     * Smart-device control channel (send commands / query status) on/off.
     */
    public static final Boolean CHANNEL_ENABLED = true;

}
