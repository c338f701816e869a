/*
 * Caches the service phone numbers JSON for the current user and community, and parses it back
 * into a ServiceNumberInfo on read.
 */
package app.localstore;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.userdata.UserDataStore;
import com.framework.initializer.AppInitializer;
import com.welvaza.baselib.bean.must.ServiceNumberInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceNumberCache {

    private SharedPreferences prefs;

    private SharedPreferences.Editor editor;

    private static ServiceNumberCache instance;


    private ServiceNumberCache(Context context) {
        // The file name uses the community id from when the singleton was first created. The key
        // inside is rebuilt from the current user on every call, and getUser must return non-null
        // here.
        prefs = context.getSharedPreferences("service_number_" + UserDataStore.getInstance().getUser().communityId, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public static ServiceNumberCache getInstance() {
        if (instance == null) {
            instance = new ServiceNumberCache(AppInitializer.getContext());
        }
        return instance;
    }

    /**
     * 添加多条服务电话到缓存
     *
     * @param jsonStr
     */
    public void saveServiceNumbers(String jsonStr) {
        String key = UserDataStore.getInstance().getUser().userId + "_" + UserDataStore.getInstance().getUser().communityId;
        if (!TextUtils.isEmpty(jsonStr)) {
            editor.putString(key, jsonStr).commit();
        } else {
            // Empty or null input is stored as "{}", so a later read parses to an empty object
            // rather than failing.
            editor.putString(key, "{}").commit();
        }
    }

    /**
     * 從缓存中获取所有服务电话号码
     *
     * @return
     */
    public ServiceNumberInfo getServiceNumbers() {
        String key = UserDataStore.getInstance().getUser().userId + "_" + UserDataStore.getInstance().getUser().communityId;
        // An unset key also reads as "{}".
        String jsonStr = prefs.getString(key, "{}");
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            return ServiceNumberInfo.fromJson(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only when the stored text is not valid JSON, and the caller then gets null.
        return null;
    }
}
