package app.common.door.core;

/** Ids the door presenters pass as status text, taken from the numbered string holder. */
public final class AnimRes {
    public static final int loading = app.res.drawable.StringIds.loading;
}
