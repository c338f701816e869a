/*
 * Stores door records as rows of an SQLite table, converting AccessInfo fields to columns and
 * back. The table definition, toContentValues and toAccessInfo all name the same columns, and the
 * query and write methods build on those two converters. Rows can be deleted per community and
 * inserted in bulk within one transaction. They are read back either for the current user's
 * community or for a list of door ids, returned in the caller's order.
 */
package app.door.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.db.MessageDbHelper;
import app.db.table.BaseTableDao;
import app.db.table.TableColumn;
import app.db.table.TableDefinition;
import app.userdata.UserDataStore;

import com.framework.lib.util.StringFilterUtils;
import com.welvaza.mp.hardware.module.door.model.AccessInfo;

import java.util.ArrayList;
import java.util.List;

public class AccessInfoDao extends BaseTableDao<AccessInfo> {
    
    
    /**
     * Returns the shared instance that BaseTableDao keeps for this class, cast back to
     * AccessInfoDao.
     */
    public static AccessInfoDao getInstance() {
        return (AccessInfoDao) BaseTableDao.getInstance(AccessInfoDao.class);
    }
    
    @Override
    protected SQLiteDatabase getDatabase() {
        // Every read and write here goes through the writable database of MessageDbHelper.
        return MessageDbHelper.getInstance().getWritableDatabase();
    }
    
    @Override
    protected TableDefinition createTableDefinition() {
        // Defines table "access" at version 1. A column added or renamed here also needs the same
        // key in toContentValues and toAccessInfo, because both refer to columns by name.
        TableDefinition definition = TableDefinition.create("access");
        definition.setVersion(1);
        // 创建ID字段
        TableColumn col_id = TableColumn.create("_id");
        col_id.setType("INTEGER");
        col_id.setConstraint("PRIMARY KEY AUTOINCREMENT");
        definition.addColumn(col_id);
        
        // 创建doorid字段
        TableColumn col_door_id = TableColumn.create("doorid");
        col_door_id.setType("LONG");
        definition.addColumn(col_door_id);
        
        // 创建name字段
        TableColumn col_dpt_name = TableColumn.create("name");
        col_dpt_name.setType("TEXT");
        definition.addColumn(col_dpt_name);
        
        // 创建flag字段
        TableColumn flag_id = TableColumn.create("flag");
        flag_id.setType("INTEGER");
        definition.addColumn(flag_id);
        
        // 创建communityId字段
        TableColumn col_communityId = TableColumn.create("communityId");
        col_communityId.setType("TEXT");
        definition.addColumn(col_communityId);
        
        // 创建doorIdStr字段
        TableColumn col_doorIdStr = TableColumn.create("doorIdStr");
        col_doorIdStr.setType("TEXT");
        definition.addColumn(col_doorIdStr);
        
        // 创建ssid字段
        TableColumn col_ssid = TableColumn.create("ssid");
        col_ssid.setType("TEXT");
        definition.addColumn(col_ssid);
        
        // 创建deviceid 字段
        TableColumn col_deviceid = TableColumn.create("deviceid");
        col_deviceid.setType("TEXT");
        definition.addColumn(col_deviceid);
        
        // 创建doorType 字段
        TableColumn col_doorType = TableColumn.create("doorType");
        col_doorType.setType("INTEGER");
        // doorType is the only NOT NULL column and defaults to 0.
        col_doorType.setNotNull();
        col_doorType.setDefaultValue("0");
        definition.addColumn(col_doorType);
        
        // 创建description 字段
        TableColumn col_description = TableColumn.create("description");
        col_description.setType("TEXT");
        definition.addColumn(col_description);
        
        // 创建deviceType 字段
        TableColumn col_deviceType = TableColumn.create("deviceType");
        col_deviceType.setType("TEXT");
        definition.addColumn(col_deviceType);
        
        // 创建flagName 字段
        TableColumn col_flagName = TableColumn.create("flagName");
        col_flagName.setType("TEXT");
        definition.addColumn(col_flagName);
        
        return definition;
    }
    
    
    @Override
    protected ContentValues toContentValues(AccessInfo info) {
        // Fills every column except _id, which AUTOINCREMENT assigns. Note that the key is
        // "deviceid", in lower case, for the deviceId field.
        ContentValues values = new ContentValues();
        values.put("doorid", info.doorId);
        values.put("name", info.name);
        values.put("flag", info.flag);
        values.put("communityId", info.communityId);
        values.put("doorIdStr", info.doorIdStr);
        values.put("description", info.description);
        values.put("doorType", info.doorType);
        values.put("ssid", info.ssid);
        values.put("deviceid", info.deviceId);
        values.put("deviceType", info.deviceType);
        values.put("flagName",info.flagName);
        return values;
    }
    
    
    @Override
    protected AccessInfo toAccessInfo(Cursor cursor) {
        // _id is never read back, so records loaded here carry no row id.
        AccessInfo info = new AccessInfo();
        info.doorId = getLong(cursor, "doorid");
        info.name = getString(cursor, "name");
        info.flag = getInt(cursor, "flag");
        info.communityId = getString(cursor, "communityId");
        info.doorIdStr = getString(cursor, "doorIdStr");
        info.description = getString(cursor, "description");
        info.doorType = getInt(cursor, "doorType");
        info.ssid = getString(cursor, "ssid");
        info.deviceId = getString(cursor, "deviceid");
        info.deviceType = getString(cursor, "deviceType");
        info.flagName = getString(cursor,"flagName");
        return info;
    }
    
    
    /** Doors of the current user's community. */
    public List<AccessInfo> queryByCommunity() {
        List<AccessInfo> result = new ArrayList<>();

        Cursor cursor = null;
        try {
            // Filters on the communityId of the user that UserDataStore holds at call time, passed
            // as a bound selection argument.
            cursor = getDatabase().query(getTableName(), null, "communityId=?", new String[]{UserDataStore.getInstance().getUser().communityId}, null,null,null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    AccessInfo access = toAccessInfo(cursor);
                    if (access != null) {
                        result.add(access);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
        }finally {
            closeCursor(cursor);
        }
        // Empty when no row matches. If the query throws, the rows read before the failure are
        // returned.
        return result;
    }
    
    /** Returns the stored doors with the given ids, in the order of the ids. */
    public ArrayList<AccessInfo> queryByDoorIds(ArrayList<String> doorIds){
        ArrayList<AccessInfo> result = new ArrayList<>();
        // Joins the ids with commas, so ["12","7"] becomes "12,7", which is placed unquoted inside
        // IN (...).
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < doorIds.size(); i++) {
            if(sb.length()==0){
                sb.append(doorIds.get(i));
            }else{
                sb.append(","+doorIds.get(i));
            }
        }
        // The statement is assembled as text, so rawQuery receives null selection arguments.
        String sql = "select * from "+ StringFilterUtils.stripInjectionChars(getTableName())+" where doorid in ("+ StringFilterUtils.stripInjectionChars(sb.toString())+")";
        Cursor cursor = null;
        try {
            cursor = getDatabase().rawQuery(sql, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    AccessInfo access = toAccessInfo(cursor);
                    if (access != null) {
                        result.add(access);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
        }finally {
            closeCursor(cursor);
        }
        // Reorders the rows to follow doorIds. For ids ["7","3"] and stored rows 3 then 7, the
        // result is [7, 3]. Each id is compared with the decimal text of doorId, so "07" matches
        // nothing and is dropped. Ids with no stored row are skipped, and a repeated id adds its
        // row again.
        ArrayList<AccessInfo> dd = new ArrayList<>();
        // An empty id list, or a query that fails, leaves result empty, so an empty list is
        // returned.
        if (result.size() != 0){
            for (int i = 0; i < doorIds.size(); i++) {
                for (AccessInfo info:result) {
                    if (("" + info.doorId).equals( doorIds.get( i ) )) {
                        dd.add( info );
                    }
                }
            }
        }


        return dd;
    }

    
    /**
     * Inserts all records in one transaction and returns 1 once it is marked successful. An
     * exception skips setTransactionSuccessful, so endTransaction rolls back every insert and -1
     * is returned. An empty list inserts nothing and returns 1.
     */
    public int insertAll(List<AccessInfo> infos) {
        SQLiteDatabase db = null;
        try {
            db = getDatabase();
            db.beginTransaction();
            for (AccessInfo info : infos) {
                db.insert(getTableName(), null, toContentValues(info));
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            return -1;
        } finally {
            db.endTransaction();
        }
        return 1;
    }


    /**
     * Returns the number of rows deleted for that communityId (0 if there were none), or -1 if the
     * delete throws.
     */
    public int deleteByCommunity(String communityId) {
        try {
            return getDatabase().delete(getTableName(), "communityId=?", new String[]{communityId});
        } catch (Exception e) {
            return -1;
        }
    }
}
