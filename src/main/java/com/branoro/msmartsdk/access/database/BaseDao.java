/*
 * Subclasses supply a table name and a full CREATE TABLE statement. BaseDao runs that statement on
 * create, drops the table on upgrade, and empties it on request through AccessHelper's shared
 * database.
 */
package com.branoro.msmartsdk.access.database;

import android.database.sqlite.SQLiteDatabase;

/**
 * SDK 数据表的基类：子类给出表名和建表语句，{@link AccessHelper} 在建库时执行建表语句。
 */
public abstract class BaseDao<T> {

    protected abstract String getTableName();

    protected abstract String createTableSql();

    /**
     * 建表（数据库首次创建时调用）
     */
    void onCreate(SQLiteDatabase db) {
        db.execSQL(createTableSql());
    }

    /**
     * 升级时删除旧表
     */
    void onDrop(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS '" + getTableName() + "'");
    }

    /**
     * 清空本表
     */
    public void clear() {
        AccessHelper.getInstance().getDatabaseHelper().getWritableDatabase().delete(getTableName(), null, null);
    }

    /**
     * 清空本表，返回是否删除了记录
     */
    public boolean deleteAll() {
        // Passing "1" as the where clause makes the returned count the number of rows removed, so
        // an already empty table yields false.
        return AccessHelper.getInstance().getDatabaseHelper().getWritableDatabase().delete(getTableName(), "1", null) > 0;
    }
}
