/*
 * Stores and reads the membership of users in families in one SQLite table, keyed by the (user,
 * family) pair through a UNIQUE constraint, with a role, a default-family flag and a nickname per
 * pair. Single-row writes each run in their own transaction and commit only when a row changed,
 * while insertAll wraps a whole list in one transaction. Errors are printed and come back as
 * false, null or an empty list. Readers map SELECT * columns by position, so they rely on the
 * column order in createTableSql, and save calls findByFamilyAndUser to choose between update and
 * insert.
 */
package com.branoro.msmartsdk.access.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.branoro.msmartsdk.access.entity.UserFamily;

import java.util.ArrayList;
import java.util.List;

public class UserFamilyDao extends BaseDao<UserFamily> {

    @Override
    protected String getTableName() {
        // The static SELECT_* strings repeat this name literally, so a rename has to change them
        // too.
        return "user_family";
    }

    @Override
    protected String createTableSql() {
        // The column order gives the positions readers use: 0 user_id, 1 family_id, 2 role_id, 3
        // is_default_family, 4 family_nickname. Unlike in user_device, role_id may be NULL here.
        StringBuilder columns = new StringBuilder();
        columns.append("'user_id' TEXT NOT NULL,");
        columns.append("'family_id' TEXT NOT NULL,");
        columns.append("'role_id' TEXT,");
        columns.append("'is_default_family' BOOLEAN NOT NULL,");
        columns.append("'family_nickname' TEXT,");
        // A repeated (user, family) pair makes insert and insertAll fail for that row rather than
        // store a duplicate.
        columns.append("UNIQUE ('user_id','family_id')");
        return String.format("CREATE TABLE '%s'(%s)", getTableName(), columns.toString());
    }

    public boolean insert(UserFamily userFamily) {
        SQLiteDatabase db = AccessHelper.getInstance().getDatabaseHelper().getWritableDatabase();
        boolean success = false;
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("user_id", userFamily.getUserID());
            values.put("family_id", userFamily.getFamilyID());
            values.put("role_id", userFamily.getRoleID());
            // Stored as the text "true" or "false"; readers use Boolean.parseBoolean, which reads
            // NULL or any other text as false.
            values.put("is_default_family", userFamily.isDefaultFamily() ? "true" : "false");
            values.put("family_nickname", userFamily.getNickName());
            // insert returns -1 on failure such as a UNIQUE conflict, so only a positive row ID
            // commits and yields true.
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

    public boolean update(UserFamily userFamily) {
        SQLiteDatabase db = AccessHelper.getInstance().getDatabaseHelper().getWritableDatabase();
        boolean success = false;
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            // Only the non-key columns are set; the pair in the WHERE clause picks the row, and a
            // pair that is not stored updates nothing and yields false rather than being inserted.
            values.put("role_id", userFamily.getRoleID());
            values.put("is_default_family", userFamily.isDefaultFamily() ? "true" : "false");
            values.put("family_nickname", userFamily.getNickName());
            int affected = db.update(getTableName(), values, "user_id = ? AND family_id = ?", new String[]{userFamily.getUserID(), userFamily.getFamilyID()});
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

    public boolean save(UserFamily userFamily) {
        // The lookup takes the family ID first, then the user ID; a stored pair leads to update
        // and an absent one, or a failed lookup that returned null, leads to insert.
        UserFamily _userFamily = findByFamilyAndUser(userFamily.getFamilyID(), userFamily.getUserID());
        if (_userFamily != null) {
            update(userFamily);
        } else {
            insert(userFamily);
        }
        return true;
    }

    public boolean delete(UserFamily userFamily) {
        SQLiteDatabase db = AccessHelper.getInstance().getDatabaseHelper().getWritableDatabase();
        boolean success = false;
        db.beginTransaction();
        try {
            // Filtered on the UNIQUE pair, so at most one row goes; false when the pair was not
            // stored.
            int affected = db.delete(getTableName(), "user_id = ? AND family_id = ?", new String[]{userFamily.getUserID(), userFamily.getFamilyID()});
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

    private static final String SELECT_BY_FAMILY_AND_USER = String.format("SELECT * FROM '%s' WHERE family_id = ? AND user_id = ? ", "user_family");

    /**
     * 根据家庭ID和用户ID查询
     */
    public UserFamily findByFamilyAndUser(String familyId, String userId) {
        SQLiteDatabase db = AccessHelper.getInstance().getDatabaseHelper().getReadableDatabase();
        UserFamily userFamily = null;
        Cursor cursor = null;
        try {
            // Arguments match the placeholder order in SELECT_BY_FAMILY_AND_USER, family ID then
            // user ID; at most one row can match.
            cursor = db.rawQuery(SELECT_BY_FAMILY_AND_USER, new String[]{familyId, userId});
            if (cursor.moveToNext()) {
                userFamily = new UserFamily();
                userFamily.setUserID(cursor.getString(0));
                userFamily.setFamilyID(cursor.getString(1));
                userFamily.setRoleID(cursor.getString(2));
                userFamily.setDefaultFamily(Boolean.parseBoolean(cursor.getString(3)));
                userFamily.setNickName(cursor.getString(4));

            }

        } catch (Exception e) {
            e.printStackTrace();
            // Clearing the result means a row that failed partway through mapping is never
            // returned half filled, so callers get null both for no row and for a query error.
            userFamily = null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return userFamily;
    }

    private static final String SELECT_BY_FAMILY = String.format("SELECT * FROM '%s' WHERE family_id = ?", "user_family");

    /**
     * 根据家庭ID查找该家庭下所有用户
     */
    public List<UserFamily> listByFamily(String familyId) {
        SQLiteDatabase db = AccessHelper.getInstance().getDatabaseHelper().getReadableDatabase();
        List<UserFamily> userFamilyList = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Returns one entry per member of the family, or an empty list on no match or error.
            cursor = db.rawQuery(SELECT_BY_FAMILY, new String[]{familyId});
            while (cursor.moveToNext()) {
                UserFamily userFamily = new UserFamily();
                userFamily.setUserID(cursor.getString(0));
                userFamily.setFamilyID(cursor.getString(1));
                userFamily.setRoleID(cursor.getString(2));
                userFamily.setDefaultFamily(Boolean.parseBoolean(cursor.getString(3)));
                userFamily.setNickName(cursor.getString(4));

                userFamilyList.add(userFamily);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return userFamilyList;
    }

    private static final String SELECT_BY_USER = String.format("SELECT * FROM '%s' WHERE user_id = ?", "user_family");

    /**
     * 根据用户ID查找该用户的所有家庭关系
     */
    public List<UserFamily> listByUser(String userId) {
        SQLiteDatabase db = AccessHelper.getInstance().getDatabaseHelper().getReadableDatabase();
        List<UserFamily> userFamilyList = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Returns one entry per family the user belongs to, with each row's role, flag and
            // nickname.
            cursor = db.rawQuery(SELECT_BY_USER, new String[]{userId});
            while (cursor.moveToNext()) {
                UserFamily userFamily = new UserFamily();
                userFamily.setUserID(cursor.getString(0));
                userFamily.setFamilyID(cursor.getString(1));
                userFamily.setRoleID(cursor.getString(2));
                userFamily.setDefaultFamily(Boolean.parseBoolean(cursor.getString(3)));
                userFamily.setNickName(cursor.getString(4));

                userFamilyList.add(userFamily);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return userFamilyList;
    }

    /**
     * 插入数据到用户家庭关系表
     */
    public boolean insertAll(List<UserFamily> userFamilyList) {
        SQLiteDatabase db = AccessHelper.getInstance().getDatabaseHelper().getWritableDatabase();
        int count = 0;
        boolean success = false;
        db.beginTransaction();
        try {
            // Rows are inserted one at a time inside a single transaction; a row that fails, for
            // example on the UNIQUE pair, makes insert return -1 and is simply not counted.
            for (UserFamily userFamily : userFamilyList) {
                ContentValues values = new ContentValues();
                values.put("user_id", userFamily.getUserID());
                values.put("family_id", userFamily.getFamilyID());
                values.put("role_id", userFamily.getRoleID());
                values.put("is_default_family", userFamily.isDefaultFamily() ? "true" : "false");
                values.put("family_nickname", userFamily.getNickName());
                long id = db.insert(getTableName(), null, values);
                if (id > 0) {
                    count++;
                }
            }
            // Reached after the loop whatever the per-row results, so rows that did insert are
            // committed even when others were rejected; only an exception skips this call and
            // rolls back every row.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            // true only when every element produced a row. With 3 elements where the second
            // repeats a stored pair, count ends at 2, the first and third stay committed, and the
            // method returns false; an empty list gives 0 == 0 and true.
            if (count == userFamilyList.size()) {
                success = true;
            }
        }
        return success;
    }

    public boolean deleteByFamily(String familyId) {
        SQLiteDatabase db = AccessHelper.getInstance().getDatabaseHelper().getWritableDatabase();
        boolean success = false;
        db.beginTransaction();
        try {
            // Removes every membership of the family in one statement; false when the family had
            // none.
            int affected = db.delete(getTableName(), "family_id = ? ", new String[]{familyId});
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

    public boolean deleteByUser(String userId) {
        SQLiteDatabase db = AccessHelper.getInstance().getDatabaseHelper().getWritableDatabase();
        boolean success = false;
        db.beginTransaction();
        try {
            // Removes every family link of the user; false when the user had none.
            int affected = db.delete(getTableName(), "user_id = ? ", new String[]{userId});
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

    public boolean deleteByFamilyAndUser(String familyId, String userId) {
        SQLiteDatabase db = AccessHelper.getInstance().getDatabaseHelper().getWritableDatabase();
        boolean success = false;
        db.beginTransaction();
        try {
            // Same effect as delete(UserFamily) but takes the two IDs directly, family ID first.
            int affected = db.delete(getTableName(), "family_id = ? AND user_id = ?", new String[]{familyId, userId});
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

}
