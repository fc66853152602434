/*
 * Runs caller-written SELECT text unchanged and maps the rows onto a bean class given per call,
 * either as a list or as one bean. Both public methods share run, which closes the statement and
 * then the transaction, and on failure reports through onException and returns a fallback.
 */
package jp.co.alnevik.powerql.dao;

import java.util.ArrayList;
import java.util.Collection;

import jp.co.alnevik.powerql.POQLManager;
import jp.co.alnevik.powerql.POQLSimpleViewStatement;
import jp.co.alnevik.powerql.POQLTransaction;

/**
 * POQLManager.createRawSqlDAO が返す、SQLをそのまま実行するDAO。
 */
public class POQLRawSqlDAOImpl extends POQLRawSqlBaseDAO {

	public POQLRawSqlDAOImpl(POQLManager manager) {
		super(manager);
	}

	public Collection find(String sql, Class bean_class) {
		return (Collection) run(sql, bean_class, false, isReturnNull() ? null : new ArrayList());
	}

	public Object find1(String sql, Class bean_class) {
		return run(sql, bean_class, true, null);
	}

	private Object run(String sql, Class bean_class, boolean one, Object on_error) {
		POQLTransaction tr = null;
		POQLSimpleViewStatement st = null;
		try {
			tr = getPowerQLTransaction();
			st = tr.createSimpleViewStatement(bean_class);
			// lastSQL is set before the query runs, so after a failure it still holds the failing
			// SQL.
			lastSQL = sql;
			return one ? st.selectOne(sql) : st.select(sql);
		} catch (Exception e) {
			onException(e);
			return on_error;
		} finally {
			POQLSimpleViewStatement.closeSafe(st);
			close(tr);
		}
	}
}
