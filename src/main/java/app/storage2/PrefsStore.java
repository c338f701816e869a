package app.storage2;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * Stores option values in a key/value store that persists across sessions.
 */
public class PrefsStore {

    // Private Fields

    private static final PrefsStore INSTANCE = new PrefsStore();
    private Context context;

    private PrefsStore() {
    }

    // Public Methods

    /**
     * Returns the {@link PrefsStore} singleton.
     */
    public static PrefsStore getInstance() {
        return INSTANCE;
    }

    /**
     * Injects the Android context on startup. Has to be called at least once,
     * otherwise all other methods will NPE.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Returns the value with {@code key} from the preferences {@code options} or {@code null}
     * if key does not exist.
     */
    @SuppressWarnings("unchecked")
    public Object getValue(String options, String key) {
        SharedPreferences settings = context.getSharedPreferences(options, Context.MODE_APPEND);
        Map<String, Object> entries = (Map<String, Object>) settings.getAll();

        for (String k : entries.keySet()) {
            if (k.equals(key)) {
                return entries.get(k);
            }
        }

        return null;
    }

    /**
     * Puts the option value into the preferences.
     * The type of the Object is ignored and only used to find the type to be stored.
     * Values of other types are not stored.
     */
    public void putValue(String options, String key, Object value) {
        SharedPreferences settings = context.getSharedPreferences(options, Context.MODE_APPEND);
        SharedPreferences.Editor editor = settings.edit();

        if (value instanceof Integer || value instanceof Byte) {
            editor.putInt(key, ((Number) value).intValue());
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        }

        editor.apply();
    }

    /**
     * Deletes all entries of the preferences {@code options}.
     */
    public void clearAll(String options) {
        SharedPreferences settings = context.getSharedPreferences(options, Context.MODE_APPEND);
        SharedPreferences.Editor editor = settings.edit();
        editor.clear();
        editor.apply();
    }
}
