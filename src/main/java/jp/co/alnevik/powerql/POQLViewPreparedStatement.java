/*
 * Runs a prepared query and maps each row to a bean through POQLViewStatementSupport. selectOne
 * requires exactly one row.
 */
package jp.co.alnevik.powerql;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import jp.co.alnevik.powerql.exceptions.POQLException;
import jp.co.alnevik.powerql.exceptions.POQLResultEmptyException;
import jp.co.alnevik.powerql.exceptions.POQLResultMultiException;

/**
 * SQLの結果をBeanにするプリペアドステートメント。
 */
public class POQLViewPreparedStatement extends POQLViewStatementSupport {
	private PreparedStatement ps;
	private String sql;

	POQLViewPreparedStatement(Class bean_class, PreparedStatement ps, String sql) throws POQLException {
		this.bean = bean_class;
		this.ps = ps;
		this.sql = sql;
		createBeanFieldListMap();
	}

	public Object selectOne() throws SQLException, POQLException, POQLResultEmptyException, POQLResultMultiException {
		ArrayList list = new ArrayList();
		// Every row is read and the result set closed before counting, so the error for many rows
		// reports the total.
		try (ResultSet rs = ps.executeQuery()) {
			while (rs.next()) {
				list.add(getBeanByResultSet(rs));
			}
		}
		if (list.isEmpty()) {
			throw new POQLResultEmptyException("検索結果 0件");
		}
		if (list.size() > 1) {
			throw new POQLResultMultiException("検索結果 " + list.size() + "件");
		}
		return list.get(0);
	}

	public void close() throws POQLException {
		try {
			ps.close();
		} catch (SQLException e) {
			throw new POQLException(e);
		}
	}

	public String getLastSQL() {
		return sql;
	}

	public Object[] getLastBindValues() {
		// Bind values are not tracked here, so the result is always empty.
		return new Object[0];
	}
}
