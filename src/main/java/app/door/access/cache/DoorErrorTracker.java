/*
 * Counts three kinds of failure per door, network, server and open, each in its own preference
 * file named with userId and communityId. A door is reported as blocked once its count in that
 * file exceeds 3. Each file tracks one door at a time: a failure on a different door clears the
 * file and starts again at 1. Counts restart once an hour has passed since the stored error_time.
 * The is*Blocked methods read the same keys the record* methods write.
 */
package app.door.access.cache;

import android.content.Context;
import android.content.SharedPreferences;

import app.userdata.UserDataStore;

import com.framework.initializer.AppInitializer;
import com.welvaza.baselib.bean.must.UserInfo;

/**
 * 控制门是否禁用开门
 * */
public final class DoorErrorTracker {
    
    /**
     * Each of these files holds error_door_id, error_number and error_time for the single door it
     * currently tracks.
     */
    private SharedPreferences networkPrefs;	
    private SharedPreferences serverPrefs;
    private SharedPreferences openPrefs;	
    
	private static DoorErrorTracker instance;
	
	private DoorErrorTracker() {
		UserInfo user = UserDataStore.getInstance().getUser();
		networkPrefs = AppInitializer.getContext().getSharedPreferences("network_door_error" + user.userId + user.communityId, Context.MODE_PRIVATE);
		serverPrefs = AppInitializer.getContext().getSharedPreferences("server_error_times" + user.userId + user.communityId, Context.MODE_PRIVATE);
		openPrefs = AppInitializer.getContext().getSharedPreferences("open_error_times" + user.userId + user.communityId, Context.MODE_PRIVATE);
	}
	
	/**
	 * Builds a new tracker on every call, so the files always follow the current user and
	 * community.
	 */
	public synchronized static DoorErrorTracker getInstance() {
		instance = new DoorErrorTracker();
		return instance;
	}
	
	/**
	 * The count reaches 4, and the door becomes blocked, on the fourth failure inside one window.
	 * Elapsed time is not checked here, so the block lasts until a later failure resets the count.
	 * Querying door 0 on an empty file matches the default id, but the default count of 1 still
	 * gives false.
	 */
	public boolean isNetworkBlocked(long doorId) {
		long doorIdPrefs = networkPrefs.getLong("error_door_id", 0);
		if (doorId == doorIdPrefs) {// 该门错误次数超过3次时禁用
			int count = networkPrefs.getInt("error_number", 1);
			return count > 3;
		}
		return false;
	}
	
	public boolean isServerBlocked(long doorId) {
		long doorIdPrefs = serverPrefs.getLong("error_door_id", 0);
		if (doorId == doorIdPrefs) {// 该门错误次数超过3次时禁用
			int count = serverPrefs.getInt("error_number", 1);
			return count > 3;
		}
		return false;
	}
	
	/**
	 * error_time is written only on the first failure or on a reset, so the hour runs from the
	 * start of a run, not from the latest failure. For example, failures at 0, 10, 20 and 30
	 * minutes give a count of 4, and another failure at 61 minutes resets it to 1.
	 */
	public void recordNetworkError(long doorId) {
		if (doorId <= 0)
			return;
		long doorIdPrefs = networkPrefs.getLong("error_door_id", 0);
		int errorNumber = networkPrefs.getInt("error_number", 1);
		long currentTime = System.currentTimeMillis();
		if (doorIdPrefs == doorId) {
			// 3600 * 1000 is 3,600,000 ms, which fits in int arithmetic before it is widened to
			// long.
			long timeRecorded = networkPrefs.getLong("error_time", 0) + 3600 * 1000;// 1小时后重置计数
			if (timeRecorded < currentTime) {
				networkPrefs.edit().putInt("error_number", 1).putLong("error_time", currentTime).commit();
			} else {
				networkPrefs.edit().putInt("error_number", errorNumber + 1).commit();
			}
		} else {
			// Clearing first drops the previous door's count and time, so only one door is tracked
			// at a time.
			networkPrefs.edit().clear().putLong("error_door_id", doorId).putInt("error_number", 1).putLong("error_time", currentTime).commit();
		}
	}
  
	/**
	 * Applies the same one-door, one-hour counting rule as recordNetworkError, but to the
	 * open-failure file.
	 */
	public void recordOpenError(long doorId) {
		if (doorId <= 0)
			return;
		long doorIdPrefs = openPrefs.getLong("error_door_id", 0);
		int errorNumber = openPrefs.getInt("error_number", 1);
		long currentTime = System.currentTimeMillis();
		if (doorIdPrefs == doorId) {
			long timeRecorded = openPrefs.getLong("error_time", 0) + 3600 * 1000;// 1小时后重置计数
			if (timeRecorded < currentTime) {
				openPrefs.edit().putInt("error_number", 1).putLong("error_time", currentTime).commit();
			} else {
				openPrefs.edit().putInt("error_number", errorNumber + 1).commit();
			}
		} else {
			openPrefs.edit().clear().putLong("error_door_id", doorId).putInt("error_number", 1).putLong("error_time", currentTime).commit();
		}
	}
	
	/**
	 * Applies the same counting rule to the server-failure file; isServerBlocked reads the result.
	 */
	public void recordServerError(long doorId) {
		if (doorId <= 0)
			return;
		long doorIdPrefs = serverPrefs.getLong("error_door_id", 0);
		int errorNumber = serverPrefs.getInt("error_number", 1);
		long currentTime = System.currentTimeMillis();
		if (doorIdPrefs == doorId) {
			long timeRecorded = serverPrefs.getLong("error_time", 0) + 3600 * 1000;// 1小时后重置计数
			if (timeRecorded < currentTime) {
				serverPrefs.edit().putInt("error_number", 1).putLong("error_time", currentTime).commit();
			} else {
				serverPrefs.edit().putInt("error_number", errorNumber + 1).commit();
			}
		} else {
			serverPrefs.edit().clear().putLong("error_door_id", doorId).putInt("error_number", 1).putLong("error_time", currentTime).commit();
		}
	}
	
	/**
	 * Resets all three counters for the current user and community, so no door stays blocked
	 * afterwards.
	 */
	public void clearAll() {
		networkPrefs.edit().clear().commit();
		serverPrefs.edit().clear().commit();
		openPrefs.edit().clear().commit();
	}
	
	/**
	 * Uses the same threshold as the other checks: blocked only for the tracked door, and only
	 * when its stored count is above 3.
	 */
	public boolean isOpenBlocked(long doorId) {
		long doorIdPrefs = openPrefs.getLong("error_door_id", 0);
		if (doorId == doorIdPrefs) {// 该门错误次数超过3次时禁用
			int count = openPrefs.getInt("error_number", 1);
			return count > 3;
		}
		return false;
	}
	
}
