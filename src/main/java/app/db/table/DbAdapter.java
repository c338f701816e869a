/*
 * Base class for per-table data access on SQLite. Subclasses supply the database, a
 * TableDefinition and the conversions between rows and entities; in return they get queries,
 * inserts, updates, deletes and counts. Each constructed adapter registers itself in a static map
 * keyed by its class name and migrates its table at once, creating it or adding missing columns
 * when the defined version rises. getInstance reuses registered adapters, and DbHelper.closeHelper
 * empties the map so later lookups build fresh ones. Failures are logged and reported as -1, 0,
 * false or null instead of being thrown.
 */
package app.db.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.core.crash.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通用 的数据放 {@link #getTableName()}  作为表明
 * @param <T>
 */
public abstract class DbAdapter<T> {

	/**
	 * key为数据适配器的类名
	 */
	private static volatile Map<String, DbAdapter> instances = new HashMap<>();

	/**
	 * 数据表定义
	 */
	private TableDefinition table;

	/**
	 * migrateTable runs inside this base constructor, so getDatabase and buildTable are called
	 * before the subclass's field initialisers and constructor body have run. They must not rely
	 * on either.
	 */
	protected DbAdapter() {
		String adapterName = this.getClass().getName();
		synchronized (instances) {
			instances.put(adapterName, this);
		}
		migrateTable();
	}

	@SuppressWarnings("unchecked")
	public static DbAdapter getInstance(Class<? extends DbAdapter> cls) {
		String key = cls.getName();
		if (!instances.containsKey(key)) {
			synchronized (instances) {
				if (!instances.containsKey(key)) {
					try {
						return cls.newInstance();
					} catch (InstantiationException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return instances.get(key);
	}

	public static void clearInstances() {
		instances.clear();
	}

	protected abstract SQLiteDatabase getDatabase();

	public T findOne(String whereClause, String[] whereArgs, String orderBy) {
		return queryOne(null, whereClause, whereArgs, orderBy);
	}

	/**
	 * 删除表中所有数据
	 */
	public int deleteAll() {
		try {
			SQLiteDatabase db = getDatabase();
			return db.delete(getTableName(), null, null);
		} catch (Exception e) {
			Logger.error("AbstractDbAdapter", e.getMessage());
			return -1;
		}
	}

	protected abstract TableDefinition buildTable();

	protected TableDefinition getTable() {
		// Built once and cached. If buildTable returns null, it is retried on every call and
		// getTableName returns null.
		if (table == null) {
			table = buildTable();
		}
		return table;
	}

	public String getTableName() {
		if (getTable() == null) {
			return null;
		}
		return getTable().getName();
	}

	public int count(String whereClause, String[] whereArgs) {
		int count = 0;
		Cursor cursor = null;
		try {
			SQLiteDatabase db = getDatabase();
			// Counts by fetching every matching row and reading the cursor size; an exception
			// yields 0.
			cursor = db.query(getTableName(), null, whereClause, whereArgs, null, null, null);
			if (cursor != null) {
				count = cursor.getCount();
			}
		} catch (Exception e) {
			Logger.error("AbstractDbAdapter", e.getMessage());
		} finally {
			closeCursor(cursor);
		}
		return count;
	}

	public boolean exists(String whereClause, String[] whereArgs) {
		Cursor cursor = null;
		boolean exists = false;
		try {
			SQLiteDatabase db = getDatabase();
			cursor = db.query(getTableName(), null, whereClause, whereArgs, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				exists = true;
			}
		} catch (Exception e) {
			Logger.error("AbstractDbAdapter", e.getMessage());
		} finally {
			closeCursor(cursor);
		}
		return exists;
	}

	public Long getLongColumn(Cursor cursor, String columnName) {
		long columnData = 0;
		// Returns 0 when the name is empty or the cursor has no such column. The String and int
		// getters below follow the same rule, with null for strings.
		if (!TextUtils.isEmpty(columnName) && cursor.getColumnIndex(columnName) != -1) {
			columnData = cursor.getLong(cursor.getColumnIndex(columnName));
		}
		return columnData;
	}

	public long insert2(T entity) {
		if (entity == null) {
			return -1;
		}
		try {
			SQLiteDatabase db = getDatabase();
			return db.insert(getTableName(), null, toValues(entity));
		} catch (Exception e) {
			Logger.error("AbstractDbAdapter", e.getMessage());
			return -1;
		}
	}

	public String getStringColumn(Cursor cursor, String columnName) {
		String columnData = null;
		if (!TextUtils.isEmpty(columnName) && cursor.getColumnIndex(columnName) != -1) {
			columnData = cursor.getString(cursor.getColumnIndex(columnName));
		}
		return columnData;
	}

	public int insertAll(List<T> entitys) {
		if (entitys != null && entitys.size() > 0) {
			SQLiteDatabase db = null;
			try {
				db = getDatabase();
				// All inserts share one transaction, and 1 is returned once it commits. A row
				// whose insert fails without throwing does not stop the rest. A null or empty
				// list, or any exception, yields -1, and an exception rolls the transaction back.
				db.beginTransaction();
				for (T item : entitys) {
					db.insert(getTableName(), null, toValues(item));
				}
				db.setTransactionSuccessful();
				return 1;
			} catch (Exception e) {
				Logger.error("AbstractDbAdapter", e.getMessage());
			} finally {
				// Also catches the failure of endTransaction when getDatabase threw and db is
				// still null.
				try {
					db.endTransaction();
				} catch (Exception e) {
					Logger.error("AbstractDbAdapter", e.getMessage());
				}
			}
		}
		return -1;
	}

	public int updateEntity(T entity, String whereClause, String[] whereArgs) {
		if (entity == null) {
			return -1;
		}
		try {
			SQLiteDatabase db = getDatabase();
			return db.update(getTableName(), toValues(entity), whereClause, whereArgs);
		} catch (Exception e) {
			Logger.error("AbstractDbAdapter", e.getMessage());
			return -1;
		}
	}

	public int updateValues(ContentValues values, String whereClause, String[] whereArgs) {
		if (values == null) {
			return -1;
		}
		try {
			SQLiteDatabase db = getDatabase();
			return db.update(getTableName(), values, whereClause, whereArgs);
		} catch (Exception e) {
			Logger.error("AbstractDbAdapter", e.getMessage());
			return -1;
		}
	}

	public int delete2(String whereClause, String[] whereArgs) {
		try {
			SQLiteDatabase db = getDatabase();
			return db.delete(getTableName(), whereClause, whereArgs);
		} catch (Exception e) {
			Logger.error("AbstractDbAdapter", e.getMessage());
			return -1;
		}
	}

	public List<T> query2(String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
		Cursor cursor = null;
		// Returns null rather than an empty list when nothing matches. Rows for which fromCursor
		// returns null are skipped, and after an exception the rows collected so far are returned.
		List<T> entitys = null;
		try {
			SQLiteDatabase db = getDatabase();
			cursor = db.query(getTableName(), columns, selection, selectionArgs, groupBy, having, orderBy);
			if (cursor != null && cursor.moveToFirst()) {
				entitys = new ArrayList<>();
				do {
					T entity = fromCursor(cursor);
					if (entity != null) {
						entitys.add(entity);
					}
				} while (cursor.moveToNext());
			}
			return entitys;
		} catch (Exception e) {
			Logger.error("AbstractDbAdapter", e.getMessage());
			return entitys;
		} finally {
			closeCursor(cursor);
		}
	}

	public List<T> queryList(String selection, String[] selectionArgs, String orderBy) {
		return query2(null, selection, selectionArgs, null, null, orderBy);
	}

	public T queryOne(String[] columns, String selection, String[] selectionArgs, String orderBy) {
		T entity = null;
		Cursor cursor = null;
		try {
			SQLiteDatabase db = getDatabase();
			cursor = db.query(getTableName(), columns, selection, selectionArgs, null, null, orderBy);
			// Only the first row is converted, so orderBy decides which match is returned.
			if (cursor != null && cursor.moveToFirst()) {
				entity = fromCursor(cursor);
			}
		} catch (Exception e) {
			Logger.error("AbstractDbAdapter", e.getMessage());
		} finally {
			closeCursor(cursor);
		}
		return entity;
	}

	protected abstract T fromCursor(Cursor cursor);

	protected abstract ContentValues toValues(T entity);

	public int getIntColumn(Cursor cursor, String columnName) {
		int columnData = 0;
		if (!TextUtils.isEmpty(columnName) && cursor.getColumnIndex(columnName) != -1) {
			columnData = cursor.getInt(cursor.getColumnIndex(columnName));
		}
		return columnData;
	}

	public void closeCursor(Cursor cursor) {
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
	}

	protected void migrateTable() {
		TableDefinition definition = getTable();
		if (definition == null) {
			return;
		}
		SQLiteDatabase db = getDatabase();
		if (db == null) {
			return;
		}

		// All schema changes run in one transaction that is committed only at the end. Any
		// exception is logged and rolls everything back, including a stored version above the
		// defined one or a definition with no columns.
		db.beginTransaction();
		Cursor columnCursor = null;
		try {
			String tableName = getTableName();
			if (!TableUtil.tableExists(db, tableName)) {
				TableUtil.createTable(db, definition);
				TableUtil.saveTableVersion(db, definition);
			} else {
				int originVersion = TableUtil.getTableVersion(db, tableName);
				if (originVersion > definition.getVersion()) {
					throw new IllegalArgumentException("the version number that cannot be set is less " + "than the current version number");
				}

				if (originVersion < definition.getVersion()) {
					TableUtil.saveTableVersion(db, definition);
					// The table is emptied only when the stored version equals the definition's
					// minimum version; missing columns are then still added.
					if (originVersion == definition.getMinVersion()) {
						TableUtil.clearTable(db, tableName);
					}
					List<TableColumn> columns = definition.getColumns();
					try {
						// A zero-row query exposes the current column names, and each defined
						// column absent from it is added. With stored version 1, defined version 2
						// and a new column "age", only "age" is added and the existing columns
						// stay.
						columnCursor = db.rawQuery("SELECT * FROM " + getTableName() + " LIMIT 0", null);
						if (columnCursor != null) {
							for (TableColumn item : columns) {
								if (columnCursor.getColumnIndex(item.getName()) == -1) {
									TableUtil.addColumn(db, tableName, item.getName(), item.getDefinition());
								}
							}
						}
					} finally {
						closeCursor(columnCursor);
					}
				}
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			Logger.warn("AbstractDbAdapter", "update table exception: " + e.getMessage());
		} finally {
			db.endTransaction();
			closeCursor(columnCursor);
		}
	}

}
