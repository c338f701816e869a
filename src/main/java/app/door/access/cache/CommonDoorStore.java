/*
 * Stores the user's common doors as one '#'-separated string under "commom_door_ids", in a
 * preference file whose name joins userId and communityId, so each user and community pairing has
 * its own list. Entries are either "id,name" pairs, as written through saveDoorIds by
 * AccessResponseProcessor, or bare ids, as written by saveAccessInfos. getCommonDoors and
 * getDoorIds understand only the pair form, while getDoorEntries returns the raw entries.
 */
package app.door.access.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.userdata.UserDataStore;

import com.framework.initializer.AppInitializer;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.mp.hardware.module.door.model.AccessInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class CommonDoorStore {
	
	private SharedPreferences prefs;
	
	private CommonDoorStore() {
		UserInfo user = UserDataStore.getInstance().getUser();
		prefs = AppInitializer.getContext().getSharedPreferences("common_door" + user.userId + user.communityId, Context.MODE_PRIVATE);
	}
	
	private static CommonDoorStore instance;
	
	/**
	 * Each call replaces instance with a fresh object, so the store always opens the file of
	 * whichever user is current at call time.
	 */
	public synchronized static CommonDoorStore getInstance() {
		instance = new CommonDoorStore();
		return instance;
	}
	
	/**
	 * A null or empty list blanks the stored value and returns false. Otherwise the entries are
	 * joined with '#', so ["12,Gate","34,Lobby"] becomes "12,Gate#34,Lobby".
	 */
	public boolean saveDoorIds(ArrayList<String> ids) {
		SharedPreferences.Editor editor = prefs.edit();
		if (ids == null) {
			editor.putString("commom_door_ids","");
			editor.commit();
			return false;
		}
		if (ids.size() == 0) {
			editor.putString("commom_door_ids","");
			editor.commit();
			return false;
		}
		
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < ids.size(); i++) {
			if (sb.length() == 0)
				sb.append(ids.get(i));
			else
				sb.append("#" + ids.get(i));
		}
		
		editor.putString("commom_door_ids", sb.toString());
		editor.commit();
		
		return true;
	}
	
	/**
	 * Skips entries with no comma or with an empty id or name, so "12,Gate#34" yields only door 12
	 * named Gate. A non-numeric id throws inside the try, and the doors parsed before it are still
	 * returned.
	 */
	public List<AccessInfo> getCommonDoors() {
		List<AccessInfo> doors = new ArrayList<AccessInfo>();
		String src = prefs.getString("commom_door_ids", "");
		try {
			if (!TextUtils.isEmpty(src)) {
				if (src.contains("#")) {
					String[] idsAndNames = src.split("#");
					for (int i = 0; i < idsAndNames.length; i++) {
						if (idsAndNames[i].contains(",")) {
							String[] temp =  idsAndNames[i].split(",");
							if (temp.length > 1 && !TextUtils.isEmpty(temp[0]) && !TextUtils.isEmpty(temp[1])) {
								AccessInfo info = new AccessInfo();
								info.doorId = Long.parseLong(temp[0]);
								info.name = temp[1];
								doors.add(info);
							}
						}
					}
				} else {
					if (src.contains(",")) {
						String[] temp =  src.split(",");
						if (temp.length > 1 && !TextUtils.isEmpty(temp[0]) && !TextUtils.isEmpty(temp[1])) {
							AccessInfo info = new AccessInfo();
							info.doorId = Long.parseLong(temp[0]);
							info.name = temp[1];
							doors.add(info);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return doors;
	}
	
	/**
	 * Returns null, not an empty list, when nothing is stored. Otherwise it returns the raw split
	 * entries, with any names still attached.
	 */
	public ArrayList<String> getDoorEntries() {
		ArrayList<String> ids = new ArrayList<String>();
		String src = prefs.getString("commom_door_ids", "");
		if (TextUtils.isEmpty(src)) {
			return null;
		} else {
			if (src.contains("#")) {
				String[] names = src.split("#");
				if (names.length > 0) {
					ids.addAll(Arrays.asList(names));
				}
			} else {
				ids.add(src);
			}
		}
		
		return ids;
	}
	
	/**
	 * Contains only ids that getCommonDoors could parse, so bare ids written by saveAccessInfos
	 * are left out.
	 */
	public ArrayList<String> getDoorIds() {
		ArrayList<String> ids = new ArrayList<String>();
		
		List<AccessInfo> doors = getCommonDoors();
		for (AccessInfo info : doors) {
			ids.add(String.valueOf(info.doorId));
		}
		return ids;
	}
	
	/**
	 * Writes ids only, joined by '#'. A null list leaves the stored value unchanged and an empty
	 * list stores "". The write uses apply, which is asynchronous, unlike the commit calls
	 * elsewhere.
	 */
	public void saveAccessInfos(ArrayList<AccessInfo> infos) {
		SharedPreferences.Editor editor = prefs.edit();
		StringBuffer sb = new StringBuffer();
		if (infos == null)
			return;
		if (infos.size() != 0) {
			for (int i = 0; i < infos.size(); i++) {
				String id = String.valueOf(infos.get(i).doorId);
				if (!TextUtils.isEmpty(id)) {
					if (sb.length() == 0)
						sb.append(id);
					else
						sb.append("#" + id);
				}
			}
		}
		
		editor.putString("commom_door_ids", sb.toString());
		editor.apply();
	}

}
