/*
 * Shared base for vendor statements. The setters receive the Statement, Connection and manager
 * that the factory supplies, and the protected helpers run SQL through that Statement. Subclasses
 * pass their own type maps and identity clause into createTable, readColumnPropertyList and
 * getJavaType, so DDL building and column metadata reading follow one code path for every vendor.
 * getSQL_NOW() and the other vendor specifics are not implemented here and come from subclasses.
 */
package jp.co.alnevik.powerql.vendor;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.co.alnevik.powerql.BeanProperty;
import jp.co.alnevik.powerql.ColumnProperty;
import jp.co.alnevik.powerql.Log;
import jp.co.alnevik.powerql.POQLManager;
import jp.co.alnevik.powerql.POQLUtil;
import jp.co.alnevik.powerql.exceptions.POQLException;

/**
 * ベンダー依存のQLStatementのサポートクラス<br>
 * SQL文はこのクラスを継承し、データベースベンダー毎にクラスを作成して機能を実装してください。<br>
 * 実装例として、MySQL、Oracle、PostgreSQLのクラスが存在します。<br>
 * 
 */
public abstract class DBDependQLStatementSupport implements DBDependQLStatement {

	/**
	 * SQLの生ステートメント
	 */
	protected Statement statement;

	/**
	 * コネクション
	 */
	protected Connection connection;

	/**
	 * POQL マネージャ
	 */
	protected POQLManager manager;

	/**
	 * stmtを設定します。
	 * 
	 * @param stmt
	 */
	public void setStatement(Statement stmt) {
		this.statement = stmt;
	}

	/**
	 * コネクションを設定します。
	 * 
	 * @param con
	 */
	public void setConnection(Connection con) {
		this.connection = con;
	}

	/**
	 * Managerを設定します。
	 * 
	 * @param poql
	 */
	public void setManager(POQLManager poql) {
		this.manager = poql;
	}

	/**
	 * Holds java.sql.Blob once loaded; shared by all instances.
	 */
	static Class blobClassCache = null;

	/**
	 * BLOBクラス名からクラスを取得します。<br>
	 * 見つからない場合は null を返します。<br>
	 * 
	 * @param blob_class
	 * @return
	 */
	public Class getBlobClass(String blob_class) {
		try {
			Class cls = Class.forName(blob_class);
			if (DBDependQLStatementSupport.blobClassCache == null) {
				try {
					DBDependQLStatementSupport.blobClassCache = Class
							.forName("java.sql.Blob");
				} catch (ClassNotFoundException nde) {
					throw new NoClassDefFoundError(nde.getMessage());
				}
			}
			// A class that does not implement java.sql.Blob is only logged, not rejected, and is
			// still returned.
			if (!DBDependQLStatementSupport.blobClassCache
					.isAssignableFrom(cls)) {
				Log
						.println("can't assignable from PoqlBlob Class:"
								+ blob_class);
			}
			return cls;
		} catch (ClassNotFoundException cnfe) {
			Log.println("can't find PoqlBlob Class:" + blob_class);
			return null;
		}
	}

	/**
	 * 日付を文字列に変換します。
	 * 
	 * @param d
	 * @param column_type
	 * @return
	 */
	protected String formatDateVal_std(Date d, String column_type) {
		// Matches the column type case-insensitively and wraps the formatted value in single
		// quotes; for example type "date" uses formatDate.
		if (column_type.equalsIgnoreCase("TIME")) {
			return "'" + POQLUtil.formatTime(d) + "'";
		} else if (column_type.equalsIgnoreCase("DATETIME")) {
			return "'" + POQLUtil.formatDateTime(d) + "'";
		} else if (column_type.equalsIgnoreCase("DATE")) {
			return "'" + POQLUtil.formatDate(d) + "'";
		} else {
			// Any other type, including TIMESTAMP, falls back to the date-time format.
			return "'" + POQLUtil.formatDateTime(d) + "'";
		}
	}

	/**
	 * フィールド名をカンマ区切りで連結して取得します。
	 * 
	 * @param list
	 * @return
	 */
	protected String getSelectFields(List list) {
		StringBuffer sbf = new StringBuffer();
		Iterator it = list.iterator();
		int c = 0;
		while (it.hasNext()) {
			BeanProperty bp = (BeanProperty) it.next();
			// The comma goes before every element but the first, so names a, b, c give "a,b,c" and
			// an empty list gives an empty string.
			if (c > 0)
				sbf.append(",");
			sbf.append(bp.getName());
			c++;
		}
		return sbf.toString();
	}

	/** SELECT文を作成する (各DB共通) */
	public String getSelectSQL(String tableName, ArrayList bpList,
			String where, String groupby, String orderby) {

		StringBuffer sql = null;
		// A non-blank groupby doubles as the select list: table emp, where " id=1 ", groupby
		// "dept" and orderby "dept" yield SELECT dept FROM emp WHERE id=1 GROUP BY dept ORDER BY
		// dept.
		if (groupby != null && groupby.trim().length() > 0) {
			sql = new StringBuffer("SELECT ")
				.append(groupby).append(" FROM ").append(tableName);
		} else {
			sql = new StringBuffer("SELECT * FROM ")
				.append(tableName);
		}

		// Null or blank clauses are omitted; the remaining texts are trimmed and appended as raw
		// SQL.
		if (where != null && where.trim().length() > 0) {
			sql.append(" WHERE ").append(where.trim());
		}

		if (groupby != null && groupby.trim().length() > 0) {
			sql.append(" GROUP BY ").append(groupby.trim());
		}

		if (orderby != null && orderby.trim().length() > 0) {
			sql.append(" ORDER BY ").append(orderby.trim());
		}

		return sql.toString();
	}

	/** 現在時刻取得する (カラム型によらず getSQL_NOW()) */
	public String getSQL_NOW(String column_type) {
		// The argument is ignored; the result comes from the no-arg getSQL_NOW of the vendor
		// subclass.
		return getSQL_NOW();
	}

	/** create structure (java2dbTypeMap: JAVA型→DB型, identity: 自動採番カラムの指定) */
	protected void createTable(String table_name, ColumnProperty[] cp,
			Map java2dbTypeMap, String identity) throws POQLException, SQLException {
		// A null or empty column array is refused before any SQL is built.
		if(cp == null || cp.length==0){
			throw new POQLException("ColumnProperty value is invalid:" + cp);
		}
		StringBuffer sql = new StringBuffer("CREATE TABLE "+table_name+"(");
		//PK
		ColumnProperty pk_cp = cp[0];;
		// Each column definition ends with a comma, which the trailing constraint clause absorbs.
		for (int i=0;i<cp.length;i++){
			sql.append(getJava2DBType(cp[i], java2dbTypeMap, identity) +", ");
			// The last column marked as primary key wins; if none is marked, cp[0] becomes the
			// key. Only one column goes into the constraint.
			if(cp[i].isPrimaryKey()){
				pk_cp=cp[i];
			}

		}
		sql.append("constraint pk_"+table_name+" primary key (" + pk_cp.getName() + ") ");
		sql.append(" )");

		// Runs through the injected Statement, so setStatement must have been called first.
		statement.executeUpdate(sql.toString());
	}

	/**
	 * ColumnPropertyからカラム定義のSQL文字列を作成する
	 * (JAVA型→DB型に変換)
	 */
	private String getJava2DBType(ColumnProperty cp, Map java2dbTypeMap,
			String identity) throws POQLException {
		StringBuffer sql = new StringBuffer(cp.getName());
		// An unmapped Java type aborts the whole CREATE TABLE with a POQLException naming the
		// subclass.
		if(java2dbTypeMap.containsKey(cp.getType())){
			sql.append(" "+java2dbTypeMap.get(cp.getType()));
		} else {
			throw new POQLException("cannot get type:"+cp.getType()+"(java 2 db) [" + getClass().getSimpleName() + "]");
		}
		// sizeを持つタイプ
		if(cp.getSize() > 0){
			// Only positive sizes are appended: size 20 turns "name VARCHAR" into "name
			// VARCHAR(20)", while size 0 leaves it unchanged.
			sql.append("("+cp.getSize()+")");
		}
		// defaultの作成
		if(cp.getDefaultValue() != null && cp.getDefaultValue().toString().length()>0){
			// The default is appended as its toString text without quoting, so a string default
			// appears unquoted unless its value already holds quotes.
			sql.append(" DEFAULT " + cp.getDefaultValue());
		}
		// 自動採番指定時はIDENTITYを生成
		if(cp.isForceAutoValue()){
			sql.append(" " + identity);
		}
		// NOT NULL制約の作成
		if(!cp.isNullable()){
			sql.append(" not null");
		}

		sql.append(" ");

		return sql.toString();
	}

	/**
	 * カラム情報SQLの結果からColumnPropertyのリストを作成する (SQLの行順)。<br>
	 * 列は COLUMN_NAME, TYPE_NAME, IS_NULLABLE (YES/NO, Y/N), DATA_DEFAULT,
	 * KEY_SEQ (主キー以外はnull) の順 (OracleのLONG列のため)。主キー列は自動採番とする。
	 */
	protected ArrayList readColumnPropertyList(String sql, Map typeMap)
			throws SQLException, POQLException {
		// Each row becomes one ColumnProperty in result order; an unrecognized TYPE_NAME aborts
		// with POQLException, and the finally block still closes the ResultSet.
		ArrayList list = new ArrayList();
		ResultSet result = statement.executeQuery(sql);
		try {
			while (result.next()) {
				ColumnProperty cp = new ColumnProperty();
				cp.setName(result.getString("COLUMN_NAME"));
				cp.setTypeAsDB(result.getString("TYPE_NAME"));
				// This is a case-sensitive prefix test: YES and Y mean nullable, while anything
				// else, including lower-case yes, does not.
				cp.setNullable(result.getString("IS_NULLABLE").startsWith("Y"));
				cp.setDefaultValue(result.getObject("DATA_DEFAULT"));
				cp.setPrimaryKey(result.getObject("KEY_SEQ") != null);
				cp.setType(getJavaType(typeMap, cp.getTypeAsDB()));
				// Every primary-key column is marked auto-valued, the same flag that makes
				// createTable append the identity clause.
				cp.setForceAutoValue(cp.isPrimaryKey());
				list.add(cp);
			}
		} finally {
			result.close();
		}
		return list;
	}

	/** DBTYPE→JAVAを探す。TYPEマップ→なければ(n)を除いて再検索→なければ例外 */
	protected Class getJavaType(Map typeMap, String type_as_DB) throws POQLException {
		String upper = type_as_DB.toUpperCase();
		Class cls = (Class) typeMap.get(upper);
		if (cls == null) {
			// This is the fallback after the exact upper-cased lookup: "varchar2(20)" retries as
			// "VARCHAR2" and "NUMBER(10, 2)" as "NUMBER".
			cls = (Class) typeMap.get(upper.replaceAll("\\([0-9, ]*\\)", ""));
		}
		if (cls == null) {
			throw new POQLException("not recoganize db TYPE("
					+ getClass().getSimpleName() + ") " + type_as_DB);
		}
		return cls;
	}

	/** SQLの結果が1行以上あるか (テーブル存在チェック用) */
	protected boolean hasRow(String sql) throws SQLException {
		ResultSet result = statement.executeQuery(sql);
		// Only the first row is fetched; the rest is never read.
		boolean is_exist = result.next();
		result.close();
		return is_exist;
	}

	/** {キー, 値} の配列からマップを作成する */
	protected static Hashtable toMap(Object[][] pairs) {
		// Later pairs with the same key replace earlier ones; a null key or value throws
		// NullPointerException, since Hashtable allows neither.
		Hashtable map = new Hashtable();
		for (int i = 0; i < pairs.length; i++) {
			map.put(pairs[i][0], pairs[i][1]);
		}
		return map;
	}

}
