package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.framework.initializer.AppInitializer;

/**
 * The preferences file of the door-lock SDK glue (app.data.PreferenceStore: init flag, session,
 * oid, poll times), opened on the application context.
 */
public final class SharedPrefsProvider {

    private static final String NAME = "lope_sdk";

    private SharedPrefsProvider() {
    }

    public static SharedPreferences get() {
        return AppInitializer.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }
}
