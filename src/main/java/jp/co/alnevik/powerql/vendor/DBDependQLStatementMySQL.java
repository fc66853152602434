/*
 * Supplies MySQL-specific SQL and type tables to the shared support class. Column and table
 * lookups read INFORMATION_SCHEMA, limited to the current database. Table creation uses
 * AUTO_INCREMENT and the Java-to-DB type map, and dates go through the standard formatter. typeMap
 * turns reported DATA_TYPE names into Java classes when columns are read, and java2dbTypeMap picks
 * column types when tables are created.
 */
package jp.co.alnevik.powerql.vendor;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;

import jp.co.alnevik.powerql.ColumnProperty;
import jp.co.alnevik.powerql.exceptions.POQLException;

/**
 * MySQL (MariaDB) 用のQLStatement。<br>
 * テーブル情報は現在のデータベース (DATABASE()) の INFORMATION_SCHEMA から取得します<br>
 * (MariaDB は既定値なしの列の COLUMN_DEFAULT を文字列 NULL で返すため null に戻します)。
 */
public class DBDependQLStatementMySQL extends DBDependQLStatementSupport {

	/**
	 * テーブル構造情報取得(INFORMATION_SCHEMA.COLUMNS)
	 * DBMETA→javaMETAに変換し、ColumnPropertyをリスト化する
	 */
	public ArrayList getColumnPropertyList(String table, String schema)
			throws SQLException, POQLException {
		// TYPE_NAME, DATA_DEFAULT and KEY_SEQ are the aliases handed to readColumnPropertyList.
		// KEY_SEQ is 1 for every primary-key column and null otherwise, so each column of a
		// composite key reads 1. The table name is matched ignoring case, and each single quote is
		// doubled, so a'b stays inside the literal as 'a''b'.
		return readColumnPropertyList("SELECT COLUMN_NAME, DATA_TYPE TYPE_NAME, IS_NULLABLE,"
				+ " NULLIF(COLUMN_DEFAULT, 'NULL') DATA_DEFAULT, CASE WHEN COLUMN_KEY = 'PRI' THEN 1 END KEY_SEQ"
				+ " FROM INFORMATION_SCHEMA.COLUMNS WHERE TABLE_SCHEMA = DATABASE()"
				+ " AND UPPER(TABLE_NAME) = UPPER('" + table.replace("'", "''") + "')"
				+ " ORDER BY ORDINAL_POSITION", typeMap);
	}

	/** 指定されたテーブル名でテーブルが存在するか否かを取得する */
	public boolean isExistTable(String table_name) throws SQLException {
		// The table name is quoted and matched ignoring case, the same way as in
		// getColumnPropertyList.
		return hasRow("SELECT TABLE_NAME FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_SCHEMA = DATABASE()"
				+ " AND UPPER(TABLE_NAME) = UPPER('" + table_name.replace("'", "''") + "')");
	}

	/** create structure (自動採番は AUTO_INCREMENT) */
	public void createTable(String table_name, ColumnProperty[] cp)
			throws POQLException, SQLException {
		createTable(table_name, cp, java2dbTypeMap, "AUTO_INCREMENT");
	}

	/** 現在時刻取得する(MySQL: NOW()) */
	public String getSQL_NOW() {
		// The spaces on both sides let callers splice the text into SQL without adding their own.
		return " NOW() ";
	}

	/** 日付値をカラム型に合わせてフォーマットする */
	public String formatDateVal(Date date, String column_type) {
		return formatDateVal_std(date, column_type);
	}

	/** 全件TABLE取得のSQL文を取得する */
	public String getSysSelectTableAllSql() {
		// Tables come back sorted by name, under the alias tableName.
		return "SELECT TABLE_NAME tableName FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_SCHEMA = DATABASE() ORDER BY tableName";
	}

	/** DB TYPE(META DATA)→JAVA TYPEのマッピング */
	private static Hashtable typeMap = toMap(new Object[][] {
		{"INT", Integer.class}, {"INTEGER", Integer.class}, {"BIGINT", Long.class},
		{"SMALLINT", Short.class}, {"TINYINT", Byte.class}, {"DOUBLE", Double.class},
		{"FLOAT", Double.class}, {"DECIMAL", BigDecimal.class}, {"VARCHAR", String.class},
		{"CHAR", String.class}, {"TEXT", String.class}, {"DATE", java.sql.Date.class},
		{"DATETIME", Timestamp.class}, {"TIMESTAMP", Timestamp.class},
		{"TIME", java.sql.Time.class}, {"BLOB", byte[].class} });

	/** JAVA TYPE→DB TYPEのマッピング (DATETIMEは暗黙の ON UPDATE を持たない) */
	private static Hashtable java2dbTypeMap = toMap(new Object[][] {
		{Integer.class, "INT"}, {Integer.TYPE, "INT"}, {Long.class, "BIGINT"},
		{Double.class, "DOUBLE"}, {Double.TYPE, "DOUBLE"}, {String.class, "VARCHAR"},
		{Timestamp.class, "DATETIME"}, {java.sql.Date.class, "DATE"}, {java.util.Date.class, "DATE"} });
}
