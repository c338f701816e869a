/*
 * Caches locks in two maps, one by lock ID and one by MAC, and mirrors them to the _lock table; a
 * preference flag records whether the lock set is ready. load clears both maps and refills them
 * through addLock. save rewrites the table from the by-ID map in one transaction, while getLocks
 * and findLockByMac read the by-MAC map.
 */
package app.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.data.base.BaseDao;

import com.lope.smartlife.frame.model.Lock;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class LockDao extends BaseDao {

    private static LockDao instance;
    public Map<String, Lock> locksById = new HashMap<>();
    /**
     * Filled only through addLock, together with locksById. Two locks with different IDs but the
     * same MAC give two entries in locksById and one here.
     */
    private Map<String, Lock> locksByMac = new HashMap<>();

    public static LockDao getInstance() {
        if (instance == null) {
            synchronized (LockDao.class) {
                if (instance == null) {
                    instance = new LockDao();
                }
            }
        }
        return instance;
    }

    public static boolean isLockSetReady() {
        PreferenceStore.getInstance();
        return PreferenceStore.getBoolean("lock_set_lock_set");
    }

    private LockDao() {
    }

    public final boolean load() {
        // Both maps are emptied so that rows no longer in the table do not stay cached.
        clearCache();

        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        Cursor cursor = db.query("_lock", null, null, null, null, null, null, null);

        while (cursor.moveToNext()) {
            Lock lock = new Lock();

            lock.setFwVersion(cursor.getInt(cursor.getColumnIndex("fw_version")));
            lock.setDevType(cursor.getInt(cursor.getColumnIndex("dev_type")));
            lock.setDevId(cursor.getInt(cursor.getColumnIndex("dev_id")));
            lock.setId(cursor.getString(cursor.getColumnIndex("lock_id")));
            lock.setVendor(cursor.getString(cursor.getColumnIndex("vendor")));
            lock.setMac(cursor.getString(cursor.getColumnIndex("mac")));
            lock.setDesc(cursor.getString(cursor.getColumnIndex("_desc")));
            lock.setPassword(cursor.getString(cursor.getColumnIndex("_key")));
            lock.setExpire(cursor.getLong(cursor.getColumnIndex("expire")));

            addLock(lock);
        }

        cursor.close();
        db.close();

        return true;
    }

    public final boolean save() {
        // An empty cache returns true before the database is opened, so the table keeps its
        // previous rows.
        if (locksById.isEmpty()) return true;
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            clearTable(db, "_lock");
            for (Lock lock : locksById.values()) {
                ContentValues values = new ContentValues();

                values.put("fw_version", lock.getFwVersion());
                values.put("dev_type", lock.getDevType());
                values.put("dev_id", lock.getDevId());
                values.put("lock_id", lock.getId());
                values.put("vendor", lock.getVendor());
                values.put("mac", lock.getMac());
                values.put("_desc", lock.getDesc());
                values.put("_key", lock.getPassword());
                values.put("expire", lock.getExpire());

                // insertOrThrow turns a failed insert into an exception, so the transaction is
                // never marked successful and endTransaction also rolls back the table clear.
                db.insertOrThrow("_lock", null, values);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            // The exception is printed and save reports failure.
            e.printStackTrace();
            return false;
        } finally {
            db.endTransaction();
            db.close();
        }
        return true;
    }

    /**
     * A live view of the by-MAC map, so it follows later addLock and clearCache calls.
     */
    public final Collection<Lock> getLocks() {
        return this.locksByMac.values();
    }

    public final void clearCache() {
        this.locksById.clear();
        this.locksByMac.clear();
    }

    public static void setLockSetReady(boolean ready) {
        PreferenceStore.getInstance();
        PreferenceStore.putBoolean("lock_set_lock_set", ready);
    }

    public final void addLock(Lock lock) {
        // A lock whose ID or MAC is already known replaces the earlier entry under that key.
        this.locksById.put(lock.getId(), lock);
        this.locksByMac.put(lock.getMac(), lock);
    }

    public final Lock findLockByMac(String mac) {
        return this.locksByMac.get(mac);
    }


}
