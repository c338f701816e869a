/*
 * Loads one AppInfo per row of the _app_info table into a private list, replacing what the list
 * held; load is its only operation.
 */
package app.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.data.base.BaseDao;

import com.lope.smartlife.frame.store.app.info.AppInfo;

import java.util.ArrayList;
import java.util.List;

public class AppInfoDao extends BaseDao {

    private static AppInfoDao instance;
    private List<AppInfo> apps = new ArrayList<>();

    public static AppInfoDao getInstance() {
        if (instance == null) {
            synchronized (AppInfoDao.class) {
                if (instance == null) {
                    instance = new AppInfoDao();
                }
            }
        }
        return instance;
    }

    private AppInfoDao() {
    }

    public final boolean load() {
        // Clearing first stops repeated loads from duplicating entries.
        apps.clear();
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        Cursor cursor = db.query("_app_info", null, null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            AppInfo appInfo = new AppInfo();

            // 列值被读取但未写入对象
            cursor.getString(cursor.getColumnIndex("_pkg"));
            cursor.getString(cursor.getColumnIndex("_vs"));
            cursor.getInt(cursor.getColumnIndex("_vi"));
            apps.add(appInfo);
        }
        cursor.close();
        db.close();
        return true;
    }

}
