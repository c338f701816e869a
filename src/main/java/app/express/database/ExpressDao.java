/*
 * Stores express-delivery notifications in a local SQLite table named express through a singleton
 * DAO built on BaseDao. The subclass supplies the database from MessageDbHelper, the table schema,
 * and the two mappings between ExpressInfo and a row: toContentValues for writes and parseCursor
 * for reads. Lookups, updates and deletes all match on the expressId column, not on the local _id
 * key. Both list queries return null instead of an empty list when nothing matches or the query
 * throws.
 */
package app.express.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.core.db.BaseDao;
import app.db.table.TableColumn;
import app.db.table.TableDefinition;
import app.db.MessageDbHelper;

import com.welvaza.baselib.bean.common.IntRange;
import com.welvaza.mp.services.express.model.ExpressInfo;

import java.util.ArrayList;
import java.util.List;

public class ExpressDao extends BaseDao<ExpressInfo> {


	/**
	 * 
	 * 方法功能：从游标读取快递通知的 id 与已读状态
	 * 
	 * 
	 */
	private IntRange readRecord(Cursor cursor) {
		// IntRange serves as a pair rather than a range: start takes the expressId column and end
		// takes the isRead flag, so a row with expressId 42 and isRead 1 becomes start=42, end=1.
		IntRange record = new IntRange();
		record.start = getInt(cursor, "expressId");
		record.end = getInt(cursor, "isRead");
		return record;
	}

	/**
	 * 获取单例操作对象
	 */
	public static ExpressDao getInstance() {

		// The instance comes from BaseDao's per-class registry, and the cast depends on that
		// registry returning an object of the requested class.
		return (ExpressDao) BaseDao.getInstance(ExpressDao.class);

	}

	@Override
	protected SQLiteDatabase getDatabase() {

		// Every query, insert, update and delete in this DAO goes through the writable database of
		// the shared helper, reads included.
		return MessageDbHelper.getInstance().getWritableDatabase();

	}

	/**
	 * 创建表
	 */
	@Override
	protected TableDefinition createTable() {
		TableDefinition table = TableDefinition.create("express");
		table.setVersion(1);

		// 本地数据库主键
		TableColumn tableColumn = TableColumn.create("_id");
		tableColumn.setType("INTEGER");
		// _id is only the local row key; expressId has no unique constraint, so storing the same
		// notification twice leaves two rows, and updateById or deleteByExpressId then act on
		// both.
		tableColumn.setConstraint("PRIMARY KEY AUTOINCREMENT");
		table.addColumn(tableColumn);

		// 快递通知消息ID
		tableColumn = TableColumn.create("expressId");
		tableColumn.setType("INTEGER");
		table.addColumn(tableColumn);

		// 快递单号
		tableColumn = TableColumn.create("expressNumber");
		tableColumn.setType("TEXT");
		table.addColumn(tableColumn);

		// 快递公司
		tableColumn = TableColumn.create("expressCompany");
		tableColumn.setType("TEXT");
		table.addColumn(tableColumn);

		// 联系人
		tableColumn = TableColumn.create("contact");
		tableColumn.setType("TEXT");
		table.addColumn(tableColumn);

		// 寄件人
		tableColumn = TableColumn.create("sender");
		tableColumn.setType("TEXT");
		table.addColumn(tableColumn);

		// 电话
		tableColumn = TableColumn.create("tel");
		tableColumn.setType("TEXT");
		table.addColumn(tableColumn);

		// IMEI
		tableColumn = TableColumn.create("imei");
		tableColumn.setType("TEXT");
		table.addColumn(tableColumn);

		// 发布时间
		tableColumn = TableColumn.create("issueTime");
		// issueTime is TEXT, so the issueTime DESC ordering in findExpressesByType compares
		// strings character by character, not as dates.
		tableColumn.setType("TEXT");
		table.addColumn(tableColumn);

		// 快递包裹状态
		tableColumn = TableColumn.create("newStatus");
		tableColumn.setType("TEXT");
		table.addColumn(tableColumn);

		// 快件类型
		tableColumn = TableColumn.create("type");
		tableColumn.setType("INTEGER");
		table.addColumn(tableColumn);

		// 是否已读
		tableColumn = TableColumn.create("isRead");
		tableColumn.setType("INTEGER");
		tableColumn.setNotNull();
		// Because of NOT NULL with default 0, a row inserted without an isRead value reads back as
		// 0.
		tableColumn.setDefaultValue("0");
		table.addColumn(tableColumn);

		return table;
	}

	/**
	 * 插入快递通知消息
	 */
	public long insertExpress(ExpressInfo info) {
		return insert(info);
	}

	/**
	 * 根据类型查询快递通知信息
	 */
	public List<ExpressInfo> findExpressesByType(String type) {

		Cursor cursor = null;
		ArrayList<ExpressInfo> ret = null;
		try {
			// The type is compared as a bound string argument, and rows come back newest first by
			// issueTime.
			cursor = getDatabase().query(getTableName(), null,
					"type =? ", new String[] { type },
					null, null, "issueTime DESC");
			// The list is created only once there is a first row, so no matching rows leaves ret
			// null.
			if (cursor != null && cursor.moveToFirst()) {
				ret = new ArrayList<ExpressInfo>();
				do {
					ExpressInfo info = parseCursor(cursor);
					if (info != null) {
						ret.add(info);
					}
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			// 查询失败时返回已读取的结果
		} finally {
			// Closing happens in finally, so the cursor is released even when parsing throws part
			// way through.
			closeCursor(cursor);
		}

		// Callers must handle null; after an exception this may also be a list holding only the
		// rows parsed before the failure.
		return ret;

	}
	/**
	 * 按快件类型删除快递信息记录。
	 * @param type
	 *            快件类型
	 */
	public int deleteByType(int type) {

        // The int type is turned into a string for the placeholder; the return value is whatever
        // BaseDao.delete reports.
        return delete("type=?",
                new String[] { Integer.toString(type) });

    }

	/**
	 * 查询指定类型快件的 id 与已读状态
	 */
	public ArrayList<IntRange> findRecordsByType(int thetype) {

		Cursor cursor = null;
		ArrayList<IntRange> ret = null;
		try {
			// This query mirrors findExpressesByType but orders by expressId descending and keeps
			// only the id and read flag of each row.
			cursor = getDatabase().query(getTableName(), null,
					"type =? ",
					new String[] { Integer.toString(thetype) }, null, null,
					"expressId DESC");
			if (cursor != null && cursor.moveToFirst()) {
				ret = new ArrayList<IntRange>();
				do {
					IntRange record = readRecord(cursor);
					if (record != null) {
						ret.add(record);
					}
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			// 查询失败时返回已读取的结果
		} finally {
			closeCursor(cursor);
		}

		return ret;
	}

	/**
	 * 按 id 更新快递通知消息
	 */
	public int updateById(ExpressInfo expressInfo) {
		// The match uses expressInfo.id against the expressId column, so every row carrying that
		// id is rewritten with the values from toContentValues.
		return update(expressInfo, "expressId=?", new String[] { String.valueOf(expressInfo.id) });
	}

	/**
	 * 根据 id 删除消息
	 */
	public int deleteByExpressId(String expressId) {
		return delete("expressId=?", new String[] { expressId });
	}

	/**
	 * 根据 id 查询是否存在
	 */
	public boolean existsByExpressId(int expressId) {
		return exists("expressId=?",
				new String[] { String.valueOf(expressId) });
	}

	@Override
	protected ContentValues toContentValues(ExpressInfo expressInfo) {

		ContentValues cv = new ContentValues();

		// Field names and columns differ: receiver goes to contact, status to newStatus, and the
		// isRead column is filled from the version field.
		cv.put("expressId", expressInfo.id);
		cv.put("expressCompany", expressInfo.expressCompany);
		cv.put("contact", expressInfo.receiver);
		cv.put("sender", expressInfo.sender);
		cv.put("issueTime", expressInfo.issueTime);
		cv.put("newStatus", expressInfo.status);
		cv.put("type", expressInfo.type);
		cv.put("isRead", expressInfo.version);

		return cv;
	}

	@Override
	protected ExpressInfo parseCursor(Cursor cursor) {

		ExpressInfo expressInfo = new ExpressInfo();

		// isRead is not read back here, so version stays unset on parsed objects; readRecord is
		// where the read flag is loaded.
		expressInfo.id = getInt(cursor, "expressId");
		expressInfo.expressCompany = getString(cursor, "expressCompany");
		expressInfo.receiver = getString(cursor, "contact");
		expressInfo.sender = getString(cursor, "sender");
		expressInfo.issueTime = getString(cursor, "issueTime");
		expressInfo.status = getString(cursor, "newStatus");
		expressInfo.type = getInt(cursor, "type");

		return expressInfo;
	}

}
