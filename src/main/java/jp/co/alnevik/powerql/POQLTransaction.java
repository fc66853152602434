/*
 * Wraps one JDBC Connection and hands out powerQL statement objects built on it, passing itself in
 * so each statement can reach this transaction. The insert and update builders read the bean's
 * property list through POQLStatementSupport and generate SQL with one "?" per included column.
 * They then route through createPreparedStatement, which records the text in lastSQL. Commit and
 * rollback act only when auto-commit is off, and close releases the connection at most once. rtrim
 * and autoTimestampColName are settings held here; rtrim is copied into each view prepared
 * statement when that statement is created.
 */
package jp.co.alnevik.powerql;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import jp.co.alnevik.powerql.exceptions.POQLException;
import jp.co.alnevik.powerql.exceptions.POQLTableNotFoundException;

/**
 * powerQLのトランザクション情報を保持するクラス。
 */
@SuppressWarnings({"deprecation","unchecked"})
public class POQLTransaction {
	// Never null after construction because the constructor rejects null, but the package-private
	// setConnection can replace it with any value, so close still checks for null.
	private Connection connection;
	POQLManager mgr;
	// Defaults to false. It is copied into each view prepared statement at creation, so changing
	// it later does not affect statements already created.
	private boolean rtrim;
	
	// Holds the text of the most recent SQL passed to or built by a create*PreparedStatement
	// method; createStatement and createSimpleViewStatement leave it unchanged.
	private String lastSQL;
	// Stored and returned as the same array reference the caller gave; null until set.
	private String[] autoTimestampColName;
	
	/**
	 * コンストラクタ
	 * @param con コネクション
	 * @param mgr powerQLマネージャ
	 * @throws POQLException
	 */
	POQLTransaction(Connection con,POQLManager mgr) throws POQLException{
		// Rejecting null here lets every other method use the connection without its own null
		// check.
		if(con == null){
			throw new POQLException("Connection is null.");
		}
		setConnection(con);
		this.mgr = mgr;
	}

	void setConnection(Connection con) {
		this.connection = con;
	}

	/**
	 * オートコミットのON/OFFをセットする
	 * @param b オートコミットの値
	 * @throws POQLException
	 */
	public void setAutoCommit(boolean b) throws POQLException {
		try {
			connection.setAutoCommit(b);
		} catch (SQLException e) {
			throw new POQLException(e);
		}
	}

	/**
	 * トランザクションを閉じる
	 * @throws POQLException
	 */
	public void close() throws POQLException {
		try {
			// The isClosed guard means a second close does nothing instead of closing again or
			// logging twice.
			if(connection != null && !connection.isClosed()){
				connection.close();
				Log.println("closed.");
			}
		} catch (SQLException e) {
			throw new POQLException(e);
		}
	}

	/**
	 * ステートメントを作成する
	 * @param bean beanのクラス
	 * @return ステートメント
	 * @throws POQLException
	 * @throws POQLTableNotFoundException
	 */
	public POQLStatement createStatement(Class bean) throws POQLException,POQLTableNotFoundException {
		try {
			// Each call opens a new JDBC Statement, so every POQLStatement owns its own statement
			// on the shared connection.
			return new POQLStatement(bean,connection.createStatement(),this);
		} catch (SQLException e) {
			throw new POQLException(e);
		}
	}

	/**
	 * ステートメントを作成する
	 * @param bean_class_name beanのクラス名
	 * @return ステートメント
	 * @throws POQLException
	 * @throws POQLTableNotFoundException
	 */
	public POQLStatement createStatement(String bean_class_name) throws POQLException,POQLTableNotFoundException {
		Class bean_class=null;
		try {
			// The name must be fully qualified, and the class is loaded through this class's
			// defining loader.
			bean_class = Class.forName(bean_class_name);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			throw new POQLException("cannot create class :"+bean_class_name,e);
		}
		return createStatement(bean_class);
	}

	/**
	 * commit
	 * @throws POQLException
	 */
	public void commit() throws POQLException {
		try {
			// JDBC drivers throw on commit while auto-commit is on, so in that mode this call does
			// nothing.
			if(!connection.getAutoCommit()){
				connection.commit();
			}
		} catch (SQLException e) {
			throw new POQLException(e);
		}
	}
	/**
	 * rollback
	 * @throws POQLException
	 */
	public void rollback()  throws POQLException{
		try {
			// Same guard as commit: rollback is skipped in auto-commit mode, where there is
			// nothing to undo.
			if(!connection.getAutoCommit()){
				connection.rollback();
			}
		} catch (SQLException e) {
			throw new POQLException(e);
		}
	}

	/**
	 * コネクションを取得する
	 * @return コネクション
	 */
	public Connection getConnection() {
		return connection;
	}

	/**
	 * シンプルビューステートメントを生成する
	 * @param bean_class beanのクラス
	 * @return シンプルビューステートメント
	 * @throws POQLException
	 */
	public POQLSimpleViewStatement createSimpleViewStatement(Class bean_class) throws POQLException {
		try {
			return new POQLSimpleViewStatement(bean_class,connection.createStatement(),this);
		} catch (SQLException e) {
			throw new POQLException(e);
		}
	}

	/**
	 * プリペアドステートメントを生成する
	 * @param bean_class beanのクラス
	 * @param sql SQL
	 * @return プリペアドステートメント
	 * @throws POQLTableNotFoundException
	 * @throws POQLException
	 */
	public POQLPreparedStatement createPreparedStatement(Class bean_class,String sql) throws POQLTableNotFoundException,POQLException {
		// lastSQL is set before prepareStatement, so it still holds the text that failed if
		// preparation throws.
		lastSQL = sql;
		try {
			return new POQLPreparedStatement(bean_class,connection.prepareStatement(sql),this);
		} catch (SQLException e) {
			throw new POQLException(e);
		}
	}


	public POQLPreparedStatement createPreparedStatement(String bean_class_name,String sql) throws POQLTableNotFoundException,POQLException {
		lastSQL = sql;
		Class bean_class=null;
		try {
			bean_class = Class.forName(bean_class_name);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			throw new POQLException("cannot create class :"+bean_class_name,e);
		}
		return createPreparedStatement(bean_class,sql);
	}


	public POQLViewPreparedStatement createViewPreparedStatement(Class bean_class,String sql) throws POQLException {
		lastSQL = sql;
		try {
			// Unlike the other prepared statements, this one receives the SQL text rather than
			// this transaction, so rtrim is handed over explicitly on the next line.
			POQLViewPreparedStatement st = new POQLViewPreparedStatement(bean_class,connection.prepareStatement(sql),sql);
			st.setRtrim(rtrim);
			return st;
		} catch (SQLException e) {
			throw new POQLException(e);
		}
	}


	public POQLViewPreparedStatement createViewPreparedStatement(String bean_class_name,String sql) throws POQLException {
		lastSQL = sql;
		Class bean_class=null;
		try {
			bean_class = Class.forName(bean_class_name);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			throw new POQLException("cannot create class :"+bean_class_name,e);
		}
		return createViewPreparedStatement(bean_class,sql);
	}


	public POQLPreparedStatement createPreparedStatement_forInsert(Class bean_class) throws POQLTableNotFoundException,POQLException {
		StringBuffer sql = new StringBuffer();

		try {
			ArrayList <BeanProperty> bpList = POQLStatementSupport.getBeanPropertyList(bean_class,this);
			// Example: a bean whose included columns are ID and NAME yields "INSERT INTO <table> (
			// ID,NAME) VALUES (?,?)", with the table name taken from POQLUtil.className2TableName.
			sql.append("INSERT INTO " + POQLUtil.className2TableName(bean_class) + " ( ");
			int c=0;
			Iterator <BeanProperty> bpit = bpList.iterator();
			while(bpit.hasNext()){
				BeanProperty bp = bpit.next();
				// Flagged columns are left out of both the column list and the placeholder count.
				if(bp.getColumnProp().isNotUseInsertSql()){
					continue;
				}
				// The post-increment counts included columns and puts a comma before every column
				// except the first.
				if(c++>0){
					sql.append(",");
				}
				sql.append(bp.getColumnProp().getName());
			}
			sql.append(") VALUES (");
			// One placeholder per included column, in bpList order, so parameter index n binds the
			// nth included property.
			for(int i=0;i<c;i++){
				if(i>0){
					sql.append(",");
				}
				sql.append("?");
			}
			sql.append(")");
			lastSQL = sql.toString();
			return createPreparedStatement(bean_class,sql.toString());
		} catch (SQLException e) {
			throw new POQLException(e);
		}
	}


	public POQLPreparedStatement createPreparedStatement_forUpdate(Class bean_class) throws POQLException {
		// Passing null makes the builder form the WHERE clause from the primary-key columns.
		return createPreparedStatement_forUpdate(bean_class,null);
	}


	public POQLPreparedStatement createPreparedStatement_forUpdate(Class bean_class,String where) throws POQLException {
		StringBuffer sql = new StringBuffer();

		try {
			ArrayList <BeanProperty> bpList = POQLStatementSupport.getBeanPropertyList(bean_class,this);
			sql.append("UPDATE " + POQLUtil.className2TableName(bean_class) + " SET ");
			int c=0;
			Iterator <BeanProperty> bpit = bpList.iterator();
			while(bpit.hasNext()){
				BeanProperty bp = bpit.next();
				// Uses the same flag as the insert builder, so columns excluded from INSERT are
				// also kept out of the SET list.
				if(bp.getColumnProp().isNotUseInsertSql()){
					continue;
				}
				if(c++>0){
					sql.append(",");
				}
				sql.append(bp.getColumnProp().getName());
				sql.append("=?");
			}
			String where_sql="";
			// A null, empty or all-blank where string is treated as absent.
			if(where == null || where.trim().length()<=0){
				// WHERE句の指定がなければ主キーで組み立てる
				sql.append(" WHERE ");
				StringBuffer where_sqlw = new StringBuffer();
				c=0;
				bpit = bpList.iterator();
				while(bpit.hasNext()){
					BeanProperty bp = bpit.next();
					// Primary-key columns are joined in bpList order, for example keys ID and SUB
					// give "ID=? AND SUB=?", so their parameters follow the SET parameters.
					if(bp.columnProp.isPrimaryKey()){
						if(c++>0){
							where_sqlw.append(" AND ");
						}
						where_sqlw.append(bp.columnProp.getName() + "=?");
					}
				}
				where_sql = where_sqlw.toString();
				sql.append(where_sql);
			}else{
				// The caller's condition is appended verbatim, including any placeholders it
				// contains.
				sql.append(" WHERE " + where);
				where_sql=where;
			}
			lastSQL = sql.toString();
			// The WHERE text is passed on its own as well as inside the full SQL, for the
			// three-argument overload.
			return createPreparedStatement(bean_class,sql.toString(),where_sql);
		} catch (SQLException e) {
			throw new POQLException(e);
		}
	}

	public POQLPreparedStatement createPreparedStatement(Class bean_class,
			String sql, String where_sql) throws POQLException {
		lastSQL = sql;
		try {
			// The statement receives the WHERE fragment as a separate argument along with the
			// prepared statement and this transaction.
			return new POQLPreparedStatement(bean_class,connection.prepareStatement(sql),where_sql,this);
		} catch (SQLException e) {
			throw new POQLException(e);
		}
	}

	public void setRtrim(boolean rtrim) {
		this.rtrim = rtrim;
	}

	public boolean isRtrim() {
		return rtrim;
	}

	public String getLastSQL() {
		return lastSQL;
	}

	public void setAutoTimestampColName(String[] auto_timestamp_colname) {
		this.autoTimestampColName = auto_timestamp_colname;
	}

	public String[] getAutoTimestampColName() {
		return this.autoTimestampColName;
	}

	public POQLPreparedStatement createPreparedStatement_forInsert(Class bean_class,Set colset) throws POQLException {
		StringBuffer sql = new StringBuffer();

		try {
			ArrayList <BeanProperty> bpList = POQLStatementSupport.getBeanPropertyList(bean_class,this);
			sql.append("INSERT INTO " + POQLUtil.className2TableName(bean_class) + " ( ");
			int c=0;
			Iterator <BeanProperty> bpit = bpList.iterator();
			while(bpit.hasNext()){
				BeanProperty bp = bpit.next();
				// Names are upper-cased before lookup, so colset must hold upper-case column
				// names. A column is included only if it is in colset and not flagged, and an
				// empty set yields no columns.
				if(!colset.contains(bp.getColumnProp().getName().toUpperCase())){
					continue;
				}
				if(bp.getColumnProp().isNotUseInsertSql()){
					continue;
				}
				if(c++>0){
					sql.append(",");
				}
				sql.append(bp.getColumnProp().getName());
			}
			sql.append(") VALUES (");
			for(int i=0;i<c;i++){
				if(i>0){
					sql.append(",");
				}
				sql.append("?");
			}
			sql.append(")");
			lastSQL = sql.toString();
			return createPreparedStatement(bean_class,sql.toString());
		} catch (SQLException e) {
			throw new POQLException(e);
		}
	}

	public POQLPreparedStatement createPreparedStatement_forUpdateWithColumns(Class bean_class, Set colset) throws POQLException {
		return createPreparedStatement_forUpdateWithColumns(bean_class,null,colset);
	}

	public POQLPreparedStatement createPreparedStatement_forUpdateWithColumns(Class bean_class,String where,Set colset) throws POQLException {
		StringBuffer sql = new StringBuffer();

		try {
			ArrayList <BeanProperty> bpList = POQLStatementSupport.getBeanPropertyList(bean_class,this);
			sql.append("UPDATE " + POQLUtil.className2TableName(bean_class) + " SET ");
			int c=0;
			Iterator <BeanProperty> bpit = bpList.iterator();
			while(bpit.hasNext()){
				BeanProperty bp = bpit.next();
				// Same upper-case lookup as the insert variant; only columns named in colset
				// appear in SET, while the primary-key WHERE still covers every key column.
				if(!colset.contains(bp.getColumnProp().getName().toUpperCase())){
					continue;
				}
				
				if(bp.getColumnProp().isNotUseInsertSql()){
					continue;
				}

				
				if(c++>0){
					sql.append(",");
				}
				sql.append(bp.getColumnProp().getName());
				sql.append("=?");
			}
			String where_sql="";
			if(where == null || where.trim().length()<=0){
				// WHERE句の指定がなければ主キーで組み立てる
				sql.append(" WHERE ");
				StringBuffer where_sqlw = new StringBuffer();
				c=0;
				bpit = bpList.iterator();
				while(bpit.hasNext()){
					BeanProperty bp = bpit.next();
					if(bp.columnProp.isPrimaryKey()){
						if(c++>0){
							where_sqlw.append(" AND ");
						}
						where_sqlw.append(bp.columnProp.getName() + "=?");
					}
				}
				where_sql = where_sqlw.toString();
				sql.append(where_sql);
			}else{
				sql.append(" WHERE " + where);
				where_sql=where;
			}
			this.lastSQL = sql.toString();
			return createPreparedStatement(bean_class,sql.toString(),where_sql);
		} catch (SQLException e) {
			throw new POQLException(e);
		}
	}

}
