/*
 * Owns the SDK's single SQLite database and the one instance of each table DAO. The DAOs exist
 * from class load, but the database helper is created only by init. Every DAO reaches the database
 * through getDatabaseHelper, which throws IllegalStateException until init has run. DatabaseHelper
 * walks allDaos to create every table on first open, and to drop and recreate them all on a
 * version change.
 */
package com.branoro.msmartsdk.access.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * SDK 本地数据库入口：初始化数据库，并提供各数据表的访问对象。
 */
public final class AccessHelper {

    private static final AccessHelper INSTANCE = new AccessHelper();

    /**
     * Adding a DAO field is not enough: it must also go into allDaos, or its table is never
     * created or dropped.
     */
    private final AccountDao accountDao = new AccountDao();
    private final UserDao userDao = new UserDao();
    private final FamilyDao familyDao = new FamilyDao();
    private final UserFamilyDao userFamilyDao = new UserFamilyDao();
    private final UserDeviceDao userDeviceDao = new UserDeviceDao();
    private final FamilyDeviceDao familyDeviceDao = new FamilyDeviceDao();
    private final DeviceDao deviceDao = new DeviceDao();
    private final DeviceTypeDao deviceTypeDao = new DeviceTypeDao();
    private final UserFriendDao userFriendDao = new UserFriendDao();
    private final ApplianceDao applianceDao = new ApplianceDao();

    /**
     * The helper is written only inside synchronized init but read without locking in
     * getDatabaseHelper, and volatile makes the written value visible to those reads.
     */
    private volatile DatabaseHelper databaseHelper;

    private AccessHelper() {
    }

    public static AccessHelper getInstance() {
        return INSTANCE;
    }

    /**
     * 打开（必要时创建）数据库，重复调用无效
     *
     * @param context 上下文
     * @param dbName  数据库名
     * @param version 数据库版本，升级时重建所有表
     */
    public synchronized void init(Context context, String dbName, int version) {
        // Only the first call takes effect, and later calls with another name or version are
        // ignored. Storing the application context keeps the helper from holding the caller's own
        // context.
        if (databaseHelper == null) {
            databaseHelper = new DatabaseHelper(context.getApplicationContext(), dbName, version);
        }
    }

    /**
     * SQLiteOpenHelper opens the file and runs onCreate or onUpgrade lazily, on the first
     * getReadableDatabase or getWritableDatabase call, not during init.
     */
    public SQLiteOpenHelper getDatabaseHelper() {
        if (databaseHelper == null) {
            throw new IllegalStateException("AccessHelper was not initialized");
        }
        return databaseHelper;
    }

    /**
     * Returns a new list on each call, in a fixed order that tables are created and dropped in.
     */
    List<BaseDao<?>> allDaos() {
        List<BaseDao<?>> daos = new ArrayList<>();
        daos.add(accountDao);
        daos.add(userDao);
        daos.add(familyDao);
        daos.add(userFamilyDao);
        daos.add(userDeviceDao);
        daos.add(familyDeviceDao);
        daos.add(deviceDao);
        daos.add(deviceTypeDao);
        daos.add(userFriendDao);
        daos.add(applianceDao);
        return daos;
    }

    public AccountDao getAccountDao() {
        return accountDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public FamilyDao getFamilyDao() {
        return familyDao;
    }

    public UserFamilyDao getUserFamilyDao() {
        return userFamilyDao;
    }

    public UserDeviceDao getUserDeviceDao() {
        return userDeviceDao;
    }

    public FamilyDeviceDao getFamilyDeviceDao() {
        return familyDeviceDao;
    }

    public DeviceDao getDeviceDao() {
        return deviceDao;
    }

    public DeviceTypeDao getDeviceTypeDao() {
        return deviceTypeDao;
    }

    public UserFriendDao getUserFriendDao() {
        return userFriendDao;
    }

    public ApplianceDao getApplianceDao() {
        return applianceDao;
    }

    /**
     * 设备表（与 {@link #getDeviceDao()} 相同）
     */
    public DeviceDao getDeviceDB() {
        return deviceDao;
    }

    private final class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context, String name, int version) {
            super(context, name, null, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // This runs only when the database file is new, so a table added later reaches
            // existing databases only after a version bump triggers onUpgrade.
            for (BaseDao<?> dao : allDaos()) {
                dao.onCreate(db);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Every table is dropped and recreated, so all locally cached rows are lost on any
            // version increase. With no onDowngrade override, SQLiteOpenHelper's default, which
            // throws, applies when the version goes lower.
            for (BaseDao<?> dao : allDaos()) {
                dao.onDrop(db);
            }
            onCreate(db);
        }
    }
}
