/*
 * Stores device type codes with their display names, one row per code. Writes replace any existing
 * row for the same code. Reads go through a raw-query helper that swallows errors and returns the
 * rows collected so far.
 */
package com.branoro.msmartsdk.access.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.branoro.msmartsdk.access.entity.DeviceTypeName;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备类型名称表：云端下发的设备类型及其名称，按 device_type 唯一
 */
public class DeviceTypeDao extends BaseDao<DeviceTypeName> {

    /**
     * The table name is written out here rather than taken from getTableName, so both must change
     * together.
     */
    private static final String SELECT_ALL = String.format("SELECT device_type, device_type_name FROM '%s'", "device_type");

    /**
     * NOCASE folds only ASCII letters, so "ac" finds "AC". The key column itself compares
     * case-sensitively, so "AC" and "ac" can both be stored, and findByType then returns the first
     * one SQLite yields.
     */
    private static final String SELECT_BY_TYPE = String.format("SELECT device_type, device_type_name FROM '%s' WHERE device_type = ? COLLATE NOCASE", "device_type");

    @Override
    protected String getTableName() {
        return "device_type";
    }

    @Override
    protected String createTableSql() {
        return String.format("CREATE TABLE '%s'(%s)", getTableName(),
                "'device_type' TEXT PRIMARY KEY NOT NULL," +
                "'device_type_name' TEXT");
    }

    /**
     * 写入一条类型记录，已存在时覆盖
     */
    public boolean insert(DeviceTypeName deviceTypeName) {
        // A null type would violate the NOT NULL key, so it is refused early with false.
        if (deviceTypeName == null || deviceTypeName.getDeviceType() == null) {
            return false;
        }
        SQLiteDatabase db = AccessHelper.getInstance().getDatabaseHelper().getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("device_type", deviceTypeName.getDeviceType());
        values.put("device_type_name", deviceTypeName.getDeviceTypeName());
        try {
            // CONFLICT_REPLACE deletes the old row with the same type and inserts the new one, so
            // a null name overwrites a stored name.
            return db.insertWithOnConflict(getTableName(), null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public List<DeviceTypeName> getAll() {
        return query(SELECT_ALL, null);
    }

    /**
     * 按类型查找（不区分大小写），没有时返回 null
     */
    public DeviceTypeName findByType(String type) {
        if (type == null) {
            return null;
        }
        List<DeviceTypeName> list = query(SELECT_BY_TYPE, new String[]{type});
        return list.isEmpty() ? null : list.get(0);
    }

    private List<DeviceTypeName> query(String sql, String[] args) {
        List<DeviceTypeName> list = new ArrayList<>();
        SQLiteDatabase db = AccessHelper.getInstance().getDatabaseHelper().getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, args);
            while (cursor.moveToNext()) {
                DeviceTypeName item = new DeviceTypeName();
                // Columns are read by position, so indexes 0 and 1 must match the column order in
                // both SELECT strings.
                item.setDeviceType(cursor.getString(0));
                item.setDeviceTypeName(cursor.getString(1));
                list.add(item);
            }
        } catch (Exception e) {
            // The rows read before a failure are still returned, so an empty list can mean either
            // no rows or a failed query.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }
}
