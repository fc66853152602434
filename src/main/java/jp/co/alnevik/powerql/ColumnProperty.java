/*
 * Mutable description of one table column. It is filled by the vendor-specific column reader, or
 * built by hand for createTable in createColumns and prepareSequenceTable.
 */
package jp.co.alnevik.powerql;

/**
 * テーブルのカラム情報。
 */
public class ColumnProperty {
	private String name;
	/**
	 * Column type name as the database reports it; used when formatting date literals.
	 */
	private String typeAsDB;
	private Class type;
	private boolean nullable;
	private Object defaultValue;
	private boolean primaryKey;
	/**
	 * Set for primary keys generated by the database.
	 */
	private boolean forceAutoValue;
	/**
	 * For example 255 for auto-created String columns and 0 for all others.
	 */
	private int size;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTypeAsDB() {
		return typeAsDB;
	}

	public void setTypeAsDB(String typeAsDB) {
		this.typeAsDB = typeAsDB;
	}

	public Class getType() {
		return type;
	}

	public void setType(Class type) {
		this.type = type;
	}

	public boolean isNullable() {
		return nullable;
	}

	public void setNullable(boolean nullable) {
		this.nullable = nullable;
	}

	public Object getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(Object defaultValue) {
		this.defaultValue = defaultValue;
	}

	public boolean isPrimaryKey() {
		return primaryKey;
	}

	public void setPrimaryKey(boolean primaryKey) {
		this.primaryKey = primaryKey;
	}

	public boolean isForceAutoValue() {
		return forceAutoValue;
	}

	public void setForceAutoValue(boolean forceAutoValue) {
		this.forceAutoValue = forceAutoValue;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	/** DBが値を生成するカラム (自動採番時のINSERT、プリペアドのUPDATEから外す) */
	public boolean isNotUseInsertSql() {
		// Returns the same flag as isForceAutoValue; POQLPreparedStatement skips such columns when
		// binding values.
		return forceAutoValue;
	}
}
