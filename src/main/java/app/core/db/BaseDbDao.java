package app.core.db;

import android.content.ContentValues;

import app.db.table.TableDefinition;

/**
 * The name the message store uses for {@link app.db.table.BaseDao}: its table comes from
 * buildSchema, and rows can be updated with ready-made values.
 *
 * @param <T> the row type
 */
public abstract class BaseDbDao<T> extends app.db.table.BaseDao<T> {

    protected TableDefinition buildSchema() {
        return null;
    }

    @Override
    protected TableDefinition buildTableDefinition() {
        return buildSchema();
    }

    public int update(ContentValues values, String whereClause, String[] whereArgs) {
        return updateValues(values, whereClause, whereArgs);
    }
}
