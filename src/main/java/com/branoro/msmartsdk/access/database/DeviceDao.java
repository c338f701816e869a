/*
 * Maps Device objects to rows of the device table and back, using the serial number as the row
 * key. Lookups go through findOne, which returns the first matching row or null. Writes go through
 * insert and update; save combines them into an upsert, and insertAll repeats save inside one
 * transaction. Several public methods are aliases that behave exactly like the method they call.
 */
package com.branoro.msmartsdk.access.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.branoro.msmartsdk.access.entity.Device;

import java.util.ArrayList;
import java.util.List;

/**
 * Persists Device rows in the "device" table, keyed by device_sn. The device id may change after
 * configuration, so it is an ordinary column. Online flags are not stored.
 */
public class DeviceDao extends BaseDao<Device> {

    @Override
    protected String getTableName() {
        return "device";
    }

    @Override
    protected String createTableSql() {
        return String.format("CREATE TABLE '%s'(%s)", getTableName(),
                "'device_sn' TEXT PRIMARY KEY NOT NULL," +
                "'device_id' TEXT," +
                "'device_name' TEXT," +
                "'device_description' TEXT," +
                "'device_ssid' TEXT," +
                "'device_type' TEXT," +
                "'device_subtype' TEXT," +
                "'device_protocol_version' TEXT");
    }

    /**
     * Each call asks AccessHelper for the database, so nothing here works before AccessHelper.init
     * runs.
     */
    private SQLiteDatabase db() {
        return AccessHelper.getInstance().getDatabaseHelper().getWritableDatabase();
    }

    private static ContentValues toValues(Device device) {
        ContentValues values = new ContentValues();
        values.put("device_sn", device.getDeviceSN());
        values.put("device_id", device.getDeviceID());
        values.put("device_name", device.getDeviceName());
        values.put("device_description", device.getDeviceDescription());
        values.put("device_ssid", device.getDeviceSSID());
        values.put("device_type", device.getDeviceType());
        values.put("device_subtype", device.getDeviceSubtype());
        values.put("device_protocol_version", device.getDeviceProtocolVersion());
        return values;
    }

    private static Device fromCursor(Cursor c) {
        // Arguments follow the constructor order sn, id, name, ssid, type, subtype, protocol
        // version. The description has no slot there and is set afterwards.
        Device device = new Device(
                c.getString(c.getColumnIndexOrThrow("device_sn")),
                c.getString(c.getColumnIndexOrThrow("device_id")),
                c.getString(c.getColumnIndexOrThrow("device_name")),
                c.getString(c.getColumnIndexOrThrow("device_ssid")),
                c.getString(c.getColumnIndexOrThrow("device_type")),
                c.getString(c.getColumnIndexOrThrow("device_subtype")),
                c.getString(c.getColumnIndexOrThrow("device_protocol_version")));
        device.setDeviceDescription(c.getString(c.getColumnIndexOrThrow("device_description")));
        return device;
    }

    private Device findOne(String where, String arg) {
        // A null value cannot be bound as a selection argument, so a null returns null instead of
        // throwing.
        if (arg == null) {
            return null;
        }
        // device_id is not unique, so findById takes whichever matching row SQLite returns first.
        Cursor c = db().query(getTableName(), null, where, new String[]{arg}, null, null, null);
        try {
            return c.moveToFirst() ? fromCursor(c) : null;
        } finally {
            c.close();
        }
    }

    public boolean insert(Device device) {
        // insert returns -1 on failure, so an SN already stored, or a null SN against the NOT NULL
        // key, gives false.
        return db().insert(getTableName(), null, toValues(device)) > 0;
    }

    public boolean update(Device device) {
        return db().update(getTableName(), toValues(device), "device_sn = ?", new String[]{device.getDeviceSN()}) > 0;
    }

    /**
     * Updates the row with the same SN, or inserts a new one.
     */
    public boolean save(Device device) {
        // This runs as two statements with no transaction of their own. For example, a device
        // whose SN is already stored is updated, and its new device_id replaces the old one.
        return findBySn(device.getDeviceSN()) != null ? update(device) : insert(device);
    }

    /**
     * Saves every device in one transaction; true only if every row was written.
     */
    public boolean insertAll(List<Device> devices) {
        SQLiteDatabase db = db();
        int count = 0;
        // The transaction commits even when some saves return false. Only an exception, such as
        // from a null element, skips setTransactionSuccessful and rolls every row back.
        db.beginTransaction();
        try {
            for (Device device : devices) {
                if (save(device)) {
                    count++;
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // An empty list gives 0 == 0, which is true.
        return count == devices.size();
    }

    public Device findById(String deviceId) {
        return findOne("device_id = ?", deviceId);
    }

    public Device findDeviceById(String deviceId) {
        return findById(deviceId);
    }

    public Device findBySn(String sn) {
        return findOne("device_sn = ?", sn);
    }

    public Device getDeviceBySn(String sn) {
        return findBySn(sn);
    }

    public boolean updateDevice(Device device) {
        return update(device);
    }

    public boolean deleteBySn(String sn) {
        return db().delete(getTableName(), "device_sn = ?", new String[]{sn}) > 0;
    }

    public boolean deleteAll() {
        // Unlike BaseDao.deleteAll, a count of zero still gives true, so the result does not show
        // whether any rows existed.
        return db().delete(getTableName(), null, null) >= 0;
    }

    public List<Device> listAll() {
        List<Device> list = new ArrayList<>();
        Cursor c = db().query(getTableName(), null, null, null, null, null, null);
        try {
            while (c.moveToNext()) {
                list.add(fromCursor(c));
            }
        } finally {
            c.close();
        }
        return list;
    }
}
