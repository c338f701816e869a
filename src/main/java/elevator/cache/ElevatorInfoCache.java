/*
 * Keeps the elevator list JSON as one string in SharedPreferences, written and read by
 * ElevatorGroupService. Each user and community pair gets its own preferences file.
 */
package elevator.cache;

import android.content.Context;
import android.content.SharedPreferences;

import app.userdata.UserDataStore;

import com.framework.initializer.AppInitializer;
import com.welvaza.baselib.bean.must.UserInfo;

public final class ElevatorInfoCache {
	private static ElevatorInfoCache instance;
	private SharedPreferences preferences;

	private ElevatorInfoCache() {
		final UserInfo userInfo = UserDataStore.getInstance().getUser();
		// The file name is the prefix plus userId and communityId joined with no separator, e.g.
		// userId 12 and communityId 7 give elevator_info_127; getUser must not return null here.
		preferences = AppInitializer.getContext().getSharedPreferences("elevator_info_" + userInfo.userId + userInfo.communityId, Context.MODE_PRIVATE);
	}

	public synchronized static ElevatorInfoCache getInstance() {
		// A new instance is built on every call, so the file always matches the user stored at the
		// time of the call.
		instance = new ElevatorInfoCache();
		return instance;
	}

	public String getElevatorIds() {
		// Returns an empty string when nothing has been saved, which loadElevatorList treats as
		// having no cache.
		return preferences.getString("elevator_ids", "");
	}

	public void saveElevatorIds(String ids) {
		preferences.edit().putString("elevator_ids", ids).commit();
	}
}
