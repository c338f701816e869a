/*
 * Maps several subclass hook names onto the DbAdapter operations. buildTable, fromCursor and
 * toValues each try their hooks in a fixed order and use the first non-null result, and
 * getDatabase forwards to createDatabase. The public insert, count, queryOne, delete, update and
 * column getters forward to DbAdapter methods with other names, so their behaviour is decided
 * there.
 */
package app.db.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/**
 * A {@link DbAdapter} for one table, whose subclasses give the table, the database and the row
 * mapping under the hook names they use (createTable / buildTableSchema / createTableDefinition /
 * getDefinition / buildTableDefinition for the table; getDatabase or createDatabase; fromCursor /
 * parseCursor / readActivity / toAccessInfo for a row; toContentValues / buildValues for values).
 * Each subclass overrides one hook of each kind; the others stay null.
 *
 * @param <T> the row type
 */
public abstract class BaseDao<T> extends DbAdapter<T> {

    protected TableDefinition createTable() {
        return null;
    }

    protected TableDefinition buildTableSchema() {
        return null;
    }

    protected TableDefinition createTableDefinition() {
        return null;
    }

    protected TableDefinition getDefinition() {
        return null;
    }

    protected TableDefinition buildTableDefinition() {
        return null;
    }

    /**
     * Tries the table hooks in the order written and keeps the first non-null result. A subclass
     * that overrides only getDefinition reaches it after three nulls, and if two hooks are
     * overridden the earlier one wins. With none overridden, null is returned to DbAdapter.
     */
    @Override
    protected TableDefinition buildTable() {
        TableDefinition table = createTable();
        if (table == null) {
            table = buildTableSchema();
        }
        if (table == null) {
            table = createTableDefinition();
        }
        if (table == null) {
            table = getDefinition();
        }
        if (table == null) {
            table = buildTableDefinition();
        }
        return table;
    }

    protected SQLiteDatabase createDatabase() {
        return null;
    }

    /**
     * createDatabase is the only database hook, so a subclass that overrides neither it nor
     * getDatabase hands DbAdapter a null database.
     */
    @Override
    protected SQLiteDatabase getDatabase() {
        return createDatabase();
    }

    protected T parseCursor(Cursor cursor) {
        return null;
    }

    protected T readActivity(Cursor cursor) {
        return null;
    }

    protected T toAccessInfo(Cursor cursor) {
        return null;
    }

    /**
     * Rows use the same first-non-null order: parseCursor, then readActivity, then toAccessInfo. A
     * hook that returns null for a given row lets the next one try it.
     */
    @Override
    protected T fromCursor(Cursor cursor) {
        T entity = parseCursor(cursor);
        if (entity == null) {
            entity = readActivity(cursor);
        }
        if (entity == null) {
            entity = toAccessInfo(cursor);
        }
        return entity;
    }

    protected ContentValues toContentValues(T entity) {
        return null;
    }

    protected ContentValues buildValues(T entity) {
        return null;
    }

    /**
     * toContentValues wins over buildValues; if both return null, the result is null.
     */
    @Override
    protected ContentValues toValues(T entity) {
        ContentValues values = toContentValues(entity);
        if (values == null) {
            values = buildValues(entity);
        }
        return values;
    }

    /**
     * The two insert overloads differ in result type: the single form returns insert2's long, the
     * list form insertAll's int.
     */
    public long insert(T entity) {
        return insert2(entity);
    }

    public int insert(List<T> entities) {
        return insertAll(entities);
    }

    public int count() {
        return count(null, null);
    }

    public T queryOne(String selection, String[] selectionArgs, String orderBy) {
        return findOne(selection, selectionArgs, orderBy);
    }

    public int delete(String whereClause, String[] whereArgs) {
        return delete2(whereClause, whereArgs);
    }

    public int update(T entity, String whereClause, String[] whereArgs) {
        return updateEntity(entity, whereClause, whereArgs);
    }

    public String getString(Cursor cursor, String columnName) {
        return getStringColumn(cursor, columnName);
    }

    public int getInt(Cursor cursor, String columnName) {
        return getIntColumn(cursor, columnName);
    }

    public long getLong(Cursor cursor, String columnName) {
        return getLongColumn(cursor, columnName);
    }
}
