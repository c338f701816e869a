/*
 * Stores three lists of string ids, current, last and left, under fixed keys in the preference
 * store named share_recommend_ids. Each list has a save method and a get method, and the getters
 * cast whatever is stored under the key back to ArrayList.
 */
package social.share.cache;

import app.prefs.BasePrefs;

import java.util.ArrayList;

public class ShareRecommendIds extends BasePrefs{
	
	public static ShareRecommendIds getInstance(){
		return (ShareRecommendIds) BasePrefs.getInstance(ShareRecommendIds.class);
	}
	
	public void saveCurrentIds(ArrayList<String> ids){
		put("current_ids", ids);
	}
	
	public void saveLastIds(ArrayList<String> ids){
		put("last_ids", ids);
	}
	
	public void saveLeftIds(ArrayList<String> ids){
		put("left_ids", ids);
	}
	
	public ArrayList<String> getCurrentIds(){
		ArrayList<String> ids = (ArrayList<String>) get("current_ids");
		// A missing entry yields a new empty list, so callers never get null here.
		return ids ==null?new ArrayList<String>():ids;
	}
	
	public ArrayList<String> getLastIds(){
		ArrayList<String> ids = (ArrayList<String>) get("last_ids");
		return ids ==null?new ArrayList<String>():ids;
	}
	
	public ArrayList<String> getLeftIds(){
		ArrayList<String> ids = (ArrayList<String>) get("left_ids");
		return ids ==null?new ArrayList<String>():ids;
	}

	@Override
	protected String getStoreName() {
		return "share_recommend_ids";
	}

}
