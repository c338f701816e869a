/*
 * Opens a database whose name combines the current user's id and community id, at schema version
 * 16. On upgrade it deletes old message and menu rows according to the old version. One instance
 * per class is managed through BaseDbHelper's getInstance, peekInstance and release.
 */
package app.db;

import android.database.sqlite.SQLiteDatabase;

import app.db.table.BaseDbHelper;
import app.userdata.UserDataStore;

public class MessageDbHelper extends BaseDbHelper {

    public MessageDbHelper() {
        // The name is built at construction: user id "42" and community "7" give "UHome_DB_42_7".
        // getUser() must return a user here, or the field access throws.
        super("UHome_DB_" + UserDataStore.getInstance()
                .getUser().userId + "_" + UserDataStore.getInstance()
                .getUser().communityId, 16);
    }

    public static void release() {
        BaseDbHelper.release(MessageDbHelper.class);
    }

    public static MessageDbHelper getInstance() {
        return (MessageDbHelper) BaseDbHelper.getInstance(MessageDbHelper.class);
    }

    public static MessageDbHelper peekInstance() {
        return (MessageDbHelper) BaseDbHelper.peekInstance(MessageDbHelper.class);
    }

    private void deleteMessageType5(SQLiteDatabase db) {
        try {
            StringBuilder sql = new StringBuilder();
            sql.append("delete from message where ");
            sql.append("contentType = 5");
            sql.append(";");
            db.execSQL(sql.toString());
        } catch (Exception e) {
            // Failures are printed and swallowed so the remaining upgrade steps still run.
            e.printStackTrace();
        }
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The checks are independent, not else-if. From version 9 all three steps run, from 12
        // only the menu table is cleared, and from 14 or 15 nothing changes.
        if (oldVersion == 9) {
            upgradeFrom9(db);
        }
        if (oldVersion < 11) {
            clearMessageTable(db);
        }
        if (oldVersion < 14) {
            clearMenuTable(db);
        }
    }

    private void clearMessageTable(SQLiteDatabase db) {
        clearTable(db, "message");
    }

    private void upgradeFrom9(SQLiteDatabase db) {
        deleteMessageType5(db);
    }

    public void clearTable(SQLiteDatabase db, String table) {
        // Deletes the rows but keeps the table; if delete throws, the transaction is never marked
        // successful, so endTransaction rolls it back and the error is dropped.
        db.beginTransaction();
        try {
            db.delete(table, null, null);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            // ignore
        } finally {
            db.endTransaction();
        }
    }

    private void clearMenuTable(SQLiteDatabase db) {
        clearTable(db, "menu");
    }

}
