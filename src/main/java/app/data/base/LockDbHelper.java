/*
 * SQLite helper for the SDK's lock database, shared as one lazily created instance. init must
 * receive a Context before the first getInstance() call, and only its application context is kept.
 * The version 1 schema creates four tables: locks keyed by lock_id, access records, black-listed
 * cards and app package info.
 */
package app.data.base;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import lib.log.Logger;

public class LockDbHelper extends SQLiteOpenHelper {
    private static LockDbHelper instance;
    private static Context appContext;

    private LockDbHelper(Context context) {
        // Database name "lope_sdk" at schema version 1; onCreate runs only when the database does
        // not exist yet.
        super(context, "lope_sdk", null, 1);
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Logger.tag("DbHelper_sdk").log("onCreate. version: " + 1);
        db.execSQL("CREATE TABLE _lock (    lock_id VARCHAR(256) PRIMARY KEY,     fw_version INTEGER NOT NULL,     dev_type INTEGER NOT NULL,     dev_id INTEGER NOT NULL,     type INTEGER,     vendor VARCHAR(256) NOT NULL,    mac VARCHAR(256) NOT NULL,    _desc VARCHAR(2048),    _key VARCHAR(256),    expire INTEGER)");
        db.execSQL("CREATE TABLE _access (    type INTEGER NOT NULL,     account_id VARCHAR(256),     card_id INTEGER,     lock_id VARCHAR(256),    _time INTEGER NOT NULL,    _result INTEGER)");
        db.execSQL("CREATE TABLE black_cards (    dev_id INTEGER NOT NULL,     card_id INTEGER NOT NULL,     status INTEGER NOT NULL )");
        db.execSQL("CREATE TABLE _app_info (    _pkg VARCHAR(256) NOT NULL,     _vs VARCHAR(256) NOT NULL,     _vi INTEGER NOT NULL )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only logs, so with no migration a higher version would leave the existing tables
        // unchanged.
        Logger.tag("DbHelper_sdk").log("onUpgrade. version: " + oldVersion + " -> " + newVersion);
    }

    public static LockDbHelper getInstance() {
        if (instance == null) {
            synchronized (LockDbHelper.class) {
                // Checked only while no instance exists; once it is created, later calls return it
                // without looking at appContext.
                if (appContext == null) {
                    throw new RuntimeException("init context first");
                }

                if (instance == null) {
                    instance = new LockDbHelper(appContext);
                }
            }
        }

        return instance;
    }
}
