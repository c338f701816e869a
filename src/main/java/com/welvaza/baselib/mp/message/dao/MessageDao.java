package com.welvaza.baselib.mp.message.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.db.MessageDbHelper;
import app.userdata.UserDataStore;
import app.core.db.BaseDbDao;
import app.db.table.TableColumn;
import app.db.table.TableDefinition;

import com.framework.lib.util.StringFilterUtils;
import com.welvaza.baselib.mp.message.model.MessageInfo;
import com.welvaza.baselib.utils.DateFormatUtil;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * DAO for the "message" table, opened through MessageDbHelper's writable database.
 */
public class MessageDao extends BaseDbDao<MessageInfo> {

    public static MessageDao getInstance() {
        return (MessageDao) getInstance(MessageDao.class);
    }

    public long insert(MessageInfo info) {
        return super.insert(info);
    }

    public int updateMessage(MessageInfo messageInfo) {
        // msg_id is the primary key, so this changes at most one row.
        return update(messageInfo, "msg_id=?", new String[]{String.valueOf(messageInfo.msgId)});
    }

    @Override
    protected SQLiteDatabase getDatabase() {
        return MessageDbHelper.getInstance().getWritableDatabase();
    }

    public MessageInfo findByObjectId(String objectId) {
        return findOne("object_id = ?", new String[]{objectId}, null);
    }

    public int markGroupRead(String groupId) {
        // Sets message_status to 1 on every row of the group, whichever sender it has.
        return update(buildReadValues(), "group_id=?", new String[]{groupId});
    }

    public int countUnread() {
        String userId = UserDataStore.getInstance().getUser().userId;
        // Unread means status 0 and sent by someone else. The handler stores the user's own
        // messages with status 1 anyway.
        return count("message_status = ? AND sender_id !=?", new
                String[]{"0", userId});
    }

    // Latest message of each group not sent by the current user, with the group's unread count
    public ArrayList<MessageInfo> queryLatestPerGroup() {
        Cursor cursor = null;
        ArrayList<MessageInfo> messages = null;
        String userId = UserDataStore.getInstance().getUser().userId;
        try {
            // SQLite takes a bare column from the row that holds max(), so m.* is each group's
            // newest message from another sender. create_time is "yyyy-MM-dd HH:mm", whose text
            // order matches time order. The unread subquery counts every status-0 row of the
            // group. IFNULL gives 0 to groups with none. Groups holding only the user's own
            // messages do not appear.
            cursor = getDatabase().rawQuery(StringFilterUtils.stripInjectionChars
                    ("SELECT m.*," +
                            "IFNULL(b.unread,0)  as unread " +
                            "FROM (select *,max(create_time) from message where sender_id != ? " +
                            " group by group_id order by create_time desc) as m " +
                            "LEFT JOIN ( " +
                            "SELECT count(1) AS unread, " +
                            " group_id  FROM message " +
                            " WHERE message_status = 0 GROUP BY group_id " +
                            ") B ON m." +
                            "group_id  = b.group_id"), new String[]{userId});
            // The result is null, not an empty list, when there are no rows.
            if (cursor != null && cursor.moveToFirst()) {
                messages = new ArrayList<>();
                do {
                    final MessageInfo message = fromCursor(cursor);
                    if (message != null) {
                        messages.add(message);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
        } finally {
            // Exceptions are swallowed. The result then holds the rows read before the failure, or
            // null.
            closeCursor(cursor);
        }
        return messages;
    }

    public boolean hasUnread() {
        return exists("message_status = ?", new String[]{"0"});
    }

    public ContentValues buildReadValues() {
        ContentValues values = new ContentValues();
        values.put("message_status", 1);
        return values;
    }

    public ArrayList<MessageInfo> queryByBusinessType(String type, String groupId) {
        Cursor cursor = null;
        ArrayList<MessageInfo> messages = null;
        try {
            cursor = getDatabase().query(getTableName(), null, "business_type = ? AND group_id " +
                    "= ?", new String[]{type, groupId}, null, null, "strftime('%Y-%m-%d %H:%M',create_time) " +
                    "DESC,message_status " +
                    "ASC");
            if (cursor != null && cursor.moveToFirst()) {
                messages = new ArrayList<>();
                do {
                    final MessageInfo message = fromCursor(cursor);
                    if (message != null) {
                        messages.add(message);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return messages;
    }

    public ArrayList<MessageInfo> queryConversation(String groupId) {
        ArrayList<MessageInfo> messages = null;
        Cursor cursor = null;
        try {
            cursor = getDatabase().query(getTableName(), null, "group_id =? ", new
                            String[]{groupId}, null, null
                    , "create_time ASC");
            if (cursor != null && cursor.moveToFirst()) {
                messages = new ArrayList<>();
                String userId = UserDataStore.getInstance().getUser().userId;
                do {
                    final MessageInfo message = fromCursor(cursor);
                    if (message != null) {
                        // Own messages get -3 and others' get -4, so the two sides can be told
                        // apart.
                        if (message.senderId.equals(userId)) {
                            message.isMine = -3;
                        } else {
                            message.isMine = -4;
                        }
                        messages.add(message);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return messages;
    }

    public ArrayList<MessageInfo> queryGroupMessages(String groupId) {
        Cursor cursor = null;
        ArrayList<MessageInfo> messages = null;
        try {
            cursor = getDatabase().query(getTableName(), null, "group_id = ?", new
                    String[]{groupId}, null, null, "strftime('%Y-%m-%d %H:%M',create_time)" +
                    " DESC");
            if (cursor != null && cursor.moveToFirst()) {
                messages = new ArrayList<>();
                do {
                    final MessageInfo message = fromCursor(cursor);
                    if (message != null) {
                        messages.add(message);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return messages;
    }

    @Override
    protected TableDefinition buildSchema() {
        TableDefinition definition = TableDefinition.create("message");
        // msg_id is the primary key, which is why the handler checks existsMessage before it
        // inserts.
        definition.setVersion(1);
        TableColumn tableColumn = TableColumn.create("msg_id");
        tableColumn.setType("TEXT");
        tableColumn.setPrimaryKey();
        definition.addColumn(tableColumn);
        tableColumn = TableColumn.create("sender_id");
        tableColumn.setType("TEXT");
        definition.addColumn(tableColumn);

        tableColumn = TableColumn.create("sender_icon");
        tableColumn.setType("TEXT");
        definition.addColumn(tableColumn);

        tableColumn = TableColumn.create("title");
        tableColumn.setType("TEXT");
        definition.addColumn(tableColumn);
        tableColumn = TableColumn.create("content");
        tableColumn.setType("TEXT");
        definition.addColumn(tableColumn);
        tableColumn = TableColumn.create("contentType");
        tableColumn.setType("INTEGER");
        tableColumn.setNotNull();
        tableColumn.setDefaultValue("1");
        definition.addColumn(tableColumn);
        tableColumn = TableColumn.create("group_id");
        tableColumn.setType("TEXT");
        definition.addColumn(tableColumn);
        tableColumn = TableColumn.create("object_id");
        tableColumn.setType("TEXT");
        definition.addColumn(tableColumn);
        tableColumn = TableColumn.create("business_type");
        tableColumn.setType("TEXT");
        definition.addColumn(tableColumn);
        tableColumn = TableColumn.create("type");
        tableColumn.setType("TEXT");
        definition.addColumn(tableColumn);

        tableColumn = TableColumn.create("create_time");
        tableColumn.setType("TEXT");
        definition.addColumn(tableColumn);

        tableColumn = TableColumn.create("sender");
        tableColumn.setType("TEXT");
        definition.addColumn(tableColumn);

        // New rows are unread unless message_status is given.
        tableColumn = TableColumn.create("message_status");
        tableColumn.setType("INTEGER");
        tableColumn.setNotNull();
        tableColumn.setDefaultValue("0");
        definition.addColumn(tableColumn);

        tableColumn = TableColumn.create("sendStatus");
        tableColumn.setType("INTEGER");
        tableColumn.setNotNull();
        tableColumn.setDefaultValue("1");
        definition.addColumn(tableColumn);

        tableColumn = TableColumn.create("isTop");
        tableColumn.setType("INTEGER");
        tableColumn.setDefaultValue("0");
        definition.addColumn(tableColumn);

        tableColumn = TableColumn.create("turnTip");
        tableColumn.setType("TEXT");
        definition.addColumn(tableColumn);

        tableColumn = TableColumn.create("turnType");
        tableColumn.setType("TEXT");
        definition.addColumn(tableColumn);

        tableColumn = TableColumn.create("submsg");
        tableColumn.setType("TEXT");
        definition.addColumn(tableColumn);

        tableColumn = TableColumn.create("lable");
        tableColumn.setType("TEXT");
        definition.addColumn(tableColumn);


        return definition;
    }

    public boolean deleteGroup(String groupId) {
        try {
            // Removes every message of the group. It returns false on an exception instead of
            // throwing.
            getDatabase().delete(getTableName(), "group_id = ?", new String[]{groupId});
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public ContentValues toContentValues(MessageInfo data) {
        ContentValues values = new ContentValues();
        values.put("msg_id", data.msgId);
        values.put("sender_id", data.senderId);
        values.put("sender", data.senderName);
        values.put("sender_icon", data.senderHeadImg);
        values.put("title", data.title);
        values.put("content", data.content);
        values.put("group_id", data.groupId);
        values.put("object_id", data.objectId);
        values.put("type", data.type);
        values.put("business_type", data.businessType);
        values.put("message_status", data.messageStatus);
        // The create_time column holds updateTime. fromCursor expects the "yyyy-MM-dd HH:mm" form
        // when it derives formatTime.
        values.put("create_time", data.updateTime);
        values.put("contentType", data.contentType);
        values.put("sendStatus", data.sendStatus);
        values.put("turnTip", data.turnTip);
        values.put("turnType", data.turnType);
        values.put("isTop", data.isTop);
        values.put("submsg", data.submsg);
        values.put("lable", data.lable);
        return values;
    }

    @Override
    protected MessageInfo fromCursor(Cursor cursor) {
        MessageInfo message = new MessageInfo();
        message.msgId = getString(cursor, "msg_id");
        message.senderId = getString(cursor, "sender_id");
        message.senderName = getString(cursor, "sender");
        message.senderHeadImg = getString(cursor, "sender_icon");
        message.title = getString(cursor, "title");
        message.content = getString(cursor, "content");
        message.contentType = getInt(cursor, "contentType");
        message.groupId = getString(cursor, "group_id");
        message.objectId = getString(cursor, "object_id");
        message.type = getString(cursor, "type");
        message.businessType = getInt(cursor, "business_type");
        message.messageStatus = getInt(cursor, "message_status");
        message.updateTime = getString(cursor, "create_time");
        // formatTime is milliseconds since the epoch. It becomes "0" when create_time does not
        // parse, and stays unset when create_time is empty.
        if (!TextUtils.isEmpty(message.updateTime)) {
            try {
                message.formatTime = String.valueOf(DateFormatUtil.parse("yyyy-MM-dd HH:mm", message.updateTime).getTime());
            } catch (Exception e) {
                e.printStackTrace();
                message.formatTime = "0";
            }
        }

        message.sendStatus = getInt(cursor, "sendStatus");
        message.turnTip = getString(cursor, "turnTip");
        message.turnType = getString(cursor, "turnType");
        message.submsg = getString(cursor, "submsg");
        // submsg is stored as JSON text. Bad JSON leaves submsgObject unset but keeps the raw
        // string.
        if (!TextUtils.isEmpty(message.submsg)) {
            try {
                message.submsgObject = MessageInfo.SubMessage.fromJson(new JSONObject(message.submsg));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        message.lable = getString(cursor, "lable");
        message.isTop = getInt(cursor, "isTop");
        // Only queryLatestPerGroup selects an "unread" column.
        message.unReadCount = getInt(cursor, "unread");
        return message;
    }

    public boolean existsMessage(String msgId) {
        return exists("msg_id= ?", new String[]{msgId});
    }
}
