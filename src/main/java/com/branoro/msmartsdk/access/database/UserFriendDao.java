/*
 * Stores one note name per user and friend pair. Saving the same pair again replaces the row
 * rather than adding a second one.
 */
package com.branoro.msmartsdk.access.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.branoro.msmartsdk.access.entity.UserFriend;

/**
 * 用户好友关系表，按 (user_id, friend_id) 唯一
 */
public class UserFriendDao extends BaseDao<UserFriend> {

    @Override
    protected String getTableName() {
        return "user_friend";
    }

    @Override
    protected String createTableSql() {
        return String.format("CREATE TABLE '%s'(%s)", getTableName(),
                "'user_id' TEXT NOT NULL," +
                "'friend_id' TEXT NOT NULL," +
                "'friend_note_name' TEXT," +
                "UNIQUE ('user_id','friend_id')");
    }

    /**
     * 写入好友关系，已存在时覆盖备注名
     */
    public boolean save(UserFriend friend) {
        // Both ids are NOT NULL columns, so a missing id is refused here with false instead of
        // failing inside SQLite.
        if (friend == null || friend.getUserID() == null || friend.getFriendID() == null) {
            return false;
        }
        SQLiteDatabase db = AccessHelper.getInstance().getDatabaseHelper().getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("user_id", friend.getUserID());
        values.put("friend_id", friend.getFriendID());
        values.put("friend_note_name", friend.getFriendNoteName());
        try {
            // REPLACE removes the existing row for the pair and inserts the new values. Saving
            // (u1, f1, "Al") and then (u1, f1, "Bo") leaves one row with "Bo", and a null note
            // name clears the old one.
            return db.insertWithOnConflict(getTableName(), null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
