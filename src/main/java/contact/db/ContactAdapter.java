/*
 * Stores ContactInfo objects as rows of a "contact" SQLite table keyed by contact_id, building on
 * AbstractDbAdapter for the singleton lookup and for generic insert, update and exists.
 * buildTableDefinition declares the columns, and toContentValues and fromCursor map between
 * objects and rows, so all three must use the same column names. Every query here runs on the
 * writable database returned by getDatabase. getAllContacts, refreshContact and deleteContacts log
 * failures and return an empty or partial list, or -1, instead of throwing.
 */
package contact.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.core.crash.Logger;
import app.db.MessageDbHelper;
import app.db.table.AbstractDbAdapter;
import app.db.table.TableColumn;
import app.db.table.TableDefinition;

import com.welvaza.baselib.mp.im.model.ContactInfo;

import java.util.ArrayList;
import java.util.List;

public class ContactAdapter extends AbstractDbAdapter<ContactInfo> {


    public static ContactAdapter getInstance() {
        return (ContactAdapter) getInstance(ContactAdapter.class);
    }

    /**
     * 判断该联系人是否已存在
     */
    public boolean removeContact(String contactId) {
        // Deletes nothing: the result is the base class exists query with contactId bound to the
        // placeholder.
        return exists("contact_id =? ", new String[]{contactId});
    }

    /**
     * 插入多条联系人数据
     */
    public int insertContacts(List<ContactInfo> datas) {
        return super.insert(datas);
    }

    @Override
    protected SQLiteDatabase getDatabase() {
        // Asks the MessageDbHelper singleton for the writable database on each call; the base
        // class and the queries below both go through this.
        return MessageDbHelper.getInstance().getWritableDatabase();
    }

    /**
     * 查询所有联系人数据
     */
    public List<ContactInfo> getAllContacts() {
        List<ContactInfo> contactInfos = new ArrayList<ContactInfo>();
        Cursor cursor = null;
        try {
            // All columns, no filter, sorted by first_alpha ascending, so contacts come out
            // grouped by their initial letter.
            cursor = getDatabase().query(getTableName(), null, null, null, null, null,
                    "first_alpha ASC ");
            // On an empty table moveToFirst is false and the empty list is returned.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    ContactInfo info = fromCursor(cursor);
                    if (info != null) {
                        contactInfos.add(info);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // A failure part-way through the loop still returns the contacts read before it.
            Logger.e("AbstractDbAdapter", e.getMessage());
        } finally {
            // Runs on success and on failure, so the cursor is released in both cases.
            closeCursor(cursor);
        }
        return contactInfos;
    }


    /**
     * 插入一条本地联系人数据
     */
    public long insert(ContactInfo data) {
        return super.insert(data);
    }

    /**
     * 重新写入一条联系人数据（同 contact_id 的行被替换）
     */
    public long refreshContact(ContactInfo data) {
        try {
            // SQLiteDatabase.replace returns the new row ID, or -1 on its own failure. The catch
            // also maps thrown exceptions to -1, so callers only need to test for -1.
            return getDatabase().replace(getTableName(), null, toContentValues(data));
        } catch (Exception e) {
            Logger.e("AbstractDbAdapter", e.getMessage());
            return -1;
        }
    }

    public int updateContact(ContactInfo data) {
        // Rows are matched on contact_id, so data must carry its ID; the count comes from the base
        // update and is 0 when no contact has that ID.
        int ok = update(data, "contact_id=?",
                new String[]{data.getContactID()});
        return ok;
    }

    @Override
    protected TableDefinition buildTableDefinition() {
        // The schema is contact_id as primary key plus seven TEXT columns. The type column is
        // declared TEXT, so SQLite stores the Integer from toContentValues as text, and getInt in
        // fromCursor converts it back.
        TableDefinition tableDefinition = TableDefinition.create("contact");
        tableDefinition.setVersion(1);
        TableColumn contactID = TableColumn.create("contact_id");
        contactID.setType("TEXT");
        // This primary key is what lets refreshContact's replace overwrite an existing row with
        // the same contact_id.
        contactID.setPrimaryKey();
        tableDefinition.addColumn(contactID);
        TableColumn avatarUrl = TableColumn.create("avatar_url");
        avatarUrl.setType("TEXT");
        tableDefinition.addColumn(avatarUrl);
        TableColumn first_alpha = TableColumn.create("first_alpha");
        first_alpha.setType("TEXT");
        tableDefinition.addColumn(first_alpha);
        TableColumn nickName = TableColumn.create("nickname");
        nickName.setType("TEXT");
        tableDefinition.addColumn(nickName);
        TableColumn phoneNumber = TableColumn.create("phone_number");
        phoneNumber.setType("TEXT");
        tableDefinition.addColumn(phoneNumber);
        TableColumn description = TableColumn.create("description");
        description.setType("TEXT");
        tableDefinition.addColumn(description);
        TableColumn update_time = TableColumn.create("update_time");
        update_time.setType("TEXT");
        tableDefinition.addColumn(update_time);
        TableColumn type = TableColumn.create("type");
        type.setType("TEXT");
        tableDefinition.addColumn(type);
        return tableDefinition;
    }

    @Override
    public ContentValues toContentValues(ContactInfo data) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("avatar_url", data.getAvatarUrl());
        contentValues.put("contact_id", data.getContactID());
        contentValues.put("first_alpha", data.getFirstAlpha());
        contentValues.put("nickname", data.getNickname());
        contentValues.put("phone_number", data.getPhoneNumber());
        contentValues.put("description", data.getDescription());
        // Boxing selects the ContentValues.put(String, Integer) overload for the int type.
        contentValues.put("type", Integer.valueOf(data.getType()));
        contentValues.put("update_time", data.getUpdateTime());
        return contentValues;
    }

    @Override
    protected ContactInfo fromCursor(Cursor cursor) {
        ContactInfo contactInfo = new ContactInfo();
        // getColumnIndexOrThrow throws if a column is absent from the cursor; getAllContacts
        // queries every column, so all of them are present.
        contactInfo.setContactID(cursor.getString(cursor.getColumnIndexOrThrow("contact_id")));
        contactInfo.setAvatarUrl(cursor.getString(cursor.getColumnIndexOrThrow("avatar_url")));
        contactInfo.setFirstAlpha(cursor.getString(cursor.getColumnIndexOrThrow("first_alpha")));
        contactInfo.setNickname(cursor.getString(cursor.getColumnIndexOrThrow("nickname")));
        contactInfo.setPhoneNumber(cursor.getString(cursor.getColumnIndexOrThrow("phone_number")));
        contactInfo.setDescription(cursor.getString(cursor.getColumnIndexOrThrow("description")));
        contactInfo.setType(cursor.getInt(cursor.getColumnIndexOrThrow("type")));
        contactInfo.setUpdateTime(cursor.getString(cursor.getColumnIndexOrThrow("update_time")));
        return contactInfo;
    }

    /**
     * 删除联系人
     */
    public int deleteContacts(List<String> contactIds) {
        SQLiteDatabase db = null;
        try {
            db = getDatabase();
            // All deletes share one transaction. If an exception skips setTransactionSuccessful,
            // endTransaction rolls back every delete.
            db.beginTransaction();
            // An ID with no matching row deletes nothing without error; an empty list commits no
            // change and returns 1.
            for (String contactId : contactIds) {
                db.delete(getTableName(), "contact_id=?",
                        new String[]{contactId});
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.e("AbstractDbAdapter", e.getMessage());
            // The finally block still ends the transaction before this -1 reaches the caller.
            return -1;
        } finally {
            db.endTransaction();
        }
        // 1 signals success whatever the number of rows actually deleted.
        return 1;
    }
}
