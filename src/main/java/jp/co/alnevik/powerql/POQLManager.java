/*
 * Entry point of PowerQL. It holds the DataSource and settings and detects the database vendor
 * when constructed. It hands out transactions, each on a new connection, and DAOs. It also builds
 * join queries from bean metadata, seeds tables from POQLInitBean data, drops tables and creates
 * the sequence table. Methods that open their own transaction close it in a finally block.
 */
package jp.co.alnevik.powerql;

import java.beans.PropertyDescriptor;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import javax.sql.DataSource;

import jp.co.alnevik.powerql.dao.POQLAutoJoinDAO;
import jp.co.alnevik.powerql.dao.POQLAutoJoinDAOImpl;
import jp.co.alnevik.powerql.dao.POQLDAO;
import jp.co.alnevik.powerql.dao.POQLDAOImpl;
import jp.co.alnevik.powerql.dao.POQLRawSqlDAO;
import jp.co.alnevik.powerql.dao.POQLRawSqlDAOImpl;
import jp.co.alnevik.powerql.exceptions.POQLException;
import jp.co.alnevik.powerql.exceptions.POQLExceptionListener;
import jp.co.alnevik.powerql.vendor.DBDependQLStatement;
import jp.co.alnevik.powerql.vendor.DBDependQLStatementFactory;

/**
 * PowerQL のマネージャ。データソースからトランザクションとDAOを作る。
 */
public class POQLManager {
	private DataSource ds;
	private String sequenceTable;
	private boolean autoCreateTable;
	private POQLExceptionListener exceptionListener;
	/**
	 * Vendor code as listed at getVendorType.
	 */
	private int vendorType;

	/**
	 * @param ds データソース
	 * @param sequenceTable 採番に使うシーケンステーブル名
	 * @throws POQLException データベースに接続できない
	 */
	public POQLManager(DataSource ds, String sequenceTable) throws POQLException {
		this.ds = ds;
		this.sequenceTable = sequenceTable;
		// The connection is used only to read metadata and is closed by try-with-resources.
		try (Connection con = ds.getConnection()) {
			String name = con.getMetaData().getDatabaseProductName().toUpperCase();
			// Checks run in order on the upper-cased product name. A name containing MARIADB gives
			// 2, a name starting with DB2 gives 3, and an unrecognized name gives 0.
			vendorType = name.contains("ORACLE") ? 1 : name.contains("MYSQL") || name.contains("MARIADB") ? 2
					: name.startsWith("DB2") ? 3 : name.contains("POSTGRESQL") ? 4
					: name.contains("HSQL DATABASE ENGINE") ? 5 : 0;
		} catch (SQLException e) {
			throw new POQLException(e);
		}
	}

	public void setAutoCreateTable(boolean b) {
		this.autoCreateTable = b;
	}

	public boolean isAutoCreateTable() {
		return autoCreateTable;
	}

	public POQLExceptionListener getExceptionListener() {
		return exceptionListener;
	}

	public void setExceptionListener(POQLExceptionListener l) {
		this.exceptionListener = l;
	}

	public POQLTransaction getPowerQLTransaction() throws POQLException {
		try {
			// Each call opens a new connection, which the caller releases by closing the
			// transaction.
			return new POQLTransaction(ds.getConnection(), this);
		} catch (SQLException e) {
			throw new POQLException(e);
		}
	}

	/** ベンダー種別 (1 Oracle, 2 MySQL/MariaDB, 3 DB2, 4 PostgreSQL, 5 HSQL, 0 未対応) */
	public int getVendorType() {
		return vendorType;
	}

	public String getSequenceTable() {
		return sequenceTable;
	}

	public POQLDAO createDAO(Class beanClass) {
		return new POQLDAOImpl(this, beanClass);
	}

	public POQLRawSqlDAO createRawSqlDAO() {
		return new POQLRawSqlDAOImpl(this);
	}

	/**
	 * テーブルを結合するDAOを作る。<br>
	 * 列は結果クラスのプロパティと同名のカラム (先に指定したテーブル優先)、
	 * 結合条件は一方のテーブルの主キーと同名のカラム同士。
	 */
	public POQLAutoJoinDAO createAutoJoinDAO(Class resultClass, Class[] joinClasses) {
		POQLTransaction tr = null;
		try {
			tr = getPowerQLTransaction();
			StringBuffer sel = new StringBuffer(), from = new StringBuffer(), where = new StringBuffer();
			// Each entry is {table, column, "PK" or ""}, in the order of joinClasses and then of
			// bean properties.
			ArrayList<String[]> cols = new ArrayList<String[]>(); // {テーブル, カラム, 主キーなら"PK"}
			for (Class c : joinClasses) {
				String t = POQLUtil.className2TableName(c);
				from.append(from.length() > 0 ? "," : "").append(t);
				// Looking up the columns may create a missing table when auto-create is on, or
				// throw when it is off.
				for (BeanProperty bp : POQLStatementSupport.getBeanPropertyList(c, tr)) {
					cols.add(new String[] { t, bp.getColumnProp().getName(), bp.getColumnProp().isPrimaryKey() ? "PK" : "" });
				}
			}
			for (String[] a : cols) {
				for (String[] b : cols) {
					// For each primary-key column, a condition is added for every column with the
					// same name in another table. Order(orderId PK, customerId) and
					// Customer(customerId PK, name) give " WHERE Order.customerId =
					// Customer.customerId". When both columns are primary keys the pair is added
					// once from each side.
					if (a[2].length() > 0 && !a[0].equals(b[0]) && a[1].equalsIgnoreCase(b[1])) {
						where.append(where.length() > 0 ? " AND " : " WHERE ").append(b[0] + "." + b[1] + " = " + a[0] + "." + a[1]);
					}
				}
			}
			for (PropertyDescriptor p : POQLStatementSupport.properties(resultClass)) {
				for (String[] a : cols) {
					// The first match in cols wins, so earlier joinClasses take priority. Result
					// properties with no matching column are left out of the SELECT.
					if (a[1].equalsIgnoreCase(p.getName())) {
						sel.append(sel.length() > 0 ? "," : "").append(a[0] + "." + a[1]);
						break;
					}
				}
			}
			return new POQLAutoJoinDAOImpl(this, resultClass, "SELECT " + sel + " FROM " + from + where);
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			try {
				if (tr != null) {
					// Close errors are printed and not thrown, so they do not replace the result
					// or the original exception.
					tr.close();
				}
			} catch (POQLException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * テーブルを初期化する。<br>
	 * POQLInitBean.initialTruncate() が true ならテーブルを作り直し、
	 * 作ったばかりのテーブルに initialData() を配列順に挿入する (主キーは自動採番で 1..n)。
	 */
	public void initTable(Class beanClass) throws POQLException {
		POQLTransaction tr = getPowerQLTransaction();
		POQLStatement st = null;
		try {
			String t = POQLUtil.className2TableName(beanClass);
			// Only POQLInitBean classes supply data; newInstance needs an accessible no-arg
			// constructor.
			POQLInitBean ib = POQLInitBean.class.isAssignableFrom(beanClass) ? (POQLInitBean) beanClass.newInstance() : null;
			// Records whether the table was missing before this call.
			boolean fresh = !DBDependQLStatementFactory.create(tr.getConnection(), this).isExistTable(t);
			// Truncating drops the table and marks it fresh, so the data is inserted again.
			if (ib != null && ib.initialTruncate()) {
				dropTable(tr.getConnection(), t);
				fresh = true;
			}
			st = tr.createStatement(beanClass);
			// An existing table that is not truncated gets no data, so repeated calls do not
			// insert duplicates.
			Object[] data = ib != null && fresh ? ib.initialData() : new Object[0];
			for (int i = 0; i < data.length; i++) {
				st.insert(data[i]);
			}
		} catch (POQLException e) {
			throw e;
		} catch (Exception e) {
			throw new POQLException(e);
		} finally {
			// The statement is closed before the transaction that owns its connection.
			POQLStatement.closeSafe(st);
			tr.close();
		}
	}

	/** テーブルがあれば削除する (DROP TABLE) */
	public void dropTable(Connection con, String table) throws SQLException, POQLException {
		// Checked first so that dropping a missing table is not an error.
		if (DBDependQLStatementFactory.create(con, this).isExistTable(table)) {
			try (Statement st = con.createStatement()) {
				st.executeUpdate("DROP TABLE " + table);
			}
		}
		// The cache entry is removed even if no table existed.
		CPCache.remove(this, table);
	}

	/**
	 * 自動作成が有効ならシーケンステーブル (tableName VARCHAR(255) 主キー, sequence INT) を作る。
	 */
	public void prepareSequenceTable(Connection con) throws SQLException, POQLException {
		DBDependQLStatement dep = DBDependQLStatementFactory.create(con, this);
		// Does nothing when no sequence table is configured, when auto-create is off, or when the
		// table already exists.
		if (sequenceTable == null || !autoCreateTable || dep.isExistTable(sequenceTable)) {
			return;
		}
		ColumnProperty name = new ColumnProperty();
		name.setName("tableName");
		name.setType(String.class);
		name.setSize(255);
		name.setPrimaryKey(true);
		ColumnProperty seq = new ColumnProperty();
		seq.setName("sequence");
		// Integer.TYPE is primitive int, so the column is not nullable by default.
		seq.setType(Integer.TYPE);
		dep.createTable(sequenceTable, new ColumnProperty[] { name, seq });
	}
}
