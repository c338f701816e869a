package app.core.util;

/**
 * The wall clock the lock sync reads.
 */
public final class Clock {

    private Clock() {
    }

    /**
     * Milliseconds since the epoch.
     */
    public static long now() {
        return System.currentTimeMillis();
    }
}
