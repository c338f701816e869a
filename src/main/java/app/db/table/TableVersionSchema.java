/*
 * Defines the registry table that TableUtil uses to record each table's version: a TEXT
 * primary-key "name" column and an INTEGER "version" column, at registry version 1.
 */
package app.db.table;

/**
 * 创建“表版本”表
 */
class TableVersionSchema {
    
    /**
     * The primary key on name keeps at most one row per table, which saveTableVersion's
     * update-or-insert relies on.
     */
    static TableDefinition buildVersionTable() {
        TableDefinition definition = TableDefinition.create(TABLE_NAME);
        definition.setVersion(VERSION);

        TableColumn name = TableColumn.create(COLUMN_NAME_NAME);
        name.setType("TEXT");
        name.setPrimaryKey();
        definition.addColumn(name);

        TableColumn version = TableColumn.create(COLUMN_NAME_VERSION);
        version.setType("INTEGER");
        definition.addColumn(version);

        return definition;
    }

    private static final int VERSION = 1;
    static final String TABLE_NAME = "table_version";

    private static final String COLUMN_NAME_NAME = "name";
    private static final String COLUMN_NAME_VERSION = "version";

}
