/*
 * Stores one ad configuration string per user in a private SharedPreferences file by adding the
 * current user's userKey to a fixed key prefix. The shared instance is built from the application
 * context on the first getInstance call. It keeps one preferences object and one editor for all
 * reads and writes.
 */
package app.ad.config;

import android.content.Context;
import android.content.SharedPreferences;

import app.userdata.UserDataStore;

import com.framework.initializer.AppInitializer;

public class AdConfigStore {
    private static AdConfigStore sharedInstance = null;

    private SharedPreferences preferences;
    private SharedPreferences.Editor preferencesEditor;

    public AdConfigStore(Context context) {
        preferences = context.getSharedPreferences("tx_ad_config",
                Context.MODE_PRIVATE);
        preferencesEditor = this.preferences.edit();
    }

    public static AdConfigStore getInstance() {
        if (sharedInstance == null) {
            sharedInstance = new AdConfigStore(AppInitializer.getContext());
        }
        return sharedInstance;
    }

    public void saveAdConfig(String config) {
        // apply() writes in the background. With userKey "42" the key becomes "ad_config42", so
        // each user's config is kept apart.
        preferencesEditor.putString("ad_config"+ UserDataStore.getInstance().getUser().userKey, config).apply();
    }

    public String getAdConfig() {
        // Returns "" when nothing has been saved under the current user's key.
        return preferences.getString("ad_config"+ UserDataStore.getInstance().getUser().userKey, "");
    }
}
