/*
 * Buffers access records in memory and writes them to the _access table; it also reads, counts and
 * clears that table. Callers add Access objects to the public accesses list, and save inserts the
 * whole list in one transaction, emptying it only when the transaction succeeds. queryAccesses and
 * count read the table without touching the buffer, and load changes nothing.
 */
package app.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.data.base.BaseDao;

import com.lope.smartlife.frame.model.Access;

import java.util.ArrayList;
import java.util.List;

public class AccessDao extends BaseDao {

    private static AccessDao instance;
    /**
     * Records not yet stored. If an insert throws, the list is not cleared, so the next save tries
     * all of them again.
     */
    public List<Access> accesses = new ArrayList<>();

    public static AccessDao getInstance() {
        if (instance == null) {
            synchronized (AccessDao.class) {
                if (instance == null) {
                    instance = new AccessDao();
                }
            }
        }
        return instance;
    }

    private AccessDao() {
    }

    public final boolean load() {
        return true;
    }

    public final boolean save() {
        // An empty buffer returns true without opening the database.
        if (accesses.isEmpty()) return true;
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (Access access : accesses) {

                ContentValues values = new ContentValues();

                values.put("type", access.getType());
                values.put("account_id", access.getAccountId());
                values.put("card_id", access.getCardId());
                values.put("lock_id", access.getLockId());
                values.put("_time", access.getStartTime());
                values.put("_result", access.getResult());

                db.insert("_access", null, values);
            }
            db.setTransactionSuccessful();
            accesses.clear();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }

        // Returns true on every path, including after an exception, so the result does not show
        // whether rows were written.
        return true;
    }

    public final boolean clearAll() {
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        BaseDao.clearTable(db, "_access");
        db.close();
        return true;
    }

    public final int count() {
        int count;
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        // COUNT(*) always yields exactly one row, so moveToFirst and column 0 give the count.
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM ".concat("_access"), null);
        cursor.moveToFirst();
        count = cursor.getInt(0);
        cursor.close();
        db.close();
        return count;
    }

    public final List<Access> queryAccesses() {
        List<Access> list = new ArrayList<>();

        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        // With no selection or ordering, every row comes back in whatever order SQLite returns it.
        Cursor cursor = db.query("_access", null, null, null, null, null, null, null);

        while (cursor.moveToNext()) {
            Access access = new Access();

            access.setType(cursor.getInt(cursor.getColumnIndex("type")));
            access.setAccountId(cursor.getString(cursor.getColumnIndex("account_id")));
            access.setCardId(cursor.getInt(cursor.getColumnIndex("card_id")));
            access.setLockId(cursor.getString(cursor.getColumnIndex("lock_id")));
            access.setStartTime(cursor.getLong(cursor.getColumnIndex("_time")));
            access.setResult(cursor.getInt(cursor.getColumnIndex("_result")));

            list.add(access);
        }

        cursor.close();
        db.close();
        return list;
    }
}
