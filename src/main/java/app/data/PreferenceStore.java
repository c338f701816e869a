/*
 * Static helpers that read and write string, long and boolean values in the preferences returned
 * by SharedPrefsProvider.get(). Every accessor is static, so the lazily created singleton holds no
 * state, and calling getInstance() is not needed before using them. Each write opens its own
 * editor for one key.
 */
package app.data;

import app.prefs.SharedPrefsProvider;

public class PreferenceStore {
    private static PreferenceStore instance = null;

    private PreferenceStore() {
    }

    public static PreferenceStore getInstance() {
        if (instance == null) {
            synchronized (PreferenceStore.class) {
                if (instance == null) {
                    instance = new PreferenceStore();
                }
            }
        }

        return instance;
    }

    public static void putString(String key, String value) {
        SharedPrefsProvider.get().edit().putString(key, value).apply();
    }

    public static void putLong(String key, long value) {
        SharedPrefsProvider.get().edit().putLong(key, value).apply();
    }

    public static String getString(String key, String defaultValue) {
        return SharedPrefsProvider.get().getString(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        return SharedPrefsProvider.get().getLong(key, defaultValue);
    }

    /**
     * A missing key reads as false, because this getter takes no caller-supplied default.
     */
    public static boolean getBoolean(String key) {
        return SharedPrefsProvider.get().getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        SharedPrefsProvider.get().edit().putBoolean(key, value).apply();
    }
}
