/*
 * Manages SQLite tables and a per-table version registry. createTable turns a TableDefinition's
 * columns into a CREATE TABLE statement, and tableExists checks sqlite_master. saveTableVersion
 * and getTableVersion write and read one row, keyed by table name, in the registry table described
 * by TableVersionSchema. saveTableVersion creates that registry on first use; getTableVersion does
 * not, and it turns the failed query on a missing registry into 0. addColumn and clearTable run
 * ALTER TABLE and DELETE statements built by string concatenation, and every cursor opened here is
 * closed in a finally block through closeCursor.
 */
package app.db.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.core.crash.Logger;

import java.util.Iterator;
import java.util.List;

/**
 * 表格工具
 *
 */
public final class TableUtil {

    /**
     * 保存表版本信息
     */
    static void saveTableVersion(SQLiteDatabase db, TableDefinition definition) {
        // A null db or definition returns without recording anything, and the caller is not told.
        if (db == null || definition == null) {
            return;
        }

        // Creates the registry lazily, so callers need not set it up before the first save.
        if (!tableExists(db, TableVersionSchema.TABLE_NAME)) {
            createTable(db, TableVersionSchema.buildVersionTable());
        }

        ContentValues cv = new ContentValues();
        cv.put("name", definition.getName());
        cv.put("version", definition.getVersion());

        // The registry's name column is its primary key, so the lookup decides between update and
        // insert. Example: saving version 3 for "user" when the row ("user", 2) exists updates it
        // to 3; with no row it inserts ("user", 3).
        String where = "name=?";
        String[] selectionArgs = new String[]{definition.getName()};

        Cursor cursor = null;
        try {
            cursor = db.query(TableVersionSchema.TABLE_NAME,
                    null, where, selectionArgs,
                    null, null, null);
            if (null != cursor && cursor.moveToFirst()) {
                db.update(TableVersionSchema.TABLE_NAME, cv, where, selectionArgs);
            } else {
                db.insert(TableVersionSchema.TABLE_NAME, null, cv);
            }
        } catch (SQLException s) {
            // A failure in query, update or insert is only logged here, so the caller cannot tell
            // that the version was not stored.
            Logger.error("TableUtil", s);
        } finally {
            // Runs on both success and failure; closeCursor accepts the null left when query
            // threw.
            closeCursor(cursor);
        }
    }

    /**
     * Builds "CREATE TABLE t ( a defA,b defB);" from the columns in list order. There is no IF NOT
     * EXISTS, so execSQL throws if the table already exists, which is why saveTableVersion calls
     * tableExists first. An empty column list yields "( );", which SQLite rejects.
     */
    public static void createTable(SQLiteDatabase db, TableDefinition tableDefinition) {
        if (db == null || tableDefinition == null) {
            return;
        }

        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ").append(tableDefinition.getName()).append(" ( ");

        List<TableColumn> columns = tableDefinition.getColumns();
        Iterator<TableColumn> iterator = columns.iterator();

        while (iterator.hasNext()) {
            TableColumn column = iterator.next();
            sb.append(column.getName()).append(" ").append(column.getDefinition());
            // Adds a comma only when another column follows, so none trails the last definition.
            if (iterator.hasNext()) {
                sb.append(",");
            }
        }

        sb.append(");");
        db.execSQL(sb.toString());
    }

    /**
     * Matches only type='table', so a view or index with the same name does not count. A null db
     * gives false, but a query error propagates because there is no catch.
     */
    public static boolean tableExists(SQLiteDatabase db, String tableName) {
        if (db == null) {
            return false;
        }

        Cursor cursor = null;
        boolean result = false;

        try {
            String rawQuery = "SELECT count(*) FROM sqlite_master WHERE type='table' AND name=?";
            cursor = db.rawQuery(rawQuery, new String[]{tableName});

            // count(*) returns exactly one row, so the flag depends only on the count being above
            // zero.
            if (cursor.moveToNext()) {
                int count = cursor.getInt(0);
                if (count > 0) {
                    result = true;
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * 读取表版本信息
     *
     * @param db        SQLiteDatabase
     * @param tableName 表名
     * @return 表版本信息
     */
    static int getTableVersion(SQLiteDatabase db, String tableName) {
        Cursor cursor = null;
        try {
            String selection = "name=?";
            String[] selectionArgs = new String[]{tableName};
            cursor = db.query(TableVersionSchema.TABLE_NAME, null, selection, selectionArgs, null, null, null);
            if (null != cursor && cursor.moveToFirst()) {
                return getIntColumn(cursor, "version");
            } else {
                return 0;
            }

        } catch (Exception e) {
            // Only the exception message is logged, not the stack trace.
            Logger.warn("TableUtil", e.getMessage());
        } finally {
            closeCursor(cursor);
        }

        return 0;
    }

    /**
     * 为表添加字段
     */
    public static void addColumn(SQLiteDatabase db, String tableName, String newColumnName, String fieldType) {
        if (db == null || TextUtils.isEmpty(newColumnName)) {
            return;
        }
        StringBuilder sql = new StringBuilder();
        sql.append("ALTER TABLE ")
                .append(tableName)
                .append(" ADD COLUMN ")
                .append(newColumnName)
                .append(" ")
                .append(fieldType);
        db.execSQL(sql.toString());
    }


    /**
     * Deletes every row but keeps the table and its schema. The name goes into the SQL text as-is.
     */
    public static void clearTable(SQLiteDatabase db, String tableName) {
        if (db == null) {
            return;
        }
        String sql = "DELETE FROM " + tableName;
        db.execSQL(sql);
    }

    /**
     * Returns 0 instead of throwing when the column name is empty or the cursor has no such column
     * (index -1).
     */
    private static int getIntColumn(Cursor cursor, String columnName) {
        if (TextUtils.isEmpty(columnName) || cursor.getColumnIndex(columnName) == -1) {
            return 0;
        } else {
            return cursor.getInt(cursor.getColumnIndex(columnName));
        }
    }

    /**
     * Accepts null and already-closed cursors, so a finally block can call it without checks.
     */
    public static void closeCursor(Cursor cursor) {
        if (null != cursor && !cursor.isClosed()) {
            cursor.close();
        }
    }

}
