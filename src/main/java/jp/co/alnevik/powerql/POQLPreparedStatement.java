/*
 * Executes a prepared INSERT or UPDATE for one bean. Column values are bound in bpList order,
 * auto-valued columns are skipped and colset can restrict the set; primary-key values follow when
 * the WHERE text has a placeholder. The SQL is prepared elsewhere, so its parameter order must
 * match this binding order. The last bound values are kept for logging.
 */
package jp.co.alnevik.powerql;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.Set;

import jp.co.alnevik.powerql.exceptions.POQLException;

/**
 * POQLTransaction.createPreparedStatement_for* の INSERT/UPDATE を実行するステートメント。
 */
public class POQLPreparedStatement extends POQLStatementSupport {
	private PreparedStatement ps;
	private String whereSql;
	/**
	 * Empty until the first executeUpdate.
	 */
	private Object[] lastBindValues = new Object[0];

	POQLPreparedStatement(Class bean_class, PreparedStatement ps, POQLTransaction tr) throws SQLException, POQLException {
		this(bean_class, ps, null, tr);
	}

	POQLPreparedStatement(Class bean_class, PreparedStatement ps, String where_sql, POQLTransaction tr)
			throws SQLException, POQLException {
		this.bean = bean_class;
		this.ps = ps;
		this.whereSql = where_sql;
		this.super_tr = tr;
		this.tableName = POQLUtil.className2TableName(bean_class);
		// Loads bpList, which may create the table or throw if it is missing.
		createSQLMapping();
		setRtrim(tr.isRtrim());
	}

	/**
	 * カラム (自動採番を除き、colset があればその大文字のカラム名のみ) の値と、
	 * 主キーで組み立てた WHERE (pk=?) の値をバインドして実行する。
	 */
	public int executeUpdate(Object o, Set colset) throws SQLException, POQLException {
		validateBean(o);
		ArrayList<Object> vals = new ArrayList<Object>();
		for (BeanProperty bp : bpList) {
			// colset must hold upper-case column names; null means every column.
			if (!bp.getColumnProp().isNotUseInsertSql()
					&& (colset == null || colset.contains(bp.getColumnProp().getName().toUpperCase()))) {
				vals.add(getValueByType(o, bp));
			}
		}
		// Key values go after the column values to match "SET ... WHERE pk=?". With columns name
		// and price and key itemId, parameters are 1=name, 2=price, 3=itemId.
		if (whereSql != null && whereSql.indexOf('?') >= 0) {
			for (BeanProperty bp : getPrimaryKeyBeanProperty()) {
				vals.add(getValueByType(o, bp));
			}
		}
		for (int i = 0; i < vals.size(); i++) {
			Object v = vals.get(i);
			// Only an exact java.util.Date is turned into a Timestamp so the time part is kept;
			// subclasses are passed as they are.
			ps.setObject(i + 1, v != null && v.getClass() == Date.class ? new Timestamp(((Date) v).getTime()) : v);
		}
		lastBindValues = vals.toArray();
		return ps.executeUpdate();
	}

	public void close() throws POQLException {
		try {
			ps.close();
		} catch (SQLException e) {
			throw new POQLException(e);
		}
	}

	public String getLastSQL() {
		// The SQL text comes from the transaction, not from this statement.
		return super_tr.getLastSQL();
	}

	public Object[] getLastBindValues() {
		return lastBindValues;
	}
}
