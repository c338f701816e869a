/*
 * Caches recommendation lists locally in an SQLite table. Each saved JSONArray becomes one row
 * keyed by its insert time in milliseconds, and reads turn every stored row back into a list of
 * RecommendBean. saveRecords inserts first and then prunes, so after each save the table keeps at
 * most the three newest rows. Rows are written with toContentValues and read with fromCursor
 * through the BaseTable helpers insert and queryList, against the shared writable database from
 * CommonDbHelper.
 */
package social.share.cache;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.db.CommonDbHelper;
import app.core.db.BaseTable;
import app.db.table.TableColumn;
import app.db.table.TableDefinition;

import com.framework.lib.util.StringFilterUtils;
import com.welvaza.mp.social.module.pgc.model.RecommendBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 推荐列表缓存，只保留最新的3条记录
 */
public class RecommendCache extends BaseTable<JSONArray>{

	public static RecommendCache getInstance(){
		return (RecommendCache) BaseTable.getInstance(RecommendCache.class);
	}
	
	/**
	 * A null or empty array is ignored, so nothing is inserted and no pruning runs.
	 */
	public void saveRecords(JSONArray array){
		if(array != null && array.length() > 0){
			insert(array);
			
			trimOldRecords();
		}
	}
	
	// 按时间倒序只保留最新的3条记录，其余删除
	private void trimOldRecords(){
		Cursor cursor = null;
		try{
			SQLiteDatabase db = getDatabase();
			String sql = "select * from share_recommend_cache";
			sql = StringFilterUtils.stripInjectionChars(sql);
			cursor = db.rawQuery(sql, null);
			
			if(cursor != null){
				// Sorts rows newest first, skips the first three and deletes the rest by time.
				// With five rows the limit is five and the offset three, so the two oldest go;
				// with three rows or fewer the count check deletes nothing.
				db.execSQL("delete from share_recommend_cache where (select count(data_list) from share_recommend_cache ) > 3 and _time in ( select _time from share_recommend_cache order by _time desc limit (select count(data_list) from share_recommend_cache) offset 3 ) ;");
			}
		}catch(Exception e){
			e.printStackTrace();

		}finally{if(cursor != null){cursor.close();}}
	}
	
	@Override
	protected SQLiteDatabase getDatabase() {
		return CommonDbHelper.getInstance().getWritableDatabase();
	}

	@Override
	protected TableDefinition createTableDefinition() {
		TableDefinition def = TableDefinition.create("share_recommend_cache");
		def.setVersion(1);
		
		TableColumn timeColumn = TableColumn.create(TIME);
		timeColumn.setType("TEXT");
		timeColumn.setPrimaryKey();
		def.addColumn(timeColumn);
		
		TableColumn logoColumn = TableColumn.create(DATA_LIST);
		logoColumn.setType("TEXT");
		def.addColumn(logoColumn);
		
		return def;
	}

	@Override
	protected ContentValues toContentValues(JSONArray object) {
		ContentValues values = new ContentValues();
		// The insert time, stored as millisecond text, is the primary key and is the value that
		// trimming and reading sort by.
		values.put(TIME, String.valueOf(System.currentTimeMillis()));
		values.put(DATA_LIST, object.toString());
		return values;
	}

	@Override
	protected JSONArray fromCursor(Cursor cursor) {
		JSONArray array = null;
		String listJson = getString(cursor, DATA_LIST);
		try {
			array = new JSONArray(listJson);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return array;
	}

	public List<List<RecommendBean>> getRecommendLists(){
		List<List<RecommendBean>> recommendLists = null;
		// Rows come back newest first; an empty table gives null rather than an empty list.
		List<JSONArray> array = queryList(null,null ,TIME+ " DESC");
		if(array != null && array.size() > 0){
			recommendLists = new ArrayList<List<RecommendBean>>();
			for(JSONArray item : array){
				List<RecommendBean> list = new ArrayList<RecommendBean>();
				for(int i = 0 ; i< item.length() ; i ++){
					list.add(RecommendBean.fromJson(item.optJSONObject(i)));
				}
				recommendLists.add(list);
			}
		}
		return recommendLists;
	}
	
	private static final String TIME = "_time";
	private static final String DATA_LIST = "data_list";
	
	
}
