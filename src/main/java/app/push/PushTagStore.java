/*
 * Persists push tags per user and community in the "push_tag" preferences, under the key userId +
 * "_" + communityId; for user "u1" in community "c9" the key is "u1_c9". The lazily created
 * singleton reads the current user again before every access.
 */
package app.push;

import android.content.Context;
import android.content.SharedPreferences;

import app.userdata.UserDataStore;

import com.framework.initializer.AppInitializer;
import com.welvaza.baselib.bean.must.UserInfo;

import java.util.Set;

public class PushTagStore {

    private UserInfo config;
    private SharedPreferences.Editor editor;
    private SharedPreferences preferences;

    private static PushTagStore instance;

    private PushTagStore(Context context) {
        // The user is read when the singleton is created and read again before each tag access, so
        // tag keys follow the current user and community.
        config = UserDataStore.getInstance().getUser();
        preferences = context.getSharedPreferences("push_tag", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public static PushTagStore getInstance() {
        if(instance == null){
            instance = new PushTagStore(AppInitializer.getContext());
        }
        return instance;
    }

    public Set<String> getTags(){
        config = UserDataStore.getInstance().getUser();
        // With no saved set for the current key, the default tags built from the user's ids are
        // returned.
        return preferences.getStringSet(config.userId+"_"+config.communityId, PushTags.defaultTags());
    }

    public void saveTags(Set<String> tags){
        config = UserDataStore.getInstance().getUser();
        // commit writes synchronously, so the tags are on disk when this returns.
        editor.putStringSet(config.userId+"_"+config.communityId,tags).commit();
    }
}
