/*
 * Stores menu entries as rows of a "menu" table and converts them to and from NewMenuInfo objects.
 * createTable declares the columns, toContentValues turns an object into a row for writing, and
 * fromCursor rebuilds an object from a row. All three name the same 22 text columns by literal
 * strings, so a new field has to be added in all three places with the same spelling. Rows live in
 * the per-user database opened by MessageDbHelper, not the common one, and the query helpers below
 * read them back by settings id, res code or parent.
 */
package app.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.db.table.BaseDao;
import app.db.table.TableColumn;
import app.db.table.TableDefinition;

import com.welvaza.baselib.bean.menu.NewMenuInfo;

import java.util.List;

public class MenuDao extends BaseDao<NewMenuInfo> {

    @Override
    protected TableDefinition createTable() {
        // Declares twenty-two columns, all TEXT, so flags such as is_browser and is_web_bill_pay
        // are stored and compared as strings.
        TableDefinition table = TableDefinition.create("menu");
        table.setVersion(1);

        // The single column variable is reassigned for each column, so set a column's type and
        // flags inside its own block, before the next create call replaces the reference.
        TableColumn column = TableColumn.create("settings_id");
        {
            column.setType("TEXT");
            // settings_id is the only primary key, so two entries with the same settings id cannot
            // exist as separate rows.
            column.setPrimaryKey();
            table.addColumn(column);
        }

        column = TableColumn.create("action");
        {
            column.setType("TEXT");
            table.addColumn(column);
        }

        column = TableColumn.create("android_icon");
        {
            column.setType("TEXT");
            table.addColumn(column);
        }

        column = TableColumn.create("android_icon_pre");
        {
            column.setType("TEXT");
            table.addColumn(column);
        }

        column = TableColumn.create("dis_group");
        {
            column.setType("TEXT");
            table.addColumn(column);
        }

        column = TableColumn.create("inst_code");
        {
            column.setType("TEXT");
            table.addColumn(column);
        }

        column = TableColumn.create("menu_sid");
        {
            column.setType("TEXT");
            table.addColumn(column);
        }

        column = TableColumn.create("parent_menu_sid");
        {
            column.setType("TEXT");
            table.addColumn(column);
        }

        column = TableColumn.create("rn");
        {
            column.setType("TEXT");
            table.addColumn(column);
        }

        column = TableColumn.create("row_col");
        {
            column.setType("TEXT");
            table.addColumn(column);
        }

        column = TableColumn.create("service_desc");
        {
            column.setType("TEXT");
            table.addColumn(column);
        }
        column = TableColumn.create("service_name");
        {
            column.setType("TEXT");
            table.addColumn(column);
        }
        column = TableColumn.create("template_inst_id");
        {
            column.setType("TEXT");
            table.addColumn(column);
        }
        column = TableColumn.create("type");
        {
            column.setType("TEXT");
            table.addColumn(column);
        }
        column = TableColumn.create("user_type");
        {
            column.setType("TEXT");
            table.addColumn(column);
        }
        column = TableColumn.create("widget_type");
        {
            column.setType("TEXT");
            table.addColumn(column);
        }
        column = TableColumn.create("is_browser");
        {
            column.setType("TEXT");
            table.addColumn(column);
        }

        column = TableColumn.create("res_code");
        {
            column.setType("TEXT");
            table.addColumn(column);
        }

        column = TableColumn.create("menu_tree_ids");
        {
            column.setType("TEXT");
            table.addColumn(column);
        }

        column = TableColumn.create("parent_settings_id");
        {
            column.setType("TEXT");
            table.addColumn(column);
        }

        column = TableColumn.create("link_url");
        {
            column.setType("TEXT");
            table.addColumn(column);
        }

        column = TableColumn.create("is_web_bill_pay");
        {
            column.setType("TEXT");
            table.addColumn(column);
        }

        return table;
    }

    @Override
    protected ContentValues toContentValues(NewMenuInfo value) {
        // Every column declared in createTable gets a key here, including settings_id; a null
        // field is put as a null value.
        ContentValues contentValues = new ContentValues();
        contentValues.put("action", value.action);
        contentValues.put("android_icon", value.androidIcon);
        contentValues.put("android_icon_pre", value.androidIconPre);
        contentValues.put("dis_group", value.disGroup);
        contentValues.put("inst_code", value.instCode);
        contentValues.put("is_browser", value.isBrowser);
        contentValues.put("menu_sid", value.menuSid);
        contentValues.put("parent_menu_sid", value.parentMenuSid);
        contentValues.put("rn", value.rn);
        contentValues.put("row_col", value.rowCol);
        contentValues.put("service_desc", value.serviceDesc);
        contentValues.put("service_name", value.serviceName);
        contentValues.put("template_inst_id", value.templateInstId);
        contentValues.put("type", value.type);
        contentValues.put("user_type", value.userType);
        contentValues.put("widget_type", value.widgetType);
        contentValues.put("settings_id", value.settingsId);
        contentValues.put("menu_tree_ids", value.menuTreeIds);
        contentValues.put("res_code", value.resCode);
        contentValues.put("parent_settings_id", value.parentSettingsId);
        contentValues.put("link_url", value.linkUrl);
        contentValues.put("is_web_bill_pay", value.isWebBillPay);
        return contentValues;
    }

    @Override
    protected NewMenuInfo fromCursor(Cursor cursor) {
        // Each field is read by column name through the inherited getString, so the column order
        // in the table does not matter here.
        NewMenuInfo tableInfo = new NewMenuInfo();
        tableInfo.settingsId = getString(cursor, "settings_id");
        tableInfo.action = getString(cursor, "action");
        tableInfo.instCode = getString(cursor, "inst_code");
        tableInfo.androidIcon = getString(cursor, "android_icon");
        tableInfo.androidIconPre = getString(cursor, "android_icon_pre");
        tableInfo.disGroup = getString(cursor, "dis_group");
        tableInfo.isBrowser = getString(cursor, "is_browser");
        tableInfo.menuSid = getString(cursor, "menu_sid");
        tableInfo.menuTreeIds = getString(cursor, "menu_tree_ids");
        tableInfo.parentMenuSid = getString(cursor, "parent_menu_sid");
        tableInfo.resCode = getString(cursor, "res_code");
        tableInfo.rn = getString(cursor, "rn");
        tableInfo.rowCol = getString(cursor, "row_col");
        tableInfo.serviceDesc = getString(cursor, "service_desc");
        tableInfo.serviceName = getString(cursor, "service_name");
        tableInfo.templateInstId = getString(cursor, "template_inst_id");
        tableInfo.type = getString(cursor, "type");
        tableInfo.userType = getString(cursor, "user_type");
        tableInfo.widgetType = getString(cursor, "widget_type");
        tableInfo.parentSettingsId = getString(cursor, "parent_settings_id");
        tableInfo.linkUrl = getString(cursor, "link_url");
        tableInfo.isWebBillPay = getString(cursor, "is_web_bill_pay");

        return tableInfo;
    }

    /**
     * Collects the menuTreeIds of every row whose res_code equals resCode and joins them with
     * commas: rows holding "1,4" and "9" give "1,4,9", and no match gives an empty string.
     */
    public String joinMenuTreeIdsByResCode(String resCode) {
        StringBuilder idBuilder = new StringBuilder();

        // No order argument is passed, so the joined order follows whatever order queryList
        // returns.
        List<NewMenuInfo> list = queryList("res_code=?", new String[] { resCode }, null);
        if (null != list && list.size() > 0) {
            for (NewMenuInfo item : list) {
                // A comma goes before every value except the first; a null menuTreeIds is appended
                // as the text "null".
                if (idBuilder.length() > 0) {
                    idBuilder.append(",");
                    idBuilder.append(item.menuTreeIds);
                } else {
                    idBuilder.append(item.menuTreeIds);
                }
            }
        }

        return idBuilder.toString();
    }

    @Override
    protected SQLiteDatabase createDatabase() {
        // Menu rows share MessageDbHelper's database, whose onUpgrade empties this table when the
        // old version is below 14.
        return MessageDbHelper.getInstance().getWritableDatabase();
    }

    /**
     * Delegates to BaseDao.insert and returns its long result unchanged.
     */
    public long insert(NewMenuInfo table) {
        return super.insert(table);
    }

    /**
     * Returns the instance BaseDao keeps for MenuDao.class, cast to this type.
     */
    public static MenuDao getInstance() {
        return (MenuDao) BaseDao.getInstance(MenuDao.class);
    }

    public String getMenuTreeIds(String settingId) {
        // Looks the row up by the primary key, so at most one row can match; it gives the same
        // result as findMenuTreeIdsBySettingsId.
        NewMenuInfo menuInfo = queryOne("settings_id=?", new String[] { settingId }, null);
        return (null != menuInfo) ? menuInfo.menuTreeIds : "";
    }

    /**
     * 查找自助缴费的菜单信息
     */
    public NewMenuInfo getWebBillPayMenu() {
        // Because the column is TEXT, the match is against the string "1"; queryOne's result is
        // returned directly, with no null handling here.
        return queryOne("is_web_bill_pay=?", new String[] { "1" }, null);
    }

    public int countByParentSettingsId(String parentSettingId) {
        // Counts the rows that name the given id in their parent_settings_id column.
        return count("parent_settings_id=?", new String[] { parentSettingId });
    }

    public String findMenuTreeIdsBySettingsId(String settingsId) {
        NewMenuInfo menuInfo = queryOne("settings_id=?", new String[] { settingsId }, null);
        // Returns "" rather than null when nothing matches, so callers can use the result without
        // a null check.
        return (null != menuInfo) ? menuInfo.menuTreeIds : "";
    }

}
