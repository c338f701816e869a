/*
 * Declares the appliance cache table, with one row per device_id and the device's data in a text
 * column. Everything else comes from BaseDao.
 */
package com.branoro.msmartsdk.access.database;

import com.branoro.msmartsdk.access.entity.Device;

/**
 * 家电缓存表（云端家电列表的本地缓存），登出或刷新时整表清空
 */
public class ApplianceDao extends BaseDao<Device> {

    @Override
    protected String getTableName() {
        return "appliance_cache";
    }

    @Override
    protected String createTableSql() {
        return String.format("CREATE TABLE '%s'(%s)", getTableName(),
                "'device_id' TEXT PRIMARY KEY NOT NULL," +
                "'device_data' TEXT");
    }
}
