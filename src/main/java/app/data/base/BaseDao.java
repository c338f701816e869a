/*
 * Base for data-access classes; each instance takes the shared LockDbHelper when constructed.
 */
package app.data.base;

import android.database.sqlite.SQLiteDatabase;

public abstract class BaseDao {
    protected LockDbHelper dbHelper;

    public BaseDao() {
        this.dbHelper = LockDbHelper.getInstance();
    }

    /**
     * Deletes all rows but keeps the table itself.
     */
    protected static void clearTable(SQLiteDatabase db, String table) {
        db.execSQL("DELETE FROM ".concat(String.valueOf(table)));
    }
}
