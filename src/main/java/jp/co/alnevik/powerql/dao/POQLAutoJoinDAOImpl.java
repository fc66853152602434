/*
 * Runs one prebuilt join SQL string, kept by the base class, through a simple view statement and
 * maps each row onto the bean class given at construction.
 */
package jp.co.alnevik.powerql.dao;

import java.util.ArrayList;
import java.util.Collection;

import jp.co.alnevik.powerql.POQLManager;
import jp.co.alnevik.powerql.POQLSimpleViewStatement;
import jp.co.alnevik.powerql.POQLTransaction;

/**
 * POQLManager.createAutoJoinDAO が返す、組み立て済みの結合SQLを実行するDAO。
 */
public class POQLAutoJoinDAOImpl extends POQLBaseAutoJoinDAO {

	public POQLAutoJoinDAOImpl(POQLManager manager, Class bean_class, String sql) {
		super(manager, bean_class, sql);
	}

	public Collection findByAll() {
		POQLTransaction tr = null;
		POQLSimpleViewStatement st = null;
		try {
			tr = getManager().getPowerQLTransaction();
			st = tr.createSimpleViewStatement(getBeanClass());
			return st.select(getRawSql());
		} catch (Exception e) {
			onException(e);
			// On any failure the exception goes to onException; if that returns, the caller gets
			// an empty list rather than null.
			return new ArrayList();
		} finally {
			// The statement is closed before the transaction it came from, and both closes run
			// even when select throws.
			POQLSimpleViewStatement.closeSafe(st);
			close(tr);
		}
	}
}
