/*
 * Stores PageBean rows in a SQLite table named pages, reached through MessageDbHelper's writable
 * database. getDefinition gives the schema, toContentValues maps a bean to a row for insert, and
 * fromCursor maps a row back. queryByCategory runs the read, sorting by CONVENIENTID as a number
 * with the largest id first.
 */
package app.convenient.store;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.db.MessageDbHelper;
import app.db.table.BaseTable;
import app.db.table.TableColumn;
import app.db.table.TableDefinition;

import com.welvaza.mp.services.page.model.PageBean;

import java.util.ArrayList;
import java.util.List;

public class PageCache extends BaseTable<PageBean> {
    public static PageCache getInstance() {
        return (PageCache) BaseTable.getInstance(PageCache.class);
    }

    public long insert(PageBean bean) {
        return super.insert(bean);
    }

    @Override
    protected SQLiteDatabase getDatabase() {
        return MessageDbHelper.getInstance().getWritableDatabase();
    }

    public int countRows() {
        return super.count();
    }

    /**
     * Returns null rather than an empty list when no row matches. It also returns null when the
     * query throws, since the exception is swallowed while beans is still null. The finally block
     * closes the cursor in both cases.
     */
    public List<PageBean> queryByCategory(String category) {
        Cursor cursor = null;
        List<PageBean> beans = null;
        try {
            SQLiteDatabase database = getDatabase();
            // An empty or null category returns every row; otherwise rows are matched on
            // categoryName, not on the category column.
            if (TextUtils.isEmpty(category)) {
                // With text ordering, "9" would sort above "10" in descending order; after the
                // cast, 10 comes first, then 9.
                cursor = database.query(getTableName(), null, null, null, null, null, "CAST(CONVENIENTID AS INTEGER) DESC ");
            } else {
                cursor = database.query(getTableName(), null, "categoryName =? ", new String[]{category}, null, null, "CAST(CONVENIENTID AS INTEGER) DESC ");
            }
            if (cursor != null && cursor.moveToFirst()) {
                beans = new ArrayList<>();
                do {
                    PageBean bean = fromCursor(cursor);
                    if (bean != null) {
                        beans.add(bean);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return beans;
    }

    @Override
    protected TableDefinition getDefinition() {
        // Version 1 of the schema; _id is a local autoincrement key, separate from the server's
        // convenientId.
        TableDefinition definition = TableDefinition.create("pages");
        definition.setVersion(1);

        TableColumn column = TableColumn.create("_id");
        column.setType("INTEGER");
        column.setConstraint("PRIMARY KEY AUTOINCREMENT");
        definition.addColumn(column);

        // A TEXT column stores ids as text, so queries cast it to INTEGER to sort numerically.
        column = TableColumn.create("CONVENIENTID");
        column.setType("TEXT");
        definition.addColumn(column);

        column = TableColumn.create("category");
        column.setType("TEXT");
        definition.addColumn(column);

        column = TableColumn.create("categoryName");
        column.setType("TEXT");
        definition.addColumn(column);

        column = TableColumn.create("name");
        column.setType("TEXT");
        definition.addColumn(column);

        column = TableColumn.create("address");
        column.setType("TEXT");
        definition.addColumn(column);

        column = TableColumn.create("tel");
        column.setType("TEXT");
        definition.addColumn(column);

        column = TableColumn.create("isCommonUse");
        column.setType("INTEGER");
        definition.addColumn(column);

        column = TableColumn.create("version");
        column.setType("INTEGER");
        // NOT NULL with default 0 means a row written without a version value stores 0.
        column.setNotNull();
        column.setDefaultValue("0");
        definition.addColumn(column);

        return definition;
    }

    @Override
    public ContentValues toContentValues(PageBean bean) {
        ContentValues value = new ContentValues();
        value.put("name", bean.name);
        value.put("CONVENIENTID", bean.convenientId);
        value.put("address", bean.address);
        value.put("tel", bean.tel);
        value.put("category", bean.category);
        value.put("version", bean.version);
        value.put("isCommonUse", bean.isCommonUse);
        value.put("categoryName", bean.categoryName);

        return value;
    }

    @Override
    protected PageBean fromCursor(Cursor cursor) {
        PageBean bean = new PageBean();
        bean.name = getString(cursor, "name");
        bean.convenientId = getInt(cursor, "CONVENIENTID");
        bean.isCommonUse = getInt(cursor, "isCommonUse");
        bean.tel = getString(cursor, "tel");
        bean.categoryName = getString(cursor, "categoryName");
        return bean;
    }
}
