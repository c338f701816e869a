/*
 * Describes one table column through chained setters and turns it into the SQL fragment that
 * follows the column name, which DbAdapter uses when adding missing columns.
 */
package app.db.table;

import android.text.TextUtils;

public class TableColumn {

	/** 字段名称 */
	private String name;
	/** 字段类型 */
	private String type;
	/** 字段默认值 */
	private String defaultValue;
	/** 是否主键 */
	private boolean primaryKey;
	/** 是否非空 */
	private boolean notNull;
	/** 是否唯一 */
	private boolean unique;
	/** 字段约束 */
	private String constraint;
	/** 字段定义 */
	private String definition;

	private TableColumn() {
	}

	/**
	 * The constructor is private, so instances come only from create and are then filled in by the
	 * setters.
	 */
	public static TableColumn create(String name) {
		TableColumn column = new TableColumn();
		column.name = name;
		return column;
	}

	public TableColumn setType(String type) {
		this.type = type;
		return this;
	}

	public TableColumn setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
		return this;
	}

	public TableColumn setPrimaryKey() {
		this.primaryKey = true;
		return this;
	}

	public TableColumn setNotNull() {
		this.notNull = true;
		return this;
	}

	/**
	 * 获取定义
	 *
	 * @return 定义
	 */
	public String getDefinition() {
		// Built once and cached, so setters called afterwards do not change it; a definition given
		// through setDefinition is returned as it is. Type INTEGER with primary key and not null
		// gives "INTEGER PRIMARY KEY NOT NULL", and with no type the fragment starts with a space.
		if (definition == null) {
			definition = TextUtils.isEmpty(type) ? "" : type;
			if (primaryKey) {
				definition += " PRIMARY KEY";
			}
			if (notNull) {
				definition += " NOT NULL";
			}
			if (!TextUtils.isEmpty(defaultValue)) {
				definition += " DEFAULT " + defaultValue;
			}
			if (unique) {
				definition += " UNIQUE";
			}
			if (!TextUtils.isEmpty(constraint)) {
				definition += " " + constraint;
			}
		}
		return definition;
	}

	public String getName() {
		return name;
	}

	/**
	 * 设置字段的定义
	 *
	 * @param definition 字段的定义
	 */
	public TableColumn setDefinition(String definition) {
		this.definition = definition;
		return this;
	}

	/**
	 * 设置字段的约束
	 *
	 * @param constraint 字段的约束
	 */
	public TableColumn setConstraint(String constraint) {
		this.constraint = constraint;
		return this;
	}

}
