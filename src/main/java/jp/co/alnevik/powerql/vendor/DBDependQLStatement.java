package jp.co.alnevik.powerql.vendor;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;

import jp.co.alnevik.powerql.ColumnProperty;
import jp.co.alnevik.powerql.POQLManager;
import jp.co.alnevik.powerql.exceptions.POQLException;

/**
 * ベンダー依存のQLStatement。<br>
 * SQL文はこのクラスを継承(DBDependQLStatementSupportがオススメです)すれば、データベースベンダー毎にクラスを作成して機能を実装してください。<br>
 * 
 */
public interface DBDependQLStatement {
	/**
	 * stmtを設定します。
	 * 
	 * @param stmt
	 */
	public abstract void setStatement(Statement stmt);

	/**
	 * Managerを設定します。
	 * 
	 * @param poql
	 */
	public abstract void setManager(POQLManager poql);

	/**
	 * コネクションを設定します。
	 * 
	 * @param con
	 */
	public abstract void setConnection(Connection con);

	/**
	 * 指定されたカラムプロパティ情報を取得します。
	 * 
	 * @param table_name
	 * @param schema_name
	 * @return
	 * @throws SQLException
	 * @throws POQLException
	 */
	public ArrayList getColumnPropertyList(String table_name,
			String schema_name) throws SQLException, POQLException;

	/**
	 * 指定されたテーブルが存在するかチェックします。
	 * 
	 * @param table_name
	 * @return
	 * @throws SQLException
	 */
	public boolean isExistTable(String table_name) throws SQLException;

	/**
	 * SQLのSELECT文を取得します。<br>
	 * 
	 * @param tablename
	 * @param list
	 * @param wherestr
	 * @return
	 */
	public String getSelectSQL(String tablename, ArrayList list,
			String wherestr, String groupby, String orderby);

	/**
	 * The HSQL version maps property types through its own Java-to-DB table and adds an identity
	 * clause.
	 */
	public void createTable(String tableName, ColumnProperty[] properties)
			throws POQLException, SQLException;
	
	
	/**
	 * Returns an SQL expression for the current time. The HSQL version pads it with spaces so it
	 * can be joined into SQL as is.
	 */
	public String getSQL_NOW();

	public String getSQL_NOW(String time_arg);

	/**
	 * 日付を形式変換します。
	 * 
	 * @param d
	 * @param s
	 */
	public String formatDateVal(Date d, String s);
	
	/**
	 * テーブル・カラムを探すSQLを取得します。
	 * @return
	 */
	public String getSysSelectTableAllSql();
}
