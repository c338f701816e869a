/*
 * Keeps a growing list of request strings as a JSON object whose "record_list" array holds them,
 * saved as one string in a private preference file. appendRecord reads the stored text through
 * getRecords, adds the new entry and writes the whole object back with commit, while clearRecords
 * wipes the entire file.
 */
package app.door.access.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 蓝门禁相关记录存储
 * 
 * */
public final class BlueDoorRecordStore
{
	/**
	 * Returns true even when parsing or saving throws; the exception is only printed, so callers
	 * cannot tell whether the record was stored.
	 */
	public static boolean appendRecord(Context context, String requestParma) {
		try{
			String src = getRecords(context);
			JSONObject object = null;
			JSONArray array = null;
			if (TextUtils.isEmpty(src)){
				array = new JSONArray();
				object = new JSONObject();
				object.putOpt("record_list", array);	
			}else {
				object = new JSONObject(src);
				array = object.optJSONArray("record_list");
			}
			// Putting at index length() places the new string after every existing entry.
			array.put(array.length(), requestParma);
			String listInfo = object.toString();
			SharedPreferences mSettings = context.getSharedPreferences("blue_door_preferences_name", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = mSettings.edit();
			editor.putString("blue_door_data", listInfo);
			editor.commit();
		}catch (Exception e) {
			e.printStackTrace();
		}
			
		return true;
	}

	public static String getRecords(Context context) {
		SharedPreferences mSettings = context.getSharedPreferences("blue_door_preferences_name", Context.MODE_PRIVATE);
		return mSettings.getString("blue_door_data", "");
	}
	
	public static void clearRecords(Context context){
		SharedPreferences mSettings = context.getSharedPreferences("blue_door_preferences_name", Context.MODE_PRIVATE);
		mSettings.edit().clear().commit();
	}
}
