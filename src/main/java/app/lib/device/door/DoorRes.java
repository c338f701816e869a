package app.lib.device.door;

/** Ids the door presenters pass as status text, taken from the numbered string holder. */
public final class DoorRes {
    public static final int loading = app.res.drawable.StringIds.loading;
}
