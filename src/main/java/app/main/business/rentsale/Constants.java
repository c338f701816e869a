package app.main.business.rentsale;

/** Loading messages of the parking release screen (string ids). */
public final class Constants {

    public static final int creating = app.res8.ResourceIds.creating;
}
