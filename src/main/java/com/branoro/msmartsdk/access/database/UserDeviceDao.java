/*
 * Stores and reads links between a user and a device serial number in one SQLite table, with at
 * most one row per (user, device) pair because of a UNIQUE constraint. Each write opens its own
 * transaction on the writable database and commits only when the statement touched at least one
 * row, so false means nothing was changed. Exceptions are printed and turned into false, null or
 * an empty list rather than thrown. Readers run SELECT * and map columns by position, so they
 * depend on the column order declared in createTableSql, and save picks update or insert by first
 * calling findBySnAndUser.
 */
package com.branoro.msmartsdk.access.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.branoro.msmartsdk.access.entity.UserDevice;

import java.util.ArrayList;
import java.util.List;

public class UserDeviceDao extends BaseDao<UserDevice> {

    @Override
    protected String getTableName() {
        // The static SELECT_* strings below spell this table name out literally instead of calling
        // this method, so renaming the table means changing them as well.
        return "user_device";
    }

    @Override
    protected String createTableSql() {
        // The order of these columns fixes the positions 0 to 4 that every reader passes to
        // cursor.getString: user_id, device_sn, role_id, device_name, is_bind. Inserting a column
        // anywhere but after is_bind would shift those indexes in every reader.
        StringBuilder columns = new StringBuilder();
        columns.append("'user_id' TEXT NOT NULL,");
        columns.append("'device_sn' TEXT NOT NULL,");
        columns.append("'role_id' TEXT NOT NULL,");
        columns.append("'device_name' TEXT,");
        columns.append("'is_bind' BOOLEAN NOT NULL,");
        // A second row with the same user and device makes insert fail instead of adding a
        // duplicate link, so callers that may meet an existing pair should go through save.
        columns.append("UNIQUE ('user_id','device_sn')");
        return String.format("CREATE TABLE '%s'(%s)", getTableName(), columns.toString());
    }

    public boolean insert(UserDevice userDevice) {
        SQLiteDatabase db = AccessHelper.getInstance().getDatabaseHelper().getWritableDatabase();
        boolean success = false;
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("user_id", userDevice.getUserID());
            values.put("device_sn", userDevice.getDeviceSN());
            values.put("role_id", userDevice.getRoleID());
            values.put("device_name", userDevice.getDeviceName());
            // The flag is stored as the text "true" or "false", not 0 or 1, and readers turn it
            // back with Boolean.parseBoolean, so a NULL or any other stored text reads as false.
            values.put("is_bind", userDevice.isBind() ? "true" : "false");
            // SQLiteDatabase.insert returns -1 on failure, including a UNIQUE conflict, so only a
            // positive row ID marks the transaction successful; otherwise endTransaction rolls it
            // back and the method returns false.
            long id = db.insert(getTableName(), null, values);
            if (id > 0) {
                db.setTransactionSuccessful();
                success = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
        return success;
    }

    /**
     * Writes by the (device SN, user ID) key, updating an existing row or inserting a new one. It
     * returns the result of update or insert.
     */
    public boolean save(UserDevice userDevice) {
        // findBySnAndUser also returns null when its query throws, in which case save goes on to
        // insert; the lookup and the write run as separate transactions.
        UserDevice _userDevice = findBySnAndUser(userDevice.getDeviceSN(), userDevice.getUserID());
        if (_userDevice != null) {
            return update(userDevice);
        } else {
            return insert(userDevice);
        }
    }

    public boolean delete(UserDevice userDevice) {
        SQLiteDatabase db = AccessHelper.getInstance().getDatabaseHelper().getWritableDatabase();
        boolean success = false;
        db.beginTransaction();
        try {
            // Because the filter is the UNIQUE pair, at most one row is removed; when no row
            // matches, success stays false even though the link is already absent.
            int affected = db.delete(getTableName(), "user_id = ? AND device_sn = ?", new String[]{userDevice.getUserID(), userDevice.getDeviceSN()});
            if (affected > 0) {
                db.setTransactionSuccessful();
                success = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
        return success;
    }

    public boolean update(UserDevice userDevice) {
        SQLiteDatabase db = AccessHelper.getInstance().getDatabaseHelper().getWritableDatabase();
        boolean success = false;
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("user_id", userDevice.getUserID());
            values.put("device_sn", userDevice.getDeviceSN());
            values.put("role_id", userDevice.getRoleID());
            values.put("device_name", userDevice.getDeviceName());
            values.put("is_bind", userDevice.isBind() ? "true" : "false");
            // user_id and device_sn are written back with the same values used in the WHERE
            // clause, so in effect only role_id, device_name and is_bind change; a pair not in the
            // table gives 0 affected rows and false, and nothing is inserted.
            int affected = db.update(getTableName(), values, "user_id = ? AND device_sn = ?", new String[]{userDevice.getUserID(), userDevice.getDeviceSN()});
            if (affected > 0) {
                db.setTransactionSuccessful();
                success = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }

        return success;
    }

    private static final String SELECT_BY_SN = String.format("SELECT * FROM '%s' WHERE device_sn = ?", "user_device");

    private static final String SELECT_BY_SN_AND_ROLE = String.format("SELECT * FROM '%s' WHERE device_sn = ? AND role_id = ?", "user_device");

    /**
     * 根据设备SN查询所有绑定用户
     */
    /** Same as {@link #listBySn(String)}. */
    public List<UserDevice> findAllBySn(String deviceSn) {
        return listBySn(deviceSn);
    }

    public List<UserDevice> listBySn(String deviceSn) {
        SQLiteDatabase db = AccessHelper.getInstance().getDatabaseHelper().getReadableDatabase();
        List<UserDevice> userDeviceList = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Every user linked to this serial is returned; an empty list means either no rows or
            // a query error, and the caller cannot tell the two apart.
            cursor = db.rawQuery(SELECT_BY_SN, new String[]{deviceSn});
            while (cursor.moveToNext()) {
                UserDevice userDevice = new UserDevice();
                // Indexes 0 to 4 follow the column order in createTableSql, which SELECT * keeps.
                userDevice.setUserID(cursor.getString(0));
                userDevice.setDeviceSN(cursor.getString(1));
                userDevice.setRoleID(cursor.getString(2));
                userDevice.setDeviceName(cursor.getString(3));
                userDevice.setBind(Boolean.parseBoolean(cursor.getString(4)));

                userDeviceList.add(userDevice);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return userDeviceList;

    }

    /**
     * 根据设备SN查询角色ID为1003的绑定信息
     */
    public UserDevice findOwnerBySn(String deviceSn) {
        SQLiteDatabase db = AccessHelper.getInstance().getDatabaseHelper().getReadableDatabase();
        UserDevice userDevice = null;
        Cursor cursor = null;
        try {
            // role_id is a TEXT column, so the role is matched as the string "1003". Only the
            // first matching row is read, so when several rows hold that role for the device,
            // which one comes back depends on SQLite's row order.
            cursor = db.rawQuery(SELECT_BY_SN_AND_ROLE, new String[]{deviceSn, "1003"});
            if (cursor.moveToNext()) {
                userDevice = new UserDevice();
                userDevice.setUserID(cursor.getString(0));
                userDevice.setDeviceSN(cursor.getString(1));
                userDevice.setRoleID(cursor.getString(2));
                userDevice.setDeviceName(cursor.getString(3));
                userDevice.setBind(Boolean.parseBoolean(cursor.getString(4)));

            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return userDevice;

    }

    private static final String SELECT_BY_SN_AND_USER = String.format("SELECT * FROM '%s' WHERE device_sn = ? AND user_id = ?", "user_device");

    /**
     * 根据设备SN和用户ID 查询绑定信息
     */
    public UserDevice findBySnAndUser(String deviceSn, String userId) {
        SQLiteDatabase db = AccessHelper.getInstance().getDatabaseHelper().getReadableDatabase();
        Cursor cursor = null;
        UserDevice userDevice = null;
        try {

            // Arguments follow the placeholder order in SELECT_BY_SN_AND_USER, device SN first and
            // then user ID; the UNIQUE pair allows at most one match, and no match leaves the
            // result null.
            cursor = db.rawQuery(SELECT_BY_SN_AND_USER, new String[]{deviceSn, userId});
            if (cursor.moveToNext()) {
                userDevice = new UserDevice();
                userDevice.setUserID(cursor.getString(0));
                userDevice.setDeviceSN(cursor.getString(1));
                userDevice.setRoleID(cursor.getString(2));
                userDevice.setDeviceName(cursor.getString(3));
                userDevice.setBind(Boolean.parseBoolean(cursor.getString(4)));

            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return userDevice;
    }

    private static final String SELECT_BY_USER = String.format("SELECT * FROM '%s' WHERE user_id = ?", "user_device");

    /**
     * 根据用户ID查询所有绑定设备
     */
    public List<UserDevice> listByUser(String userId) {
        SQLiteDatabase db = AccessHelper.getInstance().getDatabaseHelper().getReadableDatabase();
        List<UserDevice> userDeviceList = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Same mapping as listBySn but filtered on user_id, so the list holds every device
            // linked to that user.
            cursor = db.rawQuery(SELECT_BY_USER, new String[]{userId});
            while (cursor.moveToNext()) {
                UserDevice userDevice = new UserDevice();
                userDevice.setUserID(cursor.getString(0));
                userDevice.setDeviceSN(cursor.getString(1));
                userDevice.setRoleID(cursor.getString(2));
                userDevice.setDeviceName(cursor.getString(3));
                userDevice.setBind(Boolean.parseBoolean(cursor.getString(4)));

                userDeviceList.add(userDevice);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return userDeviceList;


    }

    public boolean deleteBySn(String deviceSn) {
        SQLiteDatabase db = AccessHelper.getInstance().getDatabaseHelper().getWritableDatabase();
        boolean success = false;
        db.beginTransaction();
        try {
            // Removes every user's link to this device in one statement; the result is true if at
            // least one row was deleted and false when the device had no links.
            int affected = db.delete(getTableName(), "device_sn = ?", new String[]{deviceSn});
            if (affected > 0) {
                db.setTransactionSuccessful();
                success = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
        return success;
    }

    private static final String SELECT_ALL = String.format("SELECT * FROM '%s'", "user_device");

    /**
     * 查询所有绑定设备
     */
    public List<UserDevice> listAll() {
        SQLiteDatabase db = AccessHelper.getInstance().getDatabaseHelper().getReadableDatabase();
        List<UserDevice> userDeviceList = new ArrayList<>();
        Cursor cursor = null;
        try {
            // No WHERE clause, so the selection arguments are null; without ORDER BY the rows come
            // back in no guaranteed order.
            cursor = db.rawQuery(SELECT_ALL, null);
            while (cursor.moveToNext()) {
                UserDevice userDevice = new UserDevice();
                userDevice.setUserID(cursor.getString(0));
                userDevice.setDeviceSN(cursor.getString(1));
                userDevice.setRoleID(cursor.getString(2));
                userDevice.setDeviceName(cursor.getString(3));
                userDevice.setBind(Boolean.parseBoolean(cursor.getString(4)));

                userDeviceList.add(userDevice);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return userDeviceList;

    }
}
