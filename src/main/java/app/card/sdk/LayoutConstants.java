package app.card.sdk;

/**
 * Layout resource ids of the device card screen.
 */
public final class LayoutConstants {

    public static final int activity_device = cn.raltero.uhome.R.layout.activity_device;

    private LayoutConstants() {
    }
}
