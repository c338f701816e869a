/*
 * Names a table and holds its version, a minimum version and its ordered columns. DbAdapter
 * compares this version with the stored one to decide whether to upgrade, and clears the table
 * when the stored version equals the minimum.
 */
package app.db.table;

import android.text.TextUtils;

import androidx.annotation.IntRange;

import java.util.ArrayList;
import java.util.List;

public class TableDefinition {
	/** 数据表名称 */
	private String name;
	/** 数据表的版本号 */
	private int version = 1;
	/** 数据表所支持的最小版本号 */
	private int minVersion = -1;
	/** 数据表字段 */
	private List<TableColumn> columns = new ArrayList<>(10);

	private TableDefinition() {
	}

	public static TableDefinition create(String name) {
		if (TextUtils.isEmpty(name)) {
			throw new IllegalArgumentException("cannot use empty table's name");
		}
		TableDefinition definition = new TableDefinition();
		definition.name = name;
		return definition;
	}

	/**
	 * 获取数据表所包含的字段
	 *
	 * @return 表包含的字段
	 */
	public List<TableColumn> getColumns() {
		// Throws instead of returning an empty list, so a definition with no columns makes a
		// DbAdapter upgrade fail and roll back.
		if (columns == null || columns.isEmpty()) {
			throw new IllegalArgumentException("table must contain at least one field");
		}
		return columns;
	}

	/**
	 * 获取数据表版本号。它从1开始，代表数据表创建时的默认版本号
	 */
	public int getVersion() {
		return version;
	}

	public String getName() {
		return name;
	}

	/**
	 * 添加字段
	 *
	 * @param column 数据表字段类型
	 */
	public TableDefinition addColumn(TableColumn column) {
		columns.add(column);
		return this;
	}

	/**
	 * 设置当前数据表的版本号
	 *
	 * @param version 数据表的版本号
	 */
	public TableDefinition setVersion(@IntRange(from = 1) int version) {
		// The @IntRange bound is checked only by tooling; values below 1 are stored unchanged.
		this.version = version;
		return this;
	}

	public int getMinVersion() {
		return minVersion;
	}

}
