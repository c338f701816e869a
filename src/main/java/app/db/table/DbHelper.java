/*
 * Opens SQLite databases through SQLiteOpenHelper using the application context from
 * AppInitializer, and keeps one helper per subclass in a static map keyed by class name.
 * getInstance creates a missing helper by reflection, so each subclass needs an accessible
 * no-argument constructor. closeHelper removes and closes the helper and clears every registered
 * DbAdapter, and recreate combines the two to reopen it.
 */
package app.db.table;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import androidx.annotation.IntRange;

import app.core.crash.Logger;

import com.framework.initializer.AppInitializer;

import java.util.HashMap;
import java.util.Map;

public abstract class DbHelper extends SQLiteOpenHelper {
	private static volatile Map<String, DbHelper> helpers = new HashMap<>();

	public DbHelper(String dbName, SQLiteDatabase.CursorFactory factory, @IntRange(from = 1) int version) {
		super(AppInitializer.getContext(), normalizeName(dbName), factory, version);
	}

	private static String normalizeName(String dbName) {
		if (TextUtils.isEmpty(dbName) || dbName.contains("")) {
			return dbName;
		}

		return dbName + "";
	}

	public static DbHelper getInstance(Class<? extends DbHelper> cls) {
		String key = cls.getName();
		if (!helpers.containsKey(key)) {
			synchronized (helpers) {
				if (!helpers.containsKey(key)) {
					try {
						helpers.put(key, cls.newInstance());
					} catch (InstantiationException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return helpers.get(key);
	}

	public static DbHelper recreate(Class<? extends DbHelper> cls) {
		closeHelper(cls);
		return getInstance(cls);
	}

	public DbHelper(String dbName, @IntRange(from = 1) int version) {
		this(normalizeName(dbName), null, version);
	}

	/**
	 * Left empty because tables are created and upgraded one at a time by DbAdapter.migrateTable.
	 */
	@Override
	public void onCreate(SQLiteDatabase sqLiteDatabase) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

	}

	public static void closeHelper(Class<? extends DbHelper> cls) {
		String key = cls.getName();
		if (helpers.containsKey(key)) {
			DbHelper helper = helpers.remove(key);
			if (helper != null) {
				try {
					// Clears all adapters, not only those using this helper, so each one is
					// rebuilt and migrated again on its next getInstance call.
					DbAdapter.clearInstances();
					helper.close();
				} catch (IllegalStateException ie) {
					Logger.error("AbstractDbHelper", ie.getMessage());
				}
			}
		}
	}

}
