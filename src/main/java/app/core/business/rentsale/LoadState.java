package app.core.business.rentsale;

/** Loading messages of the rental release screen (string ids). */
public final class LoadState {

    public static final int creating = app.res8.ResourceIds.creating;
}
